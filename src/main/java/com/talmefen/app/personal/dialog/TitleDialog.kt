/*
 * Yes/no dialog whose title and button labels come from the constructor and are applied in
 * initViews. Each button reports "cancel" or "sure" to the listener set by setSelectItemListener.
 * Neither button closes the dialog by itself.
 */
package com.talmefen.app.personal.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

class TitleDialog(
    activity: AppCompatActivity,
    private var title: String?,
    private var sureText: String?,
    private var cancelText: String?
) : BaseDialog(activity) {
    private var activity: Activity = activity

    private var callback: (String) -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dialog_title
    override fun getDialogMode(): Int = 2


    override fun initViews() {

        val btnCancel = findViewById<TextView>(R.id.tv_cancel)
        val titleName = findViewById<TextView>(R.id.tv_title)
        val btnSure = findViewById<TextView>(R.id.tv_sure)
        // A null title or label leaves that TextView empty; these values are read only here, once
        // views exist.
        titleName.text = title
        btnCancel.text = cancelText
        btnSure.text = sureText
        // 设置按钮点击事件
        btnCancel.setOnClickListener { onCancelClick(it) }
        btnSure.setOnClickListener { onSureClick(it) }
    }

    /**
     * Uses the same strings as the other confirm dialogs, so a listener can branch on "cancel"
     * versus "sure".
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
