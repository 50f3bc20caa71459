/*
 * Supplies only the layout; next=false makes the base observe cardInfoUiState and call
 * fetchCardInfo.
 */
package com.talmefen.app.home.ui

import com.lormeren.bmy.R
import com.talmefen.app.databinding.FragmentMviCardBinding

/** This period's usage in FlowStateAdapter's pages. */
class MviCardFragment : FlowPageFragment<FragmentMviCardBinding>(false) {
    override fun getLayoutId(): Int = R.layout.fragment_mvi_card

    companion object {
        fun newInstance() = MviCardFragment()
    }
}
