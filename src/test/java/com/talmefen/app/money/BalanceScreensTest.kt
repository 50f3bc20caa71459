/*
 * Starts the balance, card-balance, recharge and pre-charge detail activities with Robolectric
 * against the session's API server and checks what each shows and what it changes on the server.
 * Money in the server state is in hundredths, so 5000L shows as "50.00". user and card are read on
 * each access, and card follows whatever AppData.instance.iccid holds at that moment. Tests that
 * need a pre-charge card call usePreChargeCard before starting a screen, and refusals are read
 * from the latest toast.
 */
package com.talmefen.app.money

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.personal.ui.BalanceActivity
import com.talmefen.app.personal.ui.CardBalanceActivity
import com.talmefen.app.personal.ui.CouponDetailActivity
import com.talmefen.app.personal.ui.PreCardDetailActivity
import com.talmefen.app.promotion.ui.PreCardRechargeActivity
import com.talmefen.app.pay.PayScreens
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.Coupon
import java.time.LocalDate

/**
 * J18 the account balance and moving it onto a card, J19 a card's balance and coupons, J20 recharging the balance
 * for the caller, J22 a pre-charge card's detail; each screen started as its starter starts it.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceScreensTest {

    private lateinit var s: StandInSession
    private val user get() = s.api.seedUser
    /**
     * Throws when the current iccid has no card in the server state, for example after it is set
     * to "".
     */
    private val card get() = s.api.state.cards[AppData.instance.iccid]!!

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /** Makes the seeded pre-charge card the user's current card (as binding and switching to it would). */
    private fun usePreChargeCard() {
        // Takes the first seeded card flagged precharge and throws if there is none.
        val c = s.api.state.cards.values.first { it.precharge }
        c.ownerId = user.id
        AppData.instance.iccid = c.iccid
        AppData.instance.iccidShort = c.short
        AppData.instance.setPrecharge(true)
    }

    /**
     * Null when the view is missing, so an idleUntil comparing it just keeps waiting.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private fun laidOut(rv: RecyclerView): RecyclerView {
        // Exact 1080 by 1600 specs make the RecyclerView lay out and create its child rows, which
        // getChildAt needs.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1600)
        return rv
    }

    @Test
    fun accountBalanceMovesOntoTheCurrentCard() {
        val page = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        // The seeded account balance is 50.00, and with no pre-charge card current its section
        // stays hidden.
        StandInSession.idleUntil { text(page, R.id.balance_text) == "50.00" }
        assertFalse(page.findViewById<View>(R.id.balance_pre_card_wrapper).isShown)

        page.mDatabind.transferText.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows the full balance, which is the amount moved.
        assertEquals("50.00", dialog.findViewById<TextView>(R.id.dialog_transfer_balance_value).text.toString())
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        StandInSession.idleUntil { page.isFinishing }
        assertEquals("转移成功，跳转中", ShadowToast.getTextOfLatestToast())
        // All 5000 moves: the card gains it and the account drops to 0.
        assertEquals(5000L, card.balance)
        assertEquals(0L, user.balance)

        // an empty account balance is refused by the server and the page stays
        val again = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        StandInSession.idleUntil { text(again, R.id.balance_text) == "0.00" }
        again.mDatabind.transferText.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        StandInSession.idleUntil { ShadowToast.getTextOfLatestToast() == "账户余额为0，无需转移" }
        assertFalse(again.isFinishing)
    }

    @Test
    fun preChargeCardBalanceShowsItsMoneyAndNeedsACardToMove() {
        usePreChargeCard()
        // The 600 coupon on the current pre-charge card shows as "6.00".
        s.api.state.coupons += Coupon("C9", card.iccid, 600, "6元券", 0, true, LocalDate.now().plusDays(9))
        val page = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        StandInSession.idleUntil { text(page, R.id.pre_card_money_text) == "20.00" }
        assertEquals("6.00", text(page, R.id.pre_card_coupon_text))
        assertTrue(page.findViewById<View>(R.id.balance_pre_card_wrapper).isShown)

        // Clearing the current card makes the transfer click stop at a toast before any dialog is
        // built.
        AppData.instance.iccid = ""
        page.mDatabind.transferText.performClick()
        assertEquals(page.getString(R.string.app_main_bind_card_tip), ShadowToast.getTextOfLatestToast())
        // Null shows that no dialog was shown in this test.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun cardBalanceShowsTheCouponsOfAPreChargeCardOnly() {
        val plain = Robolectric.buildActivity(CardBalanceActivity::class.java).setup().get()
        // A plain card shows its iccid, a 0.00 balance and no coupon row.
        StandInSession.idleUntil { text(plain, R.id.card_balance_card_num) == card.iccid }
        assertEquals("0.00", text(plain, R.id.card_balance_money_value))
        assertFalse(plain.mDatabind.cardBalanceCouponDesGroup.visibility == View.VISIBLE)

        usePreChargeCard()
        s.api.state.coupons += Coupon("C9", card.iccid, 600, "6元券", 0, true, LocalDate.now().plusDays(9))
        // A second activity is started because the first one loaded the plain card.
        val page = Robolectric.buildActivity(CardBalanceActivity::class.java).setup().get()
        StandInSession.idleUntil { text(page, R.id.card_balance_money_value) == "20.00" }
        assertEquals("6.00", text(page, R.id.card_balance_coupon_value))
        assertEquals(View.VISIBLE, page.mDatabind.cardBalanceCouponDesGroup.visibility)
        page.mDatabind.cardBalanceCouponDetail.performClick()
        // nextStartedActivity hands out the started intents in order, so the next call sees the
        // recharge screen.
        assertEquals(CouponDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        page.mDatabind.cardBalanceTextThree.performClick()
        assertEquals(PreCardRechargeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // a card that is not the user's is refused by the server
        AppData.instance.iccid = "89860000000000000003"
        Robolectric.buildActivity(CardBalanceActivity::class.java).setup()
        StandInSession.idleUntil { ShadowToast.getTextOfLatestToast() == "未绑定该卡" }
    }

    @Test
    fun rechargeReturnsTheNewBalanceToTheCallerOncePaid() {
        val controller = Robolectric.buildActivity(PreCardRechargeActivity::class.java).setup()
        val page = controller.get()
        // Four amount options and the 50.00 account balance mark the page as loaded.
        StandInSession.idleUntil { page.mDatabind.moneyList.adapter!!.itemCount == 4 && text(page, R.id.tv_available_balance) == "50.00" }

        page.mDatabind.confirmLoadingButton.performClick()
        // With no payment method chosen the button only toasts, and the empty orders map shows
        // nothing reached the server.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
        assertTrue(s.api.state.orders.isEmpty())

        page.mDatabind.cbWechatLayout.performClick()
        assertTrue(page.mDatabind.cbWechat.isChecked)
        // Row 1 of the amount list is the option worth 5000, as the order below shows.
        laidOut(page.mDatabind.moneyList).getChildAt(1).performClick()
        page.mDatabind.confirmLoadingButton.performClick()
        StandInSession.idleUntil { s.api.state.orders.isNotEmpty() }
        val order = s.api.state.orders.values.single()
        assertEquals(5000L, order.amount)
        // The order carries the chosen 5000 and the payType that the WeChat choice sends.
        assertEquals("1", order.payType)
        // the app has handed the order to the payment app
        StandInSession.idleUntil { PayScreens.wechatOpened() }

        s.api.markPaid(order.orderNo)
        // Pausing and resuming, as on return from the payment app, is what makes the page look at
        // the now paid order and finish.
        controller.pause().resume()
        StandInSession.idleUntil { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The result carries the new balance: 50.00 + 50.00 gives "100.00".
        assertEquals("100.00", shadowOf(page).resultIntent.getStringExtra("money"))
    }

    @Test
    fun preChargeCardDetailListsItsVouchersAndRefusesAnOrdinaryCard() {
        usePreChargeCard()
        s.api.state.coupons += listOf(
            Coupon("C8", card.iccid, 1800, "18元代金券", 0, true, LocalDate.now().plusDays(30)),
            Coupon("C9", card.iccid, 3300, "33元代金券", 0, true, LocalDate.now().plusDays(60)))
        val page = Robolectric.buildActivity(PreCardDetailActivity::class.java).setup().get()
        val rv = page.mDatabind.rv
        // Three rows for two coupons; once laid out, the coupons are children 1 and 2.
        StandInSession.idleUntil { rv.adapter!!.itemCount == 3 }
        laidOut(rv)
        assertEquals("20.00", text(page, R.id.tv_available_balance))
        // The sign time shown is the card's start date in its toString form.
        assertEquals(card.start.toString(), text(page, R.id.tv_sign_time))
        assertEquals("18.00元", (rv.getChildAt(1).findViewById<TextView>(R.id.item_amount)).text.toString())
        assertEquals("33.00元", (rv.getChildAt(2).findViewById<TextView>(R.id.item_amount)).text.toString())

        // C1 is an ordinary card, so the server refuses the detail screen.
        AppData.instance.iccid = "89860000000000000001"
        Robolectric.buildActivity(PreCardDetailActivity::class.java).setup()
        StandInSession.idleUntil { ShadowToast.getTextOfLatestToast() == "该卡不是预充值卡" }
    }
}
