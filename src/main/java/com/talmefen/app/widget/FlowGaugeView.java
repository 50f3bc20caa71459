/*
 * Draws the gauge as two strokes of one oval: a grey track over 270 degrees starting at 135
 * degrees, then a fill arc whose sweep is value's share of maxValue. Each setter stores its field
 * and calls invalidate. onDraw then recomputes the stroke width, the oval and the shader from the
 * current size on every draw, so nothing carries over between frames. A value at or below zero, or
 * a maxValue at or below zero, leaves only the track.
 */
package com.talmefen.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home page's usage gauge: a 270-degree arc filled in the share value / maxValue, with a blue
 * gradient, or plain red when setGradientColors(false) warns that little is left.
 */
public class FlowGaugeView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValue = 100f;
    private float value = 0f;
    private boolean gradient = true;

    public FlowGaugeView(Context context) {
        this(context, null);
    }

    public FlowGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(Color.parseColor("#EEEEEE"));
        fill.setStyle(Paint.Style.STROKE);
        fill.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setGradientColors(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, so a 300 by 200 px view gives 20 px. The oval
        // is inset by a full stroke, which keeps the half of the stroke drawn outside the oval
        // inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        track.setStrokeWidth(stroke);
        fill.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Android measures angles clockwise from three o'clock, so 135 degrees is down-left and a
        // 270-degree sweep leaves the bottom quarter open.
        canvas.drawArc(oval, 135f, 270f, false, track);
        // Returning here also keeps the division below from using a zero maxValue.
        if (maxValue <= 0f || value <= 0f) return;
        if (gradient) {
            // A new SweepGradient centred on the oval is built on every draw.
            fill.setShader(new SweepGradient(oval.centerX(), oval.centerY(), Color.parseColor("#9BCAFE"), Color.parseColor("#2F6BFF")));
        } else {
            // The shader is cleared because a set shader would take the place of the plain colour.
            fill.setShader(null);
            fill.setColor(Color.parseColor("#FF4D4F"));
        }
        // The value is capped at maxValue, so the fill never passes the track: value 30 of 120
        // sweeps 67.5 degrees, and value 150 of 120 sweeps the full 270.
        canvas.drawArc(oval, 135f, 270f * Math.min(value, maxValue) / maxValue, false, fill);
    }
}
