/*
 * Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served): the
 * base of the picker views. It lays a dimmed layer with the picker at its bottom over the
 * activity's content (or shows the picker as a dialog), and removes it again. The one-letter
 * members are the names the vendored OptionsPickerView2 and CommonOptionsPickerView call.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {

    private final Context context;
    /** The container the picker's own layout is inflated into. */
    protected ViewGroup a;
    protected PickerOptions b;
    /** The view that was clicked to show the picker; handed on to the listeners. */
    protected View d;

    private int baseLayoutRes = R.layout.pickerview_base;
    private ViewGroup rootView;
    private Dialog dialog;
    private boolean showing;
    private boolean dismissing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Replaces the default layer layout; it should hold a content_container. Call before a(). */
    public void a(int layoutRes) {
        baseLayoutRes = layoutRes;
    }

    /** Applies the cancelable option to the dialog, once there is one. */
    protected void h() {
        if (dialog != null) {
            dialog.setCancelable(b.aq);
        }
    }

    /** Builds the layer (or the dialog) and the content container. */
    protected void a() {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (j()) {
            a = new FrameLayout(context);
            a.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            createDialog();
            return;
        }
        if (b.decorView == null) {
            b.decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        View base = inflater.inflate(baseLayoutRes, b.decorView, false);
        View container = base.findViewById(R.id.content_container);
        if (container instanceof ViewGroup) {
            rootView = (ViewGroup) base;
            a = (ViewGroup) container;
        } else {
            // A base layout without a content container becomes the container itself, at the
            // bottom of a plain dimmed layer.
            rootView = (ViewGroup) inflater.inflate(R.layout.pickerview_base, b.decorView, false);
            a = rootView.findViewById(R.id.content_container);
            a.addView(base);
        }
        // The picker itself takes its touches, so only touches on the dimmed rest reach the layer.
        a.setClickable(true);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && e()) {
                    f();
                    return true;
                }
                return false;
            }
        });
    }

    /** Prepares how the picker comes in: it slides up from the bottom when shown. */
    protected void b() {
        a.setTranslationY(0);
    }

    /** The picker views set their own click listeners; nothing more to wire here. */
    protected void c() {
    }

    /** Whether a touch outside the picker dismisses it. */
    protected void b(boolean cancelable) {
        if (rootView != null) {
            rootView.setOnTouchListener(cancelable ? new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        f();
                    }
                    return false;
                }
            } : null);
        }
    }

    /** Finds a view of the picker's layout. */
    public View b(int id) {
        return a.findViewById(id);
    }

    /** Shows the picker. */
    public void d() {
        if (j()) {
            dialog.show();
            return;
        }
        if (e()) {
            return;
        }
        showing = true;
        b.decorView.addView(rootView);
        rootView.requestFocus();
        a.post(new Runnable() {
            @Override
            public void run() {
                a.setTranslationY(a.getHeight());
                a.animate().translationY(0).setDuration(200).start();
            }
        });
    }

    /** Shows the picker and hands v to the listeners as the clicked view. */
    public void a(View v) {
        d = v;
        d();
    }

    public boolean e() {
        if (j()) {
            return dialog != null && dialog.isShowing();
        }
        return rootView.getParent() != null || showing;
    }

    /** Dismisses the picker. The layer is removed from a posted task, once the click is handled. */
    public void f() {
        if (j()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (dismissing || !e()) {
            return;
        }
        dismissing = true;
        b.decorView.post(new Runnable() {
            @Override
            public void run() {
                b.decorView.removeView(rootView);
                showing = false;
                dismissing = false;
            }
        });
    }

    /** Whether the picker shows as a dialog. */
    public boolean j() {
        return b != null && b.ap;
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void createDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(a);
        dialog.setCancelable(b.aq);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
