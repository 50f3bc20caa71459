package logging

import android.util.Log

/** Debug logging under one tag. */
object LogUtil {
    @JvmStatic
    fun log(msg: String) {
        Log.d("LogUtil", msg)
    }
}
