package com.talmefen.app.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.annotation.ColorRes
import com.milarix.basemvvm.base.Ktx
import com.talmefen.app.widget.StraightLineProgress
import java.math.BigDecimal
import java.math.RoundingMode

/** Formatting of flow and money, input checks and small helpers shared by the pages. */
object FlowFormatter {

    private const val CLICK_INTERVAL_MS = 1000L
    private var lastClick = 0L

    @JvmStatic
    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

    /** A flow amount with at most two decimals, e.g. 12.5. */
    @JvmStatic
    fun formatFlow(value: Double): String = formatNumber(value)

    /** A number with at most two decimals and no trailing zeros, e.g. 50 or 9.9. */
    @JvmStatic
    fun formatNumber(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** A money amount with two decimals, e.g. 9.90. */
    @JvmStatic
    fun formatDouble(value: Double): String = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** False for a second tap within a second of the last allowed one. */
    @JvmStatic
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < CLICK_INTERVAL_MS) return false
        lastClick = now
        return true
    }

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ResourceUtils.getColor(id)

    /** The card number to show: the short number when the card has one, else the ICCID. */
    @JvmStatic
    fun getShowCardNum(iccid: String?, iccidShort: String?): String =
        if (!iccidShort.isNullOrEmpty()) iccidShort else iccid.orEmpty()

    /** Fills the bar with the remaining flow out of remaining + used. */
    @JvmStatic
    fun bindProgress(view: StraightLineProgress, surplus: Int, used: Int) {
        view.setTotalProgress(surplus + used)
        view.setProgress(surplus)
    }

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        Ktx.app.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    /** Opens a web page or an app link in the app that handles it. */
    @JvmStatic
    fun openPayUrl(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ToastUtils.show(e.message)
        }
    }

    @JvmStatic
    fun parseLong(s: String?): Long? = s?.trim()?.toLongOrNull()

    @JvmStatic
    fun stringToBigDecimal(s: String?): BigDecimal = s?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** True when the text is an amount equal to zero (nothing to pay). */
    @JvmStatic
    fun isZero(s: String?): Boolean = s?.trim()?.toBigDecimalOrNull()?.signum() == 0

    @JvmStatic
    fun centToYuan(cents: String?): BigDecimal = stringToBigDecimal(cents).movePointLeft(2)

    @JvmStatic
    fun getMoneyByYuan(yuan: BigDecimal): String = yuan.setScale(2, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun isValidPhone(phone: String): Boolean = Regex("^1\\d{10}$").matches(phone.trim())
}
