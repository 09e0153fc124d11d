/*
 * Pages a ViewPager forward on a main-thread timer, one item every scrollTime milliseconds,
 * wrapping from the last item to the first. The timer is a single delayed message on a static
 * handler that holds the pager weakly, and each tick moves the pager and posts the next tick.
 * Setting an adapter, attaching to a window and lifting a finger restart the timer, while dragging
 * and detaching cancel it.
 */
package com.lormetix.client.widgets.banner3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.lormetix.client.R;

import java.lang.ref.WeakReference;

public class AutoViewPager extends ViewPager {
    private static final String TAG = AutoViewPager.class.getName();
    private static final int WHAT_AUTO_VIEW_PAGER = 10000001;

    /**
     * Delay between automatic page changes in milliseconds. This 3500 stays for pagers created in
     * code, while the XML constructor replaces it with the attribute value, or 3000 when the
     * attribute is absent.
     */
    private int scrollTime = 3500;
    private boolean userTouching = false;
    private MyHandler handler = new MyHandler(this);

    public AutoViewPager(@NonNull Context context) {
        super(context);
        initTouchListener();
    }

    public AutoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoViewPager);
        scrollTime = a.getInteger(R.styleable.AutoViewPager_avp0ScrollTime, 3000);
        a.recycle();
    }

    public int getScrollTime() {
        return scrollTime;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
       setOnTouchListener((view,e) -> handleTouch(view, e));
    }

    /**
     * Always returns false, so the touch still reaches the ViewPager's own handling and the user
     * can swipe. This listener only pauses the timer during a drag and restarts it with a full
     * delay when the gesture ends or is cancelled.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                userTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userTouching = false;
                startAutoTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                stopAutoTimer();
                userTouching = true;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Starts the timer as soon as there is an adapter to page through, since the handler stops
        // ticking while the adapter is null.
        startAutoTimer();
    }

    public void startAutoTimer() {
        LogUtil.d(TAG, "startAutoTimer");
        // Clearing first keeps at most one tick queued, so repeated starts from attach, adapter
        // changes and touch-ups reset the delay instead of stacking faster page changes.
        stopAutoTimer();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_VIEW_PAGER, scrollTime);
        }
    }

    public void stopAutoTimer() {
        LogUtil.d(TAG, "onStop");
        if (handler != null && handler.hasMessages(WHAT_AUTO_VIEW_PAGER)) {
            handler.removeMessages(WHAT_AUTO_VIEW_PAGER);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the handler from moving a pager that is no longer in a
        // window.
        stopAutoTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        startAutoTimer();
        super.onAttachedToWindow();
    }

    /**
     * Static with a weak reference so a queued message does not keep the view and its context
     * alive; the main looper makes setCurrentItem run on the UI thread.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<AutoViewPager> pagerRef;
        private int currentPosition;

        public MyHandler(AutoViewPager pager) {
            super(Looper.getMainLooper());
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_AUTO_VIEW_PAGER:
                    LogUtil.d(TAG, "WHAT_AUTO_VIEW_PAGER");
                    AutoViewPager pager = pagerRef.get();
                    if (pager != null) {
                        currentPosition = pager.getCurrentItem();
                        // With no adapter the loop ends here without posting another tick, until
                        // startAutoTimer is called again.
                        if (pager.getAdapter() == null) {
                            return;
                        }
                        // Example: with an adapter count of 3, item 2 wraps to 0 and item 0 goes
                        // to 1; with ForegroundAdapter's count of Integer.MAX_VALUE the wrap only
                        // happens at Integer.MAX_VALUE - 1.
                        if (currentPosition == pager.getAdapter().getCount() - 1) {
                            currentPosition = 0;
                        } else {
                            currentPosition++;
                        }
                        pager.setCurrentItem(currentPosition);
                        // Removing before posting keeps a single pending tick even if
                        // startAutoTimer queued one in the meantime.
                        removeMessages(WHAT_AUTO_VIEW_PAGER);
                        sendEmptyMessageDelayed(WHAT_AUTO_VIEW_PAGER, pager.getScrollTime());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
