package com.talmefen.app.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads an image (url, file, Uri or drawable id) into an ImageView with Glide. */
object ImageLoader {
    @JvmStatic
    fun loadImage(context: Context, source: Any?, view: ImageView) {
        Glide.with(context).load(source).into(view)
    }

    @JvmStatic
    fun loadImageWithPlaceholder(context: Context, url: String, view: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}
