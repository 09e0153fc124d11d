/*
 * Reacts to the first wheel by reloading the second wheel with the sublist for the new index. It
 * then either cascades to the third level or reports the selection.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

class WheelOptions1Option1Listener implements OnItemSelectedListener {
	WheelOptions1 wheelOptions;

	@Override
	public void onItemSelected(int index) {
		int opt2Select = 0;
		// With no second level, only the first index is reported, with zeros for the rest.
		if (wheelOptions.options2Items == null) {
			if (wheelOptions.optionsSelectChangeListener != null) {
				wheelOptions.optionsSelectChangeListener.a(wheelOptions.option1Wheel.getCurrentItem(), 0, 0);
			}
			return;
		}
		if (!wheelOptions.linked) {// 不联动情况下
			opt2Select = wheelOptions.option2Wheel.getCurrentItem();
			// Unlinked mode keeps the second wheel's index, capped at the new sublist's last
			// index, so index 4 with three entries becomes 2. Linked mode restarts at 0.
			if (opt2Select >= ((List) wheelOptions.options2Items.get(index)).size() - 1) {
				opt2Select = ((List) wheelOptions.options2Items.get(index)).size() - 1;
			}
		}

		int opt1Select = index;
		wheelOptions.option2Wheel.setAdapter(new ArrayWheelAdapter<>((List) wheelOptions.options2Items.get(opt1Select)));
		wheelOptions.option2Wheel.setCurrentItem(opt2Select);
		if (wheelOptions.options3Items != null) {
			// 联级三级
			wheelOptions.itemSelectedListener.onItemSelected(opt2Select);
		} else {
			// 联级两级
			if (wheelOptions.optionsSelectChangeListener != null) {
				wheelOptions.optionsSelectChangeListener.a(index, opt2Select, 0);
			}
		}
	}
}
