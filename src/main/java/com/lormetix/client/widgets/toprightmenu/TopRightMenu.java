/*
 * Builds a drop-down popup menu anchored to a view and lists MenuItem rows in a vertical
 * RecyclerView. While the menu is open, the host activity's window is dimmed. The constructor
 * inflates the content view and creates the adapter over an empty list. The chained setters then
 * record options and items, and the first show call builds the PopupWindow from those options.
 * Dimming works by animating the window alpha down on show and back up on any dismissal, whether
 * by dismiss, an outside touch or a row click.
 */
package com.lormetix.client.widgets.toprightmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;
import com.lormetix.client.utils.DividerUtil;

import java.util.ArrayList;
import java.util.List;

public class TopRightMenu {
    private Activity activity;
    private View contentView;
    private RecyclerView recyclerView;
    private PopupWindow popupWindow;
    private List<MenuItem> menuItems;
    private TRMenuAdapter adapter;
    /**
     * Zero or a negative value means the built-in TRM_ANIM_STYLE is used while animation styles
     * are enabled.
     */
    private int animationStyle;

    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean animated = true;
    private boolean useAnimationStyle = true;
    /**
     * Window alpha while the menu is shown; 0.75 leaves the activity at three quarters opacity.
     */
    private float dimAlpha = 0.75f;

    public TopRightMenu(Activity context) {
        activity = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.trm_popup_menu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.trm_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(DividerUtil.getRightDefaultDivider(activity, false, 1, Color.parseColor("#a3c4e6")));
        menuItems = new ArrayList<>();
        adapter = new TRMenuAdapter(activity, this, menuItems, showIcon);
    }

    /**
     * Runs only from the first show. Changes made afterwards to height, width, the icon flag or
     * the animation settings no longer reach the popup.
     */
    private PopupWindow createPopup() {
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        if (useAnimationStyle) {
            popupWindow.setAnimationStyle(animationStyle <= 0 ? R.style.TRM_ANIM_STYLE : animationStyle);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Being focusable and outside-touchable, with a background set, lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // When animation is on, every dismissal restores full opacity and undoes the dim
                // applied in show.
                if (animated) animateAlpha(dimAlpha, 1f, 300);
            }
        });

        // Hands the shared item list and the current icon flag to the adapter just before it is
        // attached.
        adapter.setItems(menuItems);
        adapter.setShowIcon(showIcon);
        recyclerView.setAdapter(adapter);

        return popupWindow;
    }

    public TopRightMenu setShowIcon(boolean show) {
        showIcon = show;
        return this;
    }

    public TopRightMenu addMenuItems(List<MenuItem> itemList) {
        menuItems.addAll(itemList);
        return this;
    }

    public TopRightMenu setAnimated(boolean animation) {
        animated = animation;
        return this;
    }

    public TopRightMenu setUseAnimationStyle(boolean use) {
        useAnimationStyle = use;
        return this;
    }

    public TopRightMenu setAnimationStyle(int id) {
        animationStyle = id;
        return this;
    }

    /**
     * The listener goes straight to the adapter, so unlike the other options it still takes effect
     * after the popup exists.
     */
    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        adapter.setOnMenuItemClickListener(listener);
        return this;
    }

    public TopRightMenu show(View anchor, int x, int y) {
        // x and y are offsets from the anchor's bottom-left corner, passed on to showAsDropDown.
        if (popupWindow == null) createPopup();
        // Calling show while the menu is already open neither reopens it nor dims again.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, x, y);
            if (animated) animateAlpha(1f, dimAlpha, 240);
        }
        return this;
    }

    /**
     * target is the starting alpha and dest the ending one. For example, show passes 1 to 0.75
     * over 240 ms and dismissal passes 0.75 to 1 over 300 ms.
     */
    private void animateAlpha(float target, float dest, int duration) {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(target, dest);
        alphaAnimator.setDuration(duration);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the interpolated alpha into the same window attributes object
                // and reapplies it, so the whole activity window fades.
                final float alpha = (Float) animation.getAnimatedValue();
                params.alpha = alpha;
                activity.getWindow().setAttributes(params);
            }
        });
        alphaAnimator.start();
    }

    public void dismiss() {
        // Does nothing if the popup was never created or is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
