/*
 * Stand-in for CustomPopwindow 2.1.1 (com.example.zhouwei.library, not served): a PopupWindow
 * built from a content view, which can darken the activity behind it while it shows. The
 * one-letter methods are the names its users call.
 */
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean backgroundDark;
    private float bgDarkAlpha = 0.7f;
    private boolean outsideTouchDismiss = true;
    private PopupWindow popupWindow;
    private Window darkenedWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    /** Shows the window over parent with the given gravity and offsets. */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darken();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow a(View parent, int gravity, int x, int y) {
        return showAtLocation(parent, gravity, x, y);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public PopupWindow b() {
        return getPopupWindow();
    }

    public void dissmiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void a() {
        dissmiss();
    }

    private void darken() {
        if (!backgroundDark) {
            return;
        }
        Activity activity = activityOf(context);
        if (activity != null) {
            darkenedWindow = activity.getWindow();
            WindowManager.LayoutParams params = darkenedWindow.getAttributes();
            params.alpha = bgDarkAlpha;
            darkenedWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            darkenedWindow.setAttributes(params);
        }
    }

    private void restoreBackground() {
        if (darkenedWindow != null) {
            WindowManager.LayoutParams params = darkenedWindow.getAttributes();
            params.alpha = 1.0f;
            darkenedWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            darkenedWindow.setAttributes(params);
            darkenedWindow = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void build() {
        // Every way the window goes (dismiss, back key, outside touch) passes through dismiss(),
        // so the activity gets its brightness back even when users set their own dismiss listener.
        popupWindow = new PopupWindow(contentView, width, height) {
            @Override
            public void dismiss() {
                super.dismiss();
                restoreBackground();
            }
        };
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchDismiss);
        if (!outsideTouchDismiss) {
            // Touches outside the content are swallowed instead of closing the window.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE
                            || x < 0 || x >= contentView.getWidth() || y < 0 || y >= contentView.getHeight();
                }
            });
        }
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View contentView) {
            popWindow.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder a(View contentView) {
            return setView(contentView);
        }

        public PopupWindowBuilder a(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        /** Whether the activity behind is darkened while the window shows. */
        public PopupWindowBuilder a(boolean backgroundDark) {
            popWindow.backgroundDark = backgroundDark;
            return this;
        }

        /** How bright the activity behind stays, 0 to 1, while darkened. */
        public PopupWindowBuilder setBgDarkAlpha(float bgDarkAlpha) {
            popWindow.bgDarkAlpha = bgDarkAlpha;
            return this;
        }

        public PopupWindowBuilder a(float bgDarkAlpha) {
            return setBgDarkAlpha(bgDarkAlpha);
        }

        /** Whether a touch outside the window closes it. */
        public PopupWindowBuilder b(boolean outsideTouchDismiss) {
            popWindow.outsideTouchDismiss = outsideTouchDismiss;
            return this;
        }

        public CustomPopWindow create() {
            popWindow.build();
            return popWindow;
        }

        public CustomPopWindow a() {
            return create();
        }
    }
}
