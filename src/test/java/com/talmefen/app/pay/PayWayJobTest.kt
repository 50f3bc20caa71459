/*
 * Plays a SureOrderActivity order paid with the last of its four pay ways. It captures the
 * activity the page starts for a result and builds it. The result that activity sets is passed
 * back to the page, and the test checks that the order is left unpaid. A second test opens the pay
 * apps' callback pages directly with the extras they are started with.
 */
package com.talmefen.app.pay

import android.content.Intent
import android.content.pm.PackageInfo
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.promotion.ui.SureOrderActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import com.unionpay.UPPayAssistEx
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

/** J16: UnionPay through PayManager and its stand-in, which answers cancelled, so the order stays unpaid; the pay apps' callback pages. */
@RunWith(RobolectricTestRunner::class)
class PayWayJobTest {
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
        val app = RuntimeEnvironment.getApplication()
        // Registers a package named com.unionpay with Robolectric's package manager, so the app
        // finds the UnionPay app installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.unionpay" })
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun unionPayAnswersCancelledAndTheOrderStaysUnpaid() {
        AppData.instance.apply {
            participateCardType = "2"; buyType = "2"; packageId = "P1"; agentPackageId = "AP1"
            packageName = "30G月包"; price = "29.90元"; packageType = "基础包"
        }
        val page = PayScreens.start(SureOrderActivity::class.java, Intent().putExtra("isreal", false))
        idleUntil { (page.mDatabind.payWayRecyclerView.adapter?.itemCount ?: 0) == 4 }
        // Row 3 is the last of the four ways; the agreement is ticked and the confirm dialog
        // accepted before anything is started.
        PayScreens.tapRow(page.mDatabind.payWayRecyclerView, 3, 4)
        page.mDatabind.protocolCheckBox.performClick()
        page.mDatabind.submitButton.performClick()
        PayScreens.tapInDialog(R.id.text_dialog_confirm)

        val payApp = shadowOf(page)
        idleUntil { payApp.peekNextStartedActivityForResult() != null }
        val started = payApp.nextStartedActivityForResult
        assertEquals(UPPayAssistEx.PayActivity::class.java.name, started.intent.component!!.className)
        // The started UPPayAssistEx.PayActivity is built from the very intent the page sent, and
        // its result code and intent are delivered back to the page as its activity result.
        val unionPay = Robolectric.buildActivity(UPPayAssistEx.PayActivity::class.java, started.intent).setup().get()
        payApp.receiveResult(started.intent, shadowOf(unionPay).resultCode, shadowOf(unionPay).resultIntent)

        assertEquals("您取消了支付", PayScreens.toast())
        assertFalse(page.isFinishing)
        // Exactly one order exists, and its status is still 1.
        assertEquals(listOf(1), s.api.state.orders.values.map { it.status })
    }

    @Test
    fun callbackPagesOfThePayAppsShowTheResultAndClose() {
        // as FusedPayApi starts the page named by PayManager's callback scheme, with the stand-in's "cancelled"
        val kuaiqian = PayScreens.start(com.lormeren.bmy.wxapi.KuaiqianAliPayResultActivity::class.java,
            Intent().putExtra("fused_pay_result_status", "300"))
        // The status "300" extra gives the cancelled text.
        assertEquals("支付取消 , 跳转中", kuaiqian.findViewById<android.widget.TextView>(R.id.pay_desc).text.toString())
        // Advancing the main looper by 1500 ms runs the page's delayed close.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertTrue(kuaiqian.isFinishing)
        // WeChat's entry page opens on an intent that carries no response
        val wechat = PayScreens.start(com.lormeren.bmy.wxapi.WXEntryActivity::class.java)
        // With no response in its intent, WeChat's entry page stays open.
        assertFalse(wechat.isFinishing)
    }
}
