/*
 * Checks the complaint-and-feedback flow over StandInSession. Blank content is refused with a
 * toast, and two complaints are then sent through the form. The list screen, opened from the
 * form's top bar, must show them newest first and open a detail screen for the older one. Each
 * screen is built from the intent its predecessor started, because Robolectric records started
 * activities rather than launching them.
 */
package com.talmefen.app.personal

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lormeren.bmy.R
import com.talmefen.app.personal.ui.ComplaintsAndFeedbackActivity
import com.talmefen.app.personal.ui.ComplaintsFeedbackListActivity
import com.talmefen.app.personal.ui.ComplaintsSuccessActivity
import com.talmefen.app.personal.ui.FeedbackDetailActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J30: send two complaints about the current card, then read them back in "my feedback" and open one. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Builds a fresh form for each complaint, submits it and waits for it to finish. The form must
     * then have started the success screen, or the test fails.
     */
    private fun send(content: String) {
        val form = Robolectric.buildActivity(ComplaintsAndFeedbackActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.feedback_content).setText(content)
        form.findViewById<View>(R.id.feedback_submit).performClick()
        idleUntil { form.isFinishing }
        assertEquals(ComplaintsSuccessActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }

    @Test
    fun sendTwoFeedbacksAndReadThemBack() {
        // refused: nothing written
        val form = Robolectric.buildActivity(ComplaintsAndFeedbackActivity::class.java).setup().get()
        // Content of spaces alone is refused like empty content. The toast and the open form are
        // checked at once, without waiting.
        form.findViewById<EditText>(R.id.feedback_content).setText("   ")
        form.findViewById<View>(R.id.feedback_submit).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        send("信号时有时无")
        send("流量扣费不准")

        // the top bar's "my feedback"
        form.findViewById<View>(R.id.top_bar_menu).performClick()
        val list = Robolectric.buildActivity(ComplaintsFeedbackListActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        // the binding's list, as the loading view stands in its place (with its id) until the answer comes
        val rv = list.mDatabind.feedbackList
        idleUntil { ((rv.adapter as BaseQuickAdapter<*, *>).data.size) == 2 }
        // The RecyclerView is measured and laid out by hand at 1080x1920 so that view holders
        // exist for positions 0 and 1. Without a layout pass, findViewHolderForAdapterPosition
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Position 0 holds the second complaint sent, in its pending state, so the list puts the
        // newest first.
        val newest = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("流量扣费不准", newest.findViewById<TextView>(R.id.detail_content).text.toString())
        assertEquals("待处理", newest.findViewById<TextView>(R.id.detail_state).text.toString())

        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("信号时有时无", detail.findViewById<TextView>(R.id.detail_content).text.toString())
    }
}
