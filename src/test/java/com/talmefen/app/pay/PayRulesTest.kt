/*
 * Checks the single rules the buying pages rest on, each test with its own StandInSession: how
 * coupons combine in CouponSelectActivity, PayDialog refusing to pay with no way chosen, and
 * SureOrderActivity's agreement and balance checks. The tests write into AppData.instance the
 * values a package page would store. They then start the screen through PayScreens and drive it by
 * taps. Results are read from adapter data, toasts, dialogs and the api's order map.
 */
package com.talmefen.app.pay

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.promotion.bean.UsableCouponListV3VO
import com.talmefen.app.promotion.ui.CouponSelectActivity
import com.talmefen.app.promotion.ui.SureOrderActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the buying jobs rest on: which coupons combine, a pay way must be chosen, the rebate's agreement, enough balance. */
@RunWith(RobolectricTestRunner::class)
class PayRulesTest {
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Sets card type "2" and buy type "2", an agent package id of "A" plus the id (P2 gives AP2),
     * and the price with 元 appended, so "59.00" becomes "59.00元".
     */
    private fun choose(packageId: String, price: String) = AppData.instance.apply {
        participateCardType = "2"; buyType = "2"; this.packageId = packageId; agentPackageId = "A$packageId"; this.price = "${price}元"
    }

    @Test
    fun couponsCombineOnlyWithinOneRule() {
        // 59 yuan: the 10 yuan (from 50) and the 8 yuan coupons each combine with the two stackable ones, not with each other
        choose("P2", "59.00")
        val picker = PayScreens.start(CouponSelectActivity::class.java, Intent().putExtra("couponId", ""))
        val list = picker.mDatabind.recyclerView
        // Waits until all four coupons usable at 59.00 are listed.
        idleUntil { (list.adapter?.itemCount ?: 0) == 4 }
        val ids = (0 until 4).map { (picker.couponListAdapter.data[it]).couponId }
        assertEquals(listOf("C1", "C2", "C3", "C4"), ids)
        fun tap(i: Int) = PayScreens.row(list, i).findViewById<View>(R.id.ll_sel).performClick()
        // Choosing C3 (row 2) makes C4 unselectable, and tapping the disabled C4 leaves it
        // unselected; choosing C3 again releases it.
        tap(2)
        assertFalse(picker.couponListAdapter.data[3].canSelect)
        tap(3)
        assertFalse(picker.couponListAdapter.data[3].selectItem)
        tap(2)
        assertTrue(picker.couponListAdapter.data[3].canSelect)
        tap(3)
        tap(0)

        // The picker posts its choice on EventBus's "coupon" channel; the observer is registered
        // before the confirm tap so that post is caught.
        var posted: List<*>? = null
        EventBus.get().with<Any>("coupon").observeForever { posted = it as List<*> }
        picker.mDatabind.confirmButton.performClick()
        // The posted list follows the order of the taps, C4 then C1, not the order of the rows.
        assertEquals(listOf("C4", "C1"), posted!!.map { (it as UsableCouponListV3VO).couponId })
    }

    @Test
    fun payDialogWantsAPayWay() {
        // A bare AppCompatActivity hosts the dialog, so no page logic runs alongside it.
        val host = PayScreens.start(AppCompatActivity::class.java)
        var chosen: PayWayShow? = null
        val dialog = PayDialog(host).apply {
            setMoney("50.00")
            setPayWays(listOf(PayWayShow.WX, PayWayShow.ALI))
            setOnPayWaySelectedListener { chosen = it }
            show()
        }
        // Only WX and ALI are offered, so the quick pay row stays hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cloud_quick_pay).visibility)
        // No way is chosen yet: the pay button only toasts and the dialog stays open.
        dialog.findViewById<View>(R.id.pay_dialog_pay_button).performClick()
        assertEquals("请选择支付方式", PayScreens.toast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.pay_dialog_ali_pay).performClick()
        dialog.findViewById<View>(R.id.pay_dialog_pay_button).performClick()
        assertEquals(PayWayShow.ALI, chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rebateNeedsTheAgreementAndBalanceMustCoverTheOrder() {
        choose("P4", "99.00")
        val page = PayScreens.start(SureOrderActivity::class.java, Intent().putExtra("isreal", false))
        idleUntil { (page.mDatabind.payWayRecyclerView.adapter?.itemCount ?: 0) == 4 }
        // Row 2 of the four pay ways is the card's balance way used in SureOrderJobTest.
        PayScreens.tapRow(page.mDatabind.payWayRecyclerView, 2, 4)

        page.mDatabind.submitButton.performClick()
        assertEquals("请同意预充值卡服务协议", PayScreens.toast())

        // 99 yuan against 50 on the account and none on the card
        page.mDatabind.protocolCheckBox.performClick()
        page.mDatabind.submitButton.performClick()
        // Past the confirm dialog, the balance check opens a second dialog, and no order reaches
        // the api.
        PayScreens.tapInDialog(R.id.text_dialog_confirm)
        assertEquals("余额不足，请充值余额后订购", PayScreens.dialog().findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(s.api.state.orders.isEmpty())
    }
}
