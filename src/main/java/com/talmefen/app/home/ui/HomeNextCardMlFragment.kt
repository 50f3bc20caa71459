package com.talmefen.app.home.ui

import com.lormeren.bmy.R
import com.talmefen.app.databinding.FragmentMlHomeNextCardBinding

/** Next period's package in the ML home variant. */
class HomeNextCardMlFragment : FlowPageFragment<FragmentMlHomeNextCardBinding>(true) {
    override fun getLayoutId(): Int = R.layout.fragment_ml_home_next_card

    companion object {
        fun newInstance() = HomeNextCardMlFragment()
    }
}
