/*
 * Lists the user's past mini exams in a paged list and opens a result screen for the tapped entry.
 * initRecyclerView sets up a LoadMoreHelp with page 1 and 20 items per page, attaches the adapter
 * with an empty-state view, and issues the first request. loadHistory sends the helper's current
 * page and size. On a parsed response it hands the helper the item count and two update callbacks,
 * and the helper picks one. Further loads run through reloadData, which the helper calls, and
 * listBean holds the latest response for the callbacks to read.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.module_experience.utils.LoadMoreHelp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.mini.MiniExamHistoryListBean;
import com.lormetix.client.ui.activity.mini.adapter.MiniExamHistoryAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * @desc：迷你考试历史考试界面
 */
public class MiniExamHistoryActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Overwritten on each successful parse. appendPageData and replacePageData read it when
     * called, so they use the newest response.
     */
    private MiniExamHistoryListBean listBean;
    private MiniExamHistoryAdapter adapter;
    /**
     * Holds the paging state. Page and size are set once in initRecyclerView and read on every
     * request.
     */
    private LoadMoreHelp loadMoreHelper;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.exam_last_exam));
        ivLeft.setOnClickListener(this::onLiveDialogClick);
        initRecyclerView();
    }

    private void onLiveDialogClick(View view) {
        finish();
    }

    private void loadHistory() {
        showLoadingDialog();
        // With the settings from initRecyclerView, the first call requests page=1 and size=20.
        OkGo.<String>get(HttpUrl.MINI_EXAM_HISTORY)
                .tag(requestTag)
                .params("page", loadMoreHelper.getPage())
                .params("size", loadMoreHelper.getPageSize())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listBean = GsonUtil.fromJson(response.body(), MiniExamHistoryListBean.class);
                        // If the body does not parse or has no data list, the helper is not called
                        // and the list is left unchanged.
                        if (listBean != null && listBean.getData() != null) {
                            loadMoreHelper.onPageLoaded(listBean.getData().size(), this::appendPageData, this::replacePageData);
                        }
                    }

                    private Unit appendPageData() {
                        adapter.b(listBean.getData());
                        // Returning null satisfies the Kotlin Unit return type the helper expects
                        // from these callbacks.
                        return null;
                    }

                    private Unit replacePageData() {
                        adapter.a(listBean.getData());
                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after success or error, so the dialog closes either
                        // way.
                        dismissLoadingDialog();
                    }
                });
    }

    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        // Page size and start page must be set before loadHistory, at the end of this method,
        // reads them.
        loadMoreHelper.setPageSize(20);
        loadMoreHelper.setPage(1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MiniExamHistoryAdapter(new ArrayList<>());
        // 设置空布局
        View emptyView = createEmptyView();
        adapter.f(emptyView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // The helper receives reloadData as the callback it uses to fetch again.
        loadMoreHelper.setupLoadMore(mRecyclerView, adapter, this::reloadData);
        loadHistory();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The parameter named adapter shadows the field, hence this.adapter. The tapped item's id
        // is passed under "paperId".
        bundle.putInt("paperId", this.adapter.getItem(position).getId());
        navigateToWithBundle(MiniExamResultActivity.class, bundle);
    }

    private Unit reloadData() {
        loadHistory();
        return null;
    }

    private View createEmptyView() {
        return View.inflate(this, R.layout.empty_mini_history_lib, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_exam_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
