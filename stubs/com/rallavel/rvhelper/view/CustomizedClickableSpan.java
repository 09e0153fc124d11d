// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.view), not published: a link
// span in the given colour, without underline, that hands its clicks to a click listener.
package com.rallavel.rvhelper.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CustomizedClickableSpan extends ClickableSpan {
    private final int colorRes;
    private final Context context;
    private final View.OnClickListener listener;

    public CustomizedClickableSpan(int colorRes, Context context, View.OnClickListener listener) {
        this.colorRes = colorRes;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, colorRes));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) listener.onClick(widget);
    }
}
