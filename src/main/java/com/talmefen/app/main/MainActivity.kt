package com.talmefen.app.main

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityMainBinding
import com.talmefen.app.market.MarketFragment
import com.talmefen.app.home.ui.HomeFragment
import com.talmefen.app.chat.ChatFragment
import com.talmefen.app.shopping.ui.ShoppingFragment
import com.talmefen.app.personal.PersonalFragment
import com.talmefen.app.base.network.AppData
import com.lormeren.bmy.R
import eventbus.EventBus

/**
 * The main screen: a bar of tabs, each showing its page; the "index" channel (and "go_navigation_data",
 * as a string) selects a tab by its index, and "home" brings the home tab forward (its page reloads itself).
 */
class MainActivity : MviBaseActivity<EmptyViewModel, ActivityMainBinding>() {

    /** A tab: its index on the channels, its title and how its page is made. */
    private class Tab(val index: Int, @StringRes val title: Int, val create: () -> Fragment)

    /** The tabs in bar order. */
    private val tabs = listOf(
        Tab(TAB_HOME, R.string.main_tab_home) { HomeFragment() },
        Tab(TAB_SHOPPING, R.string.main_tab_shopping) { ShoppingFragment.newInstance() },
        Tab(TAB_MARKET, R.string.main_tab_market) { MarketFragment() },
        Tab(TAB_CHAT, R.string.main_tab_chat) { ChatFragment.newInstance(AppData.instance.userId) },
        Tab(TAB_PERSONAL, R.string.main_tab_personal) { PersonalFragment.newInstance() },
    )

    /** The index of the tab shown. */
    var currentTab = -1
        private set

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        tabs.forEach { tab ->
            val view = TextView(this)
            view.text = getString(tab.title)
            view.gravity = Gravity.CENTER
            view.setTextColor(getColorStateList(R.color.main_tab_text))
            view.setOnClickListener { selectTab(tab.index) }
            mDatabind.mainTabBar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(tabs.first().index)
    }

    override fun observeData() {
        EventBus.get().with<Int>("index").observe(this) { selectTab(it) }
        EventBus.get().with<String>("go_navigation_data").observe(this) { it.toIntOrNull()?.let(::selectTab) }
        EventBus.get().with<String>("home").observe(this) { selectTab(TAB_HOME) }
    }

    /** Shows the tab with this index and hides the others; an index with no tab is ignored. */
    fun selectTab(index: Int) {
        if (tabs.none { it.index == index }) return
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            val page = fm.findFragmentByTag("tab${tab.index}")
            val shown = tab.index == index
            when {
                shown && page == null -> tx.add(R.id.main_container, tab.create(), "tab${tab.index}")
                shown -> tx.show(page!!)
                page != null -> tx.hide(page)
            }
            mDatabind.mainTabBar.getChildAt(i).isSelected = shown
        }
        tx.commit()
        currentTab = index
    }

    companion object {
        const val TAB_HOME = 0
        const val TAB_SHOPPING = 1
        const val TAB_MARKET = 2
        const val TAB_CHAT = 3
        const val TAB_PERSONAL = 4
    }
}
