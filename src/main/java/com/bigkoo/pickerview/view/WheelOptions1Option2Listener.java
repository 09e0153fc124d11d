/*
 * Reacts to the second wheel by reloading the third wheel from the nested list chosen by the first
 * and second indices, then reports the selection. Without a third level it only reports.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

class WheelOptions1Option2Listener implements OnItemSelectedListener {
	WheelOptions1 wheelOptions;

	@Override
	public void onItemSelected(int currentItem) {
		if (wheelOptions.options3Items != null) {
			int opt1Select = wheelOptions.option1Wheel.getCurrentItem();// 当前选中的第一项
			// Both indices are capped at their lists' last positions; a first index of 5 with four
			// top-level entries becomes 3, so the lookups below stay in range.
			opt1Select = opt1Select >= wheelOptions.options3Items.size() - 1 ? wheelOptions.options3Items.size() - 1 : opt1Select;// 获取最新的位置
			currentItem = currentItem >= ((List) wheelOptions.options2Items.get(opt1Select)).size() - 1 ?
					((List) wheelOptions.options2Items.get(opt1Select)).size() - 1 : currentItem;// 获取最新的位置

			int opt3Select = 0;
			// Unlinked mode keeps the third wheel's index, capped the same way; linked mode
			// restarts it at 0.
			if (!wheelOptions.linked) {// 不联动情况下
				opt3Select = wheelOptions.option3Wheel.getCurrentItem() >=
						((List) ((List) wheelOptions.options3Items.get(opt1Select)).get(currentItem)).size() - 1 ?
						((List) ((List) wheelOptions.options3Items.get(opt1Select)).get(currentItem)).size() - 1 :
						wheelOptions.option3Wheel.getCurrentItem();
			}

			wheelOptions.option3Wheel.setAdapter(new ArrayWheelAdapter<>((List) ((List) wheelOptions.options3Items.get(opt1Select)).get(currentItem)));
			wheelOptions.option3Wheel.setCurrentItem(opt3Select);
			if (wheelOptions.optionsSelectChangeListener != null) {
				// The first index reported is the raw wheel value, not the capped one.
				wheelOptions.optionsSelectChangeListener.a(wheelOptions.option1Wheel.getCurrentItem(), currentItem, opt3Select);
			}
		} else {
			if (wheelOptions.optionsSelectChangeListener != null) {
				wheelOptions.optionsSelectChangeListener.a(wheelOptions.option1Wheel.getCurrentItem(), currentItem, 0);
			}
		}
	}
}
