/*
 * Boots the manifest's application under Robolectric and checks the process-wide state it sets up,
 * from the shared application references and crash handler to UI library defaults. The provider is
 * acquired and the main looper idled before the checks that depend on them.
 */
package com.talmefen.app.base

import android.app.Activity
import android.os.Looper
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.Ktx
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talmefen.app.base.crash.CustomActivityOnCrash
import com.talmefen.app.utils.SpHelper
import com.vyiot.imagepreview.ZoomMediaLoader
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.ZoomImageLoader

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun bootsFromTheManifestAndSetsUpWhatOnCreateNames() {
        // No application is given in @Config, so Robolectric creates the one the manifest names;
        // the other Robolectric tests here that set Application in @Config do not get it.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        // Robolectric creates a manifest provider when its authority is first asked for
        app.contentResolver.acquireContentProviderClient("com.lormeren.bmy.KtxInstaller")!!.close()
        assertSame(app, Ktx.app)
        assertSame(app, MyApplication.application)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CustomActivityOnCrash.CrashHandler)
        assertTrue(ZoomMediaLoader.getInstance().loader is ZoomImageLoader)

        // the push service answers on the main thread; the listener keeps the token in the preferences
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SpHelper.getString("umeng_device_token").isNullOrEmpty())

        val appColor = app.getColor(R.color.app_color)
        // Expected: outer text size 14, centre text size 16, and both the centre colour and the
        // centre line colour equal to R.color.app_color as resolved at run time.
        assertEquals(listOf(14, 16, appColor, appColor),
            listOf(PickerView.sOutTextSize, PickerView.sCenterTextSize, PickerView.sCenterColor,
                DefaultCenterDecoration.sDefaultLineColor))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The layout is built in a bare Activity with no layout file of its own, so the header and
        // footer it ends up with are defaults rather than anything a screen declares.
        val layout = SmartRefreshLayout(activity)
        activity.setContentView(layout)
        assertTrue(layout.refreshHeader is MaterialHeader)
        assertTrue(layout.refreshFooter is ClassicsFooter)
    }
}
