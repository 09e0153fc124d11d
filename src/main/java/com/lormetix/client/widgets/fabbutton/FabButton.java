/*
 * Round button that stacks a CircleImageView and a ProgressRingView from an inflated layout and
 * listens to both. init reads XML attributes from the CircleImageView styleable and pushes
 * colours, progress, timing and icons into the two children; the public setters then forward to
 * one child or the other. The children report back through onFabStateChanged, which shows and
 * animates the ring or stops and hides it. They also call onFabComplete, which shows the
 * completion look and may hide the ring.
 */
package com.lormetix.client.widgets.fabbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lormetix.client.R;

public class FabButton extends FrameLayout implements CircleImageView.OnFabViewListener {

    private ProgressRingView progressRing;
    private CircleImageView circleImage;
    private boolean indeterminate;
    /**
     * Fraction passed to both children; it is 0.14 unless the attribute overrides it.
     */
    private float ringWidthRatio = 0.14f;
    private boolean autoStart;
    private int completeIconRes;
    /**
     * showEndBitmap and hideOnComplete are set only from XML attributes, so they stay false for a
     * button built in code; onFabComplete uses both.
     */
    private boolean showEndBitmap;
    private boolean hideOnComplete;

    public FabButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout's views to this frame and returns the
        // frame, so the lookups below search it.
        View view = inflate(context, R.layout.widget_fab_button, this);
        // Lets the children draw outside this frame's bounds.
        setClipChildren(false);
        circleImage = view.findViewById(R.id.fabbutton_circle);
        progressRing = view.findViewById(R.id.fabbutton_ring);

        circleImage.setFabViewListener(this);
        progressRing.setFabViewListener(this);

        // Defaults used when no attributes are given differ from the attribute defaults below: max
        // is 0 here but 100 there, and autoStart is false here but true there.
        int ringColor = Color.BLACK;
        int circleColor = Color.BLACK;
        int ringBgColor = Color.WHITE;
        float progress = 0;
        float max = 0;
        boolean showBg = false;
        int animDuration = 4000;
        // -1 marks no icon, so icons are set only when the attribute was supplied.
        int iconRes = -1;

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CircleImageView);
            circleColor = a.getColor(R.styleable.CircleImageView_fab09CircleColor, Color.BLACK);
            ringColor = a.getColor(R.styleable.CircleImageView_fab15RingColor, Color.BLACK);
            ringBgColor = a.getColor(R.styleable.CircleImageView_fab14RingBgColor, Color.WHITE);
            progress = a.getFloat(R.styleable.CircleImageView_fab02Progress, 0);
            max = a.getFloat(R.styleable.CircleImageView_fab01MaxProgress, 100);
            showBg = a.getBoolean(R.styleable.CircleImageView_fab16ShowRingBg, false);
            indeterminate = a.getBoolean(R.styleable.CircleImageView_fab03Indeterminate, false);
            autoStart = a.getBoolean(R.styleable.CircleImageView_fab11AutoStart, true);
            animDuration = a.getInteger(R.styleable.CircleImageView_fab04AnimDuration, animDuration);
            iconRes = a.getResourceId(R.styleable.CircleImageView_fab00Icon,-1);
            ringWidthRatio = a.getFloat(R.styleable.CircleImageView_fab17RingWidthRatio,ringWidthRatio);
            // Without attributes, completeIconRes keeps its field default of 0.
            completeIconRes = a.getResourceId(R.styleable.CircleImageView_fab12CompleteIcon,R.drawable.ic_fab_complete);
            showEndBitmap = a.getBoolean(R.styleable.CircleImageView_fab18ShowEndBitmap,false);
            hideOnComplete = a.getBoolean(R.styleable.CircleImageView_fab13HideOnComplete,false);
            boolean showShadow = a.getBoolean(R.styleable.CircleImageView_fab19ShowShadow,true);
            circleImage.setShowShadow(showShadow);
            // The TypedArray must be recycled after reading so it can be reused.
            a.recycle();
        }

        circleImage.setColor(circleColor);
        circleImage.setShowEndBitmap(showEndBitmap);
        circleImage.setRingWidthRatio(ringWidthRatio);

        progressRing.setProgressColor(ringColor);
        progressRing.setProgressBgColor(ringBgColor);
        progressRing.setIsShowBgColor(showBg);
        progressRing.setProgress(progress);
        progressRing.setMaxProgress(max);
        progressRing.setAutostartanim(autoStart);
        progressRing.setAnimDuration(animDuration);
        progressRing.setRingWidthRatio(ringWidthRatio);
        progressRing.setIndeterminate(indeterminate);

        if (iconRes != -1){
            circleImage.setImageResources(iconRes,completeIconRes);
        }
   }

   public void setShadow(boolean shadow){
      circleImage.setShowShadow(shadow);
   }

    /**
     * 改变FabButton的图片
     */
    public void setImageResources(int res,int completeResource){
        if (circleImage != null) circleImage.setImageResources(res,completeResource);
    }

    /**
     * setIcon and setIcons are plain aliases of setImageResources.
     */
    public void setIcon(int res, int completeResource) {
        setImageResources(res, completeResource);
    }

    public void setIcons(int res, int completeResource) {
        setImageResources(res, completeResource);
    }

    /**
     * 设置填充色
     */
    public void setColor(int color){
        circleImage.setColor(color);
    }

    /**
     * 设置进度色
     */
    public void setProgressColor(int progressColor){
        progressRing.setProgressColor(progressColor);
    }

    public void setIndeterminate(boolean indeterminate){
        this.indeterminate = indeterminate;
        progressRing.setIndeterminate(indeterminate);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Setting the listener on both children too makes a tap act the same whether it lands on
        // the frame, the ring or the circle.
        super.setOnClickListener(l);
        progressRing.setOnClickListener(l);
        circleImage.setOnClickListener(l);
    }

    public void setStateFlags(boolean canNeedRedraw,boolean drawState){
        circleImage.setStateFlags(canNeedRedraw,drawState);
    }

    /**
     * showProgress and setLoop both just forward their two flags to setStateFlags, which hands
     * them to the circle.
     */
    public void showProgress(boolean canNeedRedraw, boolean drawState) {
        setStateFlags(canNeedRedraw, drawState);
    }

    public void setLoop(boolean canNeedRedraw, boolean drawState) {
        setStateFlags(canNeedRedraw, drawState);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Pushed to both children so their enabled state matches this frame.
        super.setEnabled(enabled);
        circleImage.setEnabled(enabled);
        progressRing.setEnabled(enabled);
    }

    /**
     * 设置当前进度
     * @param progress
     */
    public void setProgress(float progress){
        progressRing.setProgress(progress);
    }

    /**
     * 设置最大进度
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress){
        progressRing.setMaxProgress(maxProgress);
        // Changing the maximum also resets progress to 0.
        progressRing.setProgress(0.0f);
    }

    @Override
    public void onFabStateChanged(boolean visible) {
        // Called by a child: true shows the ring and starts its animation, while false stops it
        // with stopAnim(true) before hiding it.
        if(visible) {
            progressRing.setVisibility(VISIBLE);
            progressRing.startAnim();
        } else {
            progressRing.stopAnim(true);
            progressRing.setVisibility(GONE);
        }
    }

    @Override
    public void onFabComplete() {
       // The completion look comes from the two attribute flags; with hideOnComplete the ring is
       // hidden as well.
       circleImage.showCompletion(showEndBitmap,hideOnComplete);
       if (hideOnComplete){
           progressRing.setVisibility(GONE);
       }
    }
}
