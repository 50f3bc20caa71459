/*
 * Supplies only the layout; next=true makes the base observe nextBillMsgUiState and call
 * requestNextBillMsg.
 */
package com.talmefen.app.home.ui

import com.lormeren.bmy.R
import com.talmefen.app.databinding.FragmentDataCardNextBinding

/** Next period's package in FlowStateAdapter's pages. */
class MviCardNextFragment : FlowPageFragment<FragmentDataCardNextBinding>(true) {
    override fun getLayoutId(): Int = R.layout.fragment_data_card_next

    companion object {
        fun newInstance() = MviCardNextFragment()
    }
}
