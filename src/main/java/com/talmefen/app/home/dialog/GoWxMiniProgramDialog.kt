package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

/** Asks before the WeChat mini program for real-name authentication opens (the card is stopped). */
class GoWxMiniProgramDialog(activity: Activity) : BaseDialog(activity) {
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_real_name_tip

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        findViewById<TextView>(R.id.tv_content).setText(R.string.real_go_mini_program_tip)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConfirm?.invoke() }
    }
}
