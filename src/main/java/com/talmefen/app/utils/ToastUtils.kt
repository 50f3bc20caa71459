package com.talmefen.app.utils

import android.widget.Toast
import com.milarix.basemvvm.base.Ktx

/** A short system toast from anywhere in the app; an empty message shows nothing. */
object ToastUtils {
    @JvmStatic
    fun show(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(Ktx.app, msg, Toast.LENGTH_SHORT).show()
    }
}
