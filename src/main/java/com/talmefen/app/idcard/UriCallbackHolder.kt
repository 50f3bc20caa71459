/*
 * Holds one global URI listener. setListener replaces any earlier one, and notifyResult does
 * nothing if none is set.
 */
package com.talmefen.app.idcard

import android.net.Uri

object UriCallbackHolder {
    private var listener: ((Uri?) -> Unit)? = null

    fun setListener(callback: (Uri?) -> Unit) {
        listener = callback
    }

    fun notifyResult(uri: Uri?) {
        listener?.invoke(uri)
    }

    fun clearListener() {
        listener = null
    }
}
