package com.talmefen.app.utils

import android.content.res.Resources
import android.util.TypedValue

/** dp and sp to pixels, and the screen width, from the display metrics. */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()

    @JvmStatic
    fun sp2px(sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels
}
