/*
 * Single-method callback that receives a file, or null.
 */
package com.talmefen.app.idcard

import java.io.File

/**
 * 用于回调文件对象
 */
interface FileCallback {
    fun onFileReady(file: File?)
}
