/*
 * Reports processing of a captured file: a start signal, then both files or only the original.
 */
package com.talmefen.app.idcard

import java.io.File

/**
 *  自定义回调接口，返回原文件与压缩文件
 */
interface CaptureListener {
    /**
     *  回调开始
     */
    fun onStart()
    fun onSuccess(originalFile: File, compressedFile: File)
    fun onCompressFailed(originalFile: File)    // 压缩失败
}
