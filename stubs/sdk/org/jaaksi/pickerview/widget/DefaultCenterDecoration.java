/*
 * Stand-in for the jaaksi PickerView library (org.jaaksi:pickerview, not served): the lines above and
 * below the selected row of a column, in sDefaultLineColor.
 */
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DefaultCenterDecoration {

    public static int sDefaultLineColor = Color.BLUE;

    private final Paint paint = new Paint();

    public DefaultCenterDecoration() {
        paint.setColor(sDefaultLineColor);
        paint.setStrokeWidth(2);
    }

    public void drawIndicator(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }
}
