/*
 * Base fragment that inflates its layout once and keeps it, then runs the initView and initData
 * hooks after each view creation. lazyLoadData runs on the second of two triggers: the host
 * activity being created, or the first true visibility hint. Each lifecycle callback is published
 * as a FragmentEvent on a BehaviorSubject, so RxLifecycle transformers can end streams at a chosen
 * event. Lifecycle, state and animation calls are also passed on to a SupportFragmentDelegate.
 * Between onCreate and onDestroy the fragment is registered with the default EventBus, and a
 * main-thread handler created in onCreate routes messages to onHandleMessage.
 */
package com.client.ytkorean.library_base.widgets.frame.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.widgets.frame.entity.DefaultEventData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.UUID;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCompatFragment extends Fragment implements LifecycleProvider, ISupportFragment {
    /**
     * 根视图
     */
    protected View rootView;


    /**
     * 父类Activity
     */
    protected BaseCompatActivity activity;

    private boolean initialFlag = true;
    /**
     * firstVisibleHint and firstHiddenHint send the first true hint and the first false hint down
     * a separate path from later hints; each flips once and is never reset.
     */
    private boolean firstVisibleHint = true;
    private boolean firstHiddenHint = true;
    /**
     * Set by the first tryLazyLoad call; from then on every call runs lazyLoadData.
     */
    private boolean lazyLoaded;
    /**
     * Created in onCreate, so it is null before then.
     */
    public MyHandler handler;
    protected boolean initialized = false;
    /**
     * 本实例的唯一标识
     */
    public UUID uuid = UUID.randomUUID();
    /**
     * 初始化界面，为展示数据做准备
     *
     * @param view 根视图
     */
    protected abstract void initData(View view);

    /**
     * 界面再次可见时调用
     */
    protected void onVisible() {
    }

    /**
     * 界面再次不可见时调用
     */
    protected void onInvisible() {
    }

    /**
     * 延迟加载数据，可重写此方法
     */
    protected void lazyLoadData() {
    }

    /***
     * 在initData()之前初始化界面，可重写此方法
     */
    protected void initView(View v) {
    }

    /**
     * 返回布局ID
     */
    protected abstract int getLayoutId();

    /**
     * Receives the lifecycle, visibility, state and animation calls below; it is built with the
     * fragment, so it already exists when onAttach forwards to it.
     */
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);


    /**
     * View的生命周期 观察者模式
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CheckResult
    @NonNull
    public LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        // The untyped event is cast, so anything other than a FragmentEvent fails with
        // ClassCastException.
        return bindUntilFragmentEvent((FragmentEvent) event);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.a(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        // Fails with ClassCastException if the host is not a BaseCompatActivity; showToast and
        // showToastById depend on this field.
        this.activity = (BaseCompatActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start-side events are emitted after the super call, while stop and destroy events are
        // emitted before it, so bound streams end before the superclass tears down.
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        supportDelegate.a(savedInstanceState);
        //注册“EventBus”
        EventBus.getDefault().register(this);
        //注册“Handler”
        handler = new MyHandler(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.c(savedInstanceState);
        // One of the two lazy-load triggers; see tryLazyLoad for how the order decides which one
        // loads.
        tryLazyLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.b(outState);
    }
    /**
     * 这个方法是必调用的方法,会在onCreateView方法后自动调用
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Runs on every view creation, including when onCreateView returned the retained rootView,
        // so initView and initData must tolerate running again on the same views.
        initView(view);
        initData(view);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //保证onCreateView（）里面的布局只会加载一次
        if(rootView!=null){
            // A retained rootView may still sit in its old container; it is removed first because
            // ViewGroup refuses to add a child that already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
        }else{
            // attachToRoot is false because the fragment manager adds the returned view itself.
            rootView = inflater.inflate(getLayoutId(),container,false);
        }
        return rootView;
    }

    /**
     * 可见状态变化时回调，首次变化与之后的变化分别处理
     *
     * @param isVisibleToUser 是否可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.b(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the first true hint goes to lazy loading; every later true hint calls onVisible
            // instead.
            if (firstVisibleHint) {
                firstVisibleHint = false;
                tryLazyLoad();
            } else {
                onVisible();
            }
        } else {
            // The first false hint goes to the empty onFirstHidden, so the first hide never
            // reaches onInvisible.
            if (firstHiddenHint) {
                firstHiddenHint = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }

    private void onFirstHidden(){

    }

    /**
     * The first call only arms the flag; the second and later calls run lazyLoadData. If
     * onActivityCreated runs and setUserVisibleHint(true) follows, the load happens on the hint;
     * in the reverse order it happens in onActivityCreated. A fragment that never gets a true hint
     * loads only if onActivityCreated runs again. synchronized keeps the flag check and set
     * together.
     */
    private synchronized void tryLazyLoad() {
        if (lazyLoaded) {
            lazyLoadData();
        } else {
            lazyLoaded = true;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        supportDelegate.a();
    }

    @Override
    public void onPause(){
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        supportDelegate.b();
    }

    @Override
    public void onStop() {
        // Emitted before super.onStop(), like DETACH, DESTROY_VIEW and DESTROY below, so
        // subscribers bound to these events finish first.
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        supportDelegate.c();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.a(hidden);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        supportDelegate.d();
        super.onDestroy();
        //反注册“EventBus”
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus 处理通知事件的方法
     *
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void defaultEvent(DefaultEventData defaultEventData) {
        //空，防止子类没有处理EventBus而导致崩溃
    }

    /**
     * 持有Fragment弱引用的Handler，把消息转给onHandleMessage()
     *
     */
    public static class MyHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a finished fragment alive; once the
         * fragment is collected, handleMessage drops the message.
         */
        private WeakReference<BaseCompatFragment> fragmentRef;
        public MyHandler(BaseCompatFragment fragment) {
            // Bound to the main looper, so onHandleMessage runs on the UI thread whichever thread
            // sends the message.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseCompatFragment fragment = fragmentRef.get();
            if(fragment!=null){
                fragment.onHandleMessage(msg);
            }
        }
    }
    protected void onHandleMessage(Message msg) {
        //默认不处理，子类按需重写
    }

    /**
     * 处理传入的指令和参数，默认不处理
     * @param method 指令
     * @param arguments  参数
     */
    public boolean handleEventCommand(int method,String arguments){
        return false;
    }

    public View findViewById2(int id) {
        // getView() is null before onCreateView returns and after onDestroyView, and this line
        // throws NullPointerException then.
        return getView().findViewById(id);
    }

    /**
     * 页面跳转 范例:navigateTo(PhotoShow.class);
     *
     * @param tagClass 目标Activity类
     */
    protected void navigateTo(Class<?> tagClass) {
        // Uses the host activity as the Intent context, so call it only while the fragment is
        // attached.
        this.startActivity(new Intent(this.getActivity(), tagClass));
    }
    /**
     * 携带数据跳转到目标Activity
     *
     * @param tagClass       目标Activity类
     * @param bundle 携带的数据
     */
    public void navigateToWithBundle(Class<?> tagClass, Bundle bundle) {
        Intent intent = new Intent(this.getActivity(), tagClass);
        // With a null bundle, the activity is started with no extras.
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        this.startActivity(intent);

    }
    /**
     * These Class-based overloads sit beside Fragment's Intent-based startActivity and do not
     * replace it.
     */
    public void startActivity(Class<?> tagClass) {
        navigateTo(tagClass);
    }

    public void startActivity(Class<?> tagClass, Bundle bundle) {
        navigateToWithBundle(tagClass, bundle);
    }

    /**
     * 公共方法.EventBus发送事件，通知其它界面(Activity、Fragment等)更新数据
     *
     */
    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
    /**
     * 公共方法.土司提示用户
     *
     * @param strContent 土司显示内容。
     */
    public void showToast(String strContent) {
        // activity is assigned in onAttach, so a call before attach throws NullPointerException.
        activity.showToast(strContent);
    }

    /**
     * 公共方法，土司提示用户
     *
     * @param strId，字符串资源ID。
     */
    public void showToastById(int strId) {
        activity.showToast(strId);
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers cast back to the subject and emit
        // their own.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilFragmentEvent(@NonNull FragmentEvent event) {
        // The stream completes when lifecycleSubject emits event; because the subject replays its
        // latest value, it completes at once if that value already matches.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final LifecycleTransformer bindToLifecycle() {
        // The end event is picked from the latest one: a stream bound after RESUME ends at PAUSE,
        // and one bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * This and each ISupportFragment override below, like onCreateAnimation, forward a single call
     * to supportDelegate and return its result unchanged.
     */
    @Override
    public SupportFragmentDelegate e() {
        return supportDelegate;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.a(transit, enter, nextAnim);
    }

    @Override
    public void a(Bundle args) {
        supportDelegate.d(args);
    }

    @Override
    public void b(@Nullable Bundle replaceBundle) {
        supportDelegate.e(replaceBundle);
    }
    @Override
    public void f() {
        supportDelegate.e();
    }

    @Override
    public void g() {
        supportDelegate.f();
    }

    @Override
    public final boolean h(){
        return supportDelegate.g();
    }

    @Override
    public FragmentAnimator i() {
        return supportDelegate.h();
    }

    @Override
    public boolean j() {
        return supportDelegate.j();
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        supportDelegate.a(requestCode, resultCode, data);
    }

    @Override
    public void c(Bundle bundle) {
        supportDelegate.f(bundle);
    }
}
