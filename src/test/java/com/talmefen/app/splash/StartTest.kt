/*
 * Checks app start and SMS login under Robolectric. Each test starts its own StandInSession,
 * passing login = false unless a stored token is wanted. The tests then build SplashActivity,
 * LoginActivity, MainActivity or WebActivity directly and read the Intents they start through the
 * shadows. launch pumps the main looper until the launcher has started its next screen, then
 * consumes that Intent.
 */
package com.talmefen.app.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.ServerConfig
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.ui.HomeCardFragment
import com.talmefen.app.login.ui.LoginActivity
import com.talmefen.app.main.MainActivity
import com.talmefen.app.splash.ui.SplashActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.webview.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J1 and J2: the launcher routes by the stored token; the SMS login stores the session and opens the main screen on the user's card. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var s: StandInSession

    @After
    fun tearDown() = s.stop()

    /** Starts the launcher as the OS does and returns the Intent it opens next. */
    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The launcher opens its next screen only after its requests answer, so this waits instead
        // of reading the Intent straight away.
        StandInSession.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Returns null when the activity has started nothing since the last read.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun withoutATokenTheLauncherOpensLoginAndTheCodeLogsInToMain() {
        s = StandInSession().start(login = false)
        val toLogin = launch()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // The candidate domains don't answer, so the configured server stays
        assertEquals(s.api.url, ServerConfig.getBaseUrl())

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.mDatabind.loginPhone.setText(s.phone)
        login.mDatabind.loginSendCode.performClick()
        StandInSession.idleUntil { ShadowToast.getTextOfLatestToast() == text(R.string.login_code_sent) }
        login.mDatabind.loginCode.setText(s.api.smsCode(s.phone))
        login.mDatabind.loginSubmit.performClick()
        StandInSession.idleUntil { shadowOf(login).peekNextStartedActivity() != null }

        val toMain = next(login)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The login is checked by what it saved in the app_data preferences, not only by the
        // screen it opens.
        val stored = login.getSharedPreferences("app_data", Context.MODE_PRIVATE)
        assertEquals(s.api.seedUser.id, stored.getString("userId", null))
        assertEquals(AppData.instance.token, stored.getString("token", null))
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // The main screen must open on the home tab, whose fragment is then found by its tag.
        assertEquals(MainActivity.TAB_HOME, main.currentTab)
        val home = main.supportFragmentManager.findFragmentByTag("tab0")!!
        assertEquals(View.VISIBLE, home.requireView().visibility)
        // the user's card becomes current and the home tab shows its usage
        StandInSession.idleUntil { home.childFragmentManager.fragments.any { it is HomeCardFragment && it.view != null && it.mDatabind.totalFlowText.text.toString() == "30" } }
        // Read only after the wait above has seen the card's usage, so the home card has already
        // loaded.
        assertEquals("设备卡号：0000000001", home.requireView().findViewById<TextView>(R.id.home_card_num).text.toString())
    }

    @Test
    fun emptyFieldsAndAWrongCodeAreRefused() {
        s = StandInSession().start(login = false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mDatabind.loginSubmit.performClick()
        assertEquals(text(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast())
        login.mDatabind.loginSendCode.performClick()
        // Sending a code with no phone is refused with the same empty-phone toast as submitting.
        assertEquals(text(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast())

        login.mDatabind.loginPhone.setText(s.phone)
        login.mDatabind.loginSubmit.performClick()
        assertEquals(text(R.string.login_code_empty), ShadowToast.getTextOfLatestToast())

        login.mDatabind.loginCode.setText("000000")
        login.mDatabind.loginSubmit.performClick()
        StandInSession.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A refused code starts no screen and leaves AppData's token empty.
        assertNull(next(login))
        assertEquals("", AppData.instance.token)
    }

    @Test
    fun withAStoredTokenTheLauncherOpensMain() {
        // The default start logs the seeded user in, so a token is stored before the launcher
        // runs.
        s = StandInSession().start()
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun theWebPageLoadsTheUrlItIsGiven() {
        s = StandInSession().start(login = false)
        val url = "https://app.example/agreement.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", url)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The shadow WebView records the last URL it was asked to load, so the check needs no page
        // to be fetched.
        assertEquals(url, shadowOf(web.mDatabind.webview).lastLoadedUrl)
    }
}
