package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

/**
 * Asks before the card number is copied and the operator's real-name page opens in the browser;
 * [tip] is the question the dialog shows.
 */
open class GoWechatDialog(
    activity: Activity,
    private val tip: Int = R.string.real_go_browser_tip
) : BaseDialog(activity) {
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_real_name_tip

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        findViewById<TextView>(R.id.tv_content).setText(tip)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConfirm?.invoke() }
    }
}
