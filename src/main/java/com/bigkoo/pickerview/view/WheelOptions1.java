/*
 * Holds the three wheels and nested lists of a linked picker, which the listener classes share to
 * update and read. getCurrentOptions reports the selected indices and corrects those that no
 * longer fit the current sublists.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.contrarywind.view.WheelView1;

import java.util.List;

public class WheelOptions1<T> {

    boolean linked;

    List<List<T>> options2Items;
    List<List<List<T>>> options3Items;

    WheelView option1Wheel;
    WheelView1 option2Wheel;
    WheelView option3Wheel;

    OnOptionsSelectChangeListener optionsSelectChangeListener;
    OnItemSelectedListener itemSelectedListener;

    public int[] getCurrentOptions() {
        int[] optionsCurrentItems = new int[3];
        optionsCurrentItems[0] = option1Wheel.getCurrentItem();
        if (options2Items != null && options2Items.size() > 0) {
            // A second index past the sublist for the first wheel's item becomes 0. For example,
            // item 1 with a three-entry sublist and wheel 2 at 5 gives 5 > 2, so the result is 0.
            optionsCurrentItems[1] = option2Wheel.getCurrentItem() >
                    options2Items.get(optionsCurrentItems[0]).size() - 1 ? 0 : option2Wheel.getCurrentItem();
        } else {
            optionsCurrentItems[1] = option2Wheel.getCurrentItem();
        }
        if (options3Items != null && options3Items.size() > 0) {
            // Uses the already corrected second index, so the lookup stays within that sublist.
            optionsCurrentItems[2] = option3Wheel.getCurrentItem() >
                    options3Items.get(optionsCurrentItems[0]).get(optionsCurrentItems[1]).size() - 1 ? 0 : option3Wheel.getCurrentItem();
        } else {
            optionsCurrentItems[2] = option3Wheel.getCurrentItem();
        }
        return optionsCurrentItems;
    }
}
