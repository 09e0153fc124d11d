/*
 * Lets the floating action button be dragged inside its parent and slides it to the right edge
 * when it is released away from both sides. ACTION_DOWN records the raw touch position and the
 * parent's size. ACTION_MOVE shifts the button by the raw delta, clamped to the parent. ACTION_UP
 * animates the slide. isAtEdge decides whether the event also reaches the button's normal click
 * handling.
 */
package com.lormetix.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DragFloatActionButton extends FloatingActionButton {
    private String TAG = "DragFloatActionButton";

    private boolean isDragging;

    private int lastX ;
    private int lastY ;
    private int parentWidth;
    private int parentHeight;


    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        Log.i(TAG, "onTouchEvent: x = "+rawX +" y = "+rawY);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDragging = false;
                // Asks the parent not to intercept later moves, so the drag keeps reaching this
                // view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                // The parent's size is read on every press, so clamping uses its current
                // dimensions.
                if (getParent() != null) {
                    ViewGroup rootViewGroup = (ViewGroup) getParent();
                    parentHeight = rootViewGroup.getHeight();
                    parentWidth = rootViewGroup.getWidth();
                }
                Log.i(TAG, "ACTION_DOWN: x = "+rawX +" y = "+rawY);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, "onTouchEvent parentWidth: "+parentWidth);
                Log.i(TAG, "onTouchEvent parentHeight: "+parentHeight);
                //父布局尺寸未知时不拖动
                if (parentHeight <= 0 || parentWidth == 0){
                    isDragging = false;
                    break;
                }
                isDragging = true;
                int nowX = rawX;
                int nowY= rawY;
                // Raw screen coordinates are used so the delta does not change as the view itself
                // moves under the finger.
                int x = nowX-lastX;
                int y = nowY-lastY;
                int distance = (int) Math.sqrt(x*x+y*y);
                Log.i(TAG, "onTouchEvent distance: "+distance);
                // A move of zero distance leaves isDragging false and the position unchanged.
                if (distance == 0) {
                    isDragging = false;
                    break;
                }
                float tranX = getX() + x;
                float tranY = getY() + y;
                //左边越界处理
                if (tranX < 0) {
                    tranX = 0;
                } else if (tranX > parentWidth - getWidth()) {//右边越界
                    tranX = parentWidth - getWidth();
                }
                //上下边越界判断
                if (tranY < 0) {
                    tranY = 0;
                } else if (tranY + getHeight() > parentHeight) {
                    tranY = parentHeight - getHeight();
                }
                setX(tranX);
                setY(tranY);
                lastX = nowX;
                lastY = nowY;

                Log.i(TAG, "ACTION_MOVE: x = "+lastX +" y = "+lastY);
                Log.e("aa","isDrag="+isDragging+"getX="+getX()+";getY="+getY()+";parentWidth="+parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                if (!isAtEdge()) {
                    setPressed(false);
                    // xBy moves by the gap to the right edge. From x = 400 that is 1080 - 150 -
                    // 400 = 530, decelerating over 500 ms.
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    Log.i(TAG, "ACTION_UP: x = "+rawX +" y = "+rawY);
                }
                break;
        }
        // Because of short-circuiting, super.onTouchEvent runs only when isAtEdge is true. Away
        // from the edges, or while dragging, the event is consumed without click handling.
        return (!isAtEdge() || super.onTouchEvent(event));
    }


    /**
     * True only when not dragging and x equals exactly 0 or exactly parentWidth - getWidth().
     */
    private boolean isAtEdge() {
        boolean isNotDrag = false;
        if (!isDragging) {
            if (getX() == 0 || getX() == parentWidth - getWidth()) {
                isNotDrag = true;
            }
        } else {
            isNotDrag = false;
        }
        Log.i(TAG, "isNotDrag getX(): "+getX());
        Log.i(TAG, "isNotDrag getWidth: "+getWidth());
        Log.i(TAG, "isNotDrag parentWidth: "+parentWidth);
        Log.i(TAG, "isNotDrag: "+isNotDrag);
        return isNotDrag;
    }

}
