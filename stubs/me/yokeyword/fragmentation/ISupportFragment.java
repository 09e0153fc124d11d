/*
 * Stand-in for Fragmentation 1.3.8 (me.yokeyword.fragmentation, not served): what a fragment
 * offers its SupportFragmentDelegate, by the short names library_base's BaseCompatFragment
 * implements: e() the delegate, a(Bundle) enter animation ended, b(Bundle) first time visible
 * (lazy init), f()/g() became visible/invisible, h() is visible, i() its animator, j() back
 * pressed, a(int, int, Bundle) a fragment result, c(Bundle) a new bundle.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    SupportFragmentDelegate e();

    void a(Bundle savedInstanceState);

    void b(Bundle savedInstanceState);

    void f();

    void g();

    boolean h();

    FragmentAnimator i();

    boolean j();

    void a(int requestCode, int resultCode, Bundle data);

    void c(Bundle args);
}
