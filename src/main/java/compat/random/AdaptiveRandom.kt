package compat.random

import core.PlatformSupport
import random.DefaultPlatformRandom
import kotlin.random.Random

/**
 * Platform support whose [random] uses [DefaultPlatformRandom] when the Android SDK level
 * is 34 or higher, or when no SDK level could be read. Otherwise it falls back to
 * [PlatformSupport.random].
 */
public open class AdaptiveRandom : PlatformSupport() {

    // True when the SDK level is unknown or at least the given version
    private fun isSdkAtLeastOrUnknown(version: Int): Boolean {
        // A null level means reflection failed or gave a non-positive value, for example off
        // Android, and is treated like a new SDK.
        val sdkInt = SdkIntHolder.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    override fun random(): Random {
        return if (isSdkAtLeastOrUnknown(34)) {
            DefaultPlatformRandom()
        } else {
            super.random()
        }
    }

    /** Holds the Android SDK level read by reflection, or null when it is unavailable or not positive. */
    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = runCatching {
            // The "$" form is the binary name getField needs; any failure becomes null instead of
            // throwing.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                ?.let { it as? Int }
        }.getOrNull()?.takeIf { it > 0 }
    }
}
