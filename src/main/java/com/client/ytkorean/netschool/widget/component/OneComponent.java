/*
 * Supplies the hint view and its placement for the first guide step. The hint is a white 15sp
 * TextView with the online-class guide text. It is placed below the highlighted target, centred on
 * it, with a y offset of 10.
 */
package com.client.ytkorean.netschool.widget.component;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.client.ytkorean.netschool.R;

/**
 * The first guide step: a hint under the highlighted online-class entry.
 */
public class OneComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = new TextView(inflater.getContext());
        hint.setText(R.string.guide_web_class);
        hint.setTextColor(Color.WHITE);
        // The SP unit makes the size follow the user's font-size setting. The plain setTextSize
        // calls of the other steps use the same unit by default.
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return hint;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
