/*
 * Draws a rounded grey track across the whole view, then a gradient bar over it whose width is
 * progress's share of total. Each setter stores its value and calls invalidate, so the next onDraw
 * uses all the current values together. The gradient is rebuilt on every draw so that it spans
 * only the filled width.
 */
package com.talmefen.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** A horizontal bar filled with a start-to-end colour gradient in the share progress / total. */
class StraightLineProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#EEEEEE") }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startColor = Color.parseColor("#9BCAFE")
    private var endColor = Color.parseColor("#2F6BFF")
    private var total = 0
    private var progress = 0

    fun setStartEndColor(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    fun setTotalProgress(total: Int) {
        this.total = total
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), h), h / 2, h / 2, track)
        // Nothing is filled while total or progress is zero or negative, which also keeps the
        // division below from using a zero total.
        if (total <= 0 || progress <= 0) return
        // Progress is capped at total: 30 of 120 on a 400 px wide view gives a 100 px fill.
        val w = width * progress.coerceAtMost(total) / total.toFloat()
        // The gradient runs from 0 to w, so both colours show whatever the fill width is.
        fill.shader = LinearGradient(0f, 0f, w, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, w, h), h / 2, h / 2, fill)
    }
}
