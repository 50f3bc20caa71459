package com.talmefen.app.pay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.ui.PaymentActivity
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.testing.StandInSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: the card's packages by period, or a promotion's that the card must join; a plain card's package opens the pay page. */
@RunWith(RobolectricTestRunner::class)
class OrderPackageJobTest {
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun listsThisAndNextPeriodsPackagesAndOpensThePayPage() {
        // PersonalFragment's pop "去续订" starts the page with no extras; turned, it keeps the one list
        val page = PayScreens.launch(OrderPackageNewActivity::class.java).recreate().get()
        assertEquals(1, page.supportFragmentManager.fragments.size)
        // no package known on the device: next period's base packages first
        val list = PayScreens.shownList(page, R.id.package_list)
        assertEquals(3, list.adapter!!.itemCount)
        // this period: the card's package runs, so only the add-on pack
        (page.findViewById<android.view.ViewGroup>(R.id.package_data_tab_layout)).getChildAt(0).performClick()
        StandInSession.idleUntil { list.adapter!!.itemCount == 1 && page.findViewById<RecyclerView>(R.id.package_list) != null }

        PayScreens.tapRow(list, 0)
        assertEquals(PaymentActivity::class.java.name, PayScreens.next(page).component!!.className)
        assertTrue(page.isFinishing)
        assertEquals("P3", AppData.instance.packageId)
        assertEquals("1", AppData.instance.buyType)
        assertEquals("10.00元", AppData.instance.price)
        assertEquals("加餐包", AppData.instance.packageType)
    }

    @Test
    fun aPromotionTheCardMustJoinShowsItsPackagesInPlaceOfThePeriods() {
        // the seed's card of type "2" with a promotion it must join, the user's only card
        synchronized(s.api.state) { with(s.api.state.cards) { getValue(C1).ownerId = null; getValue(C5).ownerId = s.api.seedUser.id } }
        s.login()
        // the renewal pop starts the page with no promotion id: the check hands its id on; the promotion's
        // packages fail once (it is gone by the time they are asked for) and the status page's retry asks again
        val page = synchronized(s.api.state) { PayScreens.start(OrderPackageNewActivity::class.java) }
        Thread.sleep(1000) // the check is answered; the page has not seen the answer yet
        val promotion = synchronized(s.api.state) { s.api.state.activities.first { it.iccid == C5 }.also { s.api.state.activities -= it } }
        StandInSession.idleUntil { page.findViewById<View>(R.id.status_layout_retry) != null }
        synchronized(s.api.state) { s.api.state.activities += promotion }
        page.findViewById<View>(R.id.status_layout_retry).performClick()
        val list = PayScreens.shownList(page, R.id.package_list)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("60G", PayScreens.row(list, 0).findViewById<TextView>(R.id.item_data_package_data_value).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.package_data_tab_layout).visibility)
    }

    companion object {
        const val C1 = "89860000000000000001"
        const val C5 = "89860000000000000005"
    }
}
