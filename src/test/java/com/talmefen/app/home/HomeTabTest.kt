/*
 * Drives the home tab against the API server that StandInSession starts, changing that server's
 * state and then waiting with idleUntil until the pages show the result. Each test builds a
 * HomeHost, takes the usage page or the next-period page from it, and reads the bound views
 * through mDatabind. A server change made after the screen is up only shows once something reloads
 * it: a "refresh" or "remove" value posted on the "home" event channel, a retry click, or a page
 * whose view is made again. Card C1 is the current card unless a test changes it.
 */
package com.talmefen.app.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.adapter.FlowStateAdapter
import com.talmefen.app.home.adapter.HomeMlFlowStateAdapter
import com.talmefen.app.home.adapter.ProHomeFlowStateAdapter
import com.talmefen.app.home.ui.HomeCardFragment
import com.talmefen.app.home.ui.HomeCardMlFragment
import com.talmefen.app.home.ui.HomeCardProFragment
import com.talmefen.app.home.ui.HomeNextCardMlFragment
import com.talmefen.app.home.ui.HomeNextCardProFragment
import com.talmefen.app.home.ui.MviCardFragment
import com.talmefen.app.home.ui.MviCardNextFragment
import com.talmefen.app.home.ui.HomeNextCardFragment
import com.talmefen.app.personal.dialog.CardUnbindDialog
import com.talmefen.app.repository.CardRepository
import com.talmefen.app.testing.StandInSession
import eventbus.EventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import result.ApiResult
import standin.api.ApiState

/** J3, J4, J6 and J7 on the home tab against the API stand-in, the states the usage pages rest on, and the layout variants. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    /**
     * Started anew before each test and stopped after it; its api gives the server's state and
     * seeded user.
     */
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Runs the block with the server state as receiver while holding that state object's monitor,
     * so the change is made under the same lock as any other code that synchronizes on it.
     */
    private fun edit(block: ApiState.() -> Unit) = synchronized(s.api.state) { s.api.state.block() }

    /**
     * Binds a seeded card to the seeded user with package packages[pkg] and copies C1's start so
     * both cards' periods begin together; the app sees it only on its next card-list load.
     */
    private fun bindOnServer(iccid: String, pkg: Int) = edit {
        cards.getValue(iccid).apply { ownerId = s.api.seedUser.id; this.pkg = packages[pkg]; start = cards.getValue(C1).start }
    }

    @Test
    fun j3_homeShowsTheCurrentCardsUsage() {
        val host = HomeHost()
        val page = host.page<HomeCardFragment>()
        // the usage and the card list answer apart
        StandInSession.idleUntil { page.mDatabind.totalFlowText.text.toString() == "30" && host.cardNum() == "设备卡号：0000000001" }
        // With C1's seeded usage the page shows 30 total, 18 left and 12 used, and 18 + 12 = 30.
        assertEquals("18", page.mDatabind.leaveFlowText.text.toString())
        assertEquals("12", page.mDatabind.usedFlowText.text.toString())
        // The gauge works in units 1024 times finer than the text, so the total of 30 becomes a
        // max of 30720 and the 18 left becomes a value of 18432.
        assertEquals(30f * 1024, page.mDatabind.flowGauge.maxValue)
        assertEquals(18f * 1024, page.mDatabind.flowGauge.value)
        assertTrue(page.mDatabind.expireDateText.text.startsWith("到期日期：20"))
        // 18 of 30 left is 60 percent, well above the line the warning needs, and the package is
        // limited, so the unlimited layout stays hidden.
        assertEquals(View.GONE, page.mDatabind.warnTip.visibility)
        assertEquals(View.GONE, page.mDatabind.boundlessLayout.visibility)
    }

    @Test
    fun j4_theNextPageShowsNextPeriodsPackage() {
        // Setting C1's next-period package before the host is built means the first load already
        // carries it.
        edit { cards.getValue(C1).next = packages[1] }
        val host = HomeHost()
        host.showPage(1)
        val page = host.page<HomeNextCardFragment>()
        // A next period has used nothing yet, so all 100 of its total are left and 0 is used.
        StandInSession.idleUntil { page.mDatabind.totalFlowText.text.toString() == "100" }
        assertEquals("100", page.mDatabind.leaveFlowText.text.toString())
        assertEquals("0", page.mDatabind.usedFlowText.text.toString())
        assertTrue(page.mDatabind.effectiveDateText.text.startsWith("生效日期：20"))
        // The tips stay hidden while a next package exists; the empty-state test below shows them
        // when next is null.
        assertEquals(View.GONE, page.mDatabind.tipsLayout.visibility)
    }

    @Test
    fun j7_switchingTheCardShowsTheOtherCard() {
        // C2 is bound before the host is built, so the first card-list load already returns both
        // cards.
        bindOnServer(C2, 1)
        val host = HomeHost()
        val page = host.page<HomeCardFragment>()
        StandInSession.idleUntil { AppData.instance.cardList.size == 2 && page.mDatabind.totalFlowText.text.toString() == "30" }

        host.home.requireView().findViewById<View>(R.id.home_switch_card).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_card_list)
        // Measuring and laying out the dialog's list makes the RecyclerView create its rows;
        // without it findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        // Position 1 is C2, checked by its short number before it is clicked.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("0000000002", row.findViewById<TextView>(R.id.tv_code).text.toString())
        row.performClick()

        // C2's package has a total of 100, so this wait sees the usage page reload for the new
        // card.
        StandInSession.idleUntil { page.mDatabind.totalFlowText.text.toString() == "100" }
        assertEquals(C2, AppData.instance.iccid)
        // C2 is a pre-charge card, and switching to it records that in AppData.
        assertTrue(AppData.instance.isPrecharge())
        assertEquals("设备卡号：0000000002", host.cardNum())
    }

    @Test
    fun j6_unbindingFromTheDialogRemovesTheCardAndHomeShowsTheNext() {
        // C3 is bound as well so that, once C1 is unbound, one card is left to become current.
        bindOnServer(C3, 1)
        val host = HomeHost()
        val page = host.page<HomeCardFragment>()
        StandInSession.idleUntil { page.mDatabind.totalFlowText.text.toString() == "30" && AppData.instance.cardList.size == 2 }

        // PersonalFragment's part: its callback unbinds the current card, its observer makes the next card
        // current and tells home
        val dialog = CardUnbindDialog(host.activity, AppData.instance.iccid)
        dialog.callback = {
            val result = runBlocking { CardRepository().unbindCard(AppData.instance.iccid) }
            assertTrue(result is ApiResult.Success)
            dialog.dismiss()
            AppData.instance.iccid = C3
            EventBus.get().with<String>("home").value = "remove"
        }
        dialog.show()
        // The dialog is handed the current card's short number, C1's here.
        dialog.updateDisplay(AppData.instance.showCardNum)
        assertEquals("设备卡号：0000000001", dialog.findViewById<TextView>(R.id.unbindcard).text.toString())
        // Confirming runs the callback above, which ends by posting "remove" to the home tab.
        dialog.findViewById<View>(R.id.tv_sure).performClick()

        StandInSession.idleUntil { page.mDatabind.totalFlowText.text.toString() == "100" }
        // C1 has lost its owner on the server.
        edit { assertNull(cards.getValue(C1).ownerId) }
        // The card list reloaded after "remove" holds only C3.
        assertEquals(listOf(C3), AppData.instance.cardList.map { it.iccid })
        assertEquals("设备卡号：0000000003", host.cardNum())
    }

    @Test
    fun usagePagesShowTheUnlimitedFormAndWarnUnderTenPercent() {
        // 28 of 30 used leaves 2, about 6.7 percent, under the ten-percent line, so the warning
        // tip shows.
        edit { cards.getValue(C1).usedMb = 28 * 1024 }
        val host = HomeHost()
        val page = host.page<HomeCardFragment>()
        StandInSession.idleUntil { page.mDatabind.totalFlowText.text.toString() == "30" }
        assertEquals(View.VISIBLE, page.mDatabind.warnTip.visibility)

        // packages[3] gives the unlimited form; the server change alone shows nothing until the
        // "refresh" post below makes the page reload.
        edit { cards.getValue(C1).pkg = packages[3] }
        EventBus.get().with<String>("home").value = "refresh"
        StandInSession.idleUntil { page.mDatabind.boundlessLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.mDatabind.limitedLayout.visibility)
        assertEquals(View.GONE, page.mDatabind.warnTip.visibility)
        // In the unlimited form the limited layout and the warning are both hidden and the figure
        // shows in boundlessFlowText instead.
        assertEquals("172", page.mDatabind.boundlessFlowText.text.toString())
    }

    @Test
    fun usagePagesShowEmptyAndErrorStatesAndRetry() {
        // With no owner and no next package the usage load is refused, so the status layout with
        // its retry button takes the place of the card content.
        edit { cards.getValue(C1).apply { next = null; ownerId = null } }
        val host = HomeHost()
        val page = host.page<HomeCardFragment>()
        val content = page.mDatabind.root
        // The retry view is looked up from the root each time because it only exists once the
        // error state is shown.
        StandInSession.idleUntil { content.findViewById<View>(R.id.status_layout_retry) != null }
        assertEquals("未绑定该卡", host.text(content.findViewById(R.id.status_layout_text)))

        edit { cards.getValue(C1).ownerId = s.api.seedUser.id }
        // Restoring the owner and clicking retry reloads the page; cardContent is put back in the
        // tree and shows the total of 30.
        content.findViewById<View>(R.id.status_layout_retry).performClick()
        StandInSession.idleUntil { page.mDatabind.cardContent.parent != null && page.mDatabind.totalFlowText.text.toString() == "30" }

        host.showPage(1)
        val next = host.page<HomeNextCardFragment>()
        // next is still null, so the next-period page shows its tips with the not_auto_tips text.
        StandInSession.idleUntil { next.mDatabind.tipsLayout.visibility == View.VISIBLE }
        assertEquals(host.activity.getString(R.string.not_auto_tips), next.mDatabind.tipsText.text.toString())

        edit { cards.getValue(C1).ownerId = null }
        // The card is cleared on the server and locally before "remove" is posted, so home finds
        // no card and shows the empty text and the no-card label.
        AppData.instance.clearCardInfo()
        EventBus.get().with<String>("home").value = "remove"
        StandInSession.idleUntil { page.mDatabind.cardContent.parent == null }
        assertEquals(host.activity.getString(R.string.home_flow_empty), host.text(content.findViewById(R.id.status_layout_text)))
        assertEquals("暂无绑定卡号", host.cardNum())
    }

    @Test
    fun aUsagePageWhoseViewIsMadeAnewShowsItsStatesThere() {
        val host = HomeHost()
        val page = host.page<HomeCardFragment>()
        StandInSession.idleUntil { page.mDatabind.totalFlowText.text.toString() == "30" }
        // the page's view is destroyed and made again while the page stays (as a back stack does)
        edit { cards.getValue(C1).ownerId = null }
        // Detaching and attaching through the child fragment manager destroys and recreates the
        // page's view while the fragment instance stays.
        host.home.childFragmentManager.beginTransaction().detach(page).commitNow()
        host.home.childFragmentManager.beginTransaction().attach(page).commitNow()
        // The root is read after the attach because the error state must appear in the newly made
        // view.
        val content = page.mDatabind.root
        StandInSession.idleUntil { content.findViewById<View>(R.id.status_layout_retry) != null }
        assertEquals("未绑定该卡", host.text(content.findViewById(R.id.status_layout_text)))
    }

    @Test
    fun theOtherLayoutVariantsShowThisAndNextPeriod() {
        val host = HomeHost()
        // The pager's adapter is swapped for each layout variant, and host.page then finds that
        // variant's page.
        val pager = host.home.requireView().findViewById<ViewPager2>(R.id.home_view_pager)
        // Returns null while a page has no view, so the waits below keep going until one has.
        fun flowText(page: Fragment) = page.view?.findViewById<TextView>(R.id.flow_text)?.text?.toString()

        pager.adapter = ProHomeFlowStateAdapter(host.home)
        val pro = host.page<HomeCardProFragment>()
        StandInSession.idleUntil { pro.mDatabind.totalFlowText.text.toString() == "30" }
        host.showPage(1)
        val proNext = host.page<HomeNextCardProFragment>()
        // With no edit, C1's seeded next period shows 30 in the pro next page.
        StandInSession.idleUntil { proNext.mDatabind.nextTotalFlowText.text.toString() == "30" }

        for ((adapter, pages) in listOf(HomeMlFlowStateAdapter(host.home) to (HomeCardMlFragment::class.java to HomeNextCardMlFragment::class.java),
                FlowStateAdapter(host.home) to (MviCardFragment::class.java to MviCardNextFragment::class.java))) {
            pager.adapter = adapter
            // The previous round left the pager on page 1, so it goes back to page 0.
            host.showPage(0)
            // Pages are found by class among the child fragments, as each variant makes its own
            // fragment types; the text joins left and total, 18 of 30 this period and 30 of 30
            // next.
            StandInSession.idleUntil { host.home.childFragmentManager.fragments.any { pages.first.isInstance(it) && it.view != null && flowText(it) == "剩余18GB / 共30GB" } }
            host.showPage(1)
            StandInSession.idleUntil { host.home.childFragmentManager.fragments.any { pages.second.isInstance(it) && it.view != null && flowText(it) == "剩余30GB / 共30GB" } }
        }
    }

    companion object {
        /**
         * ICCIDs of seeded cards; the home tab shows a card by its last ten digits, so C2 appears
         * as 0000000002.
         */
        const val C1 = "89860000000000000001"
        const val C2 = "89860000000000000002"
        const val C3 = "89860000000000000003"
    }
}
