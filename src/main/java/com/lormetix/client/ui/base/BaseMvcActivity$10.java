package com.lormetix.client.ui.base;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.client.R;

/**
 * Switches the popup to the HTML tab and shows the parsed html with tappable words.
 */
class BaseMvcActivity$10 implements View.OnClickListener {

	ImageView icon;
	TextView tabOne;
	TextView tabTwo;
	String html;
	TextView content;
	BaseMvcActivity activity;
	
	@Override
	public void onClick(View view) {

		icon.setVisibility(View.VISIBLE);
		tabOne.setTextColor(Color.parseColor("#0080ff"));
		tabOne.setBackgroundResource(R.drawable.pop20_tab);
		tabTwo.setBackgroundResource(R.drawable.pop20_tab1);
		tabTwo.setTextColor(Color.parseColor("#ffffff"));
		if (!TextUtils.isEmpty(html)) {
			// The SPANNABLE buffer type is required because makeWordsClickable casts the text to
			// Spannable.
			content.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
			activity.makeWordsClickable(content, activity);
		}else {
			content.setText("该题暂无原文");
		}
	}
}
