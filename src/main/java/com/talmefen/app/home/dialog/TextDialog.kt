/*
 * Each setter stores its value in a field and also writes the view if initViews has already found
 * it. initViews applies the stored values, so setters work before or after the first show. The
 * one-argument setters return the dialog for chaining, and the three-argument setContent combines
 * the text, an optional button label and the action.
 */
package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.ui.BaseDialog

/** A text with one button; the button closes the dialog and runs the confirm action. */
class TextDialog(activity: Activity) : BaseDialog(activity) {
    private var content: String? = null
    private var confirmText: String? = null
    private var onConfirm: () -> Unit = {}
    private var contentView: TextView? = null
    private var button: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_text

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        contentView = findViewById<TextView>(R.id.text_dialog_content).apply { text = content }
        // A null confirmText keeps the label the layout already has.
        button = findViewById<TextView>(R.id.text_dialog_confirm).apply { confirmText?.let { text = it } }
        button?.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }

    fun setContent(text: String?): TextDialog {
        content = text
        contentView?.text = text
        return this
    }

    fun setContent(text: String?, btn: String?, onClick: () -> Unit) {
        setContent(text)
        // A null btn leaves any earlier label in place.
        btn?.let { setConfirmText(it) }
        setOnConfirmListener(onClick)
    }

    fun setConfirmText(text: String): TextDialog {
        confirmText = text
        button?.text = text
        return this
    }

    fun setOnConfirmListener(listener: () -> Unit): TextDialog {
        onConfirm = listener
        return this
    }
}
