/*
 * Backs a two-page ViewPager2 with HomeCardFragment at position 0 and HomeNextCardFragment at the
 * other position. Both fragments are built once in init. createFragment hands back those same
 * instances on every call instead of creating new ones.
 */
package com.talmefen.app.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmefen.app.home.ui.HomeCardFragment
import com.talmefen.app.home.ui.HomeNextCardFragment

class HomeFlowStateAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val fragment: Fragment

    private val cardFragment: HomeCardFragment

    private val nextCardFragment: HomeNextCardFragment

    init {
        this.fragment = fragment
        cardFragment = HomeCardFragment.newInstance()
        nextCardFragment = HomeNextCardFragment.newInstance()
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
