/*
 * Checks the main screen's personal tab over StandInSession. A test may first rewrite card
 * ownership or usage in the API state with edit(), and it logs in again when ownership changed. It
 * then opens the tab through openPersonal() and clicks rows, checking which activity was started
 * or which dialog appeared. The fields main, page and b are set only by openPersonal(), so it must
 * run before any helper that reads them. Dialog checks read Robolectric's latest dialog. started()
 * consumes the next started intent, so each click is checked before the next one.
 */
package com.talmefen.app.personal

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.databinding.FragmentPersonalBindingImpl
import com.talmefen.app.home.ui.BindCardActivity
import com.talmefen.app.main.MainActivity
import com.talmefen.app.personal.ui.BalanceActivity
import com.talmefen.app.personal.ui.ChangeFlowCardActivity
import com.talmefen.app.personal.ui.ChangePackageActivity
import com.talmefen.app.personal.ui.ComplaintsAndFeedbackActivity
import com.talmefen.app.personal.ui.SettingActivity
import com.talmefen.app.personal.ui.TrafficBuyRecordActivity
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.promotion.ui.PromotionListActivity
import com.talmefen.app.home.ui.RealNameAuthActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import com.talmefen.app.xizang.XzOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.ApiState

/** J28 the personal tab and the jobs its rows open, J6 unbinding from it, J32 the dialogs that card info brings, J25's, J33 the official account. */
@RunWith(RobolectricTestRunner::class)
class PersonalTest {

    private lateinit var s: StandInSession
    private lateinit var main: MainActivity
    private lateinit var page: PersonalFragment
    private lateinit var b: FragmentPersonalBindingImpl

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Runs the block with ApiState as its receiver while holding the lock on the state object, so
     * code that synchronizes on the same object sees the change whole.
     */
    private fun edit(block: ApiState.() -> Unit) = synchronized(s.api.state) { s.api.state.block() }

    /** Starts the main screen, lets home make the first card current, and taps the last tab. */
    private fun openPersonal() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { AppData.instance.showCardNum.isNotEmpty() }
        // Child 4 of the tab bar is the tab whose fragment is added under the tag "tab4". The
        // fragment is only looked up once its view exists.
        main.mDatabind.mainTabBar.getChildAt(4).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("tab4")?.view != null }
        page = main.supportFragmentManager.findFragmentByTag("tab4") as PersonalFragment
        b = page.mDatabind as FragmentPersonalBindingImpl
        // mboundView6 is the unbind row's label, the third in the list checked in j28. The tab is
        // treated as bound once that label has text and the view model's user info has arrived.
        idleUntil { b.mboundView6.text.isNotEmpty() && page.viewModel.userInfoLiveData().value != null }
    }

    private fun started() = shadowOf(main).nextStartedActivity?.component?.className

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /** Waits past the loading dialog for the dialog that holds this view. */
    private fun awaitDialog(id: Int) = idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }

    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun j28_thePersonalTabShowsTheCardsRowsAndOpensTheirJobs() {
        openPersonal()
        assertEquals(listOf("绑定设备", "实名认证", "解绑设备", "更换流量卡", "购买记录", "变更套餐"),
            listOf(b.mboundView2, b.mboundView4, b.mboundView6, b.mboundView8, b.mboundView10, b.mboundView12).map { it.text.toString() })
        // a plain card has no status row; the company's image for this page is the entry to my promotions
        assertEquals(View.GONE, b.statusLayout.visibility)
        idleUntil { b.imageView.visibility == View.VISIBLE }
        // Each pair is a clickable view and the activity it must start. Because started() consumes
        // one intent per click, a row that starts nothing fails its own assertion rather than a
        // later one.
        listOf(b.mboundView1 to BindCardActivity::class.java, b.mboundView7 to ChangeFlowCardActivity::class.java,
            b.mboundView9 to TrafficBuyRecordActivity::class.java, b.mboundView11 to ChangePackageActivity::class.java,
            b.imageView to PromotionListActivity::class.java, b.mboundView16 to BalanceActivity::class.java,
            b.mboundView17 to ComplaintsAndFeedbackActivity::class.java, b.mboundView18 to SettingActivity::class.java,
        ).forEach { (row, screen) ->
            row.performClick()
            assertEquals(screen.name, started())
        }
        // the card is not real-named: its info asks for it, and the in-app check opens
        b.mboundView3.performClick()
        // Card info starts its screen only after asynchronous work, so the test waits for an
        // intent. peekNextStartedActivity leaves the intent in place for started().
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(RealNameAuthActivity::class.java.name, started())
    }

    @Test
    fun j28_aPrechargeCardShowsItsStatusRowWhichLeadsHomeAndItsBalanceOnUnbinding() {
        // Moves ownership from C1 to C2 before logging in again, so C2 is the card the tab shows.
        // The assertions below expect C2 to be a precharge card holding 20.00.
        edit { cards.getValue(C1).ownerId = null; cards.getValue(C2).ownerId = s.api.seedUser.id }
        s.login()
        openPersonal()
        // The status row and the precharge balance arrive asynchronously, and the unbind dialog
        // text shows that balance, so both are awaited before the click.
        idleUntil { b.statusLayout.visibility == View.VISIBLE && page.preCardBalance.isNotEmpty() }
        assertEquals("未开通", b.mboundView14.text.toString())
        b.mboundView5.performClick()
        assertEquals("您要解绑的是预充值卡", dialogText(R.id.title_top))
        assertEquals("本卡余额：20.00元，重新绑卡后可继续使用", dialogText(R.id.content))
        dialogClick(R.id.tv_cancel)
        b.statusLayout.performClick()
        // Clicking the status row switches the main screen to its home tab instead of starting an
        // activity.
        assertEquals(MainActivity.TAB_HOME, main.currentTab)
    }

    @Test
    fun j6_unbindingFromThePersonalTabMakesTheNextCardCurrentAndHomeShowsIt() {
        // Giving the user C3 as a second card means unbinding C1 leaves C3 as the next card.
        edit { cards.getValue(C3).ownerId = s.api.seedUser.id }
        s.login()
        openPersonal()
        b.mboundView5.performClick()
        // The dialog shows the last ten digits of the 20-digit ICCID: C1 ends in 0000000001, and
        // C3 later shows as 0000000003.
        assertEquals("设备卡号：0000000001", dialogText(R.id.unbindcard))
        val dialog = ShadowDialog.getLatestDialog()
        dialogClick(R.id.tv_sure)
        // After the confirm, the wait ends when AppData's current ICCID has moved to C3. By then
        // the dialog must be closed, C1 must have no owner on the server, and the home tab must be
        // selected.
        idleUntil { AppData.instance.iccid == C3 }
        assertFalse(dialog.isShowing)
        assertEquals(listOf(C3), AppData.instance.cardList.map { it.iccid })
        assertNull(s.api.state.cards.getValue(C1).ownerId)
        assertEquals(MainActivity.TAB_HOME, main.currentTab)
        // The home fragment under tag "tab0" is read directly, and its card number is awaited
        // until it shows C3's last ten digits.
        val home = main.supportFragmentManager.findFragmentByTag("tab0")!!.requireView()
        idleUntil { home.findViewById<TextView>(R.id.home_card_num).text.toString() == "设备卡号：0000000003" }
    }

    @Test
    fun j32_cardInfoBringsTheRenewalAndThePromotionDialogs() {
        // C1 gets status "2", which the routing tests treat as having no real-name path, and 28 *
        // 1024 = 28672 MB used. With these values, card info shows the renewal dialog.
        edit { cards.getValue(C1).apply { realNameStatus = "2"; usedMb = 28 * 1024 } }
        openPersonal()
        b.mboundView3.performClick()
        awaitDialog(R.id.dialog_text)
        assertEquals("您的流量即将用完，请及时续订", dialogText(R.id.dialog_text))
        dialogClick(R.id.dialog_button)
        assertEquals(OrderPackageNewActivity::class.java.name, started())

        // Usage goes back to 0 and the renewal dialog is dismissed, so the second click on card
        // info brings the promotion dialog instead.
        edit { cards.getValue(C1).usedMb = 0 }
        ShadowDialog.getLatestDialog().dismiss()
        b.mboundView3.performClick()
        awaitDialog(R.id.text_dialog_content)
        assertEquals("充值送流量", dialogText(R.id.text_dialog_content))
        dialogClick(R.id.text_dialog_confirm)
        // The promotion confirm passes its activity id "ACT1" and the source "act" to the order
        // screen as intent extras.
        val order = shadowOf(main).nextStartedActivity
        assertEquals(OrderPackageNewActivity::class.java.name, order.component!!.className)
        assertEquals("ACT1", order.getStringExtra("activityId"))
        assertEquals("act", order.getStringExtra("source"))
    }

    @Test
    fun j33_theWechatRowShowsTheOfficialAccountDialogWhichCopiesAndFollows() {
        openPersonal()
        // The row has no binding field here, so it is found by id in the fragment's view.
        page.requireView().findViewById<View>(R.id.personal_wechat).performClick()
        val name = main.getString(R.string.app_name)
        assertEquals(name, dialogText(R.id.tv_name))
        dialogClick(R.id.tv_copy)
        // The copy toast is shown with a custom view, so its text is read from that view rather
        // than with getTextOfLatestToast.
        assertEquals("复制成功", (ShadowToast.getLatestToast().view as TextView).text.toString())
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(name, clip.getItemAt(0).text.toString())
        dialogClick(R.id.rl_follow)
        // Following starts another app's activity by class name, which Robolectric records like
        // any other start.
        assertEquals("com.tencent.mm.ui.LauncherUI", started())
    }

    @Test
    fun j25_aCardSoldForTibetAsksForItsOrderWhoseButtonOpensTheForm() {
        // C4 replaces C1 as the user's card. The dialog text below shows the app treats C4 as a
        // regional card that needs an entry order first.
        edit { cards.getValue(C1).ownerId = null; cards.getValue(C4).ownerId = s.api.seedUser.id }
        s.login()
        openPersonal()
        b.mboundView3.performClick()
        awaitDialog(R.id.text_dialog_content)
        assertEquals("该卡为西藏地区专用卡，请先完成入网订单", dialogText(R.id.text_dialog_content))
        dialogClick(R.id.text_dialog_confirm)
        assertEquals(XzOrderActivity::class.java.name, started())
    }

    /**
     * ICCIDs of the cards in the API state. C1 is the card tested wherever no ownership changes,
     * and the others are handed to the user by the tests that need them.
     */
    companion object {
        const val C1 = "89860000000000000001"
        const val C2 = "89860000000000000002"
        const val C3 = "89860000000000000003"
        const val C4 = "89860000000000000004"
    }
}
