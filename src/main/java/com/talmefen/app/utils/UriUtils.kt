package com.talmefen.app.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/** What a content Uri says about the file behind it. */
object UriUtils {

    class FileInfo(val name: String, val size: Long)

    @JvmStatic
    fun getFileInfo(uri: Uri, resolver: ContentResolver): FileInfo {
        resolver.query(uri, null, null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                val name = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val size = c.getColumnIndex(OpenableColumns.SIZE)
                return FileInfo(
                    if (name >= 0) c.getString(name) ?: "" else "",
                    if (size >= 0) c.getLong(size) else 0L
                )
            }
        }
        val file = uri.path?.let { java.io.File(it) }
        return FileInfo(file?.name ?: "", file?.length() ?: 0L)
    }

    /** The file extension for the Uri's MIME type, without a dot; "" when unknown. */
    @JvmStatic
    fun getMimeSuffix(resolver: ContentResolver, uri: Uri): String =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: ""
}
