/*
 * Reports the new third-wheel index with the first two wheels' current indices; the change
 * listener is not null-checked and must be set.
 */
package com.bigkoo.pickerview.view;

import com.contrarywind.listener.OnItemSelectedListener;

class WheelOptions1Option3ChangeListener implements OnItemSelectedListener {
	WheelOptions1 wheelOptions;

	@Override
	public void onItemSelected(int index) {
		wheelOptions.optionsSelectChangeListener.a(wheelOptions.option1Wheel.getCurrentItem(), wheelOptions.option2Wheel.getCurrentItem(), index);
	}
}
