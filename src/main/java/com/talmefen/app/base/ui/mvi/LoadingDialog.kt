package com.talmefen.app.base.ui.mvi

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.lormeren.bmy.R

/** The modal "please wait" dialog of the base pages; showing it again only updates the message. */
internal class LoadingDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
    }

    fun show(hint: String) {
        findViewById<TextView>(R.id.loading_text).text = hint
        if (!isShowing) show()
    }
}
