/*
 * Stand-in for Fragmentation 1.3.8 (me.yokeyword.fragmentation, not served): follows a
 * fragment's lifecycle, hidden state and user-visible hint, and tells the fragment when it
 * becomes visible to the user (the first time as lazy init) and when it stops being visible.
 * The one-letter methods are the names BaseCompatFragment calls from its lifecycle methods.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment supportFragment;
    private final Fragment fragment;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedInstanceState;

    public SupportFragmentDelegate(ISupportFragment supportFragment) {
        if (!(supportFragment instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.supportFragment = supportFragment;
        this.fragment = (Fragment) supportFragment;
    }

    /** onAttach. */
    public void a(Activity activity) {
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    /** onActivityCreated. */
    public void c(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.savedInstanceState = savedInstanceState;
        }
    }

    /** onSaveInstanceState. */
    public void b(Bundle outState) {
    }

    /** onResume. */
    public void a() {
        if (isVisibleToUser()) {
            dispatchVisible(true);
        }
    }

    /** onPause. */
    public void b() {
        dispatchVisible(false);
    }

    /** setUserVisibleHint. */
    public void b(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatchVisible(isVisibleToUser && !fragment.isHidden());
        }
    }

    /** onHiddenChanged. */
    public void a(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchVisible(!hidden && fragment.getUserVisibleHint());
        }
    }

    /** onDestroyView: a new view gets its lazy init again. */
    public void c() {
        dispatchVisible(false);
        lazyInitDone = false;
    }

    /** onDestroy. */
    public void d() {
    }

    /** onCreateAnimation: null keeps the fragment manager's own transition. */
    public Animation a(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /** onEnterAnimationEnd: nothing to do by default. */
    public void d(Bundle savedInstanceState) {
    }

    /** onLazyInitView: nothing to do by default. */
    public void e(Bundle savedInstanceState) {
    }

    /** onSupportVisible: nothing to do by default. */
    public void e() {
    }

    /** onSupportInvisible: nothing to do by default. */
    public void f() {
    }

    /** isSupportVisible. */
    public boolean g() {
        return supportVisible;
    }

    /** onCreateFragmentAnimator: the default transition. */
    public FragmentAnimator h() {
        return new FragmentAnimator();
    }

    /** onBackPressedSupport: not handled by default. */
    public boolean j() {
        return false;
    }

    /** onFragmentResult: nothing to do by default. */
    public void a(int requestCode, int resultCode, Bundle data) {
    }

    /** onNewBundle: nothing to do by default. */
    public void f(Bundle args) {
    }

    private boolean isVisibleToUser() {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private void dispatchVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                supportFragment.b(savedInstanceState);
            }
            supportFragment.f();
        } else {
            supportFragment.g();
        }
    }
}
