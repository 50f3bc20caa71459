package com.talmefen.app.pay

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity
import com.talmefen.app.home.ui.PaymentActivity
import com.talmefen.app.home.ui.PaymentFragment
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J11 with J16's WeChat way: a plain card's package, paid outside the app; only the order status moves the page on. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobTest {
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun wechatOrderStaysUnpaidUntilMarkedPaidThenTheSuccessPageShows() {
        val packages = PayScreens.start(OrderPackageNewActivity::class.java)
        PayScreens.tapRow(PayScreens.shownList(packages, R.id.package_list), 0)
        // turned while it loads: the page keeps the one payment fragment its manager restores
        val page = PayScreens.launch(PaymentActivity::class.java, PayScreens.next(packages)).recreate()
        val fragment = page.get().supportFragmentManager.fragments.single() as PaymentFragment
        val ways = fragment.mDatabind.rvPayWay
        idleUntil { (ways.adapter?.itemCount ?: 0) == 3 }
        assertEquals("29.90元", fragment.mDatabind.tvPrice.text.toString())

        // WeChat (checked first); the package starts next period, so the order is confirmed first
        fragment.mDatabind.btnPay.performClick()
        PayScreens.tapInDialog(R.id.text_dialog_confirm)
        idleUntil { AppData.instance.orderNo.isNotEmpty() }
        val orderNo = AppData.instance.orderNo
        assertTrue(PayScreens.wechatOpened())

        // back from WeChat: the status query finds it unpaid and the page stays
        PayScreens.returnTo(page)
        idleUntil { PayScreens.toast() == "待支付" }
        assertFalse(page.get().isFinishing)

        // paying again: the unpaid order of the card is offered, and paid again
        fragment.mDatabind.btnPay.performClick()
        PayScreens.tapInDialog(R.id.text_dialog_confirm)
        idleUntil { PayScreens.dialog().findViewById<TextView>(R.id.repay_dialog_amount) != null }
        assertEquals("待支付金额：29.90元", PayScreens.dialog().findViewById<TextView>(R.id.repay_dialog_amount).text.toString())
        PayScreens.tapInDialog(R.id.repay_dialog_pay)
        idleUntil { fragment.mDatabind.btnPay.isEnabled }

        s.api.markPaid(orderNo)
        PayScreens.returnTo(page)
        idleUntil { page.get().isFinishing }
        assertEquals(BuyOrderPackageSuccessActivity::class.java.name, PayScreens.next(page.get()).component!!.className)
        // turned, the success page still shows what was bought
        val success = PayScreens.launch(BuyOrderPackageSuccessActivity::class.java).recreate().get()
        assertEquals("30G月包", success.findViewById<TextView>(R.id.package_name).text.toString())
        assertEquals("P1", s.api.state.cards["89860000000000000001"]!!.next!!.packageId)
    }
}
