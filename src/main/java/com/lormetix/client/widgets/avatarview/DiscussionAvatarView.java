/*
 * Lays out avatar images in an overlapping horizontal row inside a custom ViewGroup. addAvatar
 * inflates an ImageView, loads the url through GlideUtil and inserts it at child index 0. Once the
 * count passes maxCount it removes the last child, either at once or after a one-second animation.
 * During that animation animOffset shifts every child to the right, and the old and new avatars
 * cross-fade. onMeasure sizes each child as a square of twice avatarSize and sums the overlapped
 * widths of the first maxCount children. onLayout places the children right to left using the
 * first child's size.
 */
package com.lormetix.client.widgets.avatarview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormetix.client.R;

/**
 * 层叠显示的头像布局,添加头像超出最大个数时带动画
 */
public class DiscussionAvatarView extends ViewGroup {
    private Context context;

    /**
     * Holds pixels after conversion in the constructor; each child is made twice this size, e.g.
     * 26 px gives 52 px squares.
     */
    private int avatarSize; //头像大小
    private int maxCount;  //最大头像个数,超出一个会有动画
    private boolean stackLeft;
    private boolean animate;
    /**
     * Fraction of an avatar's width that each following avatar adds; 0.5 means each one covers
     * half of its neighbour.
     */
    private float overlapRatio; //头像重叠的比例

    private LayoutInflater inflater;

    /**
     * Pixel shift applied to every child in onLayout; it is non-zero only while the add animation
     * runs.
     */
    private int animOffset;
    private ValueAnimator animator;
    private DiscussionAvatarListener listener;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = LayoutInflater.from(this.context); //获取导入布局
        // Missing attributes fall back to a 13 dp size, ratio 0.5, at most 6 avatars, left
        // stacking and animation on.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscussionAvatarView); //获取布局属性

        if (a != null) {
            int aSize = a.getInteger(R.styleable.DiscussionAvatarView_dav3AvatarSize, 13);
            overlapRatio = a.getFloat(R.styleable.DiscussionAvatarView_dav4OverlapRatio, 1 / 2f);
            maxCount = a.getInteger(R.styleable.DiscussionAvatarView_dav2MaxCount, 6);
            stackLeft = a.getBoolean(R.styleable.DiscussionAvatarView_dav0StackLeft, true);
            animate = a.getBoolean(R.styleable.DiscussionAvatarView_dav1Animate, true);
            avatarSize = DensityUtil.dp2px(context, aSize);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec); //获取高度
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec); //获取高度模式
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec); //获取宽度模式
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);//获取宽度


        int maxHeight = 0; //最大高度
        int viewCount = getChildCount();//子view数目

        int allWidth = 0;
        for (int i = 0; i < viewCount; i++) {
            View child = getChildAt(i);
            LayoutParams layoutParams = child.getLayoutParams();
            // Children are forced square at twice avatarSize regardless of their inflated layout
            // params.
            layoutParams.width = avatarSize * 2;
            layoutParams.height = layoutParams.width;
            child.setLayoutParams(layoutParams);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int width = child.getMeasuredWidth(); //获取宽度
            int height = child.getMeasuredHeight(); //获取高度
            // Only the first maxCount children count toward width, so the extra child that exists
            // during the add animation does not widen the view. E.g. 52 px avatars, ratio 0.5, six
            // children: 52 + 5 * 26 = 182.
            if (i < maxCount) {
                if (i == 0)
                    allWidth += width;
                else
                    allWidth += width * overlapRatio;
            }


            maxHeight = Math.max(maxHeight, height); //获取高度
        }

        // Unless the parent fixes the size, width is the overlapped total and height is the
        // tallest child.
        if (modeWidth != MeasureSpec.EXACTLY)
            sizeWidth = allWidth;
        if (modeHeight != MeasureSpec.EXACTLY)
            sizeHeight = maxHeight;

        setMeasuredDimension(sizeWidth, sizeHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int viewCount = getChildCount();
        if (viewCount == 0) {
            return;
        }
        View view = getChildAt(0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // The first slot sits flush against the right edge, pushed right by animOffset while
        // animating.
        int left = getWidth() + animOffset - width;
        int right = getWidth() + animOffset;

        for (int i = 0; i < viewCount; i++) {
            // With stackLeft, child 0 (the newest) takes the rightmost slot and later, older
            // children go further left. Children draw in index order, so each one covers part of
            // the one to its right. Otherwise the order is reversed.
            View child = stackLeft ? getChildAt(i) : getChildAt(viewCount - i - 1);
            if (i != 0)
                right -= width * overlapRatio;
            child.layout(left, 0, right, height);
            left -= width * overlapRatio;

        }
    }

    public final void addAvatar(String url) {
        listener = null;

        if (maxCount <= 0) return;
        if (TextUtils.isEmpty(url)) return;

        // Cancelling a running animator also runs its onAnimationEnd, which removes the pending
        // extra child first, so childCount below reflects the settled row.
        if (animator != null)
            animator.cancel();

        int childCount = getChildCount();

        final ImageView avatar = (ImageView) inflater.inflate(R.layout.avatar, this, false);

        int padding = DensityUtil.dp2px(context, 1);
        avatar.setBackgroundResource(R.drawable.shape_avatar_view_bg);
        avatar.setPadding(padding, padding, padding, padding);
        GlideUtil.load(context, url, avatar);
        addView(avatar, 0); //新头像放在最前

        // childCount was taken before adding, so with maxCount 6 a seventh child exists now and
        // the last one must go.
        if (childCount >= maxCount) {
            if (animate) {
                int viewCount = getChildCount(); //子view数目
                final View prev = getChildAt(viewCount - 1); //将被移除的头像
                // The animation shifts the row right by one overlap step, e.g. 0 to 26 px for a 52
                // px avatar at ratio 0.5.
                animator = ValueAnimator.ofInt(0, (int) (prev.getMeasuredWidth() * overlapRatio));
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        animOffset = (Integer) animation.getAnimatedValue();
                        long dura = animation.getDuration(); //获取时长
                        long cur = animation.getCurrentPlayTime(); //获取当前播放时间
                        // Alpha follows elapsed play time rather than the animated value: at 250
                        // ms of 1000 the new avatar is at 0.25 and the leaving one at 0.75.
                        float frac = cur / (float) dura;
                        avatar.setAlpha(frac);
                        prev.setAlpha(1 - frac);
                        requestLayout(); //请求重新布局
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (listener != null) {
                        }
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //参数恢复
                        animOffset = 0;
                        int cnt = getChildCount();
                        for (int i = 0; i < cnt; i++) {
                            View child = getChildAt(i);
                            child.setAlpha(1);
                        }
                        removeViewAt(cnt - 1);
                        if (listener != null) {
                        }
                    }
                });
                animator.start();
            } else { //不带动画时
                animOffset = 0;
                // Without animation the oldest child, at the last index, is removed at once.
                removeViewAt(getChildCount() - 1);
            }
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;

        int size = getChildCount();
        if (size > this.maxCount) {
            // size is fixed before the loop, so exactly size - maxCount views go, e.g. 8 children
            // and maxCount 5 removes 3. With stackLeft the removed views are at index 0, which
            // addAvatar fills with the newest avatars.
            for (int i = 0; i < size - this.maxCount; i++) {
                if (stackLeft) {
                    removeViewAt(0);
                } else {
                    removeViewAt(getChildCount() - 1);
                }
            }
        }
    }

}
