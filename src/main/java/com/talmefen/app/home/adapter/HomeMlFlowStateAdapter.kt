/*
 * Backs a two-page ViewPager2 with HomeCardMlFragment at position 0 and HomeNextCardMlFragment at
 * the other position. Both fragments are created once in init. createFragment returns those same
 * instances on every call rather than building fresh ones.
 */
package com.talmefen.app.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmefen.app.home.ui.HomeCardMlFragment
import com.talmefen.app.home.ui.HomeNextCardMlFragment

class HomeMlFlowStateAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val fragment: Fragment

    private val cardFragment: HomeCardMlFragment

    private val nextCardFragment: HomeNextCardMlFragment

    init {
        this.fragment = fragment
        cardFragment = HomeCardMlFragment.newInstance()
        nextCardFragment = HomeNextCardMlFragment.newInstance()
    }

    /**
     * Any position other than 0 maps to nextCardFragment, and getItemCount limits positions to 0
     * and 1.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            cardFragment
        } else {
            nextCardFragment
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

}
