/*
 * Shows the next billing period's plan: its effective date and either unlimited remaining data or
 * a gauge of data left against the total. refreshData shows a tip at once when AppData has no
 * ICCID, or else asks the HomeViewModel shared through the parent fragment for the next bill
 * message. The observer on nextBillMsgUiState then drives the status layout: SUCCESS with a
 * message goes to showCardInfo, SUCCESS without one goes to showEmptyState, and EMPTY shows a tip
 * chosen from AppData's auto-renew flags instead of an empty view. The tip layout is hidden on
 * SUCCESS and shown on both paths with no plan.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentHomeNextCardBinding
import com.talmefen.app.home.bean.CardMessageBean
import com.talmefen.app.home.viewmodel.HomeViewModel
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import kotlinx.coroutines.launch
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 * 下期套餐卡
 */
class HomeNextCardFragment : MviBaseFragment<HomeViewModel, FragmentHomeNextCardBinding>() {

    /**
     * Only the 290 dp empty-view height and the click listener are set here; no empty or error
     * layout is chosen.
     */
    private val mStatusLayout: StatusLayout by viewLazy {
        StatusLayout.StatusLayoutBuilder(mDatabind.nextCardContent)
            .setEmptyViewHeight(DensityUtils.dpToPx(290))
            .setOnStatusClickListener(LayoutClickListener(this))
            .build()
    }

    /**
     * Sends taps on the empty or error view back to refreshData to retry the load.
     */
    private class LayoutClickListener(val fragment: HomeNextCardFragment) : StatusClickListener {
        override fun onEmptyClick(view: View?) {
            fragment.refreshData()
        }

        override fun onErrorClick(view: View?) {
            fragment.refreshData()
        }
    }

    override fun createObserver() {
        super.createObserver()

        viewModel.nextBillMsgUiState.observe(viewLifecycleOwner) {
            when (it.pageState) {
                PageState.SUCCESS -> {
                    mStatusLayout.showContent()
                    mDatabind.tipsLayout.visibility = View.GONE
                    // A null nextBillMsg still counts as success: content stays visible and
                    // showEmptyState zeroes the gauge and texts.
                    it.nextBillMsg?.let { it1 ->
                        showCardInfo(it1)
                    } ?: run {
                        showEmptyState()
                    }
                }

                PageState.LOADING -> {
                    mStatusLayout.showLoading()
                }

                PageState.ERROR -> {

                    ErrorHandler.handle(mStatusLayout, it.pageState)
                    mStatusLayout.showError()
                }

                PageState.EMPTY -> {
                    // EMPTY is not shown as the empty view; content stays visible and the tip text
                    // appears instead.
                    mStatusLayout.showContent()
                    mDatabind.tipsLayout.visibility = View.VISIBLE
                    //判断是否自动续费
                    if (AppData.instance.supportAutoRenew && AppData.instance.autoRenewOpened) {
                        // Chosen only when auto-renew is both supported and opened; if either flag
                        // is false, the not-auto tip applies.
                        mDatabind.tipsText.text = ResourceUtils.getString(R.string.auto_tips)
                    } else {
                        mDatabind.tipsText.text = ResourceUtils.getString(R.string.not_auto_tips)
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        fun newInstance() = HomeNextCardFragment()
    }

    override fun createViewModel(): HomeViewModel {
        // Scoped to the parent fragment, so this fragment and the parent share one HomeViewModel;
        // requireParentFragment throws if this fragment is not nested.
        return ViewModelProvider(requireParentFragment()).get(HomeViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_next_card
    }

    override fun initData() {
        super.initData()
        refreshData()
    }

    fun refreshData() {
        val globalIccid = AppData.instance.iccid
        // TextUtils.isEmpty covers null as well as an empty string; here the not-auto tip is used
        // whatever the auto-renew flags are.
        if (TextUtils.isEmpty(globalIccid)) {
            // 没有iccid时，不请求数据，只展示提示
            mStatusLayout.showContent()
            mDatabind.tipsLayout.visibility = View.VISIBLE
            mDatabind.tipsText.text = ResourceUtils.getString(R.string.not_auto_tips)
        } else {
            // 有iccid时，请求数据
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view lifecycle scope, so the coroutine is cancelled when the view is
                // destroyed; the result arrives through nextBillMsgUiState.
                viewModel.requestNextBillMsg(globalIccid)
            }
        }
    }

    /**
     * 展示不限量卡
     */
    private fun showBoundlessCard(bean: CardMessageBean) {
        mDatabind.boundlessLayout.visibility = View.VISIBLE
        mDatabind.limitedLayout.visibility = View.GONE
        //取出不限量流量值
        val largeFlow = bean.highSpeedFlowSurplus ?: 0
        val finalLargeFlow = largeFlow.toDouble() / 1024
        mDatabind.boundlessFlowText.text = FlowFormatter.formatFlow(finalLargeFlow)
        ImageLoader.loadImage(
            mActivity,
            R.mipmap.infinite_img_mode_one,
            mDatabind.nextCardInfiniteImg
        )
    }

    /**
     * The gauge's maxValue is not reset here, so it keeps whatever an earlier card set.
     */
    private fun showEmptyState() {
        //没有下期套餐信息
        mDatabind.boundlessLayout.visibility = View.GONE
        mDatabind.limitedLayout.visibility = View.VISIBLE
        mDatabind.flowGauge.setGradientColors(true)
        mDatabind.flowGauge.value = 0f
        //剩余字样
        mDatabind.leaveFlowText.text = "0"
        mDatabind.usedFlowText.text = "0"
        //总的流量
        mDatabind.totalFlowText.text = "0"
    }

    /**
     * 展示有限量卡
     */
    private fun showLimitedCard(bean: CardMessageBean) {
        mDatabind.boundlessLayout.visibility = View.GONE
        mDatabind.limitedLayout.visibility = View.VISIBLE
        // Skipped when the total is 0, which avoids a zero maxValue and a division by zero; the
        // gauge then keeps its previous maximum and colors.
        if ((bean.flowUsed + bean.flowLeave) > 0) {
            mDatabind.flowGauge.maxValue = (bean.flowUsed + bean.flowLeave).toFloat()
            //已用流量超过90%时不使用渐变色
            if ((bean.flowUsed.toFloat() / (bean.flowUsed + bean.flowLeave)) > 0.9) {
                mDatabind.flowGauge.setGradientColors(false)
            } else {
                mDatabind.flowGauge.setGradientColors(true)
            }
        }
        // The gauge shows data left against the total, e.g. 300 left of 1000 fills 30%.
        mDatabind.flowGauge.value = bean.flowLeave.toFloat()
        //剩余字样
        mDatabind.leaveFlowText.text = FlowFormatter.formatFlow(bean.flowLeave.toDouble() / 1024)
        mDatabind.usedFlowText.text = FlowFormatter.formatFlow(bean.flowUsed.toDouble() / 1024)
        //总的流量
        mDatabind.totalFlowText.text = FlowFormatter.formatFlow((bean.flowLeave.toDouble() + bean.flowUsed) / 1024)
    }

    /**
     * 展示卡片信息
     */
    private fun showCardInfo(bean: CardMessageBean) {
        // The start date is inserted as the bean gives it, with no formatting.
        val text = "生效日期：${bean.billStartDate}"
        mDatabind.effectiveDateText.text = text
        // Only an explicit true picks the unlimited layout; false or null shows the limited one.
        if (bean.boundlessFlag == true) {
            showBoundlessCard(bean)
        } else {
            showLimitedCard(bean)
        }
    }
}
