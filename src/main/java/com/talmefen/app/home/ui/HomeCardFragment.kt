/*
 * Shows the SIM card's data allowance on the home screen, using card info loaded through the
 * HomeViewModel that the parent fragment also holds. refreshData reads the iccid from AppData and
 * asks the view model to fetch; results come back only through the cardInfoUiState observer set up
 * in createObserver. That observer switches statusLayout between loading, content, error and
 * empty. On success it fills either the unlimited layout or the limited gauge layout, and falls
 * back to a zero-filled gauge when the success state has no card info.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentHomeCardBinding
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.viewmodel.HomeViewModel
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ImageLoader
import com.milarix.basemvvm.base.uistate.PageState
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 * 首页卡片流量信息页。
 */
class HomeCardFragment :
    MviBaseFragment<HomeViewModel, FragmentHomeCardBinding>() {

    /**
     * Used only as the log tag for the state changes below.
     */
    private val tag = "HomeCardFragment"

    /**
     * Built on first use for each view, because the binding exists only once the view has been
     * created.
     */
    private val statusLayout: StatusLayout by viewLazy {
        // Wraps cardContent so that status views replace only that area, with the empty view fixed
        // at 290dp.
        StatusLayout.StatusLayoutBuilder(mDatabind.cardContent)
            .setEmptyViewHeight(DensityUtils.dpToPx(290))
            .setEmptyLayout(R.layout.flow_empty)
            .setOnStatusClickListener(object : StatusClickListener {
                // Retry and empty taps both re-run refreshData, so the iccid is read again before
                // each new fetch.
                override fun onRetryClick(view: View) = refreshData()
                override fun onEmptyClick(view: View) = refreshData()
            })
            .build()
    }

    override fun createViewModel(): HomeViewModel {
        // 与父 Fragment 共享同一个 HomeViewModel
        return ViewModelProvider(requireParentFragment()).get(HomeViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_card
    override fun initView(savedInstanceState: Bundle?) {}

    /**
     * Starts the first load; the outcome arrives only through the observer registered in
     * createObserver.
     */
    override fun initData() {
        super.initData()
        refreshData()
    }

    /**
     * A null or empty iccid shows the empty view without calling the view model, so no loading
     * state is sent.
     */
    fun refreshData() {
        val iccid = AppData.instance.iccid
        if (TextUtils.isEmpty(iccid)) {
            statusLayout.showEmpty()
            return
        }
        // Launched in the view's lifecycle scope, so the fetch is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchCardInfo(iccid)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Tied to the view lifecycle so that the binding is not touched after the view is gone.
        viewModel.cardInfoUiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState.pageState) {
                PageState.LOADING -> {
                    Log.d(tag, "cardInfoUiState LOADING")
                    statusLayout.showLoading()
                }
                PageState.SUCCESS -> {
                    Log.d(tag, "cardInfoUiState SUCCESS")
                    statusLayout.showContent()
                    // A success without card info shows zeros in the limited layout rather than
                    // the status empty view.
                    uiState.cardInfo?.let { bindCardInfo(it) } ?: showEmptyState()
                }
                PageState.ERROR -> {
                    Log.d(tag, "cardInfoUiState ERROR")
                    ErrorHandler.handle(statusLayout, uiState.pageState)
                    statusLayout.showError()
                }
                PageState.EMPTY -> {
                    Log.d(tag, "cardInfoUiState EMPTY")
                    statusLayout.showEmpty()
                }
                else -> {}
            }
        }
    }

    private fun bindCardInfo(data: CardInfoBean) {
        // 到期日期
        mDatabind.expireDateText.text = if (TextUtils.isEmpty(data.billEndDate)) {
            "到期日期："
        } else {
            "到期日期：${data.billEndDate}"
        }
        // Only an explicit true selects the unlimited view; null counts as limited.
        if (data.boundlessFlag == true) {
            showUnlimitedFlow(data)
        } else {
            showLimitedFlow(data)
        }
    }

    /** 无限流量 */
    private fun showUnlimitedFlow(data: CardInfoBean) {
        mDatabind.boundlessLayout.visibility = View.VISIBLE
        mDatabind.limitedLayout.visibility = View.GONE       // 隐藏有限流量图
        mDatabind.warnTip.visibility = View.GONE       // 隐藏提示

        // A missing surplus shows as 0; the value is divided by 1024 before formatting, e.g. 2048
        // becomes 2.0.
        val surplus = (data.highSpeedFlowSurplus ?: 0) / 1024.0
        mDatabind.boundlessFlowText.text = FlowFormatter.formatFlow(surplus)
        ImageLoader.loadImage(
            mActivity,
            R.mipmap.infinite_img_mode_one,
            mDatabind.infiniteImg
        )
    }

    /** 范围流量 */
    private fun showLimitedFlow(data: CardInfoBean) {
        // 显示有限流量视图、隐藏无限
        mDatabind.boundlessLayout.visibility = View.GONE
        mDatabind.limitedLayout.visibility = View.VISIBLE

        // Example: used 950 and leave 50 give a total of 1000 and a ratio of 0.95, which is above
        // 0.9, so the warning colors and tip are shown; exactly 0.9 does not warn.
        val totalFlow = data.flowUsed + data.flowLeave
        if (totalFlow > 0) {
            mDatabind.flowGauge.setMaxValue(totalFlow.toFloat())
            val usedPercentage = data.flowUsed.toFloat() / totalFlow
            if (usedPercentage > 0.9F) {
                mDatabind.flowGauge.setGradientColors(false)
                mDatabind.warnTip.visibility = View.VISIBLE // 剩余<10% 显示提示
            } else {
                mDatabind.warnTip.visibility = View.GONE
                mDatabind.flowGauge.setGradientColors(true)
            }
        } else {
            // With a zero total, the gauge's max and colors are left as they were before.
            mDatabind.warnTip.visibility = View.GONE
        }

        // The gauge shows what is left, not what is used.
        mDatabind.flowGauge.setValue(data.flowLeave.toFloat())
        mDatabind.leaveFlowText.text = FlowFormatter.formatFlow(data.flowLeave / 1024.0)
        mDatabind.usedFlowText.text = FlowFormatter.formatFlow(data.flowUsed / 1024.0)
        // The total is summed again here in Double, separately from totalFlow.
        mDatabind.totalFlowText.text = FlowFormatter.formatFlow((data.flowLeave.toDouble() + data.flowUsed) / 1024.0)
    }

    /**
     * Writes a plain "0" rather than formatted text and leaves the gauge max unchanged.
     */
    private fun showEmptyState() {
        // 无卡信息时显示初始状态
        mDatabind.boundlessLayout.visibility = View.GONE
        mDatabind.limitedLayout.visibility = View.VISIBLE
        mDatabind.warnTip.visibility = View.GONE // 隐藏提示

        // 使用渐变色进度条
        mDatabind.flowGauge.setGradientColors(true)
        mDatabind.flowGauge.setValue(0f)

        // 其他文本手动设置
        mDatabind.leaveFlowText.text = "0" // 剩余
        mDatabind.usedFlowText.text = "0" // 已用
        mDatabind.totalFlowText.text = "0" // 总计
    }

    companion object {
        /**
         * Takes no arguments, since the card data comes from AppData and the shared view model.
         */
        fun newInstance(): HomeCardFragment = HomeCardFragment()
    }
}
