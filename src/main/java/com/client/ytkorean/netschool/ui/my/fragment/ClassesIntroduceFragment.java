/*
 * Shows a course's introduction, given as HTML, in a WebView. newInstance stores the HTML in the
 * fragment's arguments, and initView finds the WebView and loads it from there. showIntroduce lets
 * a presenter push new HTML through the contract. Both paths go through showHtml, which does
 * nothing for an empty string or a missing view.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesIntroducePresenter;

/**
 * Introduction tab of a course page: the course's introduction (HTML) in a web view.
 */
public class ClassesIntroduceFragment extends BaseFragment implements ClassesIntroduceContract.View {

    /**
     * Bundle key shared by newInstance, which writes the HTML, and initView, which reads it back.
     */
    private static final String EXTRA_INTRODUCE = "introduce";

    private WebView wv_introduce;

    public static ClassesIntroduceFragment newInstance(String introduce) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_INTRODUCE, introduce);
        ClassesIntroduceFragment fragment = new ClassesIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MvpPresenter providePresenter() {
        return new ClassesIntroducePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_introduce;
    }

    @Override
    protected void initView(View rootView) {
        wv_introduce = rootView.findViewById(R.id.wv_introduce);
        // Arguments are null when the fragment was created without newInstance, and then no page
        // is loaded.
        if (getArguments() != null) {
            showHtml(getArguments().getString(EXTRA_INTRODUCE));
        }
    }

    private void showHtml(String html) {
        // Before initView the WebView is still null, so HTML that arrives that early is dropped,
        // not queued.
        if (wv_introduce != null && !TextUtils.isEmpty(html)) {
            // With a null base URL, relative links in the HTML have no page to resolve against.
            // The text is read as UTF-8 HTML.
            wv_introduce.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void showIntroduce(CourseIntroduceBean bean) {
        // bean must not be null. An empty data field keeps the page already shown.
        showHtml(bean.getData());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
