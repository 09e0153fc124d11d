/*
 * Runs an auto-playing carousel: a full-size RecyclerView laid out by BannerLayoutManager2 and
 * snapped by CenterSnapHelper2, plus a second RecyclerView of dots near the bottom edge. Styled
 * attributes set defaults, and the setters forward spacing, scale and speed to the layout manager.
 * Auto-play is a Handler message that, each interval, advances currentIndex and smooth-scrolls to
 * it. setPlaying queues or cancels that message and is driven by touches, window attach and
 * visibility, and the scroll listener installed by setAdapter; nothing plays until setAdapter has
 * finished.
 */
package com.client.ytkorean.module_experience.widgets.recyclerbanner;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.layoutmanager.BannerLayoutManager2;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.layoutmanager.CenterSnapHelper2;

public class BannerLayout2 extends FrameLayout {

    private Drawable selectedDrawable;

    private Drawable normalDrawable;

    private int indicatorMargin;

    private boolean showIndicator;

    private RecyclerView recyclerView;

    private RecyclerView indicatorView;
    private IndicatorAdapter indicatorAdapter;

    private BannerLayoutManager2 layoutManager;

    /**
     * Delay in milliseconds between auto-play steps.
     */
    private int autoPlayInterval;

    /**
     * Master switch: while false, setPlaying ignores every call.
     */
    private boolean autoPlaying;

    // item之间的间隔
    int itemSpace;

    // 最大缩放比例
    float centerScale;

    // 滑动速度系数
    float moveSpeed;


    /**
     * Keeps setPlaying inert until setAdapter has installed its scroll listener.
     */
    private boolean adapterSet;

    //当前选中页
    private int currentIndex;

    /**
     * Message code for an auto-play step; setPlaying posts and removes only this code.
     */
    private int autoPlayWhat = 1000;

    /**
     * Item count captured by setAdapter, which is also the number of dots.
     */
    private int itemCount = 1;

    /**
     * True while an auto-play step is queued or being handled, so setPlaying never queues a second
     * one.
     */
    private boolean playing = false;

    private scrollChangeCallback callback;

    /**
     * Kept so a later setAdapter can remove the previous listener.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public BannerLayout2(@NonNull Context context) {
        this(context, null);
    }

    public BannerLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Defaults: indicator shown, 4000 ms interval, auto-play on, item space 20, center scale 1.2,
     * move speed 1.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
        autoPlaying = true;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        showIndicator = ta.getBoolean(R.styleable.BannerLayout_showIndicator, true);
        autoPlayInterval = ta.getInt(R.styleable.BannerLayout_interval, 4000);
        autoPlaying = ta.getBoolean(R.styleable.BannerLayout_autoPlaying, true);
        itemSpace = ta.getInt(R.styleable.BannerLayout_itemSpace,20);
        centerScale = ta.getFloat(R.styleable.BannerLayout_centerScale,1.2f);
        moveSpeed = ta.getFloat(R.styleable.BannerLayout_moveSpeed,1f);
        // Both drawable fields start null, so the default dots are built here; the radius uses
        // integer division, so at density 2.0 toPx(5) is 10 and the radius 5.
        if (selectedDrawable == null) {
            // default: blue circle
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor("#1376f8"));
            drawable.setSize(toPx(5), toPx(5));
            drawable.setCornerRadius(toPx(5) / 2);
            selectedDrawable = new LayerDrawable(new Drawable[] { drawable });
        }
        if (normalDrawable == null) {
            // default: gray circle
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.GRAY);
            drawable.setSize(toPx(5), toPx(5));
            drawable.setCornerRadius(toPx(5) / 2);
            normalDrawable = new LayerDrawable(new Drawable[]{drawable});
        }
        indicatorMargin = toPx(4);
        int paddingLeft = toPx(0);
        int paddingRight = toPx(0);
        int paddingBottom = toPx(11);
        // A value of 1 means vertical; any other value, including the default 0, means horizontal,
        // and the dot list uses the same orientation.
        int orientation = ta.getInt(R.styleable.BannerLayout_orientation, 0);
        if (orientation != 1) {
            orientation = LinearLayoutManager.HORIZONTAL;
        } else {
            orientation = LinearLayoutManager.VERTICAL;
        }
        ta.recycle();
        recyclerView = new RecyclerView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView,params);
        layoutManager = new BannerLayoutManager2(getContext(), orientation);
        layoutManager.setItemSpace(itemSpace);
        layoutManager.setCenterScale(centerScale);
        layoutManager.setMoveSpeed(moveSpeed);
        recyclerView.setLayoutManager(layoutManager);
        CenterSnapHelper2 centerSnapHelper = new CenterSnapHelper2();
        centerSnapHelper.attachToRecyclerView(recyclerView);

        indicatorView = new RecyclerView(context);
        LinearLayoutManager indicatorLayoutManager = new LinearLayoutManager(context, orientation, false);
        indicatorView.setLayoutManager(indicatorLayoutManager);
        indicatorAdapter = new IndicatorAdapter();
        indicatorView.setAdapter(indicatorAdapter);
        LayoutParams indicatorParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParam.gravity = Gravity.BOTTOM | Gravity.CENTER;
        indicatorParam.setMargins(paddingLeft, 0, paddingRight, paddingBottom);
        addView(indicatorView, indicatorParam);
        if (!showIndicator) {
            indicatorView.setVisibility(GONE);
        }
    }

    /**
     * Stopping happens before the flag is cleared because setPlaying returns at once while
     * autoPlaying is false; the other order would leave a queued step alive. Turning it on sets
     * the flag first, then starts.
     */
    public void setAutoPlaying(boolean autoPlaying) {
        if (!autoPlaying) setPlaying(false);
        this.autoPlaying = autoPlaying;
        setPlaying(this.autoPlaying);
    }

    public void setShowIndicator(boolean show) {
        this.showIndicator = show;
        indicatorView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        layoutManager.setCenterScale(centerScale);
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
        layoutManager.setMoveSpeed(moveSpeed);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        layoutManager.setItemSpace(itemSpace);
    }

    /**
     * Only messages posted after this use the new delay; one already queued keeps the old one.
     */
    public void setAutoPlayDuration(int duration) {
        this.autoPlayInterval = duration;
    }

    /**
     * Changes only the banner list; the dot list keeps the orientation read at construction.
     */
    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    //自动轮播
    protected synchronized void setPlaying(boolean playing) {
        // Only the stopped-to-playing and playing-to-stopped transitions act, so repeated starts
        // never queue duplicates and repeated stops do nothing.
        if (!autoPlaying) return;
        if(!adapterSet)return;
        if (!this.playing && playing) {
            handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayInterval);
            this.playing = true;
        } else if (this.playing && !playing) {
            handler.removeMessages(autoPlayWhat);
            this.playing = false;
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // adapterSet is false here, so setPlaying(true) below returns at once. Playing starts at the
        // end of this method if the window is visible, or on a later attach, visibility change,
        // touch-up or scroll idle.
        adapterSet = false;
        recyclerView.setAdapter(adapter);
        // adapter must be non-null. The count is read once here, so later size changes in the
        // adapter do not reach itemCount or the dots until setAdapter runs again.
        itemCount = adapter.getItemCount();
        indicatorAdapter.notifyDataSetChanged();
        // 如果item少于一定个数，则不启动自循环
        layoutManager.setInfinite(itemCount < 12 ? false : true);
        setPlaying(true);
        // Removing the old listener stops repeated setAdapter calls from stacking listeners that
        // would each toggle playback.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any horizontal movement, including the banner's own smooth scroll, cancels the
                // queued step; the idle state below queues a new one, so the interval counts from
                // when each scroll settles. In vertical orientation dx stays 0 and this never
                // fires.
                if (dx != 0) setPlaying(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked on every scroll state change, so the callback fires once per newly
                // reached position.
                int position = layoutManager.getCurrentPosition();
                if (currentIndex != position){
                    if (callback != null){
                        callback.onPageChanged(position);
                    }
                    currentIndex = position;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) setPlaying(true);
                refreshIndicator();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        adapterSet = true;
        if (getWindowVisibility() == VISIBLE) setPlaying(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Finger down pauses auto-play, lift or cancel resumes it, and the event still goes on to
        // the children so the list can scroll.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPlaying(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPlaying(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            setPlaying(true);
        } else {
            setPlaying(false);
        }
    }

    protected int toPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    protected synchronized void refreshIndicator() {
        if(!showIndicator)return;
        // Skipping zero or one item also avoids a modulo by zero. currentIndex can outgrow the
        // item count, so the dot is its remainder: with 4 items and currentIndex 6, dot 2 is
        // selected.
        if(itemCount <=1)return;
        indicatorAdapter.setSelectedPosition(currentIndex % itemCount);
        indicatorAdapter.notifyDataSetChanged();
    }

    /**
     * Created without a Looper, so it binds to the Looper of the thread that builds the view, and
     * steps run there.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == autoPlayWhat) {
                // If the list has moved away from currentIndex, the step ends without queuing
                // another.
                if(currentIndex!=layoutManager.getCurrentPosition())return false;
                currentIndex ++;
                recyclerView.smoothScrollToPosition(currentIndex);
                // The next step is queued before scrolling; the scroll listener then cancels it
                // and requeues it once the scroll settles.
                handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayInterval);
                refreshIndicator();
            }
            return false;
        }
    });

    protected class IndicatorAdapter extends RecyclerView.Adapter {

        int selectedPosition = 0;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One ImageView per banner item, with indicatorMargin on all four sides.
            View indicator = new ImageView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
            indicator.setLayoutParams(layoutParams);
            return new RecyclerView.ViewHolder(indicator) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // Only the dot at selectedPosition gets the selected drawable; refreshIndicator
            // rebinds every dot.
            imageView.setImageDrawable(selectedPosition == position ? selectedDrawable : normalDrawable);
        }

        @Override
        public int getItemCount() {
            // Reads the outer itemCount, so the dot count follows the last setAdapter.
            return itemCount;
        }
    }

    public RecyclerView getmRecyclerView() {
        return recyclerView;
    }

    /**
     * Only replaces the reference: the given view is not added as a child or given the layout
     * manager or snap helper, while setAdapter and auto-play then act on it.
     */
    public void setmRecyclerView(RecyclerView mRecyclerView) {
        this.recyclerView = mRecyclerView;
    }

    /**
     * Can exceed the item count after auto-play steps, which is why refreshIndicator takes its
     * remainder.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCallback(scrollChangeCallback callback) {
        this.callback = callback;
    }

    /**
     * onPageChanged receives the layout manager's current position when it differs from the last
     * one seen.
     */
    public interface scrollChangeCallback{
        void onPageChanged(int pos);
    }

    public interface OnBannerItemClickListener {

    }

}
