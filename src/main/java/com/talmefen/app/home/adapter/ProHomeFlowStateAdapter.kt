/*
 * Supplies two pages to a pager hosted by the given parent fragment: page 0 shows the card
 * fragment, the other the next-card fragment. Both fragments are built once at construction and
 * reused by createFragment, so callers can reach them through these fields.
 */
package com.talmefen.app.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmefen.app.home.ui.HomeCardProFragment
import com.talmefen.app.home.ui.HomeNextCardProFragment

/**
 * @Description: PRO主页卡流状态适配器
 */
class ProHomeFlowStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    val parentFragment: Fragment = fragment
    val cardFragment: HomeCardProFragment
    val nextCardFragment: HomeNextCardProFragment

    init {
        cardFragment = HomeCardProFragment.newInstance()
        nextCardFragment = HomeNextCardProFragment.newInstance()
    }

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Only position 0 gets cardFragment; any other position, such as 1, returns nextCardFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            cardFragment
        } else {
            nextCardFragment
        }
    }
}
