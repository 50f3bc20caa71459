package com.talmefen.app.realname

import com.talmefen.app.idcard.BackIdCardCaptureActivity
import com.talmefen.app.idcard.BareheadedCaptureActivity
import com.talmefen.app.idcard.FrontIdCardCaptureActivity
import com.talmefen.app.idcard.VideoRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The capture screens open on Robolectric's device and ask for the camera; until it is granted they stay
 * open with nothing bound (CameraX itself does not start on Robolectric's camera).
 */
@RunWith(RobolectricTestRunner::class)
class CaptureScreensTest {

    @Test
    fun captureScreensOpenAndAskForTheCamera() {
        for (screen in listOf(FrontIdCardCaptureActivity::class.java, BackIdCardCaptureActivity::class.java,
                BareheadedCaptureActivity::class.java, VideoRecordActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            assertFalse(screen.simpleName, activity.isFinishing)
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(screen.simpleName, true, asked?.requestedPermissions?.contains(android.Manifest.permission.CAMERA))
        }
    }
}
