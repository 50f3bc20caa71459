/*
 * Runs a promotion recharge screen. initView reads the intent extras, then initData either asks
 * the view model for an identity check or goes straight to loading the activity detail and the pay
 * ways. The detail result fills a horizontal list of promotions. Picking one, or the first one on
 * load, sets the top image, the texts, the coupon list, the dialog amount and the moneyConfigId
 * and rechargeAmount fields that later requests read. A recharge result either opens the order
 * confirmation screen or starts payment, and each payment outcome comes back as an order status
 * query keyed by AppData.instance.orderNo.
 */
package com.talmefen.app.promotion.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityPromotionWithCouponBinding
import com.talmefen.app.decoration.CommonItemDecoration
import com.talmefen.app.pay.CloudQuickPayResult
import com.talmefen.app.pay.PayConfig
import com.talmefen.app.pay.PayDialog
import com.talmefen.app.pay.PayManager
import com.talmefen.app.pay.PayWayShow
import com.talmefen.app.personal.ui.IdInfoActivity
import com.talmefen.app.promotion.adapter.ActWithCouponAdapter
import com.talmefen.app.promotion.adapter.CouponItemAdapter
import com.talmefen.app.promotion.bean.CommonPromotionItemBean
import com.talmefen.app.promotion.bean.CommonPromotionListBean
import com.talmefen.app.promotion.viewmodel.PromotionWithCouponVm
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import com.vyiot.richtext.RichTextBuilder
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import topbar.TopBarProvider
import eventbus.EventBus

class PromotionWithCouponActivity :
    MviBaseActivity<PromotionWithCouponVm, ActivityPromotionWithCouponBinding>() {
    /**
     * Read from the "isreal" extra (default false) and only passed on to SureOrderActivity under
     * the same key.
     */
    private var isReal: Boolean = false
    /**
     * Defaults to true, so initData runs the identity check unless the intent sets "needCheck" to
     * false.
     */
    private var needCheck = true
    /**
     * Empty when the extra is missing; initData then only shows a toast and loads nothing.
     */
    private var activityId = ""
    private var noticeText = ""

    /**
     * 当前促销活动id
     */
    private var moneyConfigId = ""

    /**
     * 当前选中的充值金额
     */
    private var rechargeAmount: String = ""

    /**
     * groupPackageId and certificate default to empty and are forwarded unchanged in every
     * activityRecharge call.
     */
    private var groupPackageId = ""

    private var certificate = ""

    private val couponAdapter: CouponItemAdapter by lazy {
        CouponItemAdapter()
    }

    private val actAdapter: ActWithCouponAdapter by lazy {
        ActWithCouponAdapter()
    }

    /**
     * Created on first use, which is the listener setup in initView, so the pay way listener
     * exists before any pay ways or amount are set.
     */
    private val payDialog: PayDialog by lazy {
        PayDialog(this)
    }

    /**
     * The first two callbacks and the SUCCESS and UNKNOWN results all re-query the order status.
     * Each reads AppData.instance.orderNo at the moment it fires. FAIL and CANCEL only show a
     * toast and query nothing.
     */
    private val payManager: PayManager by lazy {
        PayManager(
            this,
            { viewModel.queryOrderPayStatus(AppData.instance.orderNo) },
            { viewModel.queryOrderPayStatus(AppData.instance.orderNo) },
            { notice: CloudQuickPayResult ->
                when (notice) {
                    CloudQuickPayResult.SUCCESS -> viewModel.queryOrderPayStatus(AppData.instance.orderNo)
                    CloudQuickPayResult.FAIL -> ToastUtils.show("支付失败")
                    CloudQuickPayResult.CANCEL -> ToastUtils.show("您取消了支付")
                    CloudQuickPayResult.UNKNOWN -> viewModel.queryOrderPayStatus(AppData.instance.orderNo)
                }
            }
        )
    }

    override fun getTopBar(): TopBarProvider {
        return mDatabind.topBar
    }

    override fun isTopBarEnabled(): Boolean {
        return true
    }

    /**
     * 前往确认订单页
     */
    private fun goToSureOrder() {
        // 关闭之前的流程
        EventBus.get().with<Boolean>("orderPackageActivityFinish")
            .value = true
        // The bundle carries only isreal and noticeText; the promotion and order fields of this
        // screen are not passed along.
        val bundle = Bundle()
        bundle.putBoolean("isreal", isReal)
        bundle.putString("noticeText", noticeText)
        ActivityNavigator.start(this, bundle, SureOrderActivity::class.java)
        // Finishing removes this screen from the back stack, so going back from the confirmation
        // page does not return here.
        this.finish()
    }

    private fun initRecyclerViews() {
        // A 10 dp gap converted to pixels, used as the same decoration argument for both
        // horizontal lists.
        val space = DensityUtils.dpToPx(10)
        mDatabind.actList.apply {
            layoutManager = LinearLayoutManager(
                this@PromotionWithCouponActivity, RecyclerView.HORIZONTAL,
                false
            )
            addItemDecoration(CommonItemDecoration(0, 0, space, 0))
            adapter = actAdapter
        }

        mDatabind.couponList.apply {
            layoutManager = LinearLayoutManager(
                this@PromotionWithCouponActivity, RecyclerView.HORIZONTAL,
                false
            )
            addItemDecoration(CommonItemDecoration(0, 0, space, 0))
            adapter = couponAdapter
        }
    }

    private fun queryPayConfig() {
        // Launched in the view model's scope, so the pay config load is tied to the view model's
        // lifetime. The result only goes to payDialog.setPayWays.
        viewModel.viewModelScope.launch {
            val result = PayConfig.getBalancePayConfig()
            payDialog.setPayWays(result)
        }
    }

    /**
     * 应用促销活动
     */
    private fun applyPromotion(promotion: CommonPromotionListBean) {
        // 加载顶部图片
        promotion.activityMainImageId?.let {
            // The image is loaded only when activityMainImageId is non-null; otherwise the image
            // from an earlier promotion stays shown.
            ImageLoader.loadImage(this@PromotionWithCouponActivity, it, mDatabind.promotionWithCouponTopIv)
        }

        // 更新充值金额
        updateRechargeText(promotion)

        // 更新优惠券列表
        updateCouponList(promotion.couponInfoList)

        // 存储当前活动Id
        moneyConfigId = promotion.moneyConfigId ?: ""

        // 设置充值金额
        payDialog.setMoney(promotion.rechargeAmount)

        // A null amount is stored as an empty string here, while payDialog.setMoney above receives
        // the value as it is.
        rechargeAmount = promotion.rechargeAmount ?: ""
    }

    private fun setupPayListener() {
        actAdapter.setOnItemClickListener { adapter, view, position ->
            onActItemClick(adapter, view, position)
        }
        payDialog.setOnPayWaySelectedListener {
            // moneyConfigId stays empty until applyPromotion has run with a non-null id, that is,
            // until a detail list arrives or an item is tapped.
            if (moneyConfigId.isEmpty()) {
                ToastUtils.show("请选择充值活动")
                return@setOnPayWaySelectedListener
            }
            // The when has no else branch, so it must name every PayWayShow value. For example,
            // choosing ALI sends pay type "2".
            val payType = when (it) {
                PayWayShow.WX -> "1"
                PayWayShow.ALI -> "2"
                PayWayShow.CLOUD_QUICK_PAY -> "6"
            }
            // The same request as the zero-amount path in PurchaseAction, differing only in
            // payType; both results reach the getRechargeStateLive observer.
            viewModel.activityRecharge(
                moneyConfigId,
                activityId,
                rechargeAmount,
                payType,
                AppData.instance.iccid,
                groupPackageId,
                certificate
            )
        }
    }


    /**
     * 更新优惠券列表
     */
    private fun updateCouponList(couponList: List<CommonPromotionItemBean>?) {
        // isNullOrEmpty treats null and an empty list alike. The adapter is updated in both
        // branches, so coupons from the previous promotion are always replaced.
        if (couponList.isNullOrEmpty()) {
            mDatabind.emptyView.visibility = View.VISIBLE
            mDatabind.couponList.visibility = View.GONE
        } else {
            mDatabind.emptyView.visibility = View.GONE
            mDatabind.couponList.visibility = View.VISIBLE
        }
        couponAdapter.setList(couponList)
    }

    /**
     * 更新充值文本
     */
    private fun updateRechargeText(promotion: CommonPromotionListBean) {
        // For example, a rechargeAmount of "50" shows as 充值50元.
        mDatabind.rechargeText.text = "充值" + promotion.rechargeAmount + "元"
        // The intro is rendered only when it is non-null; otherwise the earlier promotion's intro
        // stays in introView.
        promotion.activityIntro?.let {
            RichTextBuilder.from(it).into(mDatabind.introView)
        }
    }

    private fun onActItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Single selection: tapping position 2 in a four-item list sets checked to true for index
        // 2 and to false for indexes 0, 1 and 3.
        actAdapter.data.forEachIndexed { index, promotion ->
            promotion.checked = index == position
        }
        // A full refresh is used because both the old and the new checked item change.
        actAdapter.notifyDataSetChanged()
        // Applying the tapped item makes moneyConfigId and rechargeAmount follow the selection, so
        // the next purchase uses it.
        applyPromotion(actAdapter.data[position])
    }

    /**
     * Bound to the layout as purchase in initView. As an inner class it reads the activity's
     * current fields at click time, not the values they had at binding.
     */
    inner class PurchaseAction {
        fun purchase() {
            // When rechargeAmount passes FlowFormatter.isZero, the recharge is sent at once with
            // pay type "0" and no dialog. Otherwise the dialog is shown, and the pay way chosen
            // there sends the same request with its own type.
            if (FlowFormatter.isZero(rechargeAmount)) {
                // The zero path skips the dialog, so the pay way listener's empty moneyConfigId
                // check does not run here.
                viewModel.activityRecharge(
                    moneyConfigId,
                    activityId,
                    rechargeAmount,
                    "0",
                    AppData.instance.iccid,
                    groupPackageId,
                    certificate
                )
            }else{
                payDialog.show()
            }
        }

    }

    override fun observeData() {
        super.observeData()
        viewModel.apply {
            getIdentityResult().observe(this@PromotionWithCouponActivity) { value ->
                when (value.pageState) {
                    PageState.SUCCESS -> {
                        dismissLoading()
                        // An eligible result opens IdInfoActivity with type "2" and the
                        // activityId, then closes this screen. A non-eligible result loads the
                        // same data as initData does when needCheck is false.
                        if (value.isEligible) {
                            //跳转实名
                            val bundle = Bundle()
                            bundle.putString("activityId", activityId)
                            bundle.putString("type", "2")
                            ActivityNavigator.start(this@PromotionWithCouponActivity,bundle,
                                IdInfoActivity::class.java)
                            finish()
                        } else {
                            viewModel.getActivityDetail(AppData.instance.iccid, activityId)
                            queryPayConfig()
                        }
                    }

                    PageState.LOADING -> {
                        showLoading("检测中...")
                    }

                    // An identity check error closes the screen after the toast, while detail and
                    // recharge errors further down keep it open.
                    PageState.ERROR -> {
                        dismissLoading()
                        value.pageState.let { state ->
                            CustomToast(
                                this@PromotionWithCouponActivity,
                                state.errorInfo.errorMsg
                            )
                                .show()
                            finish()
                        }
                    }

                    // An empty identity result also closes the screen.
                    PageState.EMPTY -> {
                        dismissLoading()
                        CustomToast(
                            this@PromotionWithCouponActivity,
                            ResourceUtils.getString(R.string.app_main_empty_data)
                        ).show()
                        finish()
                    }

                    else -> {}
                }
            }
            getActivityDetailLiveData().observe(this@PromotionWithCouponActivity) { detailState ->
                when (detailState.pageState) {
                    PageState.LOADING -> {
                        showLoading()
                    }

                    PageState.SUCCESS -> {
                        dismissLoading()
                        // Only the first entry is applied on load. The checked flags of the list
                        // items are not changed here.
                        val list = detailState.dataList
                        if (list.isNotEmpty()) {
                            val promotion = detailState.dataList[0]
                            actAdapter.setList(detailState.dataList)
                            applyPromotion(promotion)
                        }
                    }

                    PageState.ERROR -> {
                        dismissLoading()
                        detailState.pageState.let {
                            ToastUtils.show(it.errorInfo.errorMsg)
                        }
                    }

                    PageState.EMPTY -> {
                        dismissLoading()
                        ToastUtils.show("数据为空")
                    }

                    else -> {}
                }
            }
            getRechargeStateLive().observe(this@PromotionWithCouponActivity) { state ->
                when (state.pageState) {
                    PageState.LOADING -> {
                        showLoading()
                    }

                    PageState.SUCCESS -> {
                        dismissLoading()
                        // Stored before startPay because every PayManager callback reads the order
                        // number back from AppData.instance when it fires, not from this result.
                        AppData.instance.orderNo = state.payInfo.orderNo
                        // Comparing with false handles a nullable flag: only an explicit false
                        // skips payment, while true or null start payment.
                        if (state.payInfo.needPay == false) {
                            goToSureOrder()
                        } else {
                            // startPay gets the full payInfo. The outcome returns through the
                            // callbacks given to payManager, which read the order number stored
                            // just above.
                            payManager.startPay(this@PromotionWithCouponActivity, state.payInfo)
                        }
                    }

                    PageState.ERROR -> {
                        state.pageState.let {
                            ToastUtils.show(it.errorInfo.errorMsg)
                            dismissLoading()
                        }
                    }

                    // If AppData.instance.orderNo holds any non-empty value, that order's status
                    // is queried; otherwise the flow moves straight to the confirmation screen.
                    PageState.EMPTY -> {
                        dismissLoading()
                        if (!TextUtils.isEmpty(AppData.instance.orderNo)) {
                            viewModel.queryOrderPayStatus(AppData.instance.orderNo)
                        } else {
                            goToSureOrder()
                        }
                    }

                    else -> {

                    }
                }
            }
            getOrderPayStatusLive().observe(this@PromotionWithCouponActivity) {
                when (it.pageState) {
                    PageState.SUCCESS -> {
                        val data = it.orderPayStatuBean
                        dismissLoading()
                        ToastUtils.show(data.statusDesc)
                        // Only statusCode 2 moves on. Any other code shows statusDesc and leaves
                        // the user on this screen, where they can pay again.
                        if (data.statusCode == 2) {
                            goToSureOrder()
                        }
                    }

                    PageState.LOADING -> {
                        showLoading()
                    }

                    PageState.EMPTY -> {
                        dismissLoading()
                        ToastUtils.show("获取的数据为空")
                    }

                    PageState.ERROR -> {
                        dismissLoading()
                        it.pageState.let { state ->
                            ToastUtils.show(state.errorInfo.errorMsg)
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // With no activityId the screen stays open but empty, and the purchase button has no
        // moneyConfigId to send.
        if (TextUtils.isEmpty(activityId)) {
            ToastUtils.show("活动id为空")
        } else {
            if (needCheck) {
                viewModel.checkIdentity(AppData.instance.iccid, activityId)
            } else {
                viewModel.getActivityDetail(AppData.instance.iccid, activityId)
                queryPayConfig()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Binding before the extras are read is fine, since PurchaseAction reads the fields only
        // when clicked.
        mDatabind.purchase = PurchaseAction()
        // The extras are read before the lists and the pay listener are set up; none of those
        // steps reads them.
        needCheck = intent.getBooleanExtra("needCheck", true)
        activityId = intent.getStringExtra("activityId") ?: ""
        groupPackageId = intent.getStringExtra("groupPackageId") ?: ""
        isReal = intent.getBooleanExtra("isreal", false)
        noticeText = intent.getStringExtra("noticeText") ?: ""
        certificate = intent.getStringExtra("certificate") ?: ""
        initRecyclerViews()
        setupPayListener()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_promotion_with_coupon
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its requestCode, and data may be null.
        payManager.handleCloudQuickResult(data)
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume. Any callback it fires reaches the lambdas given to payManager,
        // which either query the order status or show a toast.
        payManager.dispatchPendingCallbacks()
    }
}
