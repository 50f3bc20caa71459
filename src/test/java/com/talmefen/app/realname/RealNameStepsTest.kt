/*
 * Checks RealNameAuthActivity's three steps, the identity form with its SMS code, the ID card
 * photos and the video, found as fragments tagged "0", "1" and "2". Capture screens are built from
 * the intents the steps start. Their results come back through IdCardUploadActivity's confirm or
 * through UriCallbackHolder, after which the API state is checked for the stored info and files.
 * Every tap goes through tap(), which first moves the main looper's clock on by two seconds so the
 * app's double-tap guard never drops it.
 */
package com.talmefen.app.realname

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentRealNameInputBinding
import com.talmefen.app.databinding.FragmentTakeVideoBinding
import com.talmefen.app.databinding.FragmentUploadIdcardBinding
import com.talmefen.app.home.dialog.AuthSuccessDialog
import com.talmefen.app.home.ui.RealNameAuthActivity
import com.talmefen.app.home.ui.TakeVideoFragment
import com.talmefen.app.home.ui.UploadIdCardFragment
import com.talmefen.app.idcard.BackIdCardCaptureActivity
import com.talmefen.app.idcard.FrontIdCardCaptureActivity
import com.talmefen.app.idcard.IdCardUploadActivity
import com.talmefen.app.idcard.UriCallbackHolder
import com.talmefen.app.idcard.VideoRecordActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** J24b: the in-app real-name steps (identity form, ID card photos, video) on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealNameStepsTest {

    private lateinit var s: StandInSession
    private val iccid = "89860000000000000001"

    @Before
    fun setUp() {
        s = StandInSession().start()
        // the app keeps the user's phone number as its user id (the form shows it as the phone)
        // the app's double-tap guard keeps its last tap time across tests, on a clock that starts again
        FlowFormatter::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() = s.stop()

    private fun open() = Robolectric.buildActivity(RealNameAuthActivity::class.java, Intent()).setup().get()

    /**
     * Looks up a step by its fragment tag; null means that step has not been added yet.
     */
    private fun RealNameAuthActivity.step(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    @Suppress("UNCHECKED_CAST")
    private fun <B> Fragment?.binding(): B = (this as MviBaseFragment<*, *>).mDatabind as B

    /** A second tap within a second is ignored by the app, so time moves on before each tap. */
    private fun tap(v: android.view.View) {
        // Idling for two seconds also runs any main-looper tasks posted for that period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        v.performClick()
    }

    private fun photo(name: String): Uri {
        val f = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A real 40x30 JPEG is written at quality 80, so each file holds a valid image.
        f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return Uri.fromFile(f)
    }

    /** A capture screen opens on Robolectric's camera; its photo then comes back through the preview screen's confirm. */
    private fun captureAndConfirm(started: Intent, uri: Uri) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
        val preview = Robolectric.buildActivity(IdCardUploadActivity::class.java, Intent().setData(uri)).setup().get()
        preview.mDatabind.confirmButton.performClick()
    }

    private fun fillIdentity(input: FragmentRealNameInputBinding, name: String, idNumber: String, code: String) {
        input.etName.setText(name)
        input.tvIdNumber.setText(idNumber)
        input.tvCode.setText(code)
    }

    @Test
    fun identityPhotosAndVideoCompleteTheRealNameOnTheServer() {
        val activity = open()
        // before any status the layout shows step 0's banners: the "follow the steps" one alone
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.GONE), with(activity.mDatabind) {
            listOf(tvMessage, tvMessageResult, tvReject, tvMessageFinishResult).map { it.visibility } })
        val input = activity.step("0").binding<FragmentRealNameInputBinding>()
        assertEquals(s.phone, input.tvPhone.text.toString())
        assertEquals(iccid, input.tvCardNumber.text.toString())

        tap(input.tvSendCode)
        idleUntil { s.api.smsCode(s.phone) != null }
        // Once a code exists for the phone, the send button shows a countdown whose text ends in
        // "秒后".
        assertTrue(input.tvSendCode.text.endsWith("秒后"))
        // a second tap while the countdown runs asks for no second code
        val code = s.api.smsCode(s.phone)
        tap(input.tvSendCode)
        // One second of wall time passes with the looper idling, so a request that the second tap
        // might have sent would have completed before the code is compared.
        val settled = System.nanoTime() + 1_000_000_000L
        idleUntil { System.nanoTime() > settled }
        assertEquals(code, s.api.smsCode(s.phone))
        fillIdentity(input, "张三", "54010219900101123X", s.api.smsCode(s.phone)!!)
        // A valid submission stores the identity in the API state and adds step "1".
        tap(input.btnSubmit)
        idleUntil { activity.step("1") != null }
        assertEquals("张三", s.api.state.realNames[iccid]!!.info!!["name"])

        val upload = activity.step("1") as UploadIdCardFragment
        val photos = upload.binding<FragmentUploadIdcardBinding>()
        // The photo taps wait until the camera configuration has loaded.
        idleUntil { upload.viewModel.cameraConfigUiState.value?.config != null }
        tap(photos.frontImage)
        val front = shadowOf(activity).nextStartedActivity
        assertEquals(FrontIdCardCaptureActivity::class.java.name, front.component!!.className)
        captureAndConfirm(front, photo("front.jpg"))
        // The back photo is taken only after frontPhotoLoading has become true.
        idleUntil { upload.viewModel.frontPhotoLoading.value == true }
        tap(photos.backImage)
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(BackIdCardCaptureActivity::class.java.name, back.component!!.className)
        captureAndConfirm(back, photo("back.jpg"))
        idleUntil { upload.viewModel.backPhotoLoading.value == true }
        assertEquals("上传成功", photos.backResultText.text.toString())
        assertEquals(setOf("front", "back"), s.api.state.realNames[iccid]!!.files.keys)

        tap(photos.btnNext)
        // Step "2" counts as shown only when it is visible, not merely added.
        idleUntil { activity.step("2")?.isVisible == true }
        val video = activity.step("2") as TakeVideoFragment
        val record = video.binding<FragmentTakeVideoBinding>()
        idleUntil { record.tvReadNum.text.isNotEmpty() }
        // The number to read in the video must equal the readNum stored for this card in the API
        // state.
        assertEquals(s.api.state.realNames[iccid]!!.readNum, record.tvReadNum.text.toString())
        tap(record.ivCover)
        val recorder = shadowOf(activity).nextStartedActivity
        assertEquals(VideoRecordActivity::class.java.name, recorder.component!!.className)
        // The recorder screen is built but records nothing; the result is delivered directly
        // through UriCallbackHolder.
        Robolectric.buildActivity(VideoRecordActivity::class.java, recorder).setup()
        // what VideoRecordActivity hands back when its recording is finalized
        UriCallbackHolder.notifyResult(photo("recording.mp4"))
        idleUntil { video.viewModel.uploadResult.value != null }

        assertEquals("上传成功", record.tvUploadStatus.text.toString())
        assertTrue(record.btnSubmit.isEnabled)
        assertTrue(ShadowDialog.getLatestDialog() is AuthSuccessDialog)
        val rn = s.api.state.realNames[iccid]!!
        assertTrue(rn.done)
        assertEquals(setOf("front", "back", "video"), rn.files.keys)
        // The card ends with status "2", the status the routing tests route nowhere.
        assertEquals("2", s.api.state.cards[iccid]!!.realNameStatus)
    }

    @Test
    fun theIdentityFormRefusesMissingFieldsAndAWrongCode() {
        val activity = open()
        val input = activity.step("0").binding<FragmentRealNameInputBinding>()
        // Each case leaves one field empty and expects its own toast, which is checked at once,
        // without waiting.
        for ((fields, message) in listOf(
            Triple("", "54010219900101123X", "1234") to "请输入姓名",
            Triple("张三", "", "1234") to "请输入身份证号",
            Triple("张三", "54010219900101123X", "") to "请输入验证码")) {
            fillIdentity(input, fields.first, fields.second, fields.third)
            tap(input.btnSubmit)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // No code was requested in this test, so 0000 is refused. Nothing is stored, and step "1"
        // is never added.
        fillIdentity(input, "张三", "54010219900101123X", "0000")
        tap(input.btnSubmit)
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(s.api.state.realNames[iccid]?.info)
        assertNull(activity.step("1"))
    }

    @Test
    fun theIdCardStepNeedsBothPhotosAndTheApprovedStatusShowsTheLastStep() {
        val activity = open()
        // Posting "1" on the real_name_auth channel shows step "1" without going through the form.
        // The looper is idled so the observer runs.
        EventBus.get().with<String>("real_name_auth").value = "1"
        shadowOf(Looper.getMainLooper()).idle()
        // Next with no photo uploaded is refused with a custom-view toast, and step "2" is not
        // added.
        tap(activity.step("1").binding<FragmentUploadIdcardBinding>().btnNext)
        assertEquals("请上传照片", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertNull(activity.step("2"))

        // Posting "3" shows step "2" and hides step "1".
        EventBus.get().with<String>("real_name_auth").value = "3"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.step("2")!!.isVisible)
        assertFalse(activity.step("1")!!.isVisible)
    }
}
