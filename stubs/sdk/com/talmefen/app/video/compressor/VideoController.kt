/*
 * Stand-in for the video compressor library (video.compressor.VideoController), a device codec that
 * no registry serves. There is no hardware encoder here, so compressVideo writes nothing and answers
 * false; the app then uploads the original recording, as it does whenever compression fails.
 */
package com.talmefen.app.video.compressor

class VideoController private constructor() {

    /** Listener of the compression's progress; the stand-in never calls it. */
    interface CompressProgressListener {
        fun onProgress(percent: Float)
    }

    /** Re-encodes [src] into [dest] at quality 1-3; false when it could not. */
    fun compressVideo(src: String, dest: String, quality: Int, listener: CompressProgressListener?): Boolean = false

    companion object {
        private val instance = VideoController()

        @JvmStatic
        fun getInstance(): VideoController = instance
    }
}
