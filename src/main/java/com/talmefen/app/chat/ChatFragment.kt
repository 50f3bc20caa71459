/*
 * Hosts a customer-service chat screen built on a view model, a socket connection and a message
 * list. loadData asks the view model for socket settings. On a SUCCESS state the socketInfo
 * observer creates, reuses or replaces a SocketManager, whose ChatMessageListener callbacks append
 * items to ChatAdapter and switch the connected or disconnected status bar. A picked gallery image
 * is uploaded through the view model, and the returned URL is then sent over the socket. An
 * evaluation fetches its options first, shows EvaluateDialog, and saves the submission through the
 * view model. Showing the fragment again after the user id has changed reloads the settings, and
 * destroying the view disconnects the socket and releases the sound player.
 */
package com.talmefen.app.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.chat.adapter.ChatAdapter
import com.talmefen.app.chat.bean.ChatItemBean
import com.talmefen.app.chat.bean.ChatQuestionItemBean
import com.talmefen.app.chat.bean.ImKfInfo
import com.talmefen.app.chat.dialog.EvaluateDialog
import com.talmefen.app.chat.viewmodel.ChatViewModel
import com.talmefen.app.chat.viewmodel.ImSettingUiState
import com.talmefen.app.common.DefaultUiConfig
import com.talmefen.app.databinding.FragmentChatBinding
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FileUtils
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.SelectorImageEngine
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import statuslayout.StatusClickListener
import statuslayout.StatusLayout
import listener.ChatInputListener
import compress.ImageCompressEngine
import evaluation.OnEvaluateListener

class ChatFragment : MviBaseFragment<ChatViewModel, FragmentChatBinding>() {

    private var phone: String = ""

    companion object {
        /**
         * Stores the phone under the "phone" key. initView casts that argument to a non-null
         * String, so the fragment must be created through this factory.
         */
        fun newInstance(phone: String): ChatFragment {
            val args = Bundle()
            args.putString("phone", phone)
            val fragment = ChatFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both the error view and the empty view retry by calling loadData, which requests the socket
     * settings again and re-runs the socketInfo observer.
     */
    private val mStatusLayout: StatusLayout by viewLazy {
        StatusLayout.StatusLayoutBuilder(mDatabind.statusContainer)
            .setOnStatusClickListener(object : StatusClickListener {
                override fun onErrorClick(v: View?) {
                    loadData()
                }

                override fun onEmptyClick(v: View?) {
                    loadData() // 重试
                }
            }).build()
    }

    /**
     * Starts with an empty list and is filled only by the listener callbacks below.
     */
    private val mAdapter by lazy {
        ChatAdapter(requireActivity(), arrayListOf())
    }

    private val mEvaluateDialog by lazy {
        EvaluateDialog(requireActivity())
    }

    // 本次评价是否由消息推送触发
    private var evaluateRequested = false

    /**
     * Stays null until the first SUCCESS settings state and is replaced when later settings differ
     * from its imSetting.
     */
    private var socketManager: SocketManager? = null

    /**
     * Set in onDestroyView and cleared in onCreateView. Only showDisconnected checks it, so a
     * disconnect callback that arrives after the view is destroyed leaves the binding alone.
     */
    private var destroyed = false

    /**
     * Each message-type callback appends to the adapter and scrolls to the last row. The
     * connection callbacks hide the loading hint and update the status bar and the input state.
     */
    private val listener = object : ChatMessageListener {
        override fun onQuestionClassification() {
            // If the current value is not an ImSettingUiState, or any field is null, the item is
            // still added, with a null classification list.
            val setting = viewModel.socketInfo.value as? ImSettingUiState
            val imAppInfo = setting?.imAppInfo
            val questionClassifications = imAppInfo?.questionClassifications
            mAdapter.addData(
                ChatItemBean(
                    "", "问题分类消息为空", "", "", 0L, "", "", questionClassifications
                    ));
            scrollToBottom()
        }

        override fun onConnectError() {
            hideLoading()
            showDisconnected()
        }

        override fun onMessageRevoked(messageId: String) {
            mAdapter.removeMessage(messageId)
        }

        override fun onConnect() {
            hideLoading()
            showConnected()
        }

        override fun onAgentStatus(item: ChatItemBean) {
            mAdapter.addData(item)
            scrollToBottom()
        }

        override fun onMessage(item: ChatItemBean) {
            mAdapter.addData(item)
            scrollToBottom()
            // Only itemType 0 plays the incoming-message sound. All other item types are added
            // silently.
            if (item.itemType == 0) {
                muteManager.playMessageSound(requireContext())
            }
        }

        override fun onStatus(item: ChatItemBean) {
            mAdapter.addData(item)
            scrollToBottom()
        }

        override fun onHistoryMessages(messages: List<ChatItemBean>) {
            mAdapter.addData(messages)
            scrollToBottom()
        }

        // A server-pushed satisfaction request starts an automatic evaluation, which marks
        // evaluateRequested true.
        override fun onSatisfaction() {
            requestEvaluation(true)
        }

        override fun onDisconnect() {
            hideLoading()
            showDisconnected()
        }
    }

    /**
     * The layout is vertical and not reversed, so the newest item is the last index, which is the
     * row scrollToBottom targets.
     */
    private fun initRecyclerView() {
        // 设置LinearLayoutManager
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mDatabind.recyclerView.layoutManager = layoutManager

        // 设置item点击事件回调
        mAdapter.setOnQuestionSelectedCallback { item ->
            sendClassification(item)
        }

        // 设置adapter
        mDatabind.recyclerView.adapter = mAdapter
    }

    /**
     * 发送分类
     */
    private fun sendClassification(item: ChatQuestionItemBean) {
        // Does nothing while socketManager is null, that is, before the first successful settings
        // load.
        socketManager?.sendQuestionClassification(item.classificationName)
    }

    //region 事件处理
    private fun openGallery() {
        // Allows one image at a time with compression enabled. The path is chosen in order:
        // realPath when the image is not compressed, compressPath when it is compressed and
        // non-empty, and media.path as the fallback. For example, a compressed image with an empty
        // compressPath leaves localPath null, so media.path is used.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageCompressEngine())
            .setImageEngine(SelectorImageEngine.getInstance())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        var media = result.get(0)
                        if (FileUtils.isImage(media.mimeType)) {
                            var localPath: String? = null
                            if (!media.isCompressed) {
                                localPath = media.realPath
                            } else {
                                if (!FlowFormatter.isEmpty(media.compressPath)) {
                                    localPath = media.compressPath
                                }
                            }
                            if (FlowFormatter.isEmpty(localPath)) {
                                localPath = media.path
                            }

                            // The upload outcome comes back through the uploadState observer,
                            // which sends the image URL over the socket.
                            viewModel.uploadImage(localPath)
                        } else {
                            // Checks that the fragment is still attached before getString, since
                            // the picker result can arrive after it has detached.
                            if (context == null) {
                                return
                            }
                            ToastUtils.show(getString(R.string.photo_type_tip))
                        }
                    }
                }

                override fun onCancel() {

                }
            })
    }
    //endregion
    //region loadData 获取设置信息
    private fun loadData() {
        // Sends the current user id together with accountId, the id captured in initView or
        // onHiddenChanged.
        val userId = AppData.instance.userId
        viewModel.getSocketQueryInfo(userId, accountId)
    }
    //endregion

    //region scrollToBottom 列表滑动到底部
    private fun scrollToBottom() {
        // Skips the scroll when the list is empty, because itemCount - 1 would then be -1.
        if (mAdapter.itemCount < 1) {
            // 空的
        } else {
            mDatabind.recyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
        }
    }
    //endregion
    //region 评价逻辑
    private fun requestEvaluation(isAutomatic: Boolean) {
        // The flag is set before the visitorId check, so it keeps this value even if the request
        // stops here. onSubmit later reads it. A push sets it true, and the EvaluateCallback path
        // sets it false.
        evaluateRequested = isAutomatic
        // visitorId comes from the current socket settings and is null when no SocketManager
        // exists yet.
        val visitorId = socketManager?.imSetting?.visitorId
        if (visitorId == null) {
            ToastUtils.show("visitorId为空，暂不能进行评论")
            return
        }
        // The result arrives in the evaluateHistory observer, which opens the dialog on SUCCESS.
        viewModel.getEvaluateTypeAndHistory(visitorId)
    }

    //endregion
    //region 静音功能
    private val muteManager: ChatSoundPlayer = ChatSoundPlayer()

    // 根据当前静音状态更新图标
    private fun updateSoundIcon() {
        // Sets the starting icon from the player's mute state. onSoundToggleClick keeps the icon
        // in step afterwards.
        if (muteManager.isMuted()) {
            mDatabind.soundIcon.setImageResource(R.drawable.chat_im_top_mute)
        } else {
            mDatabind.soundIcon.setImageResource(R.drawable.chat_im_top_sound)
        }
    }
    //endregion

    private fun showConnected() {
        // Returns early if the fragment is detached, because getString needs a context.
        if (context == null) {
            return
        }
        mDatabind.statusText.text = getString(R.string.app_main_connected)
        mDatabind.statusBackground.setBackgroundResource(R.drawable.bg_chat_status_connected)
        mDatabind.chatInputView.setConnectedState()
    }

    private fun showDisconnected() {
        if (destroyed) {
            return
        }

        if (context == null) {
            return
        }

        mDatabind.statusText.text = getString(R.string.app_main_disconnected)
        mDatabind.statusBackground.setBackgroundResource(R.drawable.bg_chat_status_disconnected)
        mDatabind.chatInputView.setUnConnectedState()
    }

    /**
     * Holds the user id the current settings were loaded for and is compared against in
     * onHiddenChanged.
     */
    private var accountId: String = ""

    //region 初始化布局
    override fun initView(savedInstanceState: Bundle?) {
        // Throws if the "phone" argument is missing, because of the cast to non-null String.
        phone = arguments?.get("phone") as String
        // Gives the layout an EvaluateCallback, whose onEvaluateClosed starts a user-initiated
        // evaluation request.
        mDatabind.setEvaluateCallback(EvaluateCallback())

        // 记录当前账号，账号变化时重新加载
        accountId = AppData.instance.userId;
        // 根据配置设置状态栏
        setupStatusBar()
        // 初始化RecyclerView
        initRecyclerView()
        // 设置点击事件监听
        setupListeners()
        // 初始化静音图标
        updateSoundIcon()

    }

    /**
     * 根据配置设置状态栏
     */
    private fun setupStatusBar() {
        // The status bar placeholder is shown and padded only when the feature is enabled.
        // Otherwise it takes no space.
        if (DefaultUiConfig.isFeatureEnabled()) {
            mDatabind.chatPageStatusBarView.visibility = View.VISIBLE
            ErrorHandler.setStatusBarPadding(mDatabind.chatPageStatusBarView)
        } else {
            mDatabind.chatPageStatusBarView.visibility = View.GONE
        }
    }

    /**
     * 设置点击事件监听
     */
    private fun setupListeners() {
        // 音频按钮点击事件
        mDatabind.soundIcon.setOnClickListener { onSoundToggleClick(it) }

        // 评价弹窗监听（委托给ViewModel处理提交）
        mEvaluateDialog.setListener(object : OnEvaluateListener {
            // Passes visitorId, which can be null, and the evaluateRequested flag to the view
            // model. The submission progress is reported through the pageState observer.
            override fun onSubmit(
                evaluateId: String?,
                isSatis: Boolean,
                satisType: String,
                comments: String?
            ) {
                val visitorId = socketManager?.imSetting?.visitorId
                viewModel.saveEvaluate(
                    evaluateId,
                    visitorId,
                    isSatis,
                    evaluateRequested,
                    satisType,
                    comments
                )
            }
        })

        // 聊天输入组件监听
        mDatabind.chatInputView.setListener(object : ChatInputListener {
            override fun onSend(msg: String) {
                // The message is dropped while no SocketManager exists.
                socketManager?.sendText(msg)
            }

            override fun onSelectImage() {
                openGallery()
            }

            override fun onInputStateChanged() {
            }
        })
    }

    ////点击音频按钮,切换静音状态
    private fun onSoundToggleClick(view: View) {
        // toggleMute returns the new state, and the icon is chosen from it the same way
        // updateSoundIcon does.
        val isMuted = muteManager.toggleMute()
        val iconRes = if (isMuted) {
            R.drawable.chat_im_top_mute
        } else {
            R.drawable.chat_im_top_sound
        }
        mDatabind.soundIcon.setImageResource(iconRes)
    }

    //endregion

    //region viewModel数据回调处理
    override fun createObserver() {
        super.createObserver()
        // A SUCCESS state refreshes the agent avatar and name shown by the adapter, toggles the
        // suspend tips, and then makes sure exactly one SocketManager matches uiState.info.
        viewModel.socketInfo.observe(viewLifecycleOwner) { uiState ->
            when (uiState.pageState) {
                PageState.LOADING -> showLoading(hint = "正在连接到客服系统...")
                PageState.SUCCESS -> {
                    mStatusLayout.showContent()
                    mAdapter.kfInfo = (
                        ImKfInfo(
                            uiState.imAppInfo?.agentAvatar,
                            uiState.imAppInfo?.agentName
                            ));

                    if(uiState.imAppInfo?.suspendTipsFlag == true)
                    {
                        mDatabind.suspendTipsLayout.visibility = View.VISIBLE
                        if (uiState.imAppInfo?.suspendTipsFlag == true) {
                            mDatabind.suspendTipsText.visibility = View.VISIBLE
                        } else {
                            mDatabind.suspendTipsText.visibility = View.GONE
                        }
                    }
                    else{
                        mDatabind.suspendTipsLayout.visibility = View.GONE
                        mDatabind.suspendTipsText.visibility = View.GONE
                    }

                    // Handles three cases. With no manager, a new one is created and connected.
                    // With equal settings, the existing manager is reconnected only if it is not
                    // connected. With changed settings, the old manager is disconnected and
                    // replaced. For example, a reload after an account switch brings different
                    // settings and therefore a new connection.
                    val socket = socketManager
                    if(socket==null)
                    {
                        socketManager = SocketManager(uiState.info, listener)
                        socketManager?.connect()
                    }
                    else{
                        // Compares the manager's current settings with the new ones using ==.
                        if(socket.imSetting == uiState.info)
                        {
                            if(!socket.isConnected())
                            {
                                socket.connect()
                            }
                        }
                        else
                        {
                            socketManager?.disconnect() // 断开，防止使用旧配置的连接
                            socketManager = SocketManager(uiState.info, listener)
                            socketManager?.connect()
                        }
                    }
                }

                // The error view's click handler calls loadData, so the user can retry from here.
                PageState.ERROR -> {
                    hideLoading()
                    showDisconnected()
                    mStatusLayout.showError()
                    // Shows the error message carried by the page state.
                    val toast = CustomToast(requireContext(), uiState.pageState.errorInfo.errorMsg)
                    toast.show()
                }

                PageState.EMPTY -> {
                    hideLoading()
                    showDisconnected()
                    mStatusLayout.showEmpty()
                    val toast = CustomToast(requireContext(), "请求数据失败，请重试")
                    toast.show()
                }

                else -> {}
            }
        }

        // This page state tracks the evaluation submission started by saveEvaluate. Any state not
        // listed only hides the loading hint.
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            when (state) {
                PageState.LOADING -> {
                    showLoading(hint = "提交评论中...")
                }
                PageState.SUCCESS -> {
                    hideLoading()
                    ToastUtils.show("提交评论成功")
                }

                PageState.ERROR -> {
                    hideLoading()
                    ToastUtils.show(state.errorInfo.errorMsg)
                }

                else -> hideLoading()
            }
        }

        // After a successful upload the returned URL is sent as an image message.
        viewModel.uploadState.observe(viewLifecycleOwner) { state ->
            when (state.pageState) {
                PageState.LOADING -> {
                    showLoading(hint = "上传照片中...")
                }

                PageState.SUCCESS -> {
                    hideLoading()
                    val imgUrl = state.info.url

                    // A null URL ends the flow with no message and no toast.
                    if (imgUrl != null) {
                        socketManager?.sendImage(imgUrl)
                    }
                }

                PageState.ERROR -> {
                    hideLoading()
                    ToastUtils.show(state.pageState.errorInfo.errorMsg)
                }

                PageState.EMPTY -> {
                    hideLoading()
                }

                else -> {}
            }
        }

        // 获取评价选项列表成功后赋值给弹窗
        viewModel.evaluateHistory.observe(viewLifecycleOwner) { state ->
            when (state.pageState) {
                // Shown while the evaluation options and history requested by requestEvaluation
                // are loading.
                PageState.LOADING -> {
                    showLoading(hint = "获取评价数据中...")
                }

                PageState.SUCCESS -> {
                    hideLoading()
                    // Opens the dialog with the fetched options and id. The dialog's submission
                    // comes back through onSubmit in setupListeners.
                    mEvaluateDialog.showEvaluate(state.list, state.id)
                }

                PageState.EMPTY -> {
                    hideLoading()
                    ToastUtils.show("获取评价数据为空，暂不能进行评价")
                }

                PageState.ERROR -> {
                    hideLoading()
                    ToastUtils.show(state.pageState.errorInfo.errorMsg)
                }

                else -> {}
            }
        }
    }

    //endregion
    //region 用来处理底层布局的逻辑
    override fun initData() {
        super.initData()
        // Starts the first settings request. Everything after it is driven by the socketInfo
        // observer.
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // 确保每次创建视图时重置销毁标志
        destroyed = false
        // Resetting destroyed here lets showDisconnected update a view that is re-created after a
        // back-stack return.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Disconnects but keeps the SocketManager reference. A later SUCCESS with equal settings
     * therefore goes through the isConnected check instead of creating a new manager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
        socketManager?.disconnect()
        muteManager.release()

    }

    /**
     * Inner class, so it can reach requestEvaluation. It always starts a non-automatic evaluation.
     */
    inner class EvaluateCallback {
        fun onEvaluateClosed() {
            requestEvaluation(false)
        }
    }

    /**
     * When the fragment becomes visible, the settings are reloaded only if the logged-in user has
     * changed. For example, if the screen was loaded for user A and user B is now logged in,
     * accountId becomes B and loadData runs again. Seeing the same user again leaves the
     * connection as it is.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val userId = AppData.instance.userId;
            if (userId != accountId) {
                accountId = AppData.instance.userId;
                loadData();
            }
        }
    }
}
