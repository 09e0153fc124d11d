/*
 * Stand-in for WheelView 4.1.0 (com.contrarywind:wheelview, not served): a vertical wheel that
 * draws its adapter's items, scrolls and flings by touch, settles on one item and reports it to
 * its OnItemSelectedListener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType { FILL, WRAP }

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /** Scroll position in items: 2.5 means halfway between item 2 and item 3. */
    private float position;
    /** The item last reported (or set), so a settle on the same item is not reported again. */
    private int selectedItem;
    private boolean cyclic = true;
    private int itemsVisible = 7;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;
    private String label;
    private boolean centerLabel = true;
    private DividerType dividerType = DividerType.FILL;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean settling;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                position = scroller.getCurrY() / itemHeight();
                invalidate();
                postOnAnimation(this);
            } else if (settling) {
                settling = false;
                finishScroll();
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
        setClickable(true);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        settling = false;
        position = normalize(Math.round(position));
        selectedItem = (int) position;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Moves to the item at once; the listener is not told, as it only hears the user's scrolls. */
    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        settling = false;
        position = normalize(currentItem);
        selectedItem = (int) position;
        invalidate();
    }

    /** The item nearest the centre line; 0 while there are no items. */
    public int getCurrentItem() {
        return normalize(Math.round(position));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = normalize(Math.round(position));
        invalidate();
    }

    /** Number of rows a wrap-content wheel is tall. */
    public void setItemsVisible(int itemsVisible) {
        if (itemsVisible > 0) {
            this.itemsVisible = itemsVisible;
            requestLayout();
        }
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        // This stub scales the sp size by scaledDensity, so it follows the user's font scale.
        // WheelView multiplies by density instead, so its text ignores that setting.
        if (size > 0) {
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            applyTextSize();
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        if (dividerType != null) {
            this.dividerType = dividerType;
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier >= 1.0f) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setTypeface(Typeface typeface) {
        paintOuter.setTypeface(typeface);
        paintCenter.setTypeface(typeface);
        invalidate();
    }

    /** A unit shown with the items, e.g. a year label. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label is drawn once beside the centre item; false: after every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = (int) (textXOffset * getResources().getDisplayMetrics().density);
        invalidate();
    }

    private void applyTextSize() {
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    /** Wraps an index onto the items when cyclic, else clamps it to them. */
    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : String.valueOf(item);
        if (label != null && !centerLabel) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        int count = Math.min(getItemsCount(), 100);
        for (int i = 0; i < count; i++) {
            width = Math.max(width, (int) paintCenter.measureText(textAt(i)));
        }
        width += getPaddingLeft() + getPaddingRight() + (int) textSize;
        int height = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Items are drawn flat and evenly spaced in this stub, unlike WheelView, which draws them
     * curved as on a turning drum, shrinking toward the top and bottom edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float bandTop = centerY - itemHeight / 2f;
        float bandBottom = centerY + itemHeight / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        int count = getItemsCount();
        if (count > 0) {
            int first = (int) Math.floor(position);
            float fraction = position - first;
            int half = (int) Math.ceil(centerY / itemHeight) + 1;
            Paint.FontMetrics metrics = paintCenter.getFontMetrics();
            float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
            for (int k = -half; k <= half; k++) {
                int index = first + k;
                if (!cyclic && (index < 0 || index >= count)) {
                    continue;
                }
                String text = textAt(normalize(index));
                float itemCenter = centerY + (k - fraction) * itemHeight;
                float baseline = itemCenter + baselineShift;
                // Outside the centre band the item is drawn in the outer colour, inside in the
                // centre colour, so an item crossing the band changes colour where it crosses.
                canvas.save();
                canvas.clipRect(0, 0, getWidth(), bandTop);
                canvas.drawText(text, centerX, baseline, paintOuter);
                canvas.restore();
                canvas.save();
                canvas.clipRect(0, bandBottom, getWidth(), getHeight());
                canvas.drawText(text, centerX, baseline, paintOuter);
                canvas.restore();
                canvas.save();
                canvas.clipRect(0, bandTop, getWidth(), bandBottom);
                canvas.drawText(text, centerX, baseline, paintCenter);
                canvas.restore();
            }
            if (label != null && centerLabel) {
                String centerText = textAt(getCurrentItem());
                float labelX = centerX + paintCenter.measureText(centerText) / 2f + textSize / 4f;
                paintCenter.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, labelX, centerY + baselineShift, paintCenter);
                paintCenter.setTextAlign(Paint.Align.CENTER);
            }
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float textWidth = paintCenter.measureText(textAt(getCurrentItem())) + textSize;
            left = Math.max(0, centerX - textWidth / 2f);
            right = Math.min(getWidth(), centerX + textWidth / 2f);
        }
        canvas.drawLine(left, bandTop, right, bandTop, paintDivider);
        canvas.drawLine(left, bandBottom, right, bandBottom, paintDivider);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                settling = false;
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position = clampPosition(position + (lastY - event.getY()) / itemHeight());
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    fling(-velocity);
                } else if (!dragging) {
                    // A tap on a row above or below the centre brings that row to the centre.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    position = clampPosition(position + rows);
                    settle();
                    performClick();
                } else {
                    settle();
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private float clampPosition(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(getItemsCount() - 1, value));
    }

    private void fling(float velocity) {
        float itemHeight = itemHeight();
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((getItemsCount() - 1) * itemHeight);
        settling = false;
        scroller.fling(0, (int) (position * itemHeight), 0, (int) velocity, 0, 0, min, max);
        postOnAnimation(scrollStep);
    }

    /** Scrolls the rest of the way to the nearest item, then reports it. */
    private void settle() {
        float itemHeight = itemHeight();
        int start = (int) (position * itemHeight);
        int target = (int) (Math.round(position) * itemHeight);
        if (start == target) {
            finishScroll();
            return;
        }
        settling = true;
        scroller.startScroll(0, start, 0, target - start, 200);
        postOnAnimation(scrollStep);
    }

    private void finishScroll() {
        int index = getCurrentItem();
        position = index;
        invalidate();
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
