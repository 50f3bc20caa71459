package com.talmefen.app.utils

import android.app.Application
import android.os.Build
import java.io.File

/**
 * Decides whether the optional services start in this process: only in the app's main process,
 * not in the ":name" processes that services run in.
 */
object InitPolicy {

    fun canInit(): Boolean = !processName().contains(':')

    private fun processName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName().orEmpty()
        } else {
            runCatching { File("/proc/self/cmdline").readText().trim('\u0000', ' ') }.getOrDefault("")
        }
}
