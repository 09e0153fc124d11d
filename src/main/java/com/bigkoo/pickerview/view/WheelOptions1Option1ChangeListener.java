/*
 * Reports the new first-wheel index with the other two wheels' current indices; the change
 * listener is not null-checked and must be set.
 */
package com.bigkoo.pickerview.view;

import com.contrarywind.listener.OnItemSelectedListener;

class WheelOptions1Option1ChangeListener implements OnItemSelectedListener {
	WheelOptions1 wheelOptions;

	@Override
	public void onItemSelected(int index) {
		wheelOptions.optionsSelectChangeListener.a(index, wheelOptions.option2Wheel.getCurrentItem(), wheelOptions.option3Wheel.getCurrentItem());
	}
}
