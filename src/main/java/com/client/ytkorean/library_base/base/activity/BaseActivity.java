package com.client.ytkorean.library_base.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the MVP screens: makes the presenter through the screen's factory
 * hook, runs the init hooks and detaches the presenter at the end.
 */
public abstract class BaseActivity<P extends MvpPresenter> extends MvpBaseActivity<P> implements IBaseView {

    /** The screen's presenter (both names are in use). */
    protected P presenter;
    protected P mPresenter;
    /** This screen, under the names the screens use. */
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;
    protected Activity activity;
    /** The main-thread handler, under the name some screens use. */
    protected Handler mHandler;

    /**
     * Presenter factory hooks; the screens override one of them, under one of these names. The
     * first that gives a presenter is used.
     */
    protected P createPresenter() {
        return null;
    }

    protected P providePresenter() {
        return null;
    }

    protected P initPresenter() {
        return null;
    }

    protected P newPresenter() {
        return null;
    }

    protected P getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        context = this;
        mActivity = this;
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mHandler = handler;
        initStatusBar();
        initIntent();
        initIntentData();
        getIntentData();
        readIntentExtras();
        parseIntent();
        initParams();
        P p = createPresenter();
        if (p == null) p = providePresenter();
        if (p == null) p = initPresenter();
        if (p == null) p = newPresenter();
        if (p == null) p = getPresenter();
        presenter = p;
        mPresenter = p;
        initView();
        setUpView();
        initViews();
        initListener();
        initListeners();
        registerListeners();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initData();
        setUpData();
        loadData();
        onPostCreate();
    }

    /** The status bar: white with dark icons unless the screen styles it itself. */
    protected void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, true, Color.WHITE);
    }

    /** Reading the launch intent; the screens override one of these names. */
    protected void initIntent() {
    }

    protected void initIntentData() {
    }

    protected void getIntentData() {
    }

    protected void readIntentExtras() {
    }

    protected void parseIntent() {
    }

    protected void initParams() {
    }

    /** 初始化控件 */
    protected void initView() {
    }

    protected void setUpView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void registerListeners() {
    }

    /** 初始化数据 */
    protected void initData() {
    }

    protected void setUpData() {
    }

    /** 加载数据，在 initData() 之后 */
    protected void loadData() {
    }

    /** The screen is set up. */
    protected void onPostCreate() {
    }

    public Context getContext() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showShortToast(String message) {
        toast(message);
    }

    /** The toast itself: a screen may route its showToast here. */
    public void toast(String message) {
        showToastOrText(message, -1, Toast.LENGTH_SHORT);
    }

    public void openActivityWithBundle(Class<?> tagClass, Bundle bundle) {
        openActivity(tagClass, bundle);
    }

    public void launchActivity(Class<?> tagClass) {
        openActivity(tagClass);
    }

    /** Umeng click statistics. */
    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    public void trackEvent(String eventId, String label) {
        MobclickAgent.onEvent(this, eventId, label);
    }

    public void trackEventWithLabel(String eventId, String label) {
        trackEvent(eventId, label);
    }

    public void trackClick(String eventId) {
        trackEvent(eventId);
    }

    /** The live room of the next live class (Constants.User.onlineStatus); "" when not known. */
    public String getLiveUrl() {
        OnlineStatusBean status = Constants.User.onlineStatus;
        return status != null && status.getData() != null ? status.getData().getJumpLink() : "";
    }

    public String getLiveTitle() {
        OnlineStatusBean status = Constants.User.onlineStatus;
        return status != null && status.getData() != null ? status.getData().getTitle() : "";
    }

    /** The user has booked the live class. */
    public void updateStatus(boolean appointed) {
        OnlineStatusBean status = Constants.User.onlineStatus;
        if (status != null && status.getData() != null) {
            status.getData().setIsAppointment(appointed);
        }
    }

    /** Opens the login screen; isClear as LoginActivity reads it. */
    protected void toLogin(boolean isClear) {
        ARouter.getInstance().build("/main/LOGIN").withBoolean("isClear", isClear).navigation(this);
    }

    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    /** The view a list shows when it has no rows. */
    public View getEmptyView() {
        return emptyView(this);
    }

    /** A centred "no data" text. */
    public static View emptyView(Context context) {
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        empty.setGravity(Gravity.CENTER);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
