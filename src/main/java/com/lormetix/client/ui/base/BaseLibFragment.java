/*
 * Base fragment for hosts that are BaseLibActivity. onCreate registers with EventBus (off by
 * default) and builds a main-thread handler that passes messages to processMessage. onCreateView
 * inflates the layout once and reuses the same rootView on later calls, and onActivityCreated then
 * runs initView and initData on it. setUserVisibleHint drives lazy loading: the first visible hint
 * calls lazyLoad once, later ones call onVisible, and hidden hints call onFirstInvisible the first
 * time and onInvisible afterwards.
 */
package com.lormetix.client.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.widgets.frame.entity.DefaultEventData;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: Fragment基类
 */

public abstract class BaseLibFragment extends Fragment {
    /**
     * A new random id for each fragment instance.
     */
    public UUID uuid = UUID.randomUUID();
    public BaseLibFragment.MyHandler handler;
    /**
     * Set on each onCreateView by casting the host. A host that is not a BaseLibActivity throws
     * ClassCastException there.
     */
    protected BaseLibActivity activity;
    protected View rootView;
    private boolean rememberVisible = true;
    /**
     * True until the first visible hint. That first hint goes to tryLazyLoad instead of onVisible.
     */
    private boolean pendingLazyLoad = true;
    /**
     * True until the first hidden hint, which goes to onFirstInvisible instead of onInvisible.
     */
    private boolean pendingFirstHidden = true;
    /**
     * Set after the first lazy load. It keeps lazyLoad from running more than once per fragment
     * instance.
     */
    private boolean dataLoaded;
    protected boolean initialized = false;

    public static class MyHandler extends Handler {

        private WeakReference<BaseLibFragment> fragmentRef;


        public MyHandler(BaseLibFragment fragment) {
            super(Looper.getMainLooper());
            // The reference is weak, so pending messages do not pin a destroyed fragment. Once the
            // fragment is collected, messages are ignored.
            fragmentRef = new WeakReference<BaseLibFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseLibFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.processMessage(msg);
            }
        }

    }

    /**
     * Receives the messages posted to handler while the fragment is alive; subclasses override it.
     */
    protected void processMessage(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        handler = new BaseLibFragment.MyHandler(BaseLibFragment.this);

    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultEvent(DefaultEventData ed) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseLibActivity) getActivity();
        // When the view is recreated, for example as a pager page comes back, the earlier rootView
        // is reused. It must first be detached from its old parent, or adding it to the new
        // container would throw.
        if (rootView != null) {
            //复用已有的rootView，先从原来的父布局中移除，再依附到现在的container
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before initData, and both receive the same rootView. This happens on every
        // onActivityCreated call, even when the view was reused.
        initView(rootView);
        initData(rootView);
    }

    protected void initView(View rootView) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hints visible, hidden, visible call lazyLoad, then onFirstInvisible, then
        // onVisible. A hint of false arriving first goes to onFirstInvisible, and the first true
        // still triggers lazyLoad.
        if (isVisibleToUser) {
            if (pendingLazyLoad) {
                pendingLazyLoad = false;
                tryLazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (pendingFirstHidden) {
                pendingFirstHidden = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * dataLoaded is set after lazyLoad returns, even if lazyLoad did nothing, so later calls never
     * load again.
     */
    private synchronized void tryLazyLoad() {
        if (!dataLoaded) {
            lazyLoad();
        }
        dataLoaded = true;
    }

    protected void onVisible() {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate. isEventBusEnabled must return the same value both
        // times.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void onFirstInvisible() {

    }

    protected void onInvisible() {

    }

    protected abstract int getLayoutId();

    protected abstract void initData(View rootView);
}
