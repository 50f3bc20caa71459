/*
 * Runs the customer-service chat screen against the IM server held by StandInSession and checks
 * both what the screen lists and what the server stored. Each test gets a fresh session from
 * setUp; open() builds ChatActivity and waits for the connected status, then helpers type and
 * click through views while idleUntil polls for asynchronous results. Assertions read the
 * adapter's items on one side and the single visitor record in the IM state on the other.
 */
package com.talmefen.app.chat

import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lormeren.bmy.R
import com.talmefen.app.chat.adapter.ChatAdapter
import com.talmefen.app.chat.dialog.EvaluateDialog
import com.talmefen.app.chat.widget.ChatQuestionView
import com.talmefen.app.home.ui.ChatActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J26: the customer-service chat on ChatActivity against the IM stand-ins, with the seeded user. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * Replaced for every test in setUp and stopped in tearDown, so each test talks to its own
     * session.
     */
    private lateinit var s: StandInSession
    /**
     * A getter, so it reads the IM state of whichever session s holds at the time of the call.
     */
    private val im get() = s.standIns.imState

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * The fragment is looked up inside the wait because it may not exist right after setup(); the
     * controller is returned so a caller can take the activity down, as the first test does before
     * reopening.
     */
    private fun open(): Pair<ActivityController<ChatActivity>, ChatFragment> {
        val app = RuntimeEnvironment.getApplication()
        val c = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)).setup()
        var f: ChatFragment? = null
        idleUntil { f = c.get().supportFragmentManager.findFragmentById(R.id.chat_fragment) as? ChatFragment; f != null }
        idleUntil { f!!.mDatabind.statusText.text == app.getString(R.string.app_main_connected) }
        return c to f!!
    }

    /**
     * In these tests itemType 1 holds what the user sent, wrapped in <p>, 0 holds replies that
     * quote it, and 3 arrives with the question classes.
     */
    private val ChatFragment.items get() = (mDatabind.recyclerView.adapter as ChatAdapter).data

    private fun ChatFragment.send(text: String) {
        mDatabind.chatInputView.editText!!.setText(text)
        mDatabind.chatInputView.sendButton!!.performClick()
    }

    /** The seeded user's visitor on the IM stand-in (one per phone and ICCID). */
    private fun visitor() = im.visitors.values.single()

    /**
     * Taking a String, this overloads rather than replaces RadioGroup.check(Int); every child must
     * be a RadioButton, and the first whose text equals the label is clicked so the group reacts
     * as to a tap.
     */
    private fun RadioGroup.check(label: String) =
        (0 until childCount).map { getChildAt(it) as RadioButton }.first { it.text == label }.performClick()

    /**
     * The safe cast lets the wait pass over no dialog, or another kind of dialog, until an
     * EvaluateDialog is showing.
     */
    private fun evaluateDialog(): EvaluateDialog {
        idleUntil { (ShadowDialog.getLatestDialog() as? EvaluateDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as EvaluateDialog
    }

    @Test
    fun chatConnectsShowsHistorySendsTwoMessagesAndTakesAnEvaluation() {
        val (first, chat) = open()
        // the question classes come with the greeting; picking one gets the agent's status
        idleUntil { chat.items.any { it.itemType == 3 } }
        // All three children must be in place before the one at index 1 is clicked; the status
        // that follows names the class picked.
        idleUntil { chat.mDatabind.recyclerView.findViewById<ChatQuestionView>(R.id.chat_question_view_group)?.childCount == 3 }
        chat.mDatabind.recyclerView.findViewById<ChatQuestionView>(R.id.chat_question_view_group).getChildAt(1).performClick()
        idleUntil { chat.items.any { it.message.orEmpty().contains("问题类型：实名认证") } }
        // the system lines are shown as plain text
        assertEquals("已连接在线客服", chat.mDatabind.recyclerView.findViewById<android.widget.TextView>(R.id.chat_center_content).text.toString())

        chat.send("怎么查询流量")
        idleUntil { chat.items.any { it.itemType == 0 && it.message!!.contains("“怎么查询流量”") } }
        chat.send("套餐[赞]")
        idleUntil { chat.items.any { it.itemType == 0 && it.message!!.contains("“套餐[赞]”") } }
        // Each send waits for its own quoted reply before the next, so the two user items appear
        // in send order, with the bracketed text kept as typed.
        assertEquals(listOf("<p>怎么查询流量</p>", "<p>套餐[赞]</p>"), chat.items.filter { it.itemType == 1 }.map { it.message })

        // an empty message is refused in the input and never reaches the agent
        val stored = visitor().messages.size
        chat.send("")
        // Read straight after the click with no idling, so the refusal happens within the click
        // itself.
        assertEquals("请输入要发送的消息", ShadowToast.getTextOfLatestToast())
        idleUntil { true }
        // The visitor's stored message count is unchanged, so nothing reached the server.
        assertEquals(stored, visitor().messages.size)
        // Destroying the first activity makes the next open() build a new screen, so its two user
        // items must come from the history.
        first.pause().stop().destroy()

        // coming back, the conversation is shown from the history
        val (_, again) = open()
        idleUntil { again.items.count { it.itemType == 1 } == 2 }
        assertEquals(listOf("<p>怎么查询流量</p>", "<p>套餐[赞]</p>"), again.items.filter { it.itemType == 1 }.map { it.message })

        // the evaluate button opens the dialog with the server's types; a satisfied answer with a reason is saved
        again.mDatabind.root.findViewById<android.view.View>(R.id.chat_evaluate_btn).performClick()
        val dialog = evaluateDialog()
        dialog.findViewById<RadioGroup>(R.id.evaluate_dialog_evaluate_rg).check("满意")
        dialog.findViewById<RadioGroup>(R.id.evaluate_dialog_comments_rg).check("解答专业")
        dialog.findViewById<android.view.View>(R.id.evaluate_dialog_submit).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "提交评论成功" }
        // The dialog's choices reach the server as the satisType and goodReviewFlag fields of the
        // visitor's evaluation.
        val evaluation = visitor().evaluation!!
        assertEquals("解答专业", evaluation["satisType"])
        assertEquals(true, evaluation["goodReviewFlag"])
    }

    @Test
    fun agentRevokesAMessageAndAsksForAnEvaluationWhoseRulesHold() {
        val (_, chat) = open()
        val v = visitor()
        s.standIns.socket.agentSay(v.visitorId, "<p>请稍等</p>")
        idleUntil { chat.items.any { it.message == "<p>请稍等</p>" } }
        // The id is taken from the item the screen shows, so the revoke names the same message the
        // agent sent.
        val id = chat.items.first { it.message == "<p>请稍等</p>" }.id!!
        s.standIns.socket.revoke(v.visitorId, id)
        idleUntil { chat.items.none { it.id == id } }

        // the desk's satisfaction request opens the dialog by itself
        s.standIns.socket.askSatisfaction(v.visitorId)
        val dialog = evaluateDialog()
        val submit = dialog.findViewById<android.view.View>(R.id.evaluate_dialog_submit)
        // Each submit adds one more required part: the satisfied choice, the opinion class, a
        // comment, then a long enough comment; every refusal is a toast read right after the
        // click, and the dialog stays open.
        submit.performClick()
        assertEquals("请选择是否满意", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<RadioGroup>(R.id.evaluate_dialog_evaluate_rg).check("不满意")
        submit.performClick()
        assertEquals("请选择意见", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<RadioGroup>(R.id.evaluate_dialog_comments_rg).check("问题未解决")
        submit.performClick()
        assertEquals("请具体说明您的意见", ShadowToast.getTextOfLatestToast())
        val comment = dialog.findViewById<android.widget.EditText>(R.id.evaluate_dialog_comments_et)
        comment.setText("还是不能上网")
        submit.performClick()
        assertEquals("具体意见至少10个字", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // A 6-character comment was refused above; this one has 16 characters and is accepted.
        comment.setText("换卡以后还是不能上网，请尽快处理")
        submit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "提交评论成功" }
        val evaluation = v.evaluation!!
        assertEquals("问题未解决", evaluation["satisType"])
        assertEquals(false, evaluation["goodReviewFlag"])
        assertEquals("换卡以后还是不能上网，请尽快处理", evaluation["satisComment"])
    }

    @Test
    fun aPickedImageIsUploadedAndSentAndAMissingFileIsRefused() {
        val (_, chat) = open()
        chat.viewModel.uploadImage(File(RuntimeEnvironment.getApplication().filesDir, "none.jpg").path)
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast())

        val picture = File(RuntimeEnvironment.getApplication().filesDir, "picked.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        chat.viewModel.uploadImage(picture.path)
        idleUntil { chat.items.any { it.itemType == 0 && it.message!!.contains("图片已收到") } }
        // single() also shows the missing-file attempt sent nothing; the message embeds the image
        // through /prod-api/files/ under the one name stored in im.files.
        val sent = chat.items.single { it.itemType == 1 }.message!!
        val name = im.files.keys.single()
        assertTrue(sent, sent.startsWith("<p><img src=\"") && sent.contains("/prod-api/files/$name"))
        assertFalse(im.files.getValue(name).isEmpty())
    }
}
