/*
 * setContent only stores the text and onStart copies it into the view, so setContent works before
 * the views exist.
 */
package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

/** A message with one button that closes it. */
class PromptDialog(activity: Activity) : BaseDialog(activity) {

    private var content: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_prompt

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        // The single button just dismisses; no callback can be attached.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { dismiss() }
    }

    /** Each show displays the latest content. */
    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tv_content).text = content
    }

    fun setContent(content: String) {
        this.content = content
    }
}
