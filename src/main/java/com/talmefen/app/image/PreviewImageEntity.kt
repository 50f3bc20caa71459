package com.talmefen.app.image

import android.graphics.Rect
import com.vyiot.imagepreview.IThumbViewInfo

/** One image for the previewer: its url and where its thumbnail sits on screen. */
class PreviewImageEntity(private val url: String) : IThumbViewInfo {
    var bounds: Rect? = null
        private set

    override fun getUrl(): String = url

    fun setBounds(rect: Rect) {
        bounds = rect
    }
}
