/*
 * Maps image formats to MIME types and to numeric codes. fromCode treats null or an unknown code,
 * e.g. 0 or 4, as JPEG.
 */
package com.talmefen.app.idcard

enum class ImageType {
    JPEG,
    PNG,
    WEBP;

    fun getMimeType(): String {
        return when (this) {
            JPEG -> "image/jpeg"
            PNG -> "image/png"
            WEBP -> "image/webp"
        }
    }

    companion object {
        const val INT_JPEG = 1
        const val INT_PNG = 2
        const val INT_WEBP = 3
        fun fromCode(code: Int?): ImageType = when (code) {
            INT_PNG -> PNG
            INT_WEBP -> WEBP
            else -> JPEG
        }
    }
}
