/*
 * Shows the next billing period's data card on the home screen, using a view model shared with the
 * parent fragment. refreshData reads the global ICCID and asks the view model to load the next
 * bill message. createObserver watches the resulting page state and switches the status layout
 * between its loading, content, error and empty views. On success, bindCard chooses between an
 * unlimited layout and a metered layout with a progress bar. Taps on the empty or error view call
 * refreshData again.
 */
package com.talmefen.app.home.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentHomeCardNextProBinding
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

class HomeNextCardProFragment : MviBaseFragment<HomeViewModel, FragmentHomeCardNextProBinding>() {

    /**
     * Wraps nextStatusContainer with a 120 dp empty view and routes taps on the empty or error
     * views to RetryClickListener.
     */
    private val mStatusLayout by viewLazy {
        StatusLayout.StatusLayoutBuilder(mDatabind.nextStatusContainer)
            .setEmptyViewHeight(DensityUtils.dpToPx(120))
            .setEmptyLayout(R.layout.flow_next_empty_pro)
            .setErrorLayout(R.layout.flow_error_pro)
            .setOnStatusClickListener(RetryClickListener(this))
            .build()
    }

    override fun getLayoutId() = R.layout.fragment_home_card_next_pro
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.flowProgressView.setStartEndColor(
            Color.parseColor("#A5FFFE"),
            Color.parseColor("#18D6E7")
        )
    }

    override fun initData() {
        super.initData()
        // The first load is started here, once the base class has set up its data.
        refreshData()
    }

    // The view model is shared with the parent fragment
    override fun createViewModel() =
        ViewModelProvider(requireParentFragment())[HomeViewModel::class.java]

    fun getStatusLayout(): StatusLayout {
        return mStatusLayout
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.nextBillMsgUiState
            .observe(viewLifecycleOwner) { pageUiState ->
                when (pageUiState.pageState) {
                    PageState.SUCCESS -> {
                        // The content view is shown before the null check, so a null message
                        // leaves whatever was bound earlier on screen.
                        getStatusLayout().showContent()
                        val message = pageUiState.nextBillMsg ?: return@observe
                        bindCard(message)
                    }

                    PageState.LOADING -> getStatusLayout().showLoading()
                    PageState.ERROR -> {
                        ErrorHandler.handle(getStatusLayout(), pageUiState.pageState)
                        getStatusLayout().showError()
                    }

                    PageState.EMPTY -> {
                        // auto_tips is shown only when auto-renew is both supported and opened;
                        // any other combination shows not_auto_tips.
                        if (AppData.instance.supportAutoRenew && AppData.instance.autoRenewOpened) {
                            getStatusLayout().setEmptyText(ResourceUtils.getString(R.string.auto_tips))
                        } else {
                            getStatusLayout().setEmptyText(ResourceUtils.getString(R.string.not_auto_tips))
                        }
                        getStatusLayout().showEmpty()
                    }

                    else -> {}
                }
            }
    }

    fun refreshData() {
        val globalIccid = AppData.instance.iccid
        // With no ICCID, no request is made and the status layout keeps its current view.
        if (TextUtils.isEmpty(globalIccid)) return
        // The request runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.requestNextBillMsg(globalIccid) }
    }

    fun bindFlowCard(message: CardMessageBean) {
        mDatabind.nextInfiniteLayout.visibility = View.GONE
        mDatabind.nextFlowLayout.visibility = View.VISIBLE
        // Amounts are divided by 1024.0 before formatting: flowLeave 2048 and flowUsed 1024 give
        // 2.0 left and 3.0 total.
        mDatabind.nextLeaveFlowText.text = FlowFormatter.formatFlow(message.flowLeave / 1024.0)
        mDatabind.nextTotalFlowText.text =
            FlowFormatter.formatFlow((message.flowLeave + message.flowUsed) / 1024.0)
        // The progress bar gets the undivided amounts: total 3072 and progress 2048 in the example
        // above.
        mDatabind.flowProgressView.setTotalProgress(message.flowLeave + message.flowUsed)
        mDatabind.flowProgressView.setProgress(message.flowLeave)
    }

    fun bindCard(message: CardMessageBean) {
        // A null flag is not true, so it falls through to the metered layout.
        if (message.boundlessFlag == true) {
            bindBoundlessCard(message)
        } else {
            bindFlowCard(message)
        }
    }

    fun bindBoundlessCard(message: CardMessageBean) {
        mDatabind.nextInfiniteLayout.visibility = View.VISIBLE
        mDatabind.nextFlowLayout.visibility = View.GONE
        mDatabind.nextHighSpeedFlowText.text =
            FlowFormatter.formatFlow((message.highSpeedFlowSurplus ?: 0) / 1024.0)
        ImageLoader.loadImage(mActivity, R.mipmap.infinite_img_mode_two, mDatabind.nextInfiniteImg)
    }

    companion object {
        fun newInstance(): HomeNextCardProFragment {
            return HomeNextCardProFragment()
        }
    }

    /**
     * Keeps a reference to the fragment so that both the empty and the error retry reload the same
     * card.
     */
    class RetryClickListener(private val fragment: HomeNextCardProFragment) : StatusClickListener {
        override fun onEmptyChildClick(view: View) {
            fragment.refreshData()
        }

        override fun onErrorChildClick(view: View) {
            fragment.refreshData()
        }
    }
}
