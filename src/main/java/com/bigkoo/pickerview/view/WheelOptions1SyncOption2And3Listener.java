/*
 * Moves the second and third wheels to the same index, which must be valid for both.
 */
package com.bigkoo.pickerview.view;

import com.contrarywind.listener.OnItemSelectedListener;

class WheelOptions1SyncOption2And3Listener implements OnItemSelectedListener {
	WheelOptions1 wheelOptions;

	@Override
	public void onItemSelected(int index) {
		wheelOptions.option2Wheel.setCurrentItem(index);
		wheelOptions.option3Wheel.setCurrentItem(index);
	}
}
