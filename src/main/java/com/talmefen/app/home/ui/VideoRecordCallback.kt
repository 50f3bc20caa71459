/*
 * Passes file-processing events to TakeVideoFragment: it shows loading on start and uploads the
 * compressed file, or the original file when compression fails.
 */
package com.talmefen.app.home.ui

import com.talmefen.app.idcard.CaptureListener
import java.io.File

class VideoRecordCallback(private val fragment: TakeVideoFragment): CaptureListener {

    override fun onStart() {
        fragment.showLoading("压缩上传并校验视频...")
    }

    override fun onSuccess(oriFile: File, compressFile: File) {
        //拍摄后上传视频
        fragment.uploadVideo(compressFile)
    }

    override fun onCompressFailed(oriFile: File) {
        //拍摄后上传视频
        fragment.uploadVideo(oriFile)
    }
}
