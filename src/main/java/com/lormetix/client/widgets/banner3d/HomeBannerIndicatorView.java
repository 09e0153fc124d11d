/*
 * Draws a row of page indicators for a ViewPager, either round dots or short bars with a longer
 * bar for the current page. Attributes pick the colours and style, and the style then fixes all
 * sizes. After bindViewPager, a page-change listener stores the selected position modulo the bound
 * count and redraws; until then the view draws nothing and keeps the size measured by super.
 * Measuring and drawing use the same sizes so the row sits centred in the view.
 */
package com.lormetix.client.widgets.banner3d;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.lormetix.client.R;

public class HomeBannerIndicatorView extends View {
    //indicator的颜色
    private Paint normalPaint;
    private Paint selectedPaint;
    /**
     * Held as a float but only ever set to whole numbers, and compared with each index while
     * drawing.
     */
    private float selectedIndex = 0;
    private ViewPager viewPager;
    private int count;
    private float contentWidth;
    private int style;
    private float dotWidth;
    private float dotSize;
    private float dotSpacing;
    private float activeExtra;
    private Context context;
    private String logTag = "HomeBannerIndicatorView";

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initAttributes because initPaints reads this field for its dip2px
        // conversions.
        this.context = context;
        initAttributes(attrs);
    }

    public HomeBannerIndicatorView(Context context) {
        this(context, null);
    }

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HomeBannerIndicatorViewAttrs);
        // The hex values are defaults used when an attribute is not set.
        int normalColor = typedArray.getColor(R.styleable.HomeBannerIndicatorViewAttrs_hbi2NormalColor, Color.parseColor("#e6e6e6"));
        int selectedColor = typedArray.getColor(R.styleable.HomeBannerIndicatorViewAttrs_hbi1SelectedColor, Color.parseColor("#6a8bf8"));
        // Read before initPaints because the style decides the sizes set there: 1 means bars, and
        // any other value means dots.
        style = typedArray.getInt(R.styleable.HomeBannerIndicatorViewAttrs_hbi0Style, 0);
        typedArray.recycle();
        initPaints(normalColor, selectedColor);
    }

    private void initPaints(int normalColor, int selectedColor) {
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(normalColor);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);

        // Bars use dotSize as both stroke width and short-bar length; the dot style uses dotWidth
        // as the circle diameter and dotSize as the margin around the row.
        if (style == 1) {
            dotSize = DensityUtil.dip2px(context, 4);
            dotSpacing = DensityUtil.dip2px(context, 7);
            dotWidth = DensityUtil.dip2px(context, 4);
            activeExtra = DensityUtil.dip2px(context, 10);
            // Only the bars need a stroke width, because dots are filled circles, for which it has
            // no effect.
            normalPaint.setStrokeWidth(dotSize);
            selectedPaint.setStrokeWidth(dotSize);
        } else {
            dotSize = DensityUtil.dip2px(context, 1);
            dotSpacing = DensityUtil.dip2px(context, 5);
            dotWidth = DensityUtil.dip2px(context, 5);
            activeExtra = DensityUtil.dip2px(context, 5);
        }
    }

    /**
     * The count is passed separately so the indicator can show the real number of banners when the
     * adapter reports a larger virtual count. The adapter check returns early on a missing or
     * empty adapter.
     */
    public void bindViewPager(ViewPager viewPager, final int count) {
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        this.count = count;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with count 3, page 7 selects indicator 1.
                HomeBannerIndicatorView.this.selectedIndex = position % count;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        int count = 0;
        if (viewPager != null && viewPager.getAdapter() != null) {
            count = viewPager.getAdapter().getCount();
        }
        // Uses the adapter's own count, so this suits adapters whose count is the real number of
        // items.
        bindViewPager(viewPager, count);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        // Dot style example: for 3 dots, 2*5 + 2*5 + 5 = 25dp, the span from the first dot's left
        // edge to the last dot's right edge.
        contentWidth = (count - 1) * dotWidth + (count - 1) * dotSpacing + activeExtra;
        if (style == 1) {
            drawBars(canvas);
        } else {
            drawDots(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewPager == null) {
            return;
        }
        contentWidth = (count - 1) * dotWidth + (count - 1) * dotSpacing + activeExtra;
        if (style == 1) {
            // The selected bar is three dotSize long and the others are one. The round caps add
            // dotSize in total. With 3 bars the view is 2*4 + 2*7 + 3*4 + 4 = 38dp wide and 4dp high.
            float width = (count - 1) * dotSize + (count - 1) * dotSpacing + 3 * dotSize + dotSize;
            float height = dotSize;
            width = (int) width;
            height = (int) height;
            setMeasuredDimension((int) width, (int) height);
        } else {
            // Dot style adds a dotSize margin on each side: for 3 dots the view is 25 + 2 = 27dp
            // wide and 5 + 2 = 7dp high.
            float width = contentWidth + 2 * dotSize;
            float height = dotWidth + 2 * dotSize;
            width = (int) width;
            height = (int) height;
            setMeasuredDimension((int) width, (int) height);
        }

    }

    private void drawDots(Canvas canvas) {
        int midHeight = getHeight() / 2;
        // Offset that centres the content span horizontally in the view.
        float midWidth = getWidth() / 2 - contentWidth / 2;
        int childCount = count;
        for (int i = 0; i < childCount; i++) {
            // Centre of dot i, measured from the row's left margin. A dot after the selected one
            // moves by activeExtra - dotWidth, which is zero with the default sizes, so all gaps
            // stay equal.
            float x = i * dotWidth + i * dotSpacing + dotWidth / 2 + dotSize;
            if (selectedIndex < i) {
                x = x - dotWidth + activeExtra;
            }
            if (selectedIndex == i) {
                canvas.drawCircle(x + midWidth, midHeight, dotWidth / 2, selectedPaint);
            } else {
                canvas.drawCircle(x + midWidth, midHeight, dotWidth / 2, normalPaint);
            }
        }
    }

    private void drawBars(Canvas canvas) {
        int midHeight = getHeight() / 2;
        // Centres the span of count-1 short bars, their gaps and one triple-length bar. The round
        // caps stick out dotSize/2 on each end, which the extra dotSize in onMeasure covers.
        float midWidth = getWidth() / 2f - ((count - 1) * (dotSize + dotSpacing) + 3 * dotSize) / 2;
        int childCount = count;
        Log.i(logTag, "drawRectangle  getWidth: " + getWidth());
        Log.i(logTag, "drawRectangle  midWidth: " + midWidth);
        for (int i = 0; i < childCount; i++) {
            float x = i * dotSpacing + i * dotSize;
            // Bars after the selected one shift right by 2*dotSize to make room for its triple
            // length: with 3 bars and index 1 selected, the bars span 0-4, 11-23 and 30-34dp.
            if (selectedIndex < i) {
                x = x + 2 * dotSize;
            }
            Log.i(logTag, "drawRectangle  drawLine: " + i + "....." + (x + midWidth));
            if (selectedIndex == i) {
                canvas.drawLine(x + midWidth, midHeight, x + midWidth + dotSize * 3, midHeight, selectedPaint);
            } else {
                canvas.drawLine(x + midWidth, midHeight, x + midWidth + dotSize, midHeight, normalPaint);
            }
        }
    }


}
