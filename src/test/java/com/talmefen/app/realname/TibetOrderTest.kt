/*
 * Drives the Tibet card order under Robolectric, from the order form to a finished card, with a
 * StandInSession whose API issues SMS codes and records orders. The order helper fills and submits
 * XzOrderActivity and returns the Intent it starts. The first test opens the upload screen from
 * that Intent and runs three capture-and-confirm steps through capture. It then checks what the
 * API stored. Requests answer off the main thread, so each wait pumps the main looper through
 * idleUntil.
 */
package com.talmefen.app.realname

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.talmefen.app.idcard.BackIdCardCaptureActivity
import com.talmefen.app.idcard.BareheadedCaptureActivity
import com.talmefen.app.idcard.FrontIdCardCaptureActivity
import com.talmefen.app.idcard.IdCardUploadActivity
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.xizang.XzOrderActivity
import com.talmefen.app.xizang.XzUploadImgActivity
import com.milarix.basemvvm.base.uistate.PageState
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
import java.io.File
import java.time.Duration

/** J25: the Tibet card order form, then its three ID photos, on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class TibetOrderTest {

    private lateinit var s: StandInSession
    private val iccid = "89860000000000000001"

    @Before
    fun setUp() {
        s = StandInSession().start()
        // Resets FlowFormatter's private static lastClick to zero through reflection, so a value
        // left by an earlier test in the same JVM does not carry into this one.
        FlowFormatter::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() = s.stop()

    private fun tap(v: android.view.View) {
        // Advances the paused main looper's clock by two seconds and runs what falls due, so taps
        // made through this helper are at least two seconds apart on that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        v.performClick()
    }

    private fun photo(name: String): Uri {
        val f = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A blank 40 by 30 bitmap encoded as a JPEG at quality 80; these tests never check its
        // pixels, only that the image file exists.
        f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return Uri.fromFile(f)
    }

    /** The capture screen that a tap started opens; its photo comes back through the preview screen's confirm. */
    private fun capture(from: Activity, screen: Class<out Activity>, name: String) {
        // Consumes the next started Intent, so a later call checks a fresh start and cannot see
        // this one again.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, started.component!!.className)
        Robolectric.buildActivity(screen, started).setup()
        Robolectric.buildActivity(IdCardUploadActivity::class.java, Intent().setData(photo(name))).setup().get()
            .mDatabind.confirmButton.performClick()
    }

    /**
     * Submits the form twice, first with a wrong code to show that a refusal leaves the form
     * usable, then with the code the API issued, and returns the Intent that the accepted order
     * started.
     */
    private fun order(): Intent {
        val form = Robolectric.buildActivity(XzOrderActivity::class.java).setup().get()
        idleUntil { form.viewModel.orderAndArea.value?.pageState == PageState.SUCCESS }
        with(form.mDatabind) {
            firstInput.setText("次仁")
            secondInput.setText("540102199001011234")
            assertEquals(s.phone, thirdInput.text.toString())
            tap(sendCodeButton)
            // The code is read from the API's record for this phone, so the loop waits until the
            // send request has reached the API.
            idleUntil { s.api.smsCode(s.phone) != null }
            fourthInput.setText(s.api.smsCode(s.phone))
            tap(selectAreaButton)
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Nothing is picked in the dialog, so this label and the province, city and county
            // codes checked in the first test follow from its preselected entry.
            assertEquals("西藏自治区 拉萨市 城关区", sixthLabel.text.toString())
            fifthInput.setText("北京中路1号")
            // a refused form can be corrected and sent again
            fourthInput.setText("000000")
            tap(submitButton)
            // Both conditions are needed: the toast shows the code was refused, and the re-enabled
            // button shows the form accepts a second submit.
            idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" && submitButton.isEnabled }
            fourthInput.setText(s.api.smsCode(s.phone))
            tap(submitButton)
        }
        // peek leaves the Intent in place, so the next line can take it.
        idleUntil { shadowOf(form).peekNextStartedActivity() != null }
        return shadowOf(form).nextStartedActivity
    }

    @Test
    fun theOrderAndItsThreePhotosOpenTheCard() {
        val next = order()
        assertEquals(XzUploadImgActivity::class.java.name, next.component!!.className)
        val certificate = next.getStringExtra("certificate")!!
        // Only these five fields are compared, so any other fields the API keeps for the order do
        // not affect the test.
        assertEquals(mapOf("name" to "次仁", "province" to "54", "city" to "5401", "county" to "540102", "iccid" to iccid),
            s.api.state.tibet[certificate]!!.filterKeys { it in setOf("name", "province", "city", "county", "iccid") })

        val upload = Robolectric.buildActivity(XzUploadImgActivity::class.java, next).setup().get()
        idleUntil { upload.viewModel.cameraConfigUiState.value?.config != null }
        tap(upload.mDatabind.xzOrderUploadFirstImg)
        capture(upload, FrontIdCardCaptureActivity::class.java, "face.jpg")
        // Each photo must finish uploading before the next is tapped, because the screen takes the
        // photos in order, as the second test shows.
        idleUntil { ShadowToast.getTextOfLatestToast() == "人面像上传成功" }
        tap(upload.mDatabind.xzOrderUploadSecondImg)
        capture(upload, BackIdCardCaptureActivity::class.java, "emblem.jpg")
        idleUntil { ShadowToast.getTextOfLatestToast() == "国徽像上传成功" }
        tap(upload.mDatabind.xzOrderUploadThirdImg)
        capture(upload, BareheadedCaptureActivity::class.java, "half.jpg")
        idleUntil { upload.isFinishing }

        assertEquals("办理成功", ShadowToast.getTextOfLatestToast())
        // intersect checks that all three photo keys are present and ignores any other keys.
        assertEquals(setOf("front", "back", "photo"), s.api.state.tibet[certificate]!!.keys.intersect(setOf("front", "back", "photo")))
        assertEquals("2", s.api.state.cards[iccid]!!.realNameStatus)
        val promotion = shadowOf(upload).nextStartedActivity
        assertEquals(OrderPackageNewActivity::class.java.name, promotion.component!!.className)
        assertEquals("ACT1" to "act", promotion.getStringExtra("activityId") to promotion.getStringExtra("source"))
    }

    @Test
    fun photosGoInOrderAndARefusedOrderUploadsNothing() {
        // Built from an empty certificate with no order placed, so the uploads have no order to
        // attach to.
        val upload = Robolectric.buildActivity(XzUploadImgActivity::class.java, Intent().putExtra("certificate", "")).setup().get()
        tap(upload.mDatabind.xzOrderUploadSecondImg)
        assertEquals("请上传人面像", ShadowToast.getTextOfLatestToast())
        tap(upload.mDatabind.xzOrderUploadThirdImg)
        assertEquals("请上传人面像", ShadowToast.getTextOfLatestToast())
        tap(upload.mDatabind.xzOrderUploadFirstImg)
        capture(upload, FrontIdCardCaptureActivity::class.java, "face.jpg")
        // The photo is taken, but its upload is refused for the empty certificate, so the API
        // stores nothing.
        idleUntil { ShadowToast.getTextOfLatestToast() == "办理凭证为空，请重新提交订单" }
        assertTrue(s.api.state.tibet.isEmpty())
    }
}
