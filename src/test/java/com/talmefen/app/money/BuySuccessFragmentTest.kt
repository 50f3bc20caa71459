/*
 * Opens the purchase-success activity through PayScreens, finds its BuySuccessFragment and clicks
 * its refresh text to bring up the dialog that the current card's message chooses. setUp sets the
 * current card's realNameStatus to "2" before any screen starts. A promotion added at the head of
 * the activities list is offered first; once the card has joined the promotions and used its whole
 * package, the message turns to renewal.
 */
package com.talmefen.app.money

import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity
import com.talmefen.app.home.ui.BuySuccessFragment
import com.talmefen.app.pay.PayScreens
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.promotion.ui.SalePromotionOneActivity
import com.talmefen.app.testing.StandInSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.Activity
import standin.api.MoneyConfig
import java.time.LocalDate

/** J32 the pop dialog the card's message brings on the purchase-success screen: a promotion, then a renewal. */
@RunWith(RobolectricTestRunner::class)
class BuySuccessFragmentTest {

    private lateinit var s: StandInSession
    private val card get() = s.api.state.cards[AppData.instance.iccid]!!

    @Before
    fun setUp() {
        s = StandInSession().start()
        card.realNameStatus = "2"
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun theCardsMessageOpensThePromotionOrTheRenewal() {
        s.api.state.activities.add(0, Activity("ACT3", card.iccid, "单卡专享", listOf(MoneyConfig("M4", 3000, 0, emptyList(), 0)),
            false, "1", LocalDate.now().plusDays(9)))
        // the purchase-success screen hosts the fragment
        val host = PayScreens.start(BuyOrderPackageSuccessActivity::class.java)
        // The fragment is declared in the activity's layout, so it is found by its view id.
        val fragment = host.supportFragmentManager.findFragmentById(R.id.buy_success_fragment) as BuySuccessFragment

        fun popButton(text: String): TextView {
            // Each call clicks refresh again and waits for a dialog whose content is the expected
            // text, then returns that dialog's confirm button.
            fragment.mDatabind.refreshText.performClick()
            StandInSession.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.text_dialog_content)?.text == text }
            return ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_confirm)
        }

        popButton("单卡专享").performClick()
        val sale = shadowOf(host).nextStartedActivity
        assertEquals(SalePromotionOneActivity::class.java.name, sale.component!!.className)
        assertEquals("ACT3", sale.getStringExtra("activityId"))

        // With both promotions joined and the package used up, only the renewal message is left.
        card.joined += listOf("ACT3", "ACT1")
        card.usedMb = card.pkg!!.flowMb
        popButton("您的流量即将用完，请及时续订").performClick()
        val renew = shadowOf(host).nextStartedActivity
        assertEquals(OrderPackageNewActivity::class.java.name, renew.component!!.className)
        // Unlike the promotion, the renewal is started with no activityId.
        assertNull(renew.getStringExtra("activityId"))
    }
}
