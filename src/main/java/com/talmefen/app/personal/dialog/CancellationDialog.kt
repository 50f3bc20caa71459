/*
 * Close-or-confirm dialog for cancellation: the close icon dismisses it, while the confirm text
 * runs the action set through setSelectItemListener.
 */
package com.talmefen.app.personal.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

class CancellationDialog(activity: Activity) : BaseDialog(activity) {

    /**
     * Empty default, so confirming before a listener is set does nothing instead of failing.
     */
    private var action: () -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dialog_cancellation

    override fun getDialogMode(): Int = 1

    override fun initViews() {

        val closeBtn = findViewById<ImageView>(R.id.iv_close)
        val confirmBtn = findViewById<TextView>(R.id.confirm_cancellation)
        closeBtn.setOnClickListener { onCloseClick(it) }
        confirmBtn.setOnClickListener { onConfirmClick(it) }


    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Confirm does not dismiss; the dialog stays open unless the action closes it.
     */
    private fun onConfirmClick(view: View?) {
        action.invoke()
    }

    fun setSelectItemListener(item: () -> Unit) {
        action = item
    }

}
