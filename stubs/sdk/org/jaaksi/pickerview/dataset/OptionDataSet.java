/*
 * Stand-in for the jaaksi PickerView library (org.jaaksi:pickerview, not served): an option whose
 * sub-options fill the next column.
 */
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet extends PickerDataSet {
    List<? extends OptionDataSet> getSubs();
}
