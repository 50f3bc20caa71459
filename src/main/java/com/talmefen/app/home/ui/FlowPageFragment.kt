/*
 * The subclasses supply only the layout and next. next picks which request refreshData sends and
 * which LiveData createObserver watches. The view model comes from the parent fragment, so sibling
 * pages share one HomeViewModel. Each state becomes a page state, a date line and the flow
 * numbers, which show uses to drive the StatusLayout around card_content and, on success, to fill
 * the texts.
 */
package com.talmefen.app.home.ui

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.home.viewmodel.HomeViewModel
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FlowFormatter
import kotlinx.coroutines.launch
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 * A usage page of the ML and MVI home variants (this period's, or next period's when [next]): the
 * date, what is left of what total (or the unlimited card's high-speed surplus), and the under-10%
 * warning, in the views card_content, date_text, flow_text and warn_tip of the page's layout.
 */
abstract class FlowPageFragment<DB : ViewDataBinding>(private val next: Boolean) : MviBaseFragment<HomeViewModel, DB>() {

    /**
     * Both the retry tap and the empty tap run refreshData again.
     */
    private val status by viewLazy {
        StatusLayout.StatusLayoutBuilder(find<View>(R.id.card_content))
            .setOnStatusClickListener(object : StatusClickListener {
                override fun onRetryClick(view: View) = refreshData()
                override fun onEmptyClick(view: View) = refreshData()
            })
            .build()
    }

    /**
     * requireParentFragment throws if the page is not a child of another fragment, so these pages
     * must be hosted inside a fragment.
     */
    override fun createViewModel(): HomeViewModel =
        ViewModelProvider(requireParentFragment())[HomeViewModel::class.java]

    override fun createObserver() {
        if (next) {
            viewModel.nextBillMsgUiState.observe(viewLifecycleOwner) { state ->
                val bill = state.nextBillMsg
                // A null bill still reaches show, as a null date and zero flows; only the SUCCESS
                // branch reads them.
                show(state.pageState, bill?.let { getString(R.string.home_start_date, it.billStartDate.orEmpty()) },
                    bill?.boundlessFlag, bill?.highSpeedFlowSurplus, bill?.flowUsed ?: 0, bill?.flowLeave ?: 0)
            }
        } else {
            viewModel.cardInfoUiState.observe(viewLifecycleOwner) { state ->
                val card = state.cardInfo
                show(state.pageState, card?.let { getString(R.string.home_end_date, it.billEndDate.orEmpty()) },
                    card?.boundlessFlag, card?.highSpeedFlowSurplus, card?.flowUsed ?: 0, card?.flowLeave ?: 0)
            }
        }
    }

    override fun initData() = refreshData()

    fun refreshData() {
        val iccid = AppData.instance.iccid
        // With no current card the page shows the empty state and sends no request; an empty-state
        // tap repeats this check.
        if (iccid.isEmpty()) {
            status.showEmpty()
            return
        }
        // The request runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            if (next) viewModel.requestNextBillMsg(iccid) else viewModel.fetchCardInfo(iccid)
        }
    }

    private fun show(state: PageState, date: String?, boundless: Boolean?, surplus: Int?, used: Int, leave: Int) {
        when (state) {
            PageState.LOADING -> status.showLoading()
            PageState.EMPTY -> status.showEmpty()
            PageState.ERROR -> {
                ErrorHandler.handle(status, state)
                status.showError()
            }
            PageState.SUCCESS -> {
                status.showContent()
                find<TextView>(R.id.date_text).text = date.orEmpty()
                // Flows arrive in MB and are divided by 1024.0 before formatFlow. With used 3072
                // and leave 1024, the left value is 1.0 and the total is 4.0. An unlimited card
                // shows only its surplus, and a null surplus counts as 0.
                find<TextView>(R.id.flow_text).text = if (boundless == true) {
                    getString(R.string.home_boundless_flow, FlowFormatter.formatFlow((surplus ?: 0) / 1024.0))
                } else {
                    getString(R.string.home_limited_flow, FlowFormatter.formatFlow(leave / 1024.0),
                        FlowFormatter.formatFlow((leave + used) / 1024.0))
                }
                // The warning shows only on a limited card with a nonzero total and more than 90%
                // used. 950 of 1000 gives 0.95 and shows it; 900 of 1000 gives exactly 0.9 and
                // hides it. A total of 0 never reaches the division.
                val total = used + leave
                find<View>(R.id.warn_tip).visibility =
                    if (boundless != true && total > 0 && used.toFloat() / total > 0.9F) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The !! turns a missing id into a NullPointerException, so every layout that uses this base
     * must contain these views.
     */
    private fun <V : View> find(id: Int): V = mDatabind.root.findViewById<V>(id)!!
}
