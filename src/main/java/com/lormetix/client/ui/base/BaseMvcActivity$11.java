package com.lormetix.client.ui.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.client.R;

/**
 * Switches the popup to the plain-text tab. The text is re-set and made tappable on every click.
 */
class BaseMvcActivity$11 implements View.OnClickListener {

	ImageView icon;
	TextView tabOne;
	TextView tabTwo;
	String text;
	TextView content;
	BaseMvcActivity activity;
	BaseMvcActivity owner;
	
	@Override
	public void onClick(View view) {

		icon.setVisibility(View.GONE);
		tabOne.setTextColor(Color.parseColor("#ffffff"));
		tabOne.setBackgroundResource(R.drawable.pop20_tab3);
		tabTwo.setBackgroundResource(R.drawable.pop20_tab2);
		tabTwo.setTextColor(Color.parseColor("#0080ff"));
		if (!TextUtils.isEmpty(text)) {
			// The SPANNABLE buffer is required by the Spannable cast in makeWordsClickable.
			content.setText(""+text, TextView.BufferType.SPANNABLE);
			// owner adds the spans, while activity receives the lookup message and the request
			// tag.
			owner.makeWordsClickable(content, activity);
			content.setMovementMethod(LinkMovementMethod.getInstance());
		}else {
			content.setText("该题暂无答案");
		}
	}
}
