package com.talmefen.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A transparent layer over the camera preview that reports where it was tapped, in coordinates of
 * the preview whose screen position is given by setHTopAndLeft.
 */
class CameraPreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnCameraPreViewListener {
        fun onPositionSelected(x: Float, y: Float)
    }

    private var listener: OnCameraPreViewListener? = null
    private var previewTop = 0
    private var previewLeft = 0

    fun setOnCameraPreViewListener(l: OnCameraPreViewListener?) {
        listener = l
    }

    /** The preview's top and left edges on the screen. */
    fun setHTopAndLeft(top: Int, left: Int) {
        previewTop = top
        previewLeft = left
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            listener?.onPositionSelected(event.rawX - previewLeft, event.rawY - previewTop)
        }
        return true
    }
}
