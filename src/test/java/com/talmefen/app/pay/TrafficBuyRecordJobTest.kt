/*
 * Checks the purchase-record screen against the API state held by StandInSession. Orders are
 * placed through the app's own API service, and the record list is then opened. An unpaid order is
 * cancelled from its row, and a new order is paid from its row. The session is started before each
 * test and stopped after it. status() reads a row's status text through PayScreens.row.
 */
package com.talmefen.app.pay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.personal.ui.TrafficBuyRecordActivity
import com.talmefen.app.testing.StandInSession
import com.talmefen.app.testing.StandInSession.Companion.idleUntil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17: the card's orders; an unpaid one is cancelled, another is paid again and shows paid once the test marks it. */
@RunWith(RobolectricTestRunner::class)
class TrafficBuyRecordJobTest {
    private lateinit var s: StandInSession

    @Before
    fun setUp() {
        s = StandInSession().start()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Places an order for the fixed card and blocks until the response arrives, then returns its
     * order number. The !! fails the test at once if the response carries no data.
     */
    private fun order(packageId: String, payType: String): String = runBlocking {
        val body = JSONObject().put("iccid", "89860000000000000001").put("packageId", packageId).put("payType", payType)
        HttpRequestManger.apiService.orderPackage(body.toString().toRequestBody("application/json".toMediaTypeOrNull())).data!!.orderNo
    }

    private fun status(list: RecyclerView, row: Int) = PayScreens.row(list, row).findViewById<TextView>(R.id.record_status).text.toString()

    @Test
    fun cancelsAnUnpaidOrderAndPaysAnotherAgain() {
        order("P3", "3")
        order("P3", "1")
        var page = PayScreens.launch(TrafficBuyRecordActivity::class.java)
        var list = page.get().mDatabind.recordList
        // Row 0 must come out as the payType "3" order: it is awaiting payment with a usable
        // cancel button, while row 1 hides its cancel button.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals("待支付", status(list, 0))
        assertEquals(View.GONE, PayScreens.row(list, 1).findViewById<View>(R.id.record_cancel).visibility)
        PayScreens.row(list, 0).findViewById<View>(R.id.record_cancel).performClick()
        idleUntil { status(list, 0) == "已取消" }

        val orderNo = order("P3", "1")
        // The screen is launched again so the list is read anew with the third order. The old list
        // reference is replaced because it belongs to the earlier screen.
        page = PayScreens.launch(TrafficBuyRecordActivity::class.java)
        list = page.get().mDatabind.recordList
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        PayScreens.row(list, 0).findViewById<View>(R.id.record_payment).performClick()
        // The payment click counts as handled once its order number reaches AppData. Only then is
        // the order marked paid on the server side, so the screen shows the paid status after it
        // is returned to.
        idleUntil { com.talmefen.app.base.network.AppData.instance.orderNo == orderNo }
        s.api.markPaid(orderNo)
        PayScreens.returnTo(page)
        idleUntil { status(list, 0) == "支付成功" }
    }
}
