/*
 * Copies a content Uri into the app path under a millisecond timestamp name on a background
 * thread, optionally shrinking it, and reports back on the main thread. processUriAsync compresses
 * oversized images and returns one file through FileCallback. processUriWithListenerAsync copies
 * first, then runs video compression on oversized files and reports start, success or failure
 * through CaptureListener. Both share one single-thread executor and one main-looper handler, so
 * requests run in submission order and each listener sees onStart before its result.
 */
package com.talmefen.app.idcard

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.talmefen.app.utils.FileUtils
import com.talmefen.app.utils.UriUtils
import com.talmefen.app.video.compressor.VideoController
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object IdCardFileProcessor {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One worker thread: a second request waits until the first has finished copying and
     * compressing.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun processUriAsync(maxSizeKb: Long?, uri: Uri, resolver: ContentResolver, callback: FileCallback) {
        executor.execute {
            processUri(uri, resolver, maxSizeKb, callback)
        }
    }

    private fun processUri(uri: Uri, resolver: ContentResolver, maxSizeKb: Long?, callback: FileCallback) {
        Log.e("jdoe","uri = ${uri}")
        val uriInfo = UriUtils.getFileInfo(uri, resolver)
        val uriSize = uriInfo.size
        // Integer division truncates: a 1,500-byte source counts as 1 KB, so compression needs the
        // whole-KB figure to exceed maxSizeKb.
        val uriSizeKb = uriSize / 1024
        val uriName = uriInfo.name
        Log.e("jdoe","uriSizeKb = ${uriSizeKb}")
        Log.e("jdoe","uriName = ${uriName}")
        val timeFormat = "yyyyMMddHHmmssSSS"
        // 创建 SimpleDateFormat 实例
        val dateFormat = SimpleDateFormat(timeFormat, Locale.CHINA)
        // 格式化当前时间
        var fileName = dateFormat.format(System.currentTimeMillis())

        // A name without an extension and an unusable MIME type fall back to .jpg on this path.
        val suffix = resolveFileSuffix(uriName, uri, resolver, ".jpg")
        fileName += suffix

        val appPath = FileUtils.getAppPath()
        var originalPath = if (appPath.endsWith("/")) {
            appPath + fileName
        } else {
            appPath + "/" + fileName
        }
        Log.e("jdoe","destPath = ${originalPath}")
        // 如果设置了最大限制，且图片过大，则压缩
        if (maxSizeKb != null && uriSizeKb > maxSizeKb) {
            // Only a size strictly above the limit compresses; a null limit or an equal size
            // copies the source unchanged.
            Log.e("jdoe","FileUtils.compressUriImage")
            val compressedFile = FileUtils.compressUriImage(resolver,uri, maxSizeKb, originalPath)
            // The result is posted to the main thread, and the worker moves on without waiting for
            // the callback.
            mainHandler.post { deliverCompressed(callback, compressedFile) }
        } else {
            Log.e("jdoe","not do compress")
            val file = FileUtils.copyUriToFile(resolver, uri, originalPath)
            mainHandler.post { deliverOriginal(callback, file) }
        }
    }

    private fun deliverOriginal(callback: FileCallback, original: File) {
        callback.onFileReady(original)
    }

    private fun deliverCompressed(callback: FileCallback, compressed: File) {
        callback.onFileReady(compressed)
    }
    fun processUriWithListenerAsync(maxSizeKb: Long?, uri: Uri, resolver: ContentResolver, listener: CaptureListener?) {
        executor.execute {
            processUriWithListener(uri, resolver, listener, maxSizeKb)
        }
    }

    /**
     * Unlike processUri, this copies before measuring, so the limit is checked against the copied
     * file's length, and that copy is kept even when compression follows.
     */
    private fun processUriWithListener(uri: Uri, resolver: ContentResolver, listener: CaptureListener?, maxSizeKb: Long?) {
        val uriInfo = UriUtils.getFileInfo(uri, resolver)
        val uriName = uriInfo.name
        val timeFormat = "yyyyMMddHHmmssSSS"
        val dateFormat = SimpleDateFormat(timeFormat, Locale.CHINA)
        var fileName = dateFormat.format(System.currentTimeMillis())

        // An empty default means a source with no extension and no usable MIME type yields a file
        // with no suffix.
        val suffix = resolveFileSuffix(uriName, uri, resolver, "")
        fileName += suffix

        val appPath = FileUtils.getAppPath()
        val originalPath = if (appPath.endsWith("/")) {
            appPath + fileName
        } else {
            appPath + "/" + fileName
        }

        val file = FileUtils.copyUriToFile(resolver, uri, originalPath)
        val fileSize = file.length() /1024 //File size in KB
        listener?.apply {
            // Posted after the copy and ahead of any result post on the same handler, so onStart
            // comes first; a null listener gets no callbacks.
            mainHandler.post { notifyStart(listener) }
        }
        // 如果设置了最大限制，且文件过大，则压缩
        if (maxSizeKb != null && fileSize > maxSizeKb) {
            // 根据原始大小计算 quality 值（取值 1～3）
            val qualityValue = when {
                // Sizes are in KB, so the thresholds are 50 MB and 20 MB: a 30 MB file (30,720 KB)
                // gets quality 2, and a 60 MB one gets 3.
                fileSize >= 50 * 1024 -> 3 // 文件较大时选择质量参数 3
                fileSize >= 20 * 1024 -> 2 // 中等大小文件选择质量参数 2
                else -> 1                  // 小文件选择质量参数 1
            }

            val prefix = "compress"  // 定义压缩前缀
            // The compressed copy sits beside the original, with the prefix before the timestamp
            // name, so X.mp4 becomes compressX.mp4.
            val compressDestPath = if (appPath.endsWith("/")) {
                appPath + prefix + fileName
            } else {
                appPath + "/" + prefix + fileName
            }


            // 对文件进行压缩
            val compressedPathResult =
                VideoController.getInstance().compressVideo(originalPath, compressDestPath, qualityValue,null)
            // compressVideo returns a boolean: on success both the original and the compressed
            // file are delivered, and on failure only the original is.
            if (compressedPathResult) {
                // 压缩成功，将压缩后的路径转换为 File 后通过回调返回
                listener?.apply {
                    mainHandler.post { notifyCompressed(listener, file, compressDestPath) }
                }
            } else {
                // 压缩失败，回调 onCompressFailed
                listener?.apply {
                    mainHandler.post { notifyCompressFailed(listener, file) }
                }
            }
        } else {
            // 不需要压缩，回调 onSuccess，压缩文件即原文件
            listener?.apply {
                mainHandler.post { notifyUncompressed(listener, file) }
            }

        }
    }

    private fun notifyStart(listener: CaptureListener) {
        listener.onStart()
    }
    private fun notifyUncompressed(listener: CaptureListener, file: File) {
        listener.onSuccess(file, file)
    }

    private fun notifyCompressed(listener: CaptureListener, originalFile: File, compressedPath: String) {
        listener.onSuccess(originalFile, File(compressedPath))
    }

    private fun notifyCompressFailed(listener: CaptureListener, originalFile: File) {
        listener.onCompressFailed(originalFile)
    }

    /**
     * Returns everything from the first dot of the last path segment: photo.tar.gz gives .tar.gz,
     * while noext or photo. gives an empty string.
     */
    private fun getFileSuffix(fileName: String): String {
        var suffix = ""
        val baseName = fileName.substringAfterLast('/').substringAfterLast('\\')
        if (baseName.contains(".") && !baseName.endsWith(".")) {
            var index = baseName.indexOf(".")
            suffix = baseName.substring(index)
        }
        return suffix
    }

    /**
     * 后缀名修正。
     * 1. 先尝试从 fileName 提取
     * 2. 后尝试从 ContentResolver MimeType 获取
     * 3. 如果都获取失败，根据传递的默认参数进行赋值
     */
    private fun resolveFileSuffix(
        fileName: String,
        uri: Uri,
        resolver: ContentResolver,
        defaultSuffix: String
    ): String {
        val fileSuffix = getFileSuffix(fileName)
        if (!TextUtils.isEmpty(fileSuffix)) {
            Log.e("jdoe","suffix = ${fileSuffix}")
            return fileSuffix
        }
        var mimeSuffix = UriUtils.getMimeSuffix(resolver, uri)
        // Values containing a slash or backslash are rejected, since they would add directory
        // parts to the destination path; a bare value such as png gains a leading dot.
        if (!TextUtils.isEmpty(mimeSuffix) && !mimeSuffix.contains('/') && !mimeSuffix.contains('\\')) {
            if (!mimeSuffix.startsWith(".")) {
                mimeSuffix = ".$mimeSuffix"
            }
            Log.e("jdoe","suffix2 = ${mimeSuffix}")
            return mimeSuffix
        }
        Log.e("jdoe","default suffix = ${defaultSuffix}")
        return defaultSuffix
    }
}
