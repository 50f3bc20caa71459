/*
 * Stand-in for the jaaksi PickerView library (org.jaaksi:pickerview, not served): a dialog of
 * `hierarchy` linked columns: the first shows the options of the data list, each other one the
 * sub-options of the option selected to its left. OK hands the selected positions and options to
 * the listener.
 */
package org.jaaksi.pickerview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }

    private final Builder builder;
    private List<? extends OptionDataSet>[] data;
    private final List<PickerView> columns = new ArrayList<>();

    private OptionPicker(Builder builder) {
        this.builder = builder;
    }

    @SafeVarargs
    public final void setData(List<? extends OptionDataSet>... options) {
        data = options;
        if (!columns.isEmpty()) fill(0);
    }

    public void show() {
        columns.clear();
        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < builder.hierarchy; i++) {
            PickerView column = new PickerView(builder.context);
            int index = i;
            column.setOnSelectedListener((view, position) -> fill(index + 1));
            columns.add(column);
            row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        fill(0);
        new AlertDialog.Builder(builder.context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> select())
                .show();
    }

    /** Refills the columns from the one at [from] on. */
    private void fill(int from) {
        for (int i = from; i < columns.size(); i++) {
            OptionDataSet left = i == 0 ? null : (OptionDataSet) columns.get(i - 1).getSelectedItem();
            List<? extends OptionDataSet> items = i == 0 ? (data == null || data.length == 0 ? null : data[0])
                    : left == null ? null : left.getSubs();
            columns.get(i).setItems(items);
        }
    }

    private void select() {
        List<OptionDataSet> options = new ArrayList<>();
        for (PickerView column : columns) {
            OptionDataSet item = (OptionDataSet) column.getSelectedItem();
            if (item == null) break;
            options.add(item);
        }
        int[] positions = new int[options.size()];
        for (int i = 0; i < positions.length; i++) positions[i] = columns.get(i).getSelectedPosition();
        builder.listener.onOptionSelect(this, positions, options.toArray(new OptionDataSet[0]));
    }
}
