package com.lormetix.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lormetix.client.R;

/**
 * Vertical split pane: the primary pane (id inner_primary, else the first child) on top, a drag
 * handle (id inner_handle, else the second child) and the secondary pane (the children after the
 * handle) below. Closed, the primary pane fills the view and the handle and secondary pane are
 * hidden. Opened at a screen y, the handle sits there and can be dragged; dragging it to the
 * bottom closes the pane again. The listener hears when the secondary pane shows and hides.
 */
public class SplitView extends LinearLayout {

    private View primary;
    private View handle;
    private onShowListener listener;
    private boolean shown;
    private float touchDownY;
    private int touchDownHeight;

    public SplitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        primary = childWithId(R.id.inner_primary, 0);
        handle = childWithId(R.id.inner_handle, 1);
        if (handle != null) {
            handle.setOnTouchListener((v, event) -> onHandleTouch(event));
        }
        applyClosed();
    }

    /** The direct child with the id, else the child at the index. */
    private View childWithId(int id, int index) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return index < getChildCount() ? getChildAt(index) : null;
    }

    public void setListener(onShowListener listener) {
        this.listener = listener;
    }

    /** Opens the secondary pane with the handle at the given y on the screen (pixels). */
    public void open(int screenY) {
        if (primary == null || handle == null) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != primary && child != handle) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
            }
            child.setVisibility(VISIBLE);
        }
        setPrimaryHeight(screenY - location[1]);
        if (!shown) {
            shown = true;
            if (listener != null) {
                listener.onShow();
                listener.onShown();
                listener.onPanelShow();
            }
        }
    }

    /** Closes the secondary pane; the primary pane fills the view again. */
    public void close() {
        applyClosed();
        if (shown) {
            shown = false;
            if (listener != null) {
                listener.onHide();
                listener.onHidden();
                listener.onPanelHide();
            }
        }
    }

    private void applyClosed() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != primary) {
                child.setVisibility(GONE);
            }
        }
        if (primary != null) {
            LayoutParams lp = (LayoutParams) primary.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            primary.setLayoutParams(lp);
        }
    }

    private void setPrimaryHeight(int height) {
        int max = getHeight() - handle.getHeight();
        if (max > 0 && height > max) {
            height = max;
        }
        LayoutParams lp = (LayoutParams) primary.getLayoutParams();
        lp.height = Math.max(height, 0);
        lp.weight = 0;
        primary.setLayoutParams(lp);
    }

    private boolean onHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getRawY();
                touchDownHeight = primary.getHeight();
                return true;
            case MotionEvent.ACTION_MOVE:
                setPrimaryHeight(touchDownHeight + (int) (event.getRawY() - touchDownY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragged down until no room is left under the handle: the pane closes.
                int height = touchDownHeight + (int) (event.getRawY() - touchDownY);
                if (height >= getHeight() - 2 * handle.getHeight()) {
                    close();
                }
                return true;
            default:
                return false;
        }
    }

    // The screens name the two actions in several ways.

    public void expand(int screenY) {
        open(screenY);
    }

    public void expandTo(int screenY) {
        open(screenY);
    }

    public void show(int screenY) {
        open(screenY);
    }

    public void showAt(int screenY) {
        open(screenY);
    }

    public void moveTo(int screenY) {
        open(screenY);
    }

    public void moveToPosition(int screenY) {
        open(screenY);
    }

    public void moveSplit(int screenY) {
        open(screenY);
    }

    public void moveSplitTo(int screenY) {
        open(screenY);
    }

    public void setTopHeight(int screenY) {
        open(screenY);
    }

    public void collapse() {
        close();
    }

    public void hide() {
        close();
    }

    public void reset() {
        close();
    }

    public void resetSplit() {
        close();
    }

    public void resetPosition() {
        close();
    }

    public void restore() {
        close();
    }

    /** Told when the secondary pane shows or hides; implement the pair of names you use. */
    public interface onShowListener {
        default void onShow() {
        }

        default void onHide() {
        }

        default void onShown() {
        }

        default void onHidden() {
        }

        default void onPanelShow() {
        }

        default void onPanelHide() {
        }
    }
}
