/*
 * Shows the packages a card can buy and, when the user taps one, stores it in AppData and opens
 * the next purchase screen. initData picks the first request. Source "act" loads activity packages
 * at once. participateCardType "2" or "3" first runs an activity check, whose result loads either
 * activity packages or the default tab. Any other type goes straight to the default tab. Every
 * successful list goes through bindPackageList, which fills the two adapters and records
 * currentActivityId and noticeText for later navigation. isActivityMode, set by
 * loadActivityPackageList and showDefaultTab, decides both what a status-page retry reloads and
 * where a package tap leads.
 */
package com.talmefen.app.promotion.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentNewBindCarPackageBinding
import com.talmefen.app.decoration.CommonItemDecoration
import com.talmefen.app.home.ui.PaymentActivity
import com.talmefen.app.home.ui.PreCardPayActivity
import com.talmefen.app.promotion.adapter.DataClassificationAdapter
import com.talmefen.app.promotion.adapter.DataPackageAdapter
import com.talmefen.app.promotion.bean.PromotionBillPackageListBean
import com.talmefen.app.promotion.bean.PromotionPackageBean
import com.talmefen.app.promotion.viewmodel.NewBindCarPackageFragmentViewModel
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState

import navigation.ActivityNavigator

import eventbus.EventBus

import statuslayout.StatusClickListener
import statuslayout.StatusLayout

class NewBindCarPackageFragment : MviBaseFragment<NewBindCarPackageFragmentViewModel, FragmentNewBindCarPackageBinding>() {
    /**
     * Wraps the scroll view, so loading, empty and error states replace the content area; empty
     * and error clicks both re-run the last kind of request through retryCurrentLoad.
     */
    private val statusLayout: StatusLayout by viewLazy {

        StatusLayout.StatusLayoutBuilder(mDatabind.bindCardScrollView)
            .setClickEnabled(true)
            .setOnStatusClickListener(object : StatusClickListener {
                override fun onEmptyClick(view: View) {
                    retryCurrentLoad()
                }

                override fun onErrorClick(view: View) {
                    retryCurrentLoad()
                }
            })
            .build()
    }
    private val packageAdapter: DataPackageAdapter by lazy { DataPackageAdapter() }
    private val classificationAdapter: DataClassificationAdapter by lazy { DataClassificationAdapter() }

    // 是否为活动模式
    private var isActivityMode = false
    // 第一个tab的套餐数据（用于tab切换）
    private var currentPackageList: PromotionBillPackageListBean? = null
    // 第二个tab的套餐数据（用于tab切换）
    private var nextPackageList: PromotionBillPackageListBean? = null

    /**
     * Only the value "act" changes behaviour: initData then skips the activity check.
     */
    private var source = ""
    private var pendingPackageId = ""
    private var pendingAgentPackageId = ""
    /**
     * Refreshed on each bindPackageList and forwarded to the order and coupon pages.
     */
    private var noticeText = ""
    // 页面启动时携带的活动id
    private var activityId = ""
    // 接口返回的本次活动id
    private var currentActivityId = ""
    private var pendingNotice=""

    /**
     * 1 means the first (current) tab and 2 the second (next) tab; initView only ever assigns
     * these two values.
     */
    private var selectedTab = 1

    companion object {
        /**
         * 创建实例并配置参数
         */
        fun newInstance(source: String, actId: String): NewBindCarPackageFragment {
            val bundle = Bundle()
            bundle.putString("source", source)
            bundle.putString("activityId", actId)
            return NewBindCarPackageFragment().apply { arguments = bundle }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_bind_car_package

    /**
     * Only reads arguments and wires up views and listeners; no data is requested until initData
     * runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        source = arguments?.getString("source").orEmpty()
        activityId = arguments?.getString("activityId").orEmpty()
        // A card that already has a package opens on the current tab (1); otherwise it opens on
        // the next tab (2).
        selectedTab = if (AppData.instance.hasPackage) {
            1
        } else {
            2
        }
        if (AppData.instance.isRealCard()) {
            mDatabind.packageInfoText.text = resources.getString(R.string.package_info)
        } else {
            mDatabind.packageInfoText.text = resources.getString(R.string.common_card_info)
        }

        mDatabind.packageClassificationList.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        // Gives the horizontal classification row 5dp spacing and the package list 10dp spacing,
        // converted to pixels once and reused by both decorations.
        val hSpaceWidth = DensityUtils.dpToPx(5)
        val vSpaceWidth = DensityUtils.dpToPx(10)
        mDatabind.packageClassificationList.addItemDecoration(
            CommonItemDecoration(
                hSpaceWidth,
                0,
                hSpaceWidth,
                0
            )
        )
        mDatabind.packageClassificationList.adapter = classificationAdapter

        mDatabind.packageList.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.packageList.addItemDecoration(CommonItemDecoration(0, 0, 0, vSpaceWidth))
        mDatabind.packageList.adapter = packageAdapter

        // Marks only the tapped category as checked, redraws the whole row to move the highlight,
        // then replaces the package list with that category's packages.
        classificationAdapter.setOnItemClickListener { _, _, position ->
            classificationAdapter.data.forEachIndexed { index, dataClassificationItemBean ->
                dataClassificationItemBean.checked = index == position
            }
            classificationAdapter.notifyDataSetChanged()
            val currentChooseItem = classificationAdapter.data[position]
            showPackages(currentChooseItem.packageList)
        }

        // 设置tab点击事件，已加载过的数据直接显示
        mDatabind.packageDataTabLayout.setTabClickListener { _, position ->
            if (position == 0) {
                val list = currentPackageList
                if (list == null) {
                    viewModel.getCurrentPackageList(AppData.instance.iccid)
                } else {
                    bindPackageList(list)
                }
            } else {
                val list = nextPackageList
                if (list == null) {
                    viewModel.getNextPackageList(AppData.instance.iccid)
                } else {
                    bindPackageList(list)
                }
            }
        }

        // The mode is read at tap time, so the same list can lead to the coupon page or to the
        // normal purchase flow depending on the last request kind.
        packageAdapter.setOnItemClickListener { _, _, position ->
            if (isActivityMode) {
                // 活动模式：跳转优惠券页面
                openCouponPromotion(position)
            } else {
                // 正常模式：处理套餐选择
                handlePackageSelection(position)
            }
        }
    }

    /**
     * Every branch ends in exactly one of the three package requests, except when the activity
     * check fails.
     */
    override fun initData() {
        super.initData()
        // 来源为活动时直接请求活动套餐
        if (source == "act") {
            loadActivityPackageList()
        } else {
            // 支付方式为2或3时先检查活动，否则按默认tab请求套餐
            if (AppData.instance.participateCardType == "2" || AppData.instance.participateCardType=="3") {
                viewModel.checkActivity(AppData.instance.iccid)
            } else {
                showDefaultTab()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A true "mustJoin" event closes the host activity; it is tied to the fragment's lifecycle
        // rather than the view's.
        EventBus.get().with<Boolean>("mustJoin")
            .observe(this, Observer {
                if (it == true) {
                    mActivity.finish()
                }
            })

        //观察活动检查结果，有活动则请求活动套餐，否则按默认tab请求
        viewModel.activityLiveData.observe(viewLifecycleOwner) {
            when (it.state()) {
                PageState.LOADING -> {
                    showLoading()
                }
                PageState.SUCCESS -> {
                    hideLoading()
                    // On success, mustAttend() true loads activity packages and false falls back to
                    // the tabs.
                    if (it.mustAttend()) {
                        // Replaces the launch activityId with the one from the check, so later
                        // retries ask for this activity.
                        activityId = it.activityId()
                        loadActivityPackageList()
                    } else {
                        showDefaultTab()
                    }
                }
                PageState.ERROR -> {
                    hideLoading()
                    ToastUtils.show(it.state().errorInfo.errorMsg)
                }
                PageState.EMPTY -> {
                    hideLoading()
                    showDefaultTab()
                }
                else -> {}
            }
        }
        //观察活动套餐
        viewModel.actPackageLiveData.observe(viewLifecycleOwner) {
            when (it.state) {
                PageState.LOADING -> {
                    statusLayout.showLoading()
                }
                PageState.SUCCESS -> {
                    statusLayout.showContent()
                    mDatabind.packageDataTabLayout.visibility = View.GONE
                    bindPackageList(it.data)
                }
                PageState.EMPTY -> statusLayout.showEmpty()
                PageState.ERROR -> {
                    ErrorHandler.handle(statusLayout, it.state)
                    statusLayout.showError()
                }
                else -> {}
            }
        }
        //观察当前套餐和下月套餐
        viewModel.currentPackageLiveData.observe(viewLifecycleOwner) {
            when (it.state) {
                PageState.LOADING -> {
                    statusLayout.showLoading()
                }
                PageState.SUCCESS -> {
                    statusLayout.showContent()
                    mDatabind.packageDataTabLayout.visibility = View.VISIBLE
                    mDatabind.packageDataTabLayout.setTabChecked(0)
                    currentPackageList = it.data
                    bindPackageList(it.data)
                }
                PageState.EMPTY -> statusLayout.showEmpty()
                PageState.ERROR -> {
                    ErrorHandler.handle(statusLayout, it.state)
                    statusLayout.showError()
                }
                else -> {}
            }
        }
        // Mirror of the current-tab observer for tab 1, filling the nextPackageList cache.
        viewModel.nextPackageLiveData.observe(viewLifecycleOwner) {
            when (it.state) {
                PageState.LOADING -> {
                    statusLayout.showLoading()
                }
                PageState.SUCCESS -> {
                    statusLayout.showContent()
                    mDatabind.packageDataTabLayout.visibility = View.VISIBLE
                    mDatabind.packageDataTabLayout.setTabChecked(1)
                    nextPackageList = it.data
                    bindPackageList(it.data)
                }
                PageState.EMPTY -> statusLayout.showEmpty()
                PageState.ERROR -> {
                    ErrorHandler.handle(statusLayout, it.state)
                    statusLayout.showError()
                }
                else -> {}
            }
        }
    }

    /**
     * 打开确认订单页面
     */
    private fun openSureOrder() {
        val bundle = Bundle()
        bundle.putBoolean("isreal", false)
        bundle.putString("noticeText", noticeText)
        ActivityNavigator.start(mActivity, bundle, SureOrderActivity::class.java)
        mActivity.finish()
    }

    /**
     * 判断是否选中第一个tab，tab未显示时视为选中
     */
    private fun isMainTabSelected(): Boolean {
        // buyType and retries depend on this: with the tab bar hidden by an activity list, a
        // selection counts as the first tab.
        return mDatabind.packageDataTabLayout.visibility != View.VISIBLE ||
            mDatabind.packageDataTabLayout.isTabChecked()
    }

    /**
     * 状态页点击时重新请求当前数据
     */
    private fun retryCurrentLoad() {
        // The branch follows isActivityMode, so an activity list reached through the activity
        // check retries as the activity list too.
        if (isActivityMode) {
            //请求活动
            loadActivityPackageList()
        } else {
            //选中第一个tab则请求当前套餐，否则请求下月套餐
            if (isMainTabSelected()) {
                viewModel.getCurrentPackageList(AppData.instance.iccid)
            } else {
                viewModel.getNextPackageList(AppData.instance.iccid)
            }
        }
    }

    /**
     * 请求活动数据
     */
    private fun loadActivityPackageList() {
        // The flag is set before the request, so a retry tapped while this request is loading or
        // has failed asks for the activity list again.
        isActivityMode = true
        viewModel.getActPackageList(AppData.instance.iccid, activityId)
    }

    /**
     * 按默认tab请求套餐
     */
    private fun showDefaultTab() {
        // Clearing the flag here means a later status-page retry reloads a tab instead of the
        // activity list.
        isActivityMode = false
        when (selectedTab) {
            1 -> {
                mDatabind.packageDataTabLayout.setTabChecked(0)
                viewModel.getCurrentPackageList(AppData.instance.iccid)
            }
            2 -> {
                mDatabind.packageDataTabLayout.setTabChecked(1)
                viewModel.getNextPackageList(AppData.instance.iccid)
            }
            else -> {
            }
        }
    }

    /**
     * 显示套餐列表
     * @param list           套餐列表
     */
    private fun showPackages(
        list: List<PromotionPackageBean>?,

    ) {
        packageAdapter.setList(list)
    }

    /**
     * 绑定套餐列表数据
     * @param bean      数据
     */
    private fun bindPackageList(
        bean: PromotionBillPackageListBean,
    ) {
        // orEmpty turns missing fields into "", so a list without an activity overwrites the
        // previous activity id and notice.
        currentActivityId = bean.activityId.orEmpty()
        noticeText = bean.noticeText.orEmpty()
        // The display mode is passed before new data arrives, so the rows render with this list's
        // naming style.
        packageAdapter.setDisplayMode(bean.packageNameShowType)
        // showType 0 shows a flat list with the category row hidden, and 1 shows categories. Any
        // other value updates only the id, notice and display mode and leaves the previous rows on
        // screen.
        when (bean.showType) {
            0 -> {
                mDatabind.packageClassificationList.visibility = View.GONE
                showPackages(bean.packageDateList)
            }
            1 -> {
                mDatabind.packageClassificationList.visibility = View.VISIBLE
                val headGroupPackageDataList = bean.headGroupPackageDataList
                // Pre-checks the first category so the highlight matches the packages shown below;
                // with three categories the flags become true, false, false.
                headGroupPackageDataList?.forEachIndexed { index, dataClassificationItemBean ->
                    dataClassificationItemBean.checked = index == 0
                }
                classificationAdapter.setList(headGroupPackageDataList)
                // Null or empty categories clear the package list instead of keeping the previous
                // one.
                if (headGroupPackageDataList.isNullOrEmpty()) {
                    showPackages(null)
                } else {
                    mDatabind.packageClassificationList.smoothScrollToPosition(0)
                    showPackages(headGroupPackageDataList[0].packageList)
                }

            }
        }
    }

    /**
     * 选择套餐
     * @param position        列表内容的位置
     */
    private fun handlePackageSelection(position: Int) {
        // Both branches write the chosen package into AppData before navigating, because later
        // screens read it from there. The price gains a "元" suffix, so a salePrice of 30 is stored
        // as "30元".
        if (AppData.instance.isRealCard()) {
            AppData.instance.buyType = if (isMainTabSelected()) {
                "1"
            } else {
                "2"
            }
            AppData.instance.agentPackageId = "${packageAdapter.data[position].agentPackageId}"
            AppData.instance.packageId = "${packageAdapter.data[position].packageId}"
            AppData.instance.agentId = "${packageAdapter.data[position].agentId}"
            AppData.instance.packageName = "${packageAdapter.data[position].agentPackageName}"
            AppData.instance.price = "${packageAdapter.data[position].salePrice}元"
            // A billType containing "3" anywhere marks an add-on package (加餐包); any other value
            // marks a base package (基础包).
            if (packageAdapter.data[position].billType.contains("3")) {
                AppData.instance.packageType = "加餐包"
            } else {
                AppData.instance.packageType = "基础包"
            }
            when {
                // Type "1" opens pre-card payment with the package ids, and type "2" opens order
                // confirmation. Any other type, "3" included, only stores the selection and stays
                // on this page.
                AppData.instance.participateCardType == "1" -> {
                    pendingNotice = ""
                    val bundle = Bundle()
                    bundle.putString("agentPackageId", packageAdapter.data[position].agentPackageId)
                    bundle.putString("packageId", packageAdapter.data[position].packageId)
                    bundle.putBoolean("isreal", false)
                    ActivityNavigator.start(
                        mActivity,
                        bundle,
                        PreCardPayActivity::class.java
                    )
                    mActivity.finish()
                }
                AppData.instance.participateCardType == "2" -> {
                    pendingNotice = ""
                    openSureOrder()
                }
                else -> {
                    pendingNotice = ""
                }
            }
        } else {
            // Same AppData writes as above, with the tab mapping written as a negation. It then
            // always opens PaymentActivity without a bundle, so that screen depends on AppData
            // alone.
            AppData.instance.buyType =
                if (!isMainTabSelected()) "2" else "1"
            AppData.instance.agentPackageId = "${packageAdapter.data[position].agentPackageId}"
            AppData.instance.packageId = "${packageAdapter.data[position].packageId}"
            AppData.instance.agentId = "${packageAdapter.data[position].agentId}"
            AppData.instance.packageName = "${packageAdapter.data[position].agentPackageName}"
            AppData.instance.price = "${packageAdapter.data[position].salePrice}元"
            if (packageAdapter.data[position].billType.contains("3")) {
                AppData.instance.packageType = "加餐包"
            } else {
                AppData.instance.packageType = "基础包"
            }
            pendingAgentPackageId = packageAdapter.data[position].agentPackageId ?: ""
            pendingPackageId = packageAdapter.data[position].packageId ?: ""
            ActivityNavigator.start(
                mActivity,
                PaymentActivity::class.java
            )
            mActivity.finish()
        }
    }

    /**
     * 活动模式下打开优惠券页面
     */
    private fun openCouponPromotion(position: Int) {
        // buyType is always "1" here, whatever tab is checked. The AppData writes happen before
        // the activity id check, so a toast for an empty id still leaves the selection stored.
        AppData.instance.buyType = "1"
        AppData.instance.agentPackageId = "${packageAdapter.data[position].agentPackageId}"
        AppData.instance.packageId = "${packageAdapter.data[position].packageId}"
        AppData.instance.agentId = "${packageAdapter.data[position].agentId}"
        AppData.instance.packageName = "${packageAdapter.data[position].agentPackageName}"
        AppData.instance.price = "${packageAdapter.data[position].salePrice}元"
        if (packageAdapter.data[position].billType.contains("3")) {
            AppData.instance.packageType = "加餐包"
        } else {
            AppData.instance.packageType = "基础包"
        }
        if (TextUtils.isEmpty(currentActivityId)) {
            // 无活动id，提示用户
            ToastUtils.show("活动id为空，无法跳转")
        } else {
            // Passes the activity id from the last bound list, not the launch argument, together
            // with its notice text.
            val bundle = Bundle().apply {
                putBoolean("isreal", false)
                putString("activityId", currentActivityId)
                putString("noticeText", noticeText)
            }
            ActivityNavigator.start(mActivity, bundle, PromotionWithCouponActivity::class.java)
            // Packages reach this method only in activity mode, so the host stays open and
            // returning from the coupon page shows this list again.
            if(!isActivityMode){
                mActivity.finish()
            }
        }
    }
}
