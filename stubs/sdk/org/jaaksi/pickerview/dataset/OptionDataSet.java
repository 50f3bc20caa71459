// Stand-in for jaaksi PickerView's OptionDataSet (org.jaaksi:pickerview is served by no registry
// here): one option of a linked option picker, with its sub-options. Called members only.
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {
    /** The option's value, e.g. an id. */
    String getValue();

    /** The text the picker shows. */
    CharSequence getCharSequence();

    /** The options of the next level, or an empty list. */
    List<? extends OptionDataSet> getSubs();
}
