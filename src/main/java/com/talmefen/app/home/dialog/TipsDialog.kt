package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.ui.BaseDialog

/** A titled notice with a button that closes it; without a text it tells how ordering works. */
class TipsDialog(
    activity: Activity,
    private val title: String = activity.getString(R.string.tips_dialog_title),
    private val content: String = activity.getString(R.string.tips_dialog_content)
) : BaseDialog(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_tips

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        findViewById<TextView>(R.id.tips_dialog_title).text = title
        findViewById<TextView>(R.id.tips_dialog_content).text = content
        findViewById<TextView>(R.id.tips_dialog_ok).setOnClickListener { dismiss() }
    }
}
