/*
 * Stand-in for the jaaksi PickerView library (org.jaaksi:pickerview, not served): one item of a picker column.
 */
package org.jaaksi.pickerview.dataset;

public interface PickerDataSet {
    CharSequence getCharSequence();

    String getValue();
}
