/*
 * setContent stores the message, the confirm button's label and its action, and returns the dialog
 * for chaining. onStart writes the message and label into the views on each show, so the last
 * setContent before a show wins. Cancel only dismisses; confirm dismisses and then runs the
 * action.
 */
package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

/** Tells why opening the card failed; the right button runs the given action (e.g. upload again). */
class OpenCardFailDialog(activity: Activity) : BaseDialog(activity) {
    private var msg: String = ""
    private var right: String = ""
    private var onClick: (() -> Unit)? = null

    fun setContent(msg: String, right: String, onClick: () -> Unit): OpenCardFailDialog {
        this.msg = msg
        this.right = right
        this.onClick = onClick
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_real_name_tip

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // This is null until setContent is called, so confirm then only closes the dialog.
            onClick?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tv_content).text = msg
        findViewById<TextView>(R.id.tv_confirm).text = right
    }
}
