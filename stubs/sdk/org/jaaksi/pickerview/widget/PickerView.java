/*
 * Stand-in for the jaaksi PickerView library (org.jaaksi:pickerview, not served): one column of a picker,
 * showing the selected item between its neighbours; a tap on a neighbour selects it. Text sizes (dp)
 * and colours come from the static defaults that the app sets at start.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.dataset.PickerDataSet;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends LinearLayout {

    public static int sOutTextSize = 18;
    public static int sCenterTextSize = 22;
    public static int sCenterColor = Color.BLUE;
    public static int sOutColor = Color.GRAY;

    public interface OnSelectedListener {
        void onSelected(PickerView view, int position);
    }

    private final TextView[] rows = new TextView[3];
    private final DefaultCenterDecoration decoration = new DefaultCenterDecoration();
    private List<? extends PickerDataSet> items = new ArrayList<>();
    private int selected;
    private OnSelectedListener listener;

    public PickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        for (int i = 0; i < 3; i++) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == 1 ? sCenterTextSize : sOutTextSize);
            row.setTextColor(i == 1 ? sCenterColor : sOutColor);
            int step = i - 1;
            // In this stub a tap on the row above or below is the only way to move the selection,
            // one step at a time; the library's PickerView is a wheel that is dragged or flung.
            row.setOnClickListener(v -> setSelectedPosition(selected + step, true));
            rows[i] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setItems(List<? extends PickerDataSet> items) {
        this.items = items == null ? new ArrayList<>() : items;
        setSelectedPosition(0, false);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public PickerDataSet getSelectedItem() {
        return items.isEmpty() ? null : items.get(selected);
    }

    public void setSelectedPosition(int position, boolean notify) {
        if (position < 0 || (position >= items.size() && !items.isEmpty())) return;
        selected = position;
        for (int i = 0; i < 3; i++) {
            int at = position + i - 1;
            rows[i].setText(at >= 0 && at < items.size() ? items.get(at).getCharSequence() : "");
        }
        if (notify && listener != null) listener.onSelected(this, position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        decoration.drawIndicator(canvas, 0, rows[1].getTop(), getWidth(), rows[1].getBottom());
    }
}
