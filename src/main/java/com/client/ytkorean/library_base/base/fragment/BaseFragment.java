package com.client.ytkorean.library_base.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the MVP fragments: inflates the layout, binds its views and runs the init hooks, under
 * whichever of their names a fragment overrides.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends MvpBaseFragment<P> {

    /** 返回布局ID */
    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs after initView(View): the other view hooks, then the data hooks.
     */
    @Override
    protected void initData(View view) {
        init(view);
        initViews(view);
        setUpView(view);
        initListeners();
        registerListeners();
        initData();
        setUpData();
        loadData();
    }

    protected void init(View view) {
    }

    protected void initViews(View view) {
    }

    protected void setUpView(View view) {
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

    protected void loadData() {
    }

    /** 延迟加载：界面再次可见时 */
    protected void lazyLoad() {
    }

    @Override
    protected void lazyLoadData() {
        lazyLoad();
    }

    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onHandleMessage(Message msg) {
        handleMessage(msg);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showShortToast(String message) {
        showToast(message);
    }

    public void b_(String message) {
        showToast(message);
    }

    /** A request failed: the loading dialog goes away. */
    public void onRequestFailed_hide() {
        hideLoading();
    }

    /** Opens the login screen; isClear as LoginActivity reads it. */
    protected void goLogin(boolean isClear) {
        ARouter.getInstance().build("/main/LOGIN").withBoolean("isClear", isClear).navigation(getContext());
    }

    /** The next live class as last loaded (Constants.User.onlineStatus), or null. */
    public OnlineStatusBean.DataBean getOnlineData() {
        OnlineStatusBean status = Constants.User.onlineStatus;
        return status != null ? status.getData() : null;
    }

    /** 0 not started, 1 live, 2 over or not known. */
    public int getOnlineStatus() {
        return getOnlineData() != null ? getOnlineData().getOnlineStatus() : 2;
    }

    /** The user has booked the live class. */
    public void setAppointed(boolean appointed) {
        if (getOnlineData() != null) {
            getOnlineData().setIsAppointment(appointed);
        }
    }

    /** Opens the live class's room in the web page screen. */
    public void enterLiveRoom() {
        if (getOnlineData() == null || TextUtils.isEmpty(getOnlineData().getJumpLink())) {
            showToast("未获得直播间地址");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", getOnlineData().getJumpLink());
        bundle.putString("webTitle", getOnlineData().getTitle());
        bundle.putBoolean("showTitle", true);
        bundle.putBoolean("showShareBtn", true);
        ARouter.getInstance().build("/web/WEB").with(bundle).navigation(getContext());
    }

    /** A notice may be shown over this fragment: it is on screen. */
    public boolean canShowFlowDialog() {
        return isAdded() && isVisible();
    }

    /** What the live-class notice says: the class's title. */
    public String getFlowDialogTip() {
        return getOnlineData() != null ? getOnlineData().getTitle() : "";
    }

    /** The view a list shows when it has no rows. */
    public View getEmptyView() {
        return BaseActivity.emptyView(getContext());
    }

    protected View createEmptyView() {
        return getEmptyView();
    }

    /** Umeng click statistics. */
    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(getContext(), eventId);
    }

    public void trackEvent(String eventId, String label) {
        MobclickAgent.onEvent(getContext(), eventId, label);
    }

    public void openActivityWithBundle(Class<?> tagClass, Bundle bundle) {
        openActivity(tagClass, bundle);
    }

    public void launchActivity(Class<?> tagClass, Bundle bundle) {
        openActivity(tagClass, bundle);
    }

    public void openActivity(Class<?> tagClass) {
        openActivity(tagClass, null);
    }

    public void openActivity(Class<?> tagClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), tagClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
