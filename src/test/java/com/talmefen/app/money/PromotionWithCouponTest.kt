/*
 * Drives PromotionWithCouponActivity and SalePromotionOneActivity under Robolectric, with a fresh
 * StandInSession started before each test and stopped after it. Each test puts extras on an Intent
 * and runs the page through setup(). It then waits with StandInSession.idleUntil until the
 * session's api answers reach the page, and only then reads views or taps. Results are checked
 * from both sides: the page's views, toasts and next started activity, and the api state's orders,
 * card balance, rebate and joined promotions.
 */
package com.talmefen.app.money

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.databinding.ActivitySalePromotionOneBinding
import com.talmefen.app.databinding.ActivityPromotionWithCouponBinding
import com.talmefen.app.personal.ui.IdInfoActivity
import com.talmefen.app.promotion.ui.PromotionWithCouponActivity
import com.talmefen.app.promotion.ui.SalePromotionOneActivity
import com.talmefen.app.promotion.ui.SureOrderActivity
import com.talmefen.app.testing.StandInSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.Activity
import standin.api.MoneyConfig
import java.time.LocalDate

/** J15 recharging into a promotion with coupons, started as the package page starts it; J23's sale promotion page leads there. */
@RunWith(RobolectricTestRunner::class)
class PromotionWithCouponTest {

    /**
     * Replaced in setUp before every test, so orders or activities added by one test never reach
     * the next.
     */
    private lateinit var s: StandInSession
    /**
     * A getter, not a stored value: each read looks the card up again under AppData's current
     * iccid, so asserts see balances written after the page paid; the !! fails the test if the api
     * holds no card for that iccid.
     */
    private val card get() = s.api.state.cards[AppData.instance.iccid]!!

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * setup() runs create, start and resume, so the page has already sent its first requests when
     * the controller is returned.
     */
    private fun start(extras: Bundle): ActivityController<PromotionWithCouponActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PromotionWithCouponActivity::class.java).putExtras(extras)
        return Robolectric.buildActivity(PromotionWithCouponActivity::class.java, intent).setup()
    }

    private fun laidOut(rv: RecyclerView): RecyclerView {
        // A RecyclerView has no child views until it is measured and laid out; the fixed 1080 by
        // 600 box lets getChildAt reach the first rows, and rows lying below 600 pixels would not
        // be created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 600)
        return rv
    }

    @Test
    fun rechargeIntoThePromotionPaysThenOpensTheOrderConfirmation() {
        val controller = start(Bundle().apply {
            putBoolean("isreal", false)
            putString("activityId", "ACT1")
            putString("noticeText", "")
        })
        val page = controller.get()
        val amounts = page.findViewById<RecyclerView>(R.id.act_list)
        // Two amounts come back for ACT1; the first is shown as selected at once, so the recharge
        // text and its coupon count can be read without a tap.
        StandInSession.idleUntil { amounts.adapter!!.itemCount == 2 }
        assertEquals("充值50.00元", page.findViewById<TextView>(R.id.recharge_text).text.toString())
        assertEquals(1, page.findViewById<RecyclerView>(R.id.coupon_list).adapter!!.itemCount)

        // The second amount replaces the recharge text with 100.00 and its coupon list with that
        // amount's two coupons.
        laidOut(amounts).getChildAt(1).performClick()
        assertEquals("充值100.00元", page.findViewById<TextView>(R.id.recharge_text).text.toString())
        assertEquals(2, page.findViewById<RecyclerView>(R.id.coupon_list).adapter!!.itemCount)

        // Taps purchase, chooses WeChat in the latest dialog and pays, then returns the new order;
        // the count taken before the tap tells when the api has recorded one more, and the last
        // value of the orders map is taken as that order.
        fun payByWechat(): standin.api.Order {
            val before = s.api.state.orders.size
            page.mDatabind.purchaseButton.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.pay_dialog_wechat_pay).performClick()
            dialog.findViewById<View>(R.id.pay_dialog_pay_button).performClick()
            StandInSession.idleUntil { s.api.state.orders.size > before }
            val order = s.api.state.orders.values.last()
            // the order number is kept just before the payment app is called
            StandInSession.idleUntil { AppData.instance.orderNo == order.orderNo }
            return order
        }

        // back from the payment app unpaid: the status is asked and the page stays
        val unpaid = payByWechat()
        // Amounts are kept in hundredths, so the 100.00 amount chosen above is 10000.
        assertEquals(10000L, unpaid.amount)
        // pause then resume is how the return from the payment app is played here; the resume is
        // what makes the page ask the order's status.
        controller.pause().resume()
        StandInSession.idleUntil { ShadowToast.getTextOfLatestToast() == "待支付" }
        assertFalse(page.isFinishing)

        val order = payByWechat()
        // markPaid changes only the api's record, so the page learns of the payment on its next
        // resume and not before.
        s.api.markPaid(order.orderNo)
        controller.pause().resume()
        StandInSession.idleUntil { page.isFinishing }
        assertEquals(SureOrderActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The paid 10000 is now the card's balance, and ACT1 is in the card's joined set.
        assertEquals(10000L, card.balance)
        assertTrue("ACT1" in card.joined)
    }

    @Test
    fun theIdentityCheckAndTheAmountDecideWhereTheRechargeGoes() {
        // no activity id: only a toast, nothing is asked
        val empty = start(Bundle()).get()
        // With no activityId extra the page only toasts: its amount list stays empty and it does
        // not finish.
        assertEquals("活动id为空", ShadowToast.getTextOfLatestToast())
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.act_list).adapter!!.itemCount)
        assertFalse(empty.isFinishing)

        // a promotion that needs ID information sends the user to the identity check
        s.api.state.activities += Activity("ACT2", card.iccid, "实名专享", listOf(MoneyConfig("M3", 0, 500, listOf(300), 0)),
            true, "1", LocalDate.now().plusDays(9))
        // needCheck is not put here, and ACT2 needs ID information, so the page finishes and hands
        // activityId and type "2" to IdInfoActivity.
        val checked = start(Bundle().apply { putString("activityId", "ACT2") }).get()
        StandInSession.idleUntil { checked.isFinishing }
        val idInfo = shadowOf(checked).nextStartedActivity
        assertEquals(IdInfoActivity::class.java.name, idInfo.component!!.className)
        assertEquals("ACT2", idInfo.getStringExtra("activityId"))
        assertEquals("2", idInfo.getStringExtra("type"))

        // once checked (no second check), a free amount is recharged at once, with no pay dialog
        s.api.state.certificates["CERT1"] = "${card.iccid}|ACT2"
        // CERT1 was stored against the card's iccid and ACT2 just above; with needCheck false the
        // page goes straight to ACT2's single amount.
        val free = start(Bundle().apply {
            putString("activityId", "ACT2")
            putBoolean("needCheck", false)
            putString("certificate", "CERT1")
        }).get()
        StandInSession.idleUntil { free.findViewById<RecyclerView>(R.id.act_list).adapter!!.itemCount == 1 }
        (free.mDatabind as ActivityPromotionWithCouponBinding).purchaseButton.performClick()
        StandInSession.idleUntil { free.isFinishing }
        assertEquals(SureOrderActivity::class.java.name, shadowOf(free).nextStartedActivity.component!!.className)
        // The card's rebate of 500 matches the 500 in ACT2's one MoneyConfig.
        assertEquals(500L, card.rebate)
    }

    @Test
    fun salePromotionPageListsTheAmountsAndJoins() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalePromotionOneActivity::class.java).putExtra("activityId", "ACT1")
        val page = Robolectric.buildActivity(SalePromotionOneActivity::class.java, intent).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        StandInSession.idleUntil { rv.adapter!!.itemCount == 2 }
        // Laid out so that getChildAt(0) and getChildAt(1) exist.
        laidOut(rv)
        assertEquals("充值50元", rv.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("20元优惠券", rv.getChildAt(1).findViewById<TextView>(R.id.tv_info_more).text.toString())
        (page.mDatabind as ActivitySalePromotionOneBinding).joinButton.performClick()
        // Read with no wait, so the join tap must start the next page at once, carrying ACT1 on.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PromotionWithCouponActivity::class.java.name, next.component!!.className)
        assertEquals("ACT1", next.getStringExtra("activityId"))
    }
}
