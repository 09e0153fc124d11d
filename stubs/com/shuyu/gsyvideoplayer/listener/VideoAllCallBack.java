// Stand-in for GSYVideoPlayer's playback callbacks (com.shuyu.gsyvideoplayer.listener.VideoAllCallBack,
// not served), under the minified names the app implements. The stand-in player calls a (prepared,
// playback starts) and c (start icon clicked); it has no events for the others.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void a(String url, Object... objects);

    void b(String url, Object... objects);

    void c(String url, Object... objects);

    void d(String url, Object... objects);

    void e(String url, Object... objects);

    void f(String url, Object... objects);

    void g(String url, Object... objects);

    void h(String url, Object... objects);

    void i(String url, Object... objects);

    void j(String url, Object... objects);

    void k(String url, Object... objects);

    void l(String url, Object... objects);

    void m(String url, Object... objects);

    void n(String url, Object... objects);

    void o(String url, Object... objects);

    void p(String url, Object... objects);

    void q(String url, Object... objects);

    void r(String url, Object... objects);

    void s(String url, Object... objects);

    void t(String url, Object... objects);

    void u(String url, Object... objects);

    void v(String url, Object... objects);
}
