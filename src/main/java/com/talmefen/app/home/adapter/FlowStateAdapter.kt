/*
 * Supplies a two-page ViewPager2. Position 0 gets a new MviCardFragment and every other position a
 * new MviCardNextFragment, each created through newInstance on every createFragment call.
 */
package com.talmefen.app.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmefen.app.home.ui.MviCardFragment
import com.talmefen.app.home.ui.MviCardNextFragment

class FlowStateAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            MviCardFragment.newInstance()
        } else {
            MviCardNextFragment.newInstance()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

}
