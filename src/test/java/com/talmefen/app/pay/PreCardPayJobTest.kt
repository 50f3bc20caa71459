/*
 * Plays buying a package for a pre-charge card, paid from the card's balance. In setUp, the user
 * is made the owner of the second seeded card, and AppData is pointed at it with type "1" and
 * precharge on. With that, the package page hands its chosen package to PreCardPayActivity. The
 * test checks that the pay tap is refused until the agreement is ticked, and then how the price is
 * split between card and user balance.
 */
package com.talmefen.app.pay

import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity
import com.talmefen.app.home.ui.PreCardPayActivity
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: a pre-charge card's package, paid from the card's balance once the service agreement is ticked. */
@RunWith(RobolectricTestRunner::class)
class PreCardPayJobTest {
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
        // the user's second card, a pre-charge card of pay way "1", is the current one
        s.api.state.cards["89860000000000000002"]!!.ownerId = s.api.seedUser.id
        AppData.instance.apply { iccid = "89860000000000000002"; participateCardType = "1"; setPrecharge(true) }
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun cardBalancePaysThePackageAfterTheAgreementIsTicked() {
        val packages = PayScreens.start(OrderPackageNewActivity::class.java)
        PayScreens.tapRow(PayScreens.shownList(packages, R.id.package_list), 0)
        val page = PayScreens.start(PreCardPayActivity::class.java, PayScreens.next(packages))
        // The card's 20.00 balance arrives from the api after the page opens, hence the wait.
        idleUntil { page.mDatabind.tvBalance.text.toString() == "20.00元" }
        assertEquals("29.90元", page.mDatabind.packageMoney.text.toString())

        // amountLayout is the pay tap; before the agreement is ticked it only toasts.
        page.mDatabind.amountLayout.performClick()
        assertEquals("请同意预充值卡服务协议", PayScreens.toast())
        assertFalse(page.isFinishing)

        page.mDatabind.agreeButton.performClick()
        page.mDatabind.amountLayout.performClick()
        idleUntil { page.isFinishing }
        assertEquals(BuyOrderPackageSuccessActivity::class.java.name, PayScreens.next(page).component!!.className)
        // 29.90 is paid as the card's 2000 plus 990 from the user's 5000, so the card ends at 0
        // and the user at 4010.
        assertEquals(0L, s.api.state.cards["89860000000000000002"]!!.balance)
        assertEquals(5000L - 990L, s.api.seedUser.balance)
    }
}
