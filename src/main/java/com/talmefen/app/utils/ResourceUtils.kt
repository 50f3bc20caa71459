/*
 * Looks up colors, strings and drawables through the application context Ktx.app, so callers need
 * no Context of their own.
 */
package com.talmefen.app.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.milarix.basemvvm.base.Ktx

/** The app's resources without a Context at hand. */
object ResourceUtils {
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Ktx.app, id)

    @JvmStatic
    fun getString(@StringRes id: Int): String = Ktx.app.getString(id)

    /**
     * The !! throws when ContextCompat returns no drawable for the id.
     */
    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(Ktx.app, id)!!
}
