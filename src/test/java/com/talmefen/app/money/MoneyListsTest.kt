/*
 * Starts the records, coupon and joined-promotion list screens against the session's server after
 * adding rows to its state, and reads the rows' texts. texts measures each list to a height of
 * 20000 pixels so every loaded row is created at once and can be read in order. Amounts are in
 * hundredths, so -1100 shows as "-11.00".
 */
package com.talmefen.app.money

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.personal.ui.CouponDetailActivity
import com.talmefen.app.personal.ui.ReChargeListActivity
import com.talmefen.app.promotion.ui.PromotionListActivity
import com.talmefen.app.testing.StandInSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.Activity
import standin.api.Coupon
import standin.api.MoneyConfig
import standin.api.Record
import java.time.LocalDate

/** J21 balance records, J35 my coupons and J23 joined promotions, each started as its screen's starter starts it. */
@RunWith(RobolectricTestRunner::class)
class MoneyListsTest {

    private lateinit var s: StandInSession
    private val card get() = s.api.state.cards[AppData.instance.iccid]!!

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    private fun texts(rv: RecyclerView, id: Int): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        // mapNotNull drops rows that lack the given view.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    @Test
    fun balanceRecordsShowEveryPageNewestFirst() {
        val user = s.api.seedUser
        (1..11).forEach { s.api.state.records += Record(user.id, -100L * it, "订购套餐$it", 5000 - 100L * it) }
        val activity = Robolectric.buildActivity(ReChargeListActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReChargeListActivity::class.java)).setup().get()
        val rv = activity.mDatabind.rv
        // 12 rows: the 11 added records plus one seeded recharge, which as the oldest comes last.
        StandInSession.idleUntil { rv.adapter!!.itemCount == 12 }
        val rows = texts(rv, R.id.item_name)
        assertTrue(rows.first().startsWith("订购套餐11"))
        assertTrue(rows.last().startsWith("充值"))
        // Record 11 is the newest: -1100 gives "-11.00" and 5000 - 1100 = 3900 gives a balance of
        // 39.00.
        assertEquals("-11.00\n余额 39.00", texts(rv, R.id.item_amount).first())
    }

    @Test
    fun myCouponsLoadPageByPageAndNeedACard() {
        (5..12).forEach { s.api.state.coupons += Coupon("C$it", card.iccid, 100L * it, "券$it", 0, true, LocalDate.now().plusDays(9)) }
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.single() as com.talmefen.app.home.ui.CouponListFragment
        assertTrue(list.mDatabind is com.talmefen.app.databinding.FragmentCouponListBinding)
        // the fragment's list, as the loading view stands in its place until the first page comes
        val rv = list.recyclerView
        // The first page stops at 10 coupons.
        StandInSession.idleUntil { rv.adapter!!.itemCount == 10 }
        // The first two names are not those of the added coupons, so seeded coupons come ahead of
        // them.
        assertEquals(listOf("5元通用券", "3元通用券"), texts(rv, R.id.coupon_name).take(2))
        assertEquals("未使用", texts(rv, R.id.coupon_status).first())

        // loadMore fetches the next page, bringing the total to 12 and page to 2.
        list.viewModel.loadMore()
        StandInSession.idleUntil { rv.adapter!!.itemCount == 12 }
        assertEquals(2, list.viewModel.page)

        // without a current card the list asks nothing and shows the error view
        AppData.instance.iccid = ""
        val noCard = Robolectric.buildActivity(CouponDetailActivity::class.java).setup().get()
        // With no current card the list makes no request: the error view shows and the list's
        // RecyclerView is not in the tree.
        StandInSession.idleUntil { noCard.findViewById<View>(R.id.status_layout_retry) != null }
        assertEquals(null, noCard.findViewById<RecyclerView>(R.id.rv))
    }

    @Test
    fun joinedPromotionsAreListedWithTheirState() {
        // This promotion ended yesterday, so it should be listed as ended.
        val ended = Activity("ACT9", card.iccid, "老用户回馈", listOf(MoneyConfig("M9", 1000, 0, emptyList(), 0)), false, "1",
            LocalDate.now().minusDays(1))
        s.api.state.activities += ended
        // Only the joined promotions are listed, in the order asserted below.
        card.joined += listOf("ACT1", "ACT9")
        val activity = Robolectric.buildActivity(PromotionListActivity::class.java).setup().get()
        val rv = activity.mDatabind.rv
        StandInSession.idleUntil { rv.adapter!!.itemCount == 2 }
        assertEquals(listOf("充值送流量", "老用户回馈"), texts(rv, R.id.title))
        assertEquals(listOf("进行中", "已结束"), texts(rv, R.id.status))
    }
}
