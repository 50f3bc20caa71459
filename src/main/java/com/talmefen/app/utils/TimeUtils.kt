package com.talmefen.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a millisecond timestamp for display. */
object TimeUtils {
    @JvmStatic
    fun format(timestamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(timestamp))
}
