/*
 * Drives the personal tab. initView wires the click handler, the dialogs and the unbind callback.
 * createObserver turns view-model results into this fragment's fields and into changes on the
 * shared AppData.instance. initData, onResume and onHiddenChanged fire the requests that feed
 * those observers. The balance and preCardBalance fields are filled by observers and read by
 * ClickHandler, which sends taps to other activities or dialogs. Unbinding drops the current card
 * from AppData.instance.cardList, promotes the first remaining card or clears card info, and posts
 * "remove" on the "home" event channel.
 */
package com.talmefen.app.personal

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.BaseFragment
import com.talmefen.app.common.DefaultUiConfig
import com.talmefen.app.common.RealNameManager
import com.talmefen.app.databinding.FragmentPersonalBinding
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.bean.CardListBean
import com.talmefen.app.home.dialog.ImageTextDialog
import com.talmefen.app.home.dialog.TextDialog
import com.talmefen.app.home.ui.BindCardActivity
import com.talmefen.app.personal.dialog.CardUnbindDialog
import com.talmefen.app.personal.dialog.RealnameAgainDialog
import com.talmefen.app.personal.dialog.WeChatBindDialog
import com.talmefen.app.personal.ui.BalanceActivity
import com.talmefen.app.personal.ui.CardBalanceActivity
import com.talmefen.app.personal.ui.ChangeFlowCardActivity
import com.talmefen.app.personal.ui.ChangePackageActivity
import com.talmefen.app.personal.ui.ComplaintsAndFeedbackActivity
import com.talmefen.app.personal.ui.SettingActivity
import com.talmefen.app.personal.ui.TrafficBuyRecordActivity
import com.talmefen.app.personal.viewmodel.PersonalViewModel
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.promotion.ui.PromotionListActivity
import com.talmefen.app.promotion.ui.SalePromotionOneActivity
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.SpHelper
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.talmefen.app.xizang.XzOrderActivity
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import eventbus.EventBus

/**
 * The type arguments tie the fragment to PersonalViewModel and the data-bound layout; mDatabind,
 * viewModel and mActivity are inherited and used throughout.
 */
class PersonalFragment : BaseFragment<PersonalViewModel, FragmentPersonalBinding>() {

    companion object {
        fun newInstance(): PersonalFragment {
            return PersonalFragment()
        }
    }

    /**
     * Null means the user info has not arrived since the last clearBalance; onBalanceClick refuses to
     * navigate in that state.
     */
    private var balance: Long? = null

    /**
     * Created on first use, which is in initView when its item listener is set, so the listener is
     * attached before the dialog can be shown.
     */
    val weChatBindDialog: WeChatBindDialog by lazy {
        WeChatBindDialog(
            mActivity,
            getString(R.string.app_name)
        )
    }

    /**
     * Lazy, so the card number is captured at first use only; onUnBindClick calls updateDisplay
     * after show so a later card switch still shows the current number.
     */
    val cardUnbindDialog: CardUnbindDialog by lazy {
        CardUnbindDialog(
            mActivity,
            AppData.instance.showCardNum
        )
    }

    /**
     * Shown only from onRealNameClick, when AppData already reports the user as real-named.
     */
    val realnameAgainDialog: RealnameAgainDialog by lazy {
        RealnameAgainDialog(
            mActivity
        )
    }

    private val realNameManager: RealNameManager by lazy {
        RealNameManager(mActivity)
    }

    val textDialog: TextDialog by lazy {
        TextDialog(mActivity)
    }

    val imageTextDialog: ImageTextDialog by lazy {
        ImageTextDialog(mActivity)
    }

    var preCardBalance = ""

    /**
     * Visibility is set back to VISIBLE before loading, because the company-info observer may have
     * set it to GONE earlier.
     */
    private fun loadActivityImage() {
        mDatabind.imageView.visibility = View.VISIBLE
        ImageLoader.loadImage(
            mActivity,
            AppData.instance.activityImageUrl,
            mDatabind.imageView,
        )
    }

    /**
     * Changes the current desc UI state in place and reassigns it, so observers are notified.
     * Nothing happens while the LiveData has no value. The flag becomes true only when hasDesc()
     * is true and show is true; for example hasDesc false with show true gives false.
     */
    fun setDescShow(show: Boolean) {
        viewModel.descLiveData().value?.let { uiState ->
            uiState.show = viewModel.hasDesc() && show
            viewModel.descLiveData().value = uiState
        }
    }

    /**
     * Resetting to null before the request prevents a stale balance from routing onBalanceClick to
     * the wrong screen while the reload is in flight.
     */
    fun clearBalance() {
        balance = null
        viewModel.requestUserInfo()
    }

    /**
     * Picks the action from popOperateType. "1" shows a text dialog, "2" shows an image dialog
     * that opens package ordering, "3" runs real-name certification, and "7" shows a text dialog
     * that opens XzOrderActivity. Any other type calls onOtherType, which does nothing by default.
     */
    fun showPopDialog(bean: CardInfoBean, onOtherType: () -> Unit = {}) {
        when (bean.popOperateType) {
            "1" -> {
                textDialog.setContent(bean.popText, bean.popBtnName) {
                    // The button routes by image place. "1" opens the single promotion with the
                    // card's activityId. "2" and "3" open package ordering with source "act". Any
                    // other place closes nothing and navigates nowhere.
                    when (bean.activityPopupImagesPlace) {
                        "1" -> {
                            val bundle = Bundle().apply {
                                putString(
                                    "activityId",
                                    bean.cardActivityId
                                )
                            }
                            ActivityNavigator.start(
                                mActivity,
                                bundle,
                                SalePromotionOneActivity::class.java
                            )
                        }
                        "2", "3" -> {
                            val bundle = Bundle().apply {
                                putString(
                                    "activityId",
                                    bean.cardActivityId
                                )
                                putString("source", "act")
                            }
                            ActivityNavigator.start(
                                mActivity,
                                bundle,
                                OrderPackageNewActivity::class.java
                            )
                        }
                    }
                }
                textDialog.show()
            }
            "2" -> {
                imageTextDialog.setContent(R.mipmap.app_home_no_flow,
                    bean.popText,
                    bean.popBtnName,
                    {
                        ActivityNavigator.start(
                            mActivity,
                            OrderPackageNewActivity::class.java
                        )
                    })
                imageTextDialog.show()
            }
            "3" -> {
                // The certification call is suspending, so it runs in a coroutine tied to the view
                // model's lifetime rather than the fragment view's.
                viewModel.viewModelScope.launch {
                    realNameManager.sendStopMsgAndRunCertification(bean, true)
                }
            }
            "7" -> {
                textDialog.setContent(
                    bean.popText,
                    bean.popBtnName
                ) {
                    ActivityNavigator.start(mActivity, XzOrderActivity::class.java)
                }
                textDialog.show()
            }
            else -> onOtherType()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only SUCCESS writes balance. Loading and error states leave it unchanged, so after
        // clearBalance it stays null and onBalanceClick keeps refusing.
        viewModel.userInfoLiveData().observe(viewLifecycleOwner) { uiState ->
            when (uiState.pageState) {
                PageState.SUCCESS -> {
                    balance = FlowFormatter.parseLong(uiState.bean.balance)
                }
                else -> {}
            }
        }
        // Runs on each unbindLiveData emission. It closes the dialog, clears the stored "iccid"
        // preference, and then makes AppData point at a remaining card.
        viewModel.unbindLiveData().observe(viewLifecycleOwner) {
            cardUnbindDialog.dismiss()
            SpHelper.put("iccid", "")
            var removedCard: CardListBean? = null
            // Matching is by substring of each card's iccid, and the last match wins. An empty
            // current iccid is contained in every string, so it would select the last card in the
            // list.
            for (card in AppData.instance.cardList) {
                if (card.iccid.orEmpty().contains(AppData.instance.iccid)) {
                    removedCard = card
                }
            }
            // Removal happens after the loop, since removing from the list while iterating it with
            // a for loop would throw ConcurrentModificationException.
            removedCard?.let {
                AppData.instance.cardList.remove(it)
            }
            // The first remaining card becomes current: its iccid, precharge flag,
            // participateCardType (defaulting to "0") and display number are copied into AppData.
            // With no cards left, all card info is cleared instead.
            if (AppData.instance.cardList.size > 0) {
                AppData.instance.iccid = "${AppData.instance.cardList[0].iccid}"
                AppData.instance.setPrecharge(
                    AppData.instance.cardList[0].precharge!!
                )
                AppData.instance.participateCardType = AppData.instance.cardList[0].participateCardType
                    ?: "0"
                AppData.instance.showCardNum = FlowFormatter.getShowCardNum(
                    AppData.instance.iccid,
                    AppData.instance.cardList[0].iccidShort
                )
            } else {
                AppData.instance.clearCardInfo()
            }
            // Tells listeners on the "home" channel that a card was removed, after AppData already
            // reflects the new current card.
            EventBus.get().with<String>("home").value = "remove"
        }
        viewModel.preCardBalanceLiveData().observe(viewLifecycleOwner) {
            // Empty until the precharge balance request succeeds; onUnBindClick passes this value
            // to the dialog as is.
            preCardBalance = it.balance ?: ""
        }
        // Pairs with the showLoading in onRealNameClick; a null bean only hides the loading
        // indicator.
        viewModel.cardInfoLiveData().observe(viewLifecycleOwner) { cardInfoBean ->
            hideLoading()
            cardInfoBean?.let {
                showPopDialog(it)
            }
        }
        // The emitted value is ignored and the URL is read from AppData. An empty URL hides the
        // image; otherwise loadActivityImage shows and loads it.
        viewModel.companyInfoLiveData().observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(AppData.instance.activityImageUrl)) {
                mDatabind.imageView.visibility = View.GONE
            } else {
                loadActivityImage()
            }
        }
        // Only LOADING shows the indicator; every other page state hides it.
        viewModel.pageStateLiveData().observe(viewLifecycleOwner) {
            when (it) {
                PageState.LOADING -> {
                    showLoading()
                }
                else -> {
                    hideLoading()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These bind the layout's variables, so click and display expressions in the layout call
        // ClickHandler and the view model.
        mDatabind.callback = ClickHandler()
        mDatabind.viewModel = viewModel
        weChatBindDialog.setSelectItemListener {
            // Builds an explicit MAIN/LAUNCHER intent for an external app's component. NEW_TASK
            // starts it in its own task. If that app is not installed, startActivity throws
            // ActivityNotFoundException.
            val intent = Intent("android.intent.action.MAIN")
            val cmp = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        }
        mDatabind.root.findViewById<View>(R.id.personal_wechat).setOnClickListener { weChatBindDialog.show() }
        // The iccid is read when the user confirms, not when the callback is set, so it follows
        // card switches.
        cardUnbindDialog.callback = {
            viewModel.unbindCard(AppData.instance.iccid)
        }
        applyStatusBarPadding()
    }

    /**
     * 根据开关显示或隐藏状态栏占位视图。
     */
    fun applyStatusBarPadding() {
        if (DefaultUiConfig.isFeatureEnabled()) {
            mDatabind.personalPageStatusBarView.visibility = View.VISIBLE
            ErrorHandler.setStatusBarPadding(mDatabind.personalPageStatusBarView)
        } else {
            mDatabind.personalPageStatusBarView.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_personal

    override fun initData() {
        super.initData()
        // A cached activity image URL is used directly; otherwise company info is requested and
        // its observer decides visibility. Page data is loaded in both cases.
        if (TextUtils.isEmpty(AppData.instance.activityImageUrl)) {
            viewModel.requestCompanyInfo()
        } else {
            loadActivityImage()
        }
        viewModel.loadPageData()
    }

    /**
     * show/hide transactions call this instead of onResume. It repeats onResume's precharge branch
     * but does not reload the balance.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (AppData.instance.isPrecharge()) {
                setDescShow(true)
                viewModel.requestPreCardBalance(AppData.instance.iccid)
            } else {
                setDescShow(false)
            }
        }
    }

    /**
     * Also reloads user info through clearBalance so onBalanceClick sees a current value.
     */
    override fun onResume() {
        super.onResume()
        if (AppData.instance.isPrecharge()) {
            setDescShow(true)
            viewModel.requestPreCardBalance(AppData.instance.iccid)
        } else {
            setDescShow(false)
        }
        clearBalance()
    }

    /**
     * The layout calls these methods through the callback variable set in initView.
     */
    inner class ClickHandler {
        fun onBindCardClick() {
            ActivityNavigator.start(mActivity, BindCardActivity::class.java)
        }

        fun onChangeFlowClick() {
            ActivityNavigator.start(
                mActivity,
                ChangeFlowCardActivity::class.java
            )
        }

        fun onChangePackageClick() {
            ActivityNavigator.start(
                mActivity,
                ChangePackageActivity::class.java
            )
        }

        fun onComplaintsClick() {
            ActivityNavigator.start(
                mActivity,
                ComplaintsAndFeedbackActivity::class.java
            )
        }

        fun onImageClick() {
            // Without a bound card the user sees a tip and is sent to card binding instead of the
            // promotion list.
            if (AppData.instance.needBindCard()) {
                ToastUtils.show(ResourceUtils.getString(R.string.app_main_bind_card_tip))
                ActivityNavigator.start(
                    mActivity,
                    BindCardActivity::class.java
                )
                return
            }
            ActivityNavigator.start(
                mActivity,
                PromotionListActivity::class.java
            )
        }

        /**
         * Routes by balance. Null shows a "not loaded yet" toast. A value of 0 opens
         * CardBalanceActivity unless no card is bound, in which case only a tip is shown. Any
         * other value, negatives included, opens BalanceActivity.
         */
        fun onBalanceClick() {
            if (balance == null) {
                ToastUtils.show("暂未获取到余额信息")
                return
            }
            if (balance == 0L) {
                if (AppData.instance.needBindCard()) {
                    ToastUtils.show(getString(R.string.app_main_bind_card_tip))
                    return
                }
                ActivityNavigator.start(
                    mActivity,
                    CardBalanceActivity::class.java
                )
            } else {
                ActivityNavigator.start(
                    mActivity,
                    BalanceActivity::class.java
                )
            }

        }

        fun onStatusClick() {
            // Posting 0 on the "index" channel asks the listening host to switch to the first tab.
            EventBus.get().with<Int>("index")
                .value = 0
        }

        /**
         * A user who is not real-named needs a current iccid; card info is then requested, and its
         * observer hides the loading indicator and runs showPopDialog. A user who is already
         * real-named gets realnameAgainDialog.
         */
        fun onRealNameClick() {
            if (!AppData.instance.isRealName) {
                if (TextUtils.isEmpty(AppData.instance.iccid)) {
                    CustomToast(
                        mActivity,
                        "暂无绑定卡号"
                    ).show()
                    return
                }
                showLoading()
                viewModel.requestCardInfo(AppData.instance.iccid)
            } else {
                realnameAgainDialog.show()
            }
        }

        fun onSettingClick() {
            ActivityNavigator.start(
                mActivity,
                SettingActivity::class.java
            )
        }

        fun onTrafficRecordClick() {
            // This gate uses needBindCard, while onRealNameClick and onUnBindClick check for an
            // empty iccid instead.
            if (AppData.instance.needBindCard()) {
                CustomToast(
                    mActivity,
                    "暂无绑定卡号"
                ).show()
                return
            }
            ActivityNavigator.start(
                mActivity,
                TrafficBuyRecordActivity::class.java
            )
        }

        fun onUnBindClick() {
            // The dialog is shown before updateDisplay, so the lazily captured card number is
            // replaced at once. Precharge cards also pass preCardBalance, which is empty until its
            // request succeeds.
            if (!TextUtils.isEmpty(AppData.instance.iccid)) {
                if (!AppData.instance.isPrecharge()) {
                    cardUnbindDialog.show()
                    cardUnbindDialog.updateDisplay(AppData.instance.showCardNum)
                } else {
                    cardUnbindDialog.show()
                    cardUnbindDialog.updateDisplay(
                        AppData.instance.showCardNum,
                        preCardBalance,
                        true
                    )
                }
            } else {
                CustomToast(
                    mActivity,
                    "暂无绑定卡号"
                ).show()
            }
        }
    }
}
