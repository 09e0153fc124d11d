package com.client.ytkorean.library_base.widgets.frame.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.library_base.widgets.frame.entity.DefaultEventData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root of the app's activities: sets the layout, reads the extras, runs the init hooks, and keeps
 * a main-thread handler, an instance id for request tags, EventBus registration and the toast and
 * navigation helpers.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();
    /** Runs on the main looper and hands messages to handleMessage(). */
    public MyHandler handler;
    /** 本实例的唯一标识 */
    public UUID uuid = UUID.randomUUID();
    /** Tag of this screen's requests (the instance id), so they can be cancelled together. */
    public UUID requestTag = uuid;
    /** The request tag, under the name other screens use. */
    public final Object tag = uuid;
    protected Toast toast;
    private LoadingDialog loadingDialog;
    /** This screen's lifecycle events (RxLifecycle), as BaseCompatFragment has them. */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        handler = new MyHandler(this);
        EventBus.getDefault().register(this);
        // the open screens, which logout and the welfare pages look through
        ActivityStack.push(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
            readArguments(extras);
            readIntentExtras(extras);
            getData(extras);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // the views are bound before any init hook (screens whose initView skips super's)
            ButterKnife.bind(this);
        }
        // after the views: several screens set them up in this hook
        initExtras(extras);
        initView(savedInstanceState);
        init(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        onExit();
        hideLoading();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /** 返回布局ID；0 = no layout. */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /** 读取启动参数（仅在有 extras 时调用） */
    protected void getBundleExtras(Bundle bundle) {
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void readIntentExtras(Bundle bundle) {
    }

    protected void getData(Bundle bundle) {
    }

    /** Called with the extras, null when there are none. */
    protected void initExtras(@Nullable Bundle bundle) {
    }

    /** 初始化界面 */
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void init(@Nullable Bundle savedInstanceState) {
    }

    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    /** 初始化数据，在界面之后 */
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /** 子类需要的 Handler 消息（两个名字都在用） */
    protected void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    protected void onHandleMessage(Message msg) {
        onSuccess(msg);
    }

    protected void onSuccess(Message msg) {
    }

    /** The screen is going away (called from onDestroy). */
    public void onExit() {
    }

    /** The title bar's back button: as the back key. */
    public void onBackClick() {
        exit();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /** The back key; the screens override one of these names. */
    public void handleBackPressed() {
        exit();
    }

    public void exit() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public void finishActivity() {
        finish();
    }

    public void dismissLoginDialog() {
    }

    /** The loading dialog with this text. */
    public void showLoading(String message) {
        hideLoading();
        loadingDialog = new LoadingDialog.Builder(this).a(message).a(true).b(true).a();
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void showLoading() {
        showLoading("Loading.....");
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 处理传入的指令和参数（如请求的错误码），默认不处理
     *
     * @return true when handled
     */
    public boolean handleEventCommand(int method, String arguments) {
        return false;
    }

    /**
     * EventBus 默认事件：保证每个子类都有订阅方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultEvent(DefaultEventData defaultEventData) {
    }

    public BaseCompatActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void navigateTo(Class<?> tagClass) {
        startActivity(new Intent(this, tagClass));
    }

    public void navigateTo(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void navigateToWithBundle(Class<?> tagClass, Bundle bundle) {
        Intent intent = new Intent(this, tagClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityWithBundle(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void startActivity(Class<?> tagClass) {
        navigateToWithBundle(tagClass, null);
    }

    public void startActivity(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void startActivityForResult(Class<?> tagClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, tagClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class<?> tagClass) {
        navigateToWithBundle(tagClass, null);
    }

    public void openActivity(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void launchActivity(Class<?> tagClass) {
        navigateToWithBundle(tagClass, null);
    }

    public void launchActivity(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void launchActivityWithExtras(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void openActivityWithExtras(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void openActivityWithBundle(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void startPage(Class<?> tagClass) {
        navigateToWithBundle(tagClass, null);
    }

    public void startPageWithBundle(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    public void showToast(String msg) {
        showToastOrText(msg, -1, Toast.LENGTH_SHORT);
    }

    public void showToast(@StringRes int id) {
        showToastOrText(null, id, Toast.LENGTH_SHORT);
    }

    /** A short tip to the user (a toast). */
    public void showTip(String msg) {
        showToast(msg);
    }

    /** The same short toast, under the name the practice screens use. */
    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showLongToast(String msg) {
        showToastOrText(msg, -1, Toast.LENGTH_LONG);
    }

    /**
     * Shows text, or the string resource textId when it is not -1, on the main thread.
     */
    public void showToastOrText(String text, @StringRes int textId, int duration) {
        handler.post(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = textId != -1 ? Toast.makeText(this, textId, duration) : Toast.makeText(this, text, duration);
            toast.show();
        });
    }

    /**
     * Holds the activity weakly, so queued messages don't keep a finished screen alive; a message
     * sent after the screen was destroyed (a late network answer) is dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<BaseCompatActivity> activityRef;

        public MyHandler(BaseCompatActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseCompatActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                activity.handleMessage(msg);
            }
        }
    }
}
