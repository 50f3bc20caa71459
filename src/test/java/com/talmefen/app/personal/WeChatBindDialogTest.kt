package com.talmefen.app.personal

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lormeren.bmy.R
import com.talmefen.app.personal.dialog.WeChatBindDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J33: the official-account dialog copies the account's name and hands "follow" to its caller. */
@RunWith(RobolectricTestRunner::class)
class WeChatBindDialogTest {

    @Test
    fun copiesTheNameAndReportsFollow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val name = activity.getString(R.string.app_name)
        val dialog = WeChatBindDialog(activity, name)
        var picked = ""
        dialog.setSelectItemListener { picked = it }
        dialog.show()
        assertEquals(name, dialog.findViewById<TextView>(R.id.tv_name).text.toString())

        dialog.findViewById<View>(R.id.tv_copy).performClick()
        assertEquals("复制成功", (ShadowToast.getLatestToast().view as TextView).text.toString())
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(name, clip.getItemAt(0).text.toString())

        dialog.findViewById<View>(R.id.rl_follow).performClick()
        assertEquals("follow", picked)
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(!dialog.isShowing)
    }
}
