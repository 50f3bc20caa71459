/*
 * Lists logistics records for a phone number passed in the "phone" extra. The list base class
 * drives loading and display through LogisticsListVm, and setupRecyclerView hands the number to
 * the view model after the base setup. Child clicks on two copy buttons in a row route the order
 * number or the tracking number of that row into copyToClipboard. copyToClipboard writes to the
 * system clipboard and reports the result with a toast.
 */
package com.talmefen.app.shopping.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.DefaultSimpleBaseListActivity
import com.talmefen.app.base.list.EndViewBaseAdapter
import com.talmefen.app.decoration.CommonItemDecoration
import com.talmefen.app.shopping.adapter.LogisticsListAdapter
import com.talmefen.app.shopping.bean.LogisticsItemBean
import com.talmefen.app.shopping.viewmodel.LogisticsListVm
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R

class LogisticsListActivity :
    DefaultSimpleBaseListActivity<LogisticsListVm, LogisticsItemBean, BaseViewHolder>() {

    /**
     * This is a getter, so every read builds a new CommonItemDecoration, and its only non-zero
     * value is 10 dp converted to pixels.
     */
    override val itemDecoration: RecyclerView.ItemDecoration get() = CommonItemDecoration(
        0,
        DensityUtils.dpToPx(10),
        0,
        0,
    )

    override val pageTitle: String = "物流信息"

    override fun createAdapter(): EndViewBaseAdapter<LogisticsItemBean, BaseViewHolder> {
        val adapter = LogisticsListAdapter(this)
        // The position indexes adapter.data, the list the row was bound from. Clicks on any other
        // child view id fall through the when and do nothing.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.item_logistics_copy -> {
                    copyToClipboard(adapter.data[position].orderNo)
                }
                R.id.item_logistics_tracking_number_copy -> {
                    copyToClipboard(adapter.data[position].logisticsNo)
                }
            }
        }
        return adapter
    }

    /**
     * Null or empty text only shows a toast and leaves the clipboard as it is. Otherwise the text
     * replaces the primary clip under an empty label, and a success toast follows.
     */
    fun copyToClipboard(text: String?) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("复制的内容为空")
            return
        }
        val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clipData)
        ToastUtils.show("复制成功")
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        super.setupRecyclerView(savedInstanceState)
        // A missing extra becomes an empty string, so setPhoneNum always gets a non-null value. It
        // runs only after super.setupRecyclerView has finished.
        val phoneNum: String = intent.getStringExtra("phone") ?: ""
        viewModel.setPhoneNum(phoneNum)
    }
}
