package com.talmefen.app.home.ui

import com.lormeren.bmy.R
import com.talmefen.app.databinding.FragmentMlHomeCardBinding

/** This period's usage in the ML home variant. */
class HomeCardMlFragment : FlowPageFragment<FragmentMlHomeCardBinding>(false) {
    override fun getLayoutId(): Int = R.layout.fragment_ml_home_card

    companion object {
        fun newInstance() = HomeCardMlFragment()
    }
}
