/*
 * Notice dialog with a single dismiss control that closes it; nothing is reported back to the
 * caller.
 */
package com.talmefen.app.personal.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

class RealnameAgainDialog(activity: Activity) : BaseDialog(activity) {
    private var activity: Activity = activity

    override fun getLayoutId(): Int = R.layout.dialog_realname_again
    override fun getDialogMode(): Int = 2

    override fun initViews() {
        val btnDismiss = findViewById<TextView>(R.id.tv_dismiss)
        btnDismiss.setOnClickListener { onDismissClick(it) }

    }

    private fun onDismissClick(view: View?) {
        dismiss()
    }
}
