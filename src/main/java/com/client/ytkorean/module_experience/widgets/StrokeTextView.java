/*
 * Draws text with a white outline by pairing this view with a hidden second TextView built from
 * the same attributes, whose paint strokes glyphs 2dp wide. Layout params, measuring and layout
 * are mirrored onto that copy, and onDraw paints the outline copy first and then this view's
 * normal fill over it.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.client.ytkorean.library_base.utils.DensityUtil;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Never added to a parent; it is measured, laid out and drawn only by this view's callbacks.
     */
    private TextView  textView = null;


    public StrokeTextView(Context context) {
        super(context);
        textView = new TextView(context);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context, attrs);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context, attrs, defStyleAttr);
        initStroke();
    }

    /**
     * Gravity is copied only when this runs, so later setGravity calls on this view do not reach
     * the outline copy.
     */
    public void initStroke() {
        TextPaint tp = textView.getPaint();
        tp.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.0F));
        tp.setStyle(Paint.Style.STROKE);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setGravity(getGravity());
    }



    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = textView.getText();
        // Keeps the outline copy's text equal to this view's text before both are measured.
        if (null == tt || !tt.equals(this.getText())) {
            textView.setText(this.getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        textView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke goes first so the normal fill covers its inner half and only the outer edge
        // stays visible.
        textView.draw(canvas);
        super.onDraw(canvas);
    }
}
