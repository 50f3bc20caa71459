package com.talmefen.app.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.milarix.basemvvm.base.Ktx
import java.io.ByteArrayOutputStream
import java.io.File

/** Files of the app: where they go, copying a picked Uri, and shrinking an image. */
object FileUtils {
    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    /** The app's own files folder (external when there is one). */
    @JvmStatic
    fun getAppPath(): String = (Ktx.app.getExternalFilesDir(null) ?: Ktx.app.filesDir).absolutePath

    @JvmStatic
    fun copyUriToFile(resolver: ContentResolver, uri: Uri, destPath: String): File {
        val file = File(destPath)
        file.parentFile?.mkdirs()
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** Writes the image as a JPEG, lowering the quality until it fits in maxSizeKb (or reaches 10). */
    @JvmStatic
    fun compressUriImage(resolver: ContentResolver, uri: Uri, maxSizeKb: Long, destPath: String): File {
        val bitmap = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        val out = ByteArrayOutputStream()
        var quality = 100
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() / 1024 > maxSizeKb && quality >= 10)
        val file = File(destPath)
        file.parentFile?.mkdirs()
        file.writeBytes(out.toByteArray())
        return file
    }
}
