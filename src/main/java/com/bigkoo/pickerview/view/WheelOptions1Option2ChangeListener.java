/*
 * Reports the new second-wheel index with the first and third wheels' current indices; the change
 * listener is not null-checked and must be set.
 */
package com.bigkoo.pickerview.view;

import com.contrarywind.listener.OnItemSelectedListener;

class WheelOptions1Option2ChangeListener implements OnItemSelectedListener {
	WheelOptions1 wheelOptions;

	@Override
	public void onItemSelected(int index) {
		wheelOptions.optionsSelectChangeListener.a(wheelOptions.option1Wheel.getCurrentItem(), index, wheelOptions.option3Wheel.getCurrentItem());
	}
}
