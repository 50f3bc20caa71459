/*
 * Two-button confirmation that reports the tapped button to the listener as the string "cancel" or
 * "sure".
 */
package com.talmefen.app.personal.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

class SureChangeDialog(act: AppCompatActivity) : BaseDialog(act) {

    /**
     * Empty default, so taps before a listener is set are ignored.
     */
    private var callback: (String) -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dialog_title_content
    override fun getDialogMode(): Int = 2


    override fun initViews() {

        val btnCancel = findViewById<TextView>(R.id.tv_cancel)
        val btnSure = findViewById<TextView>(R.id.tv_sure)
        // 设置按钮点击事件
        btnCancel.setOnClickListener { onCancelClick(it) }
        btnSure.setOnClickListener { onSureClick(it) }
    }

    /**
     * Neither button dismisses here; the dialog stays open unless the listener closes it.
     */
    private fun onCancelClick(view: View?) {
        callback.invoke("cancel")
    }

    private fun onSureClick(view: View?) {
        callback.invoke("sure")
    }

    fun setSelectItemListener(item: (String) -> Unit) {
        callback = item
    }
}
