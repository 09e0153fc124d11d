/*
 * Reports the third-wheel index with the first two wheels' current indices; it calls the change
 * listener without a null check.
 */
package com.bigkoo.pickerview.view;

import com.contrarywind.listener.OnItemSelectedListener;

class WheelOptions1Option3Listener implements OnItemSelectedListener {
	WheelOptions1 wheelOptions;

	@Override
	public void onItemSelected(int index) {
		wheelOptions.optionsSelectChangeListener.a(wheelOptions.option1Wheel.getCurrentItem(), wheelOptions.option2Wheel.getCurrentItem(), index);
	}
}
