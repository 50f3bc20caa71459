/*
 * Puts HomeFragment into a bare AppCompatActivity so tests can reach its pages and views.
 * commitNow in init means the fragment's view exists once the constructor returns, and page()
 * waits until a child fragment of the given type has a view before returning the first one.
 */
package com.talmefen.app.home

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lormeren.bmy.R
import com.talmefen.app.home.ui.HomeFragment
import com.talmefen.app.testing.StandInSession
import org.robolectric.Robolectric

/** The home tab as MainActivity shows it: HomeFragment in an activity, with the session's current card. */
class HomeHost {
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val home = HomeFragment.newInstance()

    init {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
    }

    inline fun <reified F : Fragment> page(): F {
        StandInSession.idleUntil { home.childFragmentManager.fragments.any { it is F && it.view != null } }
        return home.childFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /**
     * Switches the pager with no smooth scroll, so the new page is current at once.
     */
    fun showPage(index: Int) {
        home.requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(index, false)
    }

    /**
     * A null or non-TextView view fails the cast.
     */
    fun text(view: View?) = (view as TextView).text.toString()

    fun cardNum() = text(home.requireView().findViewById(R.id.home_card_num))
}
