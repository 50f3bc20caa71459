/*
 * Confirms orders on SureOrderActivity for a card of pay way "2". A helper writes the chosen
 * package into AppData, starts the page and waits for its four pay ways. One test checks that the
 * rebate is taken off the shown amount only while it is on. The other chooses the balance way and
 * three coupons, pays, and checks the user's balance and which coupons the api marks used.
 */
package com.talmefen.app.pay

import android.content.Intent
import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity
import com.talmefen.app.promotion.ui.CouponSelectActivity
import com.talmefen.app.promotion.ui.SureOrderActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12 and J13: confirming an order of a card that pays through the order page, with coupons and the balance. */
@RunWith(RobolectricTestRunner::class)
class SureOrderJobTest {
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /** What NewBindCarPackageFragment stores for a package of a card of pay way "2", and the Intent it sends. */
    private fun openOrder(packageId: String, name: String, price: String): SureOrderActivity {
        // The agent package id is "A" plus the package id, and the price gets 元 appended, so
        // "29.90" becomes "29.90元".
        AppData.instance.apply {
            participateCardType = "2"; buyType = "2"; this.packageId = packageId; agentPackageId = "A$packageId"
            agentId = "AG1"; packageName = name; this.price = "${price}元"; packageType = "基础包"
        }
        val page = PayScreens.start(SureOrderActivity::class.java,
            Intent().putExtra("isreal", false).putExtra("noticeText", "新订基础套餐将于下个账期生效"))
        // The page is usable only once its four pay ways have loaded.
        idleUntil { (page.mDatabind.payWayRecyclerView.adapter?.itemCount ?: 0) == 4 }
        return page
    }

    @Test
    fun theRebateComesOffThePriceOnlyWhileItIsUsed() {
        // A rebate of 500 is 5.00, so 29.90 shows as 24.90 until the toggle turns the rebate off.
        synchronized(s.api.state) { s.api.state.cards.getValue(AppData.instance.iccid).rebate = 500 }
        val page = openOrder("P1", "30G月包", "29.90")
        assertEquals("24.90", page.mDatabind.payAmountText.text.toString())
        page.mDatabind.prepayToggle.performClick()
        assertEquals("29.90", page.mDatabind.payAmountText.text.toString())
    }

    @Test
    fun balancePaysTheOrderWithTheChosenCoupons() {
        val page = openOrder("P1", "30G月包", "29.90")
        // WeChat is the default way: coupons need the card's balance way
        assertEquals(android.view.View.GONE, page.mDatabind.couponLayout.visibility)
        // Row 2 of the four ways is the card's balance way, which shows the coupon row and its
        // count.
        PayScreens.tapRow(page.mDatabind.payWayRecyclerView, 2, 4)
        assertEquals("3 张可用", page.mDatabind.couponText.text.toString())
        assertEquals("29.90", page.mDatabind.payAmountText.text.toString())

        // J13: the 5, 3 and 8 yuan coupons; they take the price below the package's minimum (19.90), as shown
        page.mDatabind.couponLayout.getChildAt(0).performClick()
        // The coupon row starts CouponSelectActivity; the picker is launched from that intent so
        // it gets the same extras.
        val picker = PayScreens.start(CouponSelectActivity::class.java, PayScreens.next(page))
        val coupons = picker.mDatabind.recyclerView
        idleUntil { (coupons.adapter?.itemCount ?: 0) == 3 }
        (0..2).forEach { PayScreens.row(coupons, it).findViewById<android.view.View>(R.id.ll_sel).performClick() }
        picker.mDatabind.confirmButton.performClick()
        assertTrue(picker.isFinishing)
        // 5 + 3 + 8 yuan gives 16.00, and 29.90 − 16.00 = 13.90.
        assertEquals("-16.00元", page.mDatabind.couponText.text.toString())
        assertEquals("13.90", page.mDatabind.payAmountText.text.toString())

        page.mDatabind.protocolCheckBox.performClick()
        page.mDatabind.submitButton.performClick()
        PayScreens.tapInDialog(R.id.text_dialog_confirm)
        assertEquals("你确定使用余额支付吗？", PayScreens.dialog().findViewById<TextView>(R.id.tv_title).text.toString())
        // A second dialog asks to confirm paying from the balance before the order is sent.
        PayScreens.tapInDialog(R.id.tv_sure)
        idleUntil { page.isFinishing }
        assertEquals(BuyOrderPackageSuccessActivity::class.java.name, PayScreens.next(page).component!!.className)
        // 13.90 is 1390 in hundredths, taken from the user's 5000.
        assertEquals(5000L - 1390L, s.api.seedUser.balance)
        // The three rows chosen in the picker were C1, C2 and C4, and only those are marked used.
        assertEquals(setOf("C1", "C2", "C4"), s.api.state.coupons.filter { it.used }.map { it.id }.toSet())
    }
}
