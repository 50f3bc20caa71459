/*
 * Checks that StatusLayout puts its error and empty views in the content view's place in the
 * parent. It also checks that taps on those views are routed to the matching StatusClickListener
 * hooks.
 */
package statuslayout

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lormeren.bmy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StatusLayoutTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)
    /**
     * The content sits at index 1 behind a placeholder view, so the checks can tell a swap in
     * place from an append.
     */
    private val content = View(context).also { it.id = R.id.rv; parent.addView(View(context)); parent.addView(it) }

    @Test
    fun theErrorViewTakesTheContentsPlaceAndItsRetryReachesEveryRetryHook() {
        val taps = mutableListOf<String>()
        val layout = StatusLayout.StatusLayoutBuilder(content)
            .setOnStatusClickListener(object : StatusClickListener {
                override fun onRetryClick(view: View?) { taps += "retry" }
            })
            .build()

        layout.showError()
        val error = parent.getChildAt(1)
        // The error view takes over the content view's id as well as its position.
        assertEquals(R.id.rv, error.id)
        error.findViewById<View>(R.id.status_layout_retry).performClick()
        assertEquals(listOf("retry"), taps)

        layout.showContent()
        assertSame(content, parent.getChildAt(1))
        // Still two children: showContent puts the content back in place rather than adding it.
        assertEquals(2, parent.childCount)
    }

    @Test
    fun emptyTapsGoToTheEmptyHooksOnlyAndTheEmptyTextIsShown() {
        val taps = mutableListOf<String>()
        val layout = StatusLayout.StatusLayoutBuilder(content)
            .setOnStatusClickListener(object : StatusClickListener {
                override fun onRetryClick(view: View) { taps += "retry" }
                override fun onEmptyChildClick(view: View?) { taps += "empty" }
            })
            .build()

        layout.setEmptyText("none")
        layout.showEmpty()
        val empty = parent.getChildAt(1)
        assertEquals("none", empty.findViewById<TextView>(R.id.status_layout_text).text.toString())
        // A tap on the empty view's root reaches onEmptyChildClick only, not onRetryClick.
        empty.performClick()
        assertEquals(listOf("empty"), taps)
    }
}
