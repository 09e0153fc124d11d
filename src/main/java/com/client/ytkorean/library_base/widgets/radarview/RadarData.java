package com.client.ytkorean.library_base.widgets.radarview;

import java.util.List;

/**
 * One data set of a RadarView: a value per vertex (on the scale of the view's layers) and its
 * colour.
 */
public class RadarData {

    private final List<Float> values;
    private final int color;
    private boolean valueTextEnable = true;

    public RadarData(List<Float> values, int color) {
        this.values = values;
        this.color = color;
    }

    public List<Float> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public boolean isValueTextEnable() {
        return valueTextEnable;
    }

    /** Whether the values are written at their points. */
    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }
}
