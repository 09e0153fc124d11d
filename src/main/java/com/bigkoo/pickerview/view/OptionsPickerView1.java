/*
 * Options picker that closes after every button click. Submit first passes the first three wheel
 * indices and contentView to the options' callback, and cancel first runs the cancel callback when
 * one is set.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

/**
 * Options滚轮选择器
 */
public class OptionsPickerView1<T> extends BasePickerView1  implements View.OnClickListener {
	/** 滚轮布局 */
	private WheelOptions1 wheelOptions;

	@Override
	public boolean isDialog() {
		return options.d;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (tag.equals("submit")) {
			submit();
		} else if (tag.equals("cancel")) {
			if (options.b != null) {
				options.b.onClick(v);
			}
		}
		dismiss();
	}

	public void submit() {
		if (options.a != null) {
			int[] optionsCurrentItems = wheelOptions.getCurrentOptions();
			options.a.a(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], contentView);
		}
	}
}
