package com.talmefen.app.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.lormeren.bmy.R

/** A short message in the app's own toast view, shown in the middle of the screen. */
class CustomToast(context: Context, private val msg: String?) {

    private val appContext = context.applicationContext

    @Suppress("DEPRECATION")
    fun show() {
        val view = LayoutInflater.from(appContext).inflate(R.layout.layout_custom_toast, null) as TextView
        view.text = msg
        Toast(appContext).apply {
            setView(view)
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
