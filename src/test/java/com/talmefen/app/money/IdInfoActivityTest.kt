/*
 * Starts IdInfoActivity with the extras a promotion page gives it, picks an ID photo through a
 * simulated content picker and submits it to the session's server. The first submission fails
 * because the current card has no real-name entry, and the server's reason shows on the page.
 * After an entry is added, a second pick and submit finishes the page, which shows the masked ID
 * number and starts the coupon promotion with a certificate the server has stored; the uploaded
 * bytes are then found among the server's files.
 */
package com.talmefen.app.money

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.personal.ui.IdInfoActivity
import com.talmefen.app.promotion.ui.PromotionWithCouponActivity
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
import org.robolectric.shadows.ShadowToast
import standin.api.RealName
import java.io.File

/** J31 the identity check of a promotion, started as the promotion page starts it (activityId, type "2"). */
@RunWith(RobolectricTestRunner::class)
class IdInfoActivityTest {

    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun theIdCardPhotoIsCheckedAndThePromotionGoesOnWithItsCertificate() {
        val intent = Intent(RuntimeEnvironment.getApplication(), IdInfoActivity::class.java)
            .putExtra("activityId", "ACT1").putExtra("type", "2")
        val page = Robolectric.buildActivity(IdInfoActivity::class.java, intent).setup().get()
        // Submitting with no photo stops at a toast and sends nothing.
        page.mDatabind.submitButton.performClick()
        assertEquals("请先选择身份证照片", ShadowToast.getTextOfLatestToast())

        // Four known bytes in a temp file let the upload be found by its content in the server's
        // files later.
        val photo = File.createTempFile("id_front", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        fun pick() {
            page.mDatabind.pickButton.performClick()
            // Robolectric records the started-for-result intent, and receiveResult hands back the
            // file Uri as a picker's RESULT_OK would.
            val picker = shadowOf(page).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }

        // a card with no registered identity is refused with the server's reason
        pick()
        page.mDatabind.submitButton.performClick()
        StandInSession.idleUntil { page.findViewById<TextView>(R.id.reason_text).text.isNotEmpty() }
        assertEquals("未找到该卡的实名信息，请先完成实名认证", page.findViewById<TextView>(R.id.reason_text).text.toString())
        // The refusal leaves the page open so the user can submit again.
        assertFalse(page.isFinishing)

        // A registered identity for the current card is what lets the second submission pass.
        s.api.state.realNames[AppData.instance.iccid] = RealName(AppData.instance.iccid).apply {
            info = mapOf("name" to "张三", "idNumber" to "110101199001011234", "phone" to s.phone)
        }
        pick()
        page.mDatabind.submitButton.performClick()
        StandInSession.idleUntil { page.isFinishing }
        // The 18-digit number keeps its first six and last four digits and masks the eight in
        // between.
        assertEquals("110101********1234", page.findViewById<TextView>(R.id.id_card_no_text).text.toString())
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PromotionWithCouponActivity::class.java.name, next.component!!.className)
        // The default passed is true, so false shows the activity set the extra.
        assertFalse(next.getBooleanExtra("needCheck", true))
        val certificate = next.getStringExtra("certificate")!!
        // The server maps the certificate to the current iccid and the promotion id joined by "|".
        assertEquals("${AppData.instance.iccid}|ACT1", s.api.state.certificates[certificate])
        assertTrue(s.api.state.files.values.any { it.contentEquals(byteArrayOf(1, 2, 3, 4)) })
    }
}
