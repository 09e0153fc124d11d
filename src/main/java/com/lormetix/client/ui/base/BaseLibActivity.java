/*
 * Base activity that sets up the shared pieces in onCreate in a fixed order: no title bar, layout,
 * intent extras, screen metrics, registration with AppManager and EventBus, a main-thread handler,
 * and then the subclass hooks initData and initViews. Messages posted to handler come back through
 * processMessage. onDestroy unregisters from EventBus, drops all pending handler work and hides
 * the keyboard. finish() removes the activity from AppManager. Subclasses supply the layout id and
 * view setup, and may turn EventBus off.
 */
package com.lormetix.client.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.client.ytkorean.library_base.base.AppManager;
import com.client.ytkorean.library_base.widgets.frame.entity.DefaultEventData;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: AppCompatActivity基类
 */
public abstract class BaseLibActivity extends AppCompatActivity {
    public MyHandler handler;
    /**
     * A new random id for each activity instance, so two instances of the same class can be told
     * apart.
     */
    public UUID instanceId = UUID.randomUUID();
    /**
     * Filled from the default display's metrics in onCreate. All three remain 0 before that point.
     */
    protected int screenWidth = 0;//实际屏幕宽度
    protected int screenHeight = 0;//实际屏幕高度
    protected float screenDensity = 0;
    /**
     * A single toast shared with ToastResRunnable and ToastTextRunnable, so new messages replace
     * the text instead of stacking toasts.
     */
    protected Toast toast;
    /**
     * Read from the "isCanBack" extra. It stays false when there are no extras or the key is
     * missing.
     */
    protected boolean canBack = false;
    private boolean showTitle = true;
    private boolean destroyed = false;

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive.
     * Messages arriving after the activity is collected are dropped.
     */
    protected static class MyHandler extends Handler {

        private final WeakReference<BaseLibActivity> activityRef;

        public MyHandler(BaseLibActivity acticity) {
            // Bound to the main looper, so processMessage always runs on the UI thread wherever
            // the message was posted from.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(acticity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseLibActivity activity = activityRef.get();
            if (activity != null) {
                activity.processMessage(msg);
            }
        }
    }

    protected void readExtras(Bundle extras) {
        canBack = extras.getBoolean("isCanBack");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        int contentLayoutId = getLayoutId();
        setContentView(contentLayoutId);

        Bundle mExtra = getIntent().getExtras();

        // Activities started without extras skip readExtras, so subclass overrides can assume a
        // non-null bundle.
        if (mExtra != null) {
            readExtras(mExtra);
        }
        DisplayMetrics dM = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dM);
        screenDensity = dM.density;
        screenHeight = dM.heightPixels;
        screenWidth = dM.widthPixels;

        AppManager.getInstance().addActivity(this);
        // EventBus refuses to register a class with no @Subscribe methods. defaultEvent below
        // makes sure every subclass has at least one.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        // The handler is created before initData and initViews, so both hooks can post to it.
        handler = new MyHandler(this);

        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes every pending callback and message, whatever its code.
        handler.removeCallbacksAndMessages(null);
        hideKeyboard();
    }

    @Override
    public void finish() {
        super.finish();
        // Removal from AppManager happens on finish(), not on onDestroy. An activity destroyed
        // without finish() stays registered.
        AppManager.getInstance().removeActivity(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only tries to hide the keyboard when the window is not already set to a hidden input
        // state and some view holds focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Defaults to registering with EventBus. The same answer must hold in onCreate and onDestroy,
     * or unregister would not match register.
     */
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 子类需要的Handler消息
     */
    protected void processMessage(Message msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultEvent(DefaultEventData ed) {
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected abstract void initViews();
}
