/*
 * Checks RealNameManager's routing. serverStatus() writes a real-name tag, a status and an authWay
 * map onto the card in the API state, then reads the card back through the app's API service.
 * route() hands that bean to sendStopMsgAndRunCertification on a bare AppCompatActivity and waits
 * for onFinish. Robolectric's dialogs are reset before each route, so the latest dialog afterwards
 * can only be one that route opened.
 */
package com.talmefen.app.realname

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.common.RealNameManager
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.dialog.GoWechatDialog
import com.talmefen.app.home.dialog.GoWxMiniProgramDialog
import com.talmefen.app.home.dialog.RealNameWeChatScanDialog
import com.talmefen.app.home.ui.RealNameAuthActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J24a: RealNameManager sends a card down the real-name path that the server's card status selects. */
@RunWith(RobolectricTestRunner::class)
class RealNameRoutingTest {

    private lateinit var s: StandInSession
    private lateinit var host: AppCompatActivity
    private val iccid = "89860000000000000001"
    private val url = "https://realname.example/auth"

    @Before
    fun setUp() {
        s = StandInSession().start()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = s.stop()

    /** The server's real-name status of the current card, as the personal tab reads it. */
    private fun serverStatus(tag: Int, status: String, authWay: Map<String, Any?>?): CardInfoBean {
        // The !! fails the test if the card is missing from the state or the response has no data.
        s.api.state.cards[iccid]!!.apply { realNameTag = tag; realNameStatus = status; this.authWay = authWay }
        return runBlocking { HttpRequestManger.apiService.getCardInfo(iccid).data!! }
    }

    /**
     * A default manager is built on the host for each call. stopped is passed through to the
     * manager unchanged.
     */
    private fun route(bean: CardInfoBean, manager: RealNameManager = RealNameManager(host), stopped: Boolean = false) {
        ShadowDialog.reset()
        var checked = false
        host.lifecycleScope.launch { manager.sendStopMsgAndRunCertification(bean, stopped, onFinish = { checked = true }) }
        idleUntil { checked }
    }

    /**
     * Builds the authWay map the server returns, always with the same URL. linkFlag and
     * errorDescription stay null unless they are given.
     */
    private fun way(way: Int, linkFlag: Boolean? = null, error: String? = null) =
        mapOf("authWay" to way, "url" to url, "linkFlag" to linkFlag, "errorDescription" to error)

    @Test
    fun aCardWithoutRealNameOpensTheInAppSteps() {
        // Tag 0 with status "0" opens the in-app steps. finishAfterAction = true makes the host
        // finish afterwards.
        route(serverStatus(0, "0", null), RealNameManager(host, finishAfterAction = true))
        assertEquals(RealNameAuthActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertTrue(host.isFinishing)
    }

    @Test
    fun operatorCardsGoToTheBrowserTheQrCodeOrTheMiniProgram() {
        // With tag 1, authWay 4 works as follows. A true linkFlag opens the URL in a browser. A
        // false linkFlag shows errorDescription as a toast and starts nothing. authWay 3 shows
        // RealNameWeChatScanDialog, and authWay 2 shows GoWechatDialog, which copies the current
        // ICCID and then opens the URL. authWay 1, with stopped set, shows GoWxMiniProgramDialog.
        route(serverStatus(1, "1", way(4, linkFlag = true)))
        assertEquals(Intent.ACTION_VIEW to url, shadowOf(host).nextStartedActivity.let { it.action to it.dataString })

        route(serverStatus(1, "3", way(4, linkFlag = false, error = "请到营业厅办理")))
        assertEquals("请到营业厅办理", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)

        route(serverStatus(1, "1", way(3)))
        assertTrue(ShadowDialog.getLatestDialog() is RealNameWeChatScanDialog)

        route(serverStatus(1, "1", way(2)))
        val copy = ShadowDialog.getLatestDialog() as GoWechatDialog
        copy.findViewById<TextView>(R.id.tv_confirm).performClick()
        val clip = (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(AppData.instance.iccid, clip.getItemAt(0).text.toString())
        assertEquals(url, shadowOf(host).nextStartedActivity.dataString)

        route(serverStatus(1, "1", way(1)), stopped = true)
        assertTrue(ShadowDialog.getLatestDialog() is GoWxMiniProgramDialog)

        // a card under review or approved has no path to take
        route(serverStatus(1, "2", way(4, linkFlag = true)))
        assertNull(shadowOf(host).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aMissingOperatorWayOrAFailedStopCheckStopsTheRoute() {
        route(serverStatus(1, "1", null))
        assertEquals("实名认证信息为空", (ShadowToast.getLatestToast().view as TextView).text.toString())

        // An ICCID that has no card in the API state makes the stop check fail, so routing ends at
        // a toast before any screen starts.
        AppData.instance.iccid = "89860000000000009999"
        route(serverStatus(0, "0", null))
        assertEquals("执行实名停机检查接口请求失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
