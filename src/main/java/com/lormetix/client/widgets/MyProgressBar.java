/*
 * A SeekBar drawn as a row of rounded bars with random heights. onMeasure takes the width from the
 * spec and derives the bar count and height unit. The first onDraw then builds the bars once. Each
 * draw paints every bar in the background colour, then fills a leading share of them in the
 * progress colour according to getProgress(). setCurrentProgress lets callers set progress from
 * any thread.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.lzy.okgo.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyProgressBar extends AppCompatSeekBar {
    private int viewWidth;
    /**
     * Set in onMeasure as measuredHeight / 10 * 6 / heightDivisor in integer math; a height of 100
     * gives 10 * 6 = 60, then 60 / 5 = 12.
     */
    private int unitHeight;
    private int viewHeight;
    /**
     * Width divided by one bar plus its gap; 330 px gives 330 / 11 = 30. createBars loops to
     * barCount inclusive, so that makes 31 bars, the last one spanning 330 to 335.
     */
    private int barCount;
    protected Paint progressPaint = new Paint();
    protected Paint backgroundPaint = new Paint();
    private int barWidth = 5;//柱子宽度
    private int barGap = 6;
    private int heightDivisor = 5;//高度除数，用于调整柱子高度
    private List<RectF> bars = new ArrayList<>();
    private int cornerRadius = 3;
    private String logTag = "MyProgressBar";
    private String backgroundColor = "#ffffff";
    private String progressColor = "#3f78f6";

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建柱子
     */
    private void createBars() {
        // Bars are built only while the list is empty, so later measure passes do not change them.
        if (bars.size() == 0) {
            for (int i = 0; i <= barCount; i++) {
                RectF rect = new RectF();
                rect.left = (barWidth + barGap) * i;
                rect.right = (barWidth + barGap) * i + barWidth;
                Random random = new Random();
                // nextInt(5) + 6 is 6 to 10, so each bar is inset 0 to 4 units from both top and
                // bottom. With unitHeight 12 and height 100, 7 gives top 36 and bottom 64.
                int nextInt = random.nextInt(5) + 6;
                rect.top = unitHeight * (10 - nextInt);
                rect.bottom = viewHeight - (10 - nextInt) * unitHeight;
                bars.add(rect);
            }
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        createBars();
        canvas.save();
        // Colours are parsed from the hex strings on every draw.
        progressPaint.setColor(Color.parseColor(progressColor));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor(backgroundColor));
        for (int i = 0; i < bars.size(); i++) {
            canvas.drawRoundRect(bars.get(i), cornerRadius, cornerRadius, backgroundPaint);
        }
        canvas.save();

        // No bar is filled at progress 0 or when there are no bars.
        if (getProgress() != 0 && bars.size() != 0) {
            // Progress is read against 100 whatever getMax() is. With 31 bars, progress 50 fills
            // bars 0..15.
            for (int i = 0; i <= getProgress() * bars.size() / 100; i++) {
                // Stops past the last bar. For example, progress 100 with 31 bars reaches index 31.
                if (i > bars.size() - 1) {
                    return;
                }
                canvas.drawRoundRect(bars.get(i), cornerRadius, cornerRadius, progressPaint);
            }
        }
        canvas.save();
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is always the spec size, whatever the mode.
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        viewWidth = this.getMeasuredWidth();
        barCount = viewWidth / (barWidth + barGap);
        // Integer division happens before the multiply, so heights under 10 px give a unit of 0
        // and every bar spans the full height.
        unitHeight = measuredHeight / 10 * 6 / heightDivisor;
        viewHeight = measuredHeight;
    }

    private int measureHeight(int measureSpec) {

        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int result = specSize;
        // EXACTLY keeps the spec size. Otherwise the height is the vertical padding plus the
        // paint's text height (descent minus ascent), capped at the spec size under AT_MOST.
        if (specMode != View.MeasureSpec.EXACTLY) {
            float textHeight = progressPaint.descent() - progressPaint.ascent();
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.abs(textHeight));
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }


    public void setCurrentProgress(final int progress) {
        // setProgress is handed to HttpUtils.runOnUiThread so it runs on the UI thread, whichever
        // thread called.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgress(progress);
            }
        });

    }
}
