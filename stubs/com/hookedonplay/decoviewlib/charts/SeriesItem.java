/*
 * Stand-in for DecoView 1.2 (com.hookedonplay.decoviewlib, not served): one arc of a DecoView,
 * its colour, value range, starting value, line width and whether it is visible from the start.
 * The Builder's one-letter methods are the names its users call.
 */
package com.hookedonplay.decoviewlib.charts;

public class SeriesItem {

    private final int color;
    private final float minValue;
    private final float maxValue;
    private final float initialValue;
    private final float lineWidth;
    private final boolean initialVisibility;

    private SeriesItem(Builder builder) {
        color = builder.color;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        initialValue = builder.initialValue;
        lineWidth = builder.lineWidth;
        initialVisibility = builder.initialVisibility;
    }

    public int getColor() {
        return color;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean getInitialVisibility() {
        return initialVisibility;
    }

    public static class Builder {

        private final int color;
        private float minValue;
        private float maxValue = 100;
        private float initialValue;
        private float lineWidth = 30;
        private boolean initialVisibility = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder a(float minValue, float maxValue, float initialValue) {
            return setRange(minValue, maxValue, initialValue);
        }

        /** Arc thickness in pixels. */
        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder a(float lineWidth) {
            return setLineWidth(lineWidth);
        }

        public Builder setInitialVisibility(boolean initialVisibility) {
            this.initialVisibility = initialVisibility;
            return this;
        }

        public Builder a(boolean initialVisibility) {
            return setInitialVisibility(initialVisibility);
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }

        public SeriesItem a() {
            return build();
        }
    }
}
