/*
 * Checks the settings screen for the logged-in user of StandInSession. The session is started
 * before SettingActivity is built. Rows are reached by their index under the top bar's parent.
 * Clicks are checked through started intents, toasts, dialogs, the download manager's requests, a
 * file in the cache directory and the API state.
 */
package com.talmefen.app.personal

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.login.ui.LoginActivity
import com.talmefen.app.personal.ui.AboutActivity
import com.talmefen.app.personal.ui.SettingActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import com.talmefen.app.utils.SpHelper
import com.talmefen.app.webview.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.latestVersion
import java.io.File

/** J29 settings and J34 the device-token report, with the seeded user logged in. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    private lateinit var s: StandInSession
    private lateinit var setting: SettingActivity

    @Before
    fun setUp() {
        s = StandInSession().start()
        setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = s.stop()

    /** The rows under the top bar: agreement, privacy, about, version, clear cache, cancel account, log out. */
    private fun row(index: Int): View = (setting.findViewById<View>(R.id.top_bar).parent as ViewGroup).getChildAt(index)

    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Reads the text of a toast that was shown with a custom view.
     */
    private fun customToast() = (ShadowToast.getLatestToast().view as TextView).text.toString()

    @Test
    fun agreementsAboutVersionAndClearCache() {
        row(1).performClick()
        shadowOf(setting).nextStartedActivity.let {
            assertEquals(WebActivity::class.java.name, it.component!!.className)
            assertEquals("https://app.example/agreement.html", it.getStringExtra("url"))
        }
        row(2).performClick()
        assertEquals("https://app.example/privacy.html", shadowOf(setting).nextStartedActivity.getStringExtra("url"))

        row(3).performClick()
        // AboutActivity is built from the intent the row started. Its company name arriving
        // asynchronously marks the page as loaded before the phone number is checked.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(setting).nextStartedActivity).setup().get()
        idleUntil { about.findViewById<TextView>(R.id.about_company_name).text.isNotEmpty() }
        assertEquals("400-000-0000", about.findViewById<TextView>(R.id.about_phone).text.toString())

        // the app is version 1 ("1.0"), as the stand-in offers
        assertEquals("1.0", setting.mDatabind.versionText.text.toString())
        // latestVersion is shared across tests, so the offered versionCode is saved here and
        // restored in finally, even when an assertion fails.
        val offered = latestVersion["versionCode"]
        try {
            row(4).performClick()
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("已经为最新版本", customToast())

            // An offered versionCode of 999, above the app's 1, makes the check show the upgrade
            // dialog instead of the up-to-date toast.
            latestVersion["versionCode"] = "999"
            row(4).performClick()
            idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            val upgrade = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("新版本更新通知", shadowOf(upgrade).title.toString())
            upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The main looper is drained so the work posted by the button has run before the last
            // download request, at index requestCount - 1, is read.
            shadowOf(Looper.getMainLooper()).idle()
            val downloads = setting.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = shadowOf(downloads).getRequest(shadowOf(downloads).requestCount - 1L)
            assertEquals(latestVersion["updateUrl"], shadowOf(request).uri.toString())
        } finally {
            latestVersion["versionCode"] = offered
        }

        // A file written to the cache directory gives the clear-cache confirm something to delete.
        // Its absence afterwards shows the directory was cleared.
        val cached = File(setting.cacheDir, "page.tmp").apply { writeText("x") }
        row(5).performClick()
        dialogButton(R.id.tv_sure)
        assertFalse(cached.exists())
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logOutReportsTheDeviceTokenAndReturnsToLogin() {
        val userId = AppData.instance.userId
        val deviceToken = SpHelper.getString("umeng_device_token")
        assertTrue(!deviceToken.isNullOrEmpty())
        // The token from preferences is registered for the user in the API state, so log out has
        // an entry to remove.
        s.api.state.deviceTokens[userId] = deviceToken!!

        row(7).performClick()
        dialogButton(R.id.tv_sure)
        idleUntil { setting.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
        assertEquals("", AppData.instance.token)
        assertEquals("", SpHelper.getString("iccid"))
        // The server entry for the user is removed asynchronously after the screen finishes, so
        // its removal is awaited.
        idleUntil { userId !in s.api.state.deviceTokens }
    }

    @Test
    fun cancelTheAccountOnceItsBalanceIsEmpty() {
        // Opens the cancel-account row and confirms in the first dialog. It then presses the
        // second dialog's tv_cancel key, which carries the final confirm.
        fun cancel() {
            row(6).performClick()
            dialogButton(R.id.confirm_cancellation)
            // the confirmation's "确认注销" is its cancel key
            assertEquals("确认注销", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel).text.toString())
            dialogButton(R.id.tv_cancel)
        }
        // refused by the server while the account holds a balance
        cancel()
        idleUntil { ShadowToast.getTextOfLatestToast() == "账户余额未清零，不能注销" }
        assertFalse(setting.isFinishing)

        // With the seed user's balance at 0, the same two dialogs now end in a cancelled account
        // and a return to login.
        s.api.seedUser.balance = 0
        cancel()
        idleUntil { setting.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
        assertTrue(s.api.seedUser.cancelled)
        assertEquals("", AppData.instance.token)
    }
}
