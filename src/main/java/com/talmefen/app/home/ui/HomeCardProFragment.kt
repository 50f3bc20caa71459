/*
 * Shows the current plan card's data usage inside a status layout that switches between loading,
 * content, empty and error views. initData calls refreshData, which asks the shared HomeViewModel
 * to fetch card info for the ICCID held in AppData, or shows the empty view when there is none.
 * The observer on cardInfoUiState maps each page state to one status view and, on success with
 * data, passes the bean to showCardInfo, which picks the unlimited or limited layout. Tapping the
 * empty or error view runs refreshData again.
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
import com.talmefen.app.databinding.FragmentHomeCardProBinding
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.viewmodel.HomeViewModel
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ImageLoader
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import kotlinx.coroutines.launch
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 *套餐卡
 */
class HomeCardProFragment :
    MviBaseFragment<HomeViewModel, FragmentHomeCardProBinding>() {

    private val logTag = "HomeCardProFragment"

    /**
     * Built on first use around cardContent, with a 120 dp empty view; empty and error taps go to
     * LayoutClickListener.
     */
    private val mStatusLayout: StatusLayout by viewLazy {
        StatusLayout.StatusLayoutBuilder(mDatabind.cardContent)
            .setEmptyViewHeight(DensityUtils.dpToPx(120)) //设置emptyView的高度
            .setEmptyLayout(R.layout.flow_empty_pro)
            .setErrorLayout(R.layout.flow_error_pro)
            .setOnStatusClickListener(LayoutClickListener(this))
            .build()
    }

    override fun createObserver() {
        super.createObserver()

        viewModel.cardInfoUiState.observe(viewLifecycleOwner) {
            when (it.pageState) {
                PageState.SUCCESS -> {
                    Log.d(logTag, "cardInfoUiState SUCCESS")

                    mStatusLayout.showContent()
                    // A SUCCESS with a null cardInfo shows the content view but leaves its fields
                    // as they were.
                    it.cardInfo?.let { it1 ->
                        showCardInfo(it1)
                    }
                }

                PageState.LOADING -> {
                    Log.d(logTag, "cardInfoUiState LOADING")

                    mStatusLayout.showLoading()
                }

                PageState.ERROR -> {
                    Log.d(logTag, "cardInfoUiState ERROR")

                    // The error state goes to ErrorHandler with the status layout before the error
                    // view is shown.
                    ErrorHandler.handle(mStatusLayout, it.pageState)
                    mStatusLayout.showError()
                }

                PageState.EMPTY -> {
                    Log.d(logTag, "cardInfoUiState EMPTY")

                    mStatusLayout.showEmpty()
                }

                else -> {}
            }
        }
    }

    companion object {
        fun newInstance() = HomeCardProFragment()
    }

    override fun createViewModel(): HomeViewModel {
        // Scoped to the parent fragment, so this fragment shares one HomeViewModel with the
        // parent; requireParentFragment throws if this fragment is not nested.
        return ViewModelProvider(requireParentFragment()).get(HomeViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_card_pro
    }

    override fun initData() {
        super.initData()
        refreshData()
    }

    /**
     * TextUtils.isEmpty is true for null and for an empty ICCID, and then no request is made.
     * Otherwise the fetch runs in the view lifecycle scope, and results arrive through
     * cardInfoUiState.
     */
    fun refreshData() {
        val globalIccid = AppData.instance.iccid
        if (TextUtils.isEmpty(globalIccid)) {
            mStatusLayout.showEmpty()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchCardInfo(globalIccid)
        }
    }

    /**
     * 展示不限量卡
     */
    private fun showBoundlessCard(bean: CardInfoBean) {
        mDatabind.boundlessLayout.visibility = View.VISIBLE
        mDatabind.limitedLayout.visibility = View.GONE
        //取出不限量流量值
        val largeFlow = bean.highSpeedFlowSurplus ?: 0
        val finalLargeFlow = largeFlow.toDouble() / 1024
        mDatabind.boundlessFlowText.text = FlowFormatter.formatFlow(finalLargeFlow)
        ImageLoader.loadImage(
            mActivity,
            R.mipmap.infinite_img_mode_two,
            mDatabind.infiniteImg
        )
    }

    /**
     * 展示有限量卡
     */
    private fun showLimitedCard(bean: CardInfoBean) {
        mDatabind.boundlessLayout.visibility = View.GONE
        mDatabind.limitedLayout.visibility = View.VISIBLE
        mDatabind.leaveFlowText.text = FlowFormatter.formatFlow(bean.flowLeave.toDouble() / 1024)
        mDatabind.usedFlowText.text = FlowFormatter.formatFlow(bean.flowUsed.toDouble() / 1024)
        mDatabind.totalFlowText.text = FlowFormatter.formatFlow((bean.flowLeave.toDouble() + bean.flowUsed) / 1024)
        // The bar's total is the sum of left and used and its progress is the amount left, so 300
        // left and 700 used fills 30%.
        mDatabind.flowProgress.setTotalProgress((bean.flowLeave + bean.flowUsed))
        mDatabind.flowProgress.setProgress(bean.flowLeave)
    }

    /**
     * 展示卡片信息
     */
    private fun showCardInfo(bean: CardInfoBean) {
        // Only an explicit true picks the unlimited layout; false or null shows the limited one.
        if (bean.boundlessFlag == true) {
            showBoundlessCard(bean)
        } else {
            showLimitedCard(bean)
        }
    }

    private class LayoutClickListener(val fragment: HomeCardProFragment) : StatusClickListener {
        override fun onEmptyClick(view: View?) {
            fragment.refreshData()
        }

        override fun onErrorClick(view: View?) {
            fragment.refreshData()
        }
    }
}
