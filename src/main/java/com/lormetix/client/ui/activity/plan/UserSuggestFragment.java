/*
 * Fragment of the user plan activity that lists study suggestions and offers shortcuts to other
 * practice screens. On loadData it asks a UserPlanPresenter for suggestions. onSuggestLoaded then
 * fills a SuggestAdapter and adds a header and a footer whose buttons log an analytics event and
 * open a screen. The start button logs an event and switches the host UserPlanActivity to tab 0,
 * and an AddStudyPlanEvent from EventBus hides that button together with mCl. The callbacks for
 * saving, plan loading and search are empty; only the suggestion request is issued from here.
 */
package com.lormetix.client.ui.activity.plan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.AppUtils;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.plan.PlanPracticeBean;
import com.lormetix.client.entity.plan.SearchResultBean;
import com.lormetix.client.entity.plan.SuggestBean;
import com.lormetix.client.eventbus.AddStudyPlanEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.detaillisten.DetailListenListActivity;
import com.lormetix.client.ui.activity.mini.activity.MiniExamIndexActivity;
import com.lormetix.client.ui.activity.plan.adapter.SuggestAdapter;
import com.lormetix.client.ui.activity.transcript.TranscriptEnterActivity;
import com.lormetix.client.ui.activity.webview.AITestWebActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSuggestFragment extends BaseFragment implements UserPlanContract.View {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mStart)
    TextView mStart;
    @BindView(R.id.mCl)
    TextView mCl;
    private SuggestAdapter adapter;
    /**
     * Set in initViews by casting the host activity, so hosting this fragment in anything other
     * than a UserPlanActivity throws ClassCastException there.
     */
    UserPlanActivity activity;

    public static UserSuggestFragment newInstance() {
        Bundle args = new Bundle();
        UserSuggestFragment fragment = new UserSuggestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_suggest;
    }


    @Override
    protected void initViews(View view) {
        activity = (UserPlanActivity) getActivity();
        initRecyclerView();
        // The click handler dereferences activity, which is assigned above before the listener is
        // attached.
        mStart.setOnClickListener(v -> onStartPlanClick(v));
    }

    private void onStartPlanClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "攻略界面——开启计划按钮");
        activity.setCurrentTab(0);
    }

    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive only through setNewData in onSuggestLoaded.
        adapter = new SuggestAdapter(new ArrayList());

        mRecycleView.setAdapter(adapter);
    }

    /**
     * The cast holds because createPresenter returns newPresenter(), whose declared type is
     * UserPlanPresenter.
     */
    @Override
    protected void loadData() {
        ((UserPlanPresenter) presenter).loadSuggest();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected UserPlanPresenter newPresenter() {
        return new UserPlanPresenter(this);
    }

    @Override
    public void onSuggestLoaded(SuggestBean bean) {
        // A null bean or an empty data list leaves the adapter untouched, so the list stays empty
        // with no header or footer.
        if(bean != null && ArrayListUtil.isNotEmpty(bean.getData())) {
            adapter.setNewData(bean.getData());
            adapter.addHeaderView(createHeadView());
            adapter.addFooterView(createFootView());
        }
    }

    private View createFootView() {
        View view = View.inflate(getContext(), R.layout.foot_suggest_bottom, null);
        view.findViewById(R.id.mWord).setOnClickListener(v->onWordClick(v));
        view.findViewById(R.id.mPg).setOnClickListener(v -> onLevelEvalClick(v));
        view.findViewById(R.id.mDetailListen).setOnClickListener(v -> onDetailListenClick(v));
        view.findViewById(R.id.mMini).setOnClickListener(v -> onMiniExamClick(v));
        view.findViewById(R.id.mFx).setOnClickListener(v -> onTranscriptClick(v));
        return view;
    }

    private void onWordClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "PTE单词");
        // When the named package is installed, a custom-scheme VIEW intent is launched; otherwise
        // the store listing for that package is opened.
        if(AppUtils.isAppInstalled(getContext(), "com.lormetix.client")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alpacapteword://open"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.lormetix.client");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_DOCUMENT with MULTIPLE_TASK opens the store in a separate task, and NO_HISTORY
            // keeps it off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No store app available, fall back to the web store page
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.lormetix.client")));
            }
        }
    }

    private void onLevelEvalClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "水平评估");
        // The evaluation page opens only when checkLogin returns true; the analytics event above
        // is logged either way.
        if (AppContext.checkLogin(getContext())) {
            Bundle bundle = new Bundle();
            // intEdition is 0 when getDefaultLanguage returns true and 1 otherwise, e.g. false
            // gives "&intEdition=1".
            String edition = "&intEdition=" + (ChangeLanguageHelper.getDefaultLanguage() ? 0:1);
            // The page URL carries the current token, the edition flag and isMobilePhone=1 as
            // query parameters, and is handed to AITestWebActivity under the key "url".
            bundle.putString("url", HttpUrl.baseUrl2+"/MockExam/SmallAmountPattern/SmallAmountPattern.html?token=" + HttpUrl
                    .token + edition + "&isMobilePhone=1");
            openActivity(AITestWebActivity.class,bundle);
        }
    }

    private void onDetailListenClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "精听跟读");
        openActivity(DetailListenListActivity.class);
    }

    private void onMiniExamClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "mini模考");
        openActivity(MiniExamIndexActivity.class);
    }

    private void onTranscriptClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "成绩单分析");
        if (AppContext.checkLogin(getContext())) {
            openActivity(TranscriptEnterActivity.class);
        }
    }

    private View createHeadView() {
        return View.inflate(getContext(), R.layout.head_suggest_head, null);
    }

    @Override
    public void onDataSaved(BaseData bean) {}
    @Override
    public void onPlanLoaded(PlanPracticeBean bean) {}
    @Override
    public void onSearchLoaded(SearchResultBean bean) {}

    @Override
    public void onErrorMessage(String msg) {
        showToast(msg);
    }

    /**
     * EventBus delivers this on the main thread, which the visibility changes in hideStartButton
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStudyPlan(AddStudyPlanEvent event) {
        hideStartButton();
    }

    public void hideStartButton() {
        // mStart is null before binding and after unbind, so an event arriving then is ignored;
        // mCl is bound and cleared together with mStart, so checking one covers both.
        if(mStart != null) {
            mStart.setVisibility(View.GONE);
            mCl.setVisibility(View.GONE);
        }
    }
}
