package com.talmefen.app.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's version code, compared with the server's. */
object AppVersionUtils {
    @JvmStatic
    fun getCurrentVersion(context: Context): Double = PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    ).toDouble()
}
