/*
 * Draws a filled isosceles triangle over the whole view, with its apex at the top centre and its
 * base along the bottom edge.
 */
package com.talmefen.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.lormeren.bmy.R

/** A small upward triangle in the brand colour: the pointer of a tip bubble. */
class TriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.app_color_trans) }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path object is reused between draws, so it is reset before each new outline is
        // traced.
        path.reset()
        path.moveTo(width / 2f, 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
