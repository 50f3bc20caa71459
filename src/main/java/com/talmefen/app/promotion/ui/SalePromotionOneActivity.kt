/*
 * Reads activityId from the intent and, when it is present, loads the promotion's detail for the
 * current card. The notice text and amount list are drawn from the view model's state. join hands
 * activityId, the real-card flag and the notice text last loaded on to
 * PromotionWithCouponActivity.
 */
package com.talmefen.app.promotion.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivitySalePromotionOneBinding
import com.talmefen.app.promotion.adapter.CommonPromotionAdapter
import com.talmefen.app.promotion.viewmodel.PromotionWithCouponVm
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import topbar.TopBarProvider

/**
 * 单卡营销活动主页面: the promotion's recharge amounts with what each brings; joining it opens the
 * recharge with coupons (extra activityId).
 */
class SalePromotionOneActivity : MviBaseActivity<PromotionWithCouponVm, ActivitySalePromotionOneBinding>() {

    private var activityId = ""
    private var noticeText = ""

    private val promotionAdapter = CommonPromotionAdapter()

    override fun getLayoutId(): Int = R.layout.activity_sale_promotion_one

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra becomes empty; initData and join both check for that and answer with a
        // toast.
        activityId = intent.getStringExtra("activityId") ?: ""
        mDatabind.setHandler(JoinHandler())
        mDatabind.rv.layoutManager = LinearLayoutManager(this)
        mDatabind.rv.adapter = promotionAdapter
    }

    override fun observeData() {
        super.observeData()
        viewModel.getActivityDetailLiveData().observe(this) {
            when (it.pageState) {
                PageState.LOADING -> showLoading()
                // EMPTY is drawn like SUCCESS, so an empty list and its tips still replace what
                // was shown.
                PageState.SUCCESS, PageState.EMPTY -> {
                    dismissLoading()
                    // Kept for join, which passes it on as noticeText. It stays empty until a load
                    // succeeds.
                    noticeText = it.tips
                    mDatabind.noticeText.text = it.tips
                    promotionAdapter.setList(it.dataList)
                }

                // An error keeps the list and notice already shown and only toasts the message.
                PageState.ERROR -> {
                    dismissLoading()
                    ToastUtils.show(it.pageState.errorInfo.errorMsg)
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        if (activityId.isEmpty()) {
            ToastUtils.show("活动id为空")
        } else {
            viewModel.getActivityDetail(AppData.instance.iccid, activityId)
        }
    }

    inner class JoinHandler {
        fun join() {
            if (activityId.isEmpty()) {
                ToastUtils.show("活动id为空")
                return
            }
            val bundle = Bundle()
            bundle.putString("activityId", activityId)
            // The real-card flag is read from AppData at tap time, not taken from the loaded
            // detail.
            bundle.putBoolean("isreal", AppData.instance.isRealCard())
            bundle.putString("noticeText", noticeText)
            ActivityNavigator.start(this@SalePromotionOneActivity, bundle, PromotionWithCouponActivity::class.java)
        }
    }
}
