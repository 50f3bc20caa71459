/*
 * Drives the card screens as a user would against the API state held by StandInSession: a fresh,
 * logged-in session per test unless a test replaces it. Tests type into generated binding views,
 * click and wait with idleUntil, then check toasts, AppData and the server's cards read back
 * through edit. A screen that another screen opens is built from the intent it started, and
 * results such as a scanned number are handed back by hand.
 */
package com.talmefen.app.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.databinding.ActivityBindCardBindingImpl
import com.talmefen.app.databinding.ActivityChangeFlowCardBinding
import com.talmefen.app.databinding.ActivityChangePackageBindingImpl
import com.talmefen.app.databinding.FragmentPersonalBindingImpl
import com.talmefen.app.home.ui.BindCardActivity
import com.talmefen.app.home.ui.HomeCardFragment
import com.talmefen.app.login.ui.LoginActivity
import com.talmefen.app.main.MainActivity
import com.talmefen.app.personal.PersonalFragment
import com.talmefen.app.personal.ui.ChangeFlowCardActivity
import com.talmefen.app.personal.ui.ChangePackageActivity
import com.talmefen.app.personal.ui.ChangePackageSuccessActivity
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.testing.StandInSession
import com.vyiot.libzxing.activity.CaptureActivity
import eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.api.ApiState

/** J5 (typed, by a new user from the personal tab, and scanned), J8 and J9 from their screens, started as PersonalFragment starts them, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardScreensTest {

    private lateinit var s: StandInSession
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Runs the block with ApiState as receiver while holding the state's monitor and returns its
     * result, so the same helper changes the server's cards before a step and reads them for
     * assertions after.
     */
    private fun <T> edit(block: ApiState.() -> T) = synchronized(s.api.state) { s.api.state.block() }

    /**
     * Builds A from an explicit intent and runs it through setup(), so it is created, started and
     * resumed before use.
     */
    private inline fun <reified A : Activity> start() =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java)).setup().get()

    /**
     * Subscribes with observeForever to the "home" channel and collects each posted String; the
     * observer is never removed, and it must be set up before the screen under test posts.
     */
    private fun homeEvents(): MutableList<String> =
        mutableListOf<String>().also { seen -> EventBus.get().with<String>("home").observeForever { seen += it } }

    @Test
    fun j5_typingACardNumberBindsItAndHomeShowsIt() {
        val host = HomeHost()
        val home = host.page<HomeCardFragment>()
        StandInSession.idleUntil { home.mDatabind.totalFlowText.text.toString() == "30" }
        // C3's package is switched to packages[1] before binding, so a total of "100" on the home
        // page afterwards has to come from a refresh after the bind.
        edit { cards.getValue(HomeTabTest.C3).pkg = packages[1] }

        val screen = start<BindCardActivity>()
        val binding = screen.mDatabind as ActivityBindCardBindingImpl
        binding.mboundView3.performClick()
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast())

        binding.cardNoEt.setText(HomeTabTest.C3)
        binding.mboundView3.performClick()
        StandInSession.idleUntil { screen.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals(HomeTabTest.C3, AppData.instance.iccid)
        // The server now records the seeded user as C3's owner, and the home page already open
        // updates without being rebuilt.
        assertEquals(s.api.seedUser.id, edit { cards.getValue(HomeTabTest.C3).ownerId })
        StandInSession.idleUntil { home.mDatabind.totalFlowText.text.toString() == "100" }
        assertEquals(2, AppData.instance.cardList.size)
    }

    @Test
    fun j5_aNewUserBindsTheirFirstCardAndInTheSameVisitThePersonalTabReachesItsPromotion() {
        // The logged-in session from setUp is replaced by one with no login, so the phone below
        // signs in by an SMS code read from the server's state.
        s.stop()
        s = StandInSession().start(login = false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mDatabind.loginPhone.setText(NEW_PHONE)
        login.mDatabind.loginSendCode.performClick()
        StandInSession.idleUntil { s.api.smsCode(NEW_PHONE) != null }
        login.mDatabind.loginCode.setText(s.api.smsCode(NEW_PHONE))
        login.mDatabind.loginSubmit.performClick()
        StandInSession.idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        main.mDatabind.mainTabBar.getChildAt(4).performClick()
        StandInSession.idleUntil { main.supportFragmentManager.findFragmentByTag("tab4")?.view != null }
        // The personal tab is the fifth child of the tab bar and is found by the tag "tab4" once
        // its view exists.
        val b = (main.supportFragmentManager.findFragmentByTag("tab4") as PersonalFragment).mDatabind as FragmentPersonalBindingImpl
        StandInSession.idleUntil { b.mboundView3.visibility == View.VISIBLE }
        b.mboundView3.performClick()
        // Before any card is bound this click only shows a toast, whose text is read from the
        // toast's view.
        assertEquals("暂无绑定卡号", (ShadowToast.getLatestToast().view as TextView).text.toString())

        b.mboundView1.performClick()
        // mboundView1 starts BindCardActivity, built here from the intent main started, and C5 is
        // bound through it.
        val screen = Robolectric.buildActivity(BindCardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        (screen.mDatabind as ActivityBindCardBindingImpl).apply { cardNoEt.setText(C5); mboundView3.performClick() }
        StandInSession.idleUntil { screen.isFinishing }
        // 实名认证 on the card just bound: its renewal opens the package page of the promotion it must join
        b.mboundView3.performClick()
        StandInSession.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_button).performClick()
        assertEquals(OrderPackageNewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun j5_aScannedCardNumberIsBound() {
        // Granted first so a camera permission check behind the scan button passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = start<BindCardActivity>()
        val binding = screen.mDatabind as ActivityBindCardBindingImpl
        binding.mboundView2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)

        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan.intent).setup().get()
        capture.findViewById<EditText>(android.R.id.input).setText("0000000003")
        capture.findViewById<Button>(android.R.id.button1).performClick()
        // The scan result is delivered by hand: CaptureActivity's result code and intent are
        // passed to the bind screen as if it had returned.
        shadowOf(screen).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        assertEquals("0000000003", binding.cardNoEt.text.toString())

        binding.mboundView3.performClick()
        StandInSession.idleUntil { screen.isFinishing }
        assertEquals(HomeTabTest.C3, AppData.instance.iccid)
        // The scanned number is bound as the iccid HomeTabTest.C3, while showCardNum keeps the
        // text as scanned.
        assertEquals("0000000003", AppData.instance.showCardNum)
    }

    @Test
    fun j8_replacingTheCurrentCardMovesItsPackageToTheNewCard() {
        val events = homeEvents()
        val screen = start<ChangeFlowCardActivity>()
        val binding = screen.mDatabind as ActivityChangeFlowCardBinding
        // The old card field is filled from the session's current card; mboundView2 then shows the
        // confirm layout, and mboundView1 submits once the phone is filled.
        assertEquals(HomeTabTest.C1, binding.oldIccid.text.toString())
        binding.newIccid.setText(HomeTabTest.C3)
        binding.mboundView2.performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.confirm_layout).visibility)

        binding.phone.setText(s.phone)
        binding.mboundView1.performClick()
        StandInSession.idleUntil { screen.isFinishing }
        assertEquals(HomeTabTest.C3, AppData.instance.iccid)
        // Exactly one "refresh" reaches the home channel.
        assertEquals(listOf("refresh"), events)
        edit {
            // The old card loses its owner and its package moves to the new card.
            assertEquals(null, cards.getValue(HomeTabTest.C1).ownerId)
            assertEquals("30G月包", cards.getValue(HomeTabTest.C3).pkg?.name)
        }
    }

    @Test
    fun j9_changingThePackageShowsTheSuccessScreen() {
        val screen = start<ChangePackageActivity>()
        val binding = screen.mDatabind as ActivityChangePackageBindingImpl
        StandInSession.idleUntil { binding.orderGrid.adapter!!.itemCount > 0 }
        assertEquals("30G月包", binding.packageNow.text.toString())
        assertEquals("29.90元", binding.packageMoney.text.toString())

        binding.mboundView1.performClick()
        assertEquals("请选择要更改的套餐", ShadowToast.getTextOfLatestToast())
        val list: RecyclerView = binding.orderGrid
        // Measuring and laying out with a 3000 px height gives the rows views; a position with no
        // view returns null from findViewHolderForAdapterPosition and fails the !!.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 3000)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_name).text.toString() == "100G" }
        row.findViewById<View>(R.id.item_order_package).performClick()
        binding.mboundView1.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()

        StandInSession.idleUntil { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChangePackageSuccessActivity::class.java.name, next.component!!.className)
        // The change is stored as C1's next package, while the current one is still shown as the
        // old package on the success screen.
        assertEquals("100G月包", edit { cards.getValue(HomeTabTest.C1).next?.name })

        val success = Robolectric.buildActivity(ChangePackageSuccessActivity::class.java, next).setup().get()
        assertEquals("原套餐：30G月包", success.findViewById<TextView>(R.id.tv_old_package).text.toString())
        assertEquals("新套餐：100G月包", success.findViewById<TextView>(R.id.tv_new_package).text.toString())
        assertTrue(success.findViewById<TextView>(R.id.tv_effect_time).text.startsWith("生效时间：20"))
    }

    /**
     * Used only by the new-user test.
     */
    companion object {
        const val C5 = "89860000000000000005"
        const val NEW_PHONE = "13900139000"
    }
}
