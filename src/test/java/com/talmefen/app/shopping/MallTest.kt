/*
 * Walks the mall from a ShoppingFragment hosted in a bare activity. Each of the grid's two goods
 * is opened and ordered through ShoppingPageActivity after deliberate refusals. Both orders are
 * then looked up by phone number through LogisticsActivity and LogisticsListActivity. Some
 * controls are found by their position under a parent that has an id, so codeButton, submit and
 * the logistics and query buttons depend on the layouts' child order. Network answers arrive off
 * the main thread, so the waits go through idleUntil.
 */
package com.talmefen.app.shopping

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.shopping.ui.LogisticsActivity
import com.talmefen.app.shopping.ui.LogisticsListActivity
import com.talmefen.app.shopping.ui.ShoppingFragment
import com.talmefen.app.shopping.ui.ShoppingPageActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J27: browse the mall, order each of its two goods, then track both orders by the phone number. */
@RunWith(RobolectricTestRunner::class)
class MallTest {

    private lateinit var s: StandInSession
    private val phone = "13900001111"

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Counts the items in the adapter's data list. It gives 0 while the adapter is unset or is not
     * a BaseQuickAdapter, so idleUntil can poll it before the first load.
     */
    private fun rvCount(rv: RecyclerView) = (rv.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

    private fun text(a: android.app.Activity, id: Int, value: String) = a.findViewById<TextView>(id).setText(value)

    /** Opens the goods page of the grid's item [position], as a tap on it does. */
    private fun openGoods(host: AppCompatActivity, rv: RecyclerView, position: Int): ShoppingPageActivity {
        // A RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ShoppingPageActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ShoppingPageActivity::class.java, intent).setup().get()
    }

    private fun order(page: ShoppingPageActivity, idCardShown: Boolean) {
        val idCardRow = page.findViewById<View>(R.id.shopping_page_id_card_layout)
        idleUntil { page.viewModel.infoUiState.value?.pageState == PageState.SUCCESS }
        // Whether the ID-card row shows depends on the goods: the test expects it for item 0 and
        // not for item 1.
        assertEquals(idCardShown, idCardRow.isShown)
        assertFalse(page.findViewById<View>(R.id.shopping_page_area_empty).isShown)
        text(page, R.id.shopping_page_name, "张三")
        if (idCardShown) text(page, R.id.shopping_page_id_card, "11010119900307001X")
        // refused: no phone number
        submit(page)
        // Checked right after the click without idling, so this refusal is raised during the click
        // itself.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        text(page, R.id.shopping_page_phone, phone)
        codeButton(page).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        // The send-code button is expected to stay disabled after a successful send.
        assertFalse(codeButton(page).isEnabled)
        text(page, R.id.shopping_page_code, s.api.smsCode(phone)!!)
        submit(page)
        // With a phone and code but no area chosen, the form is refused for its first area level.
        assertEquals("请选择地区第一级", ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.shopping_page_area).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog without a choice keeps its preselected area, and the label shows
        // its three levels joined by full-width commas.
        assertEquals("北京市，北京市，东城区", page.findViewById<TextView>(R.id.shopping_page_area).text.toString())
        text(page, R.id.shopping_page_address, "示例路1号")
        submit(page)
        idleUntil { page.isFinishing }
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Taken as the second child of the code field's parent, so reordering that row changes which
     * view is clicked.
     */
    private fun codeButton(page: ShoppingPageActivity) =
        (page.findViewById<View>(R.id.shopping_page_code).parent as android.view.ViewGroup).getChildAt(1)

    /**
     * The submit control is taken as the last child of the top bar's parent.
     */
    private fun submit(page: ShoppingPageActivity) =
        ((page.findViewById<View>(R.id.top_bar).parent as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) }).performClick()

    @Test
    fun browseOrderBothGoodsAndTrackTheirLogistics() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ShoppingFragment.newInstance()).commitNow()
        val rv: RecyclerView = host.findViewById(R.id.shopping_list_rv)
        idleUntil { rvCount(rv) == 2 }

        order(openGoods(host, rv, 0), idCardShown = true)
        // Each call finishes its goods page. Both orders use the same phone, which is what the
        // logistics query looks up later.
        order(openGoods(host, rv, 1), idCardShown = false)

        // the logistics entry of the mall page, then the query by phone number
        host.findViewById<View>(R.id.smart_refresh_layout).let { (it.parent as android.view.ViewGroup).getChildAt(0) }.performClick()
        val query = Robolectric.buildActivity(LogisticsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val queryButton = (query.findViewById<View>(R.id.et_phone).parent as android.view.ViewGroup).getChildAt(2)
        // A seven-digit number is refused with a toast. Only the full number opens the list, whose
        // Intent must carry that phone.
        text(query, R.id.et_phone, "1390000")
        queryButton.performClick()
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast())
        text(query, R.id.et_phone, phone)
        queryButton.performClick()
        val listIntent: Intent = shadowOf(query).nextStartedActivity
        assertEquals(phone, listIntent.getStringExtra("phone"))

        val list = Robolectric.buildActivity(LogisticsListActivity::class.java, listIntent).setup().get()
        val orders: RecyclerView = list.mDatabind.rv
        // Two orders are expected, one for each goods ordered above with this phone.
        idleUntil { rvCount(orders) == 2 }
        // Measured and laid out for the same reason as the goods grid, so the first row's view
        // holder exists.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        orders.layout(0, 0, 1080, 1920)
        val first = orders.findViewHolderForAdapterPosition(0)!!.itemView
        val orderNo = first.findViewById<TextView>(R.id.item_logistics_order_num).text.toString()
        assertTrue(orderNo.isNotEmpty())
        first.findViewById<View>(R.id.item_logistics_copy).performClick()
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The copy button must put exactly the order number shown in the row into the clipboard's
        // first item.
        val clip = (list.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(orderNo, clip.getItemAt(0).text.toString())
    }
}
