/*
 * Supplies the 1-to-1 tab's guide hint and its placement. The hint is a white TextView of size 16
 * (setTextSize's default unit is sp). It is placed above the highlighted target, centred on it,
 * with a y offset of 10.
 */
package com.client.ytkorean.netschool.widget.component;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.client.ytkorean.netschool.R;

/**
 * Guide text above the 1-to-1 tab of the net school.
 */
public class ThreeComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView view = new TextView(inflater.getContext());
        view.setText(R.string.net_school_guide_1v1);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    @Override
    public int getAnchor() {
        // ANCHOR_TOP puts this hint over its target, while OneComponent and TwoComponent place
        // theirs below.
        return Component.ANCHOR_TOP;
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
