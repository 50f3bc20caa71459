/*
 * A notice on the shared real-name tip layout: it sets the success text and hides cancel, so
 * confirm is the only button, and confirm closes both the dialog and the activity passed in.
 */
package com.talmefen.app.home.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

/** Tells that the real-name materials were all submitted; confirming closes the auth screen. */
class AuthSuccessDialog(private val activity: Activity) : BaseDialog(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_real_name_tip

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        findViewById<TextView>(R.id.tv_content).setText(R.string.real_auth_success)
        findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // This finishes the activity given to the constructor, whichever screen that is.
            activity.finish()
        }
    }
}
