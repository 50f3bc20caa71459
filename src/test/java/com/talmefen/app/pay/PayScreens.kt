package com.talmefen.app.pay

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Helpers of the pay screens' tests: start a screen, wait for a list, tap a row or a dialog's button, read the toast. */
object PayScreens {
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T = launch(type, intent).get()

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): ActivityController<T> =
        Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup()

    /** Leaves the app for a pay app and comes back. */
    fun returnTo(page: ActivityController<*>) {
        page.pause().stop().restart().start().resume()
    }

    /** Waits until the list has [count] rows laid out and taps row [position] (BRVAH listens on the row). */
    fun tapRow(list: RecyclerView, position: Int, count: Int = position + 1) {
        idleUntil { (list.adapter?.itemCount ?: 0) >= count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The list [id] once it shows rows (a status view stands in its place while it loads). */
    fun shownList(page: Activity, id: Int): RecyclerView {
        idleUntil { (page.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) > 0 }
        return page.findViewById(id)
    }

    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun tapInDialog(id: Int) = dialog().findViewById<View>(id).performClick()

    /** The text of the latest toast, a system toast or the app's own toast view. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
        ?: (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** Whether the app has handed a payment to WeChat's pay page (the device's WeChat, see StandInSession). */
    fun wechatOpened() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.packageName == StandInSession.WECHAT
}
