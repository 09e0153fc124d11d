/*
 * Lists listening materials in two panes: categories on the left and the chosen category's
 * materials in a two-column grid on the right. Startup loads the categories, and once that request
 * finishes the first category's materials are loaded. Tapping a category reloads the grid for it,
 * and tapping a material opens DetailListenContentActivity with the item as the "data" extra.
 * Header buttons close the screen, open a help page, or open the information circle; users who are
 * not logged in are sent to login instead. All requests share requestTag and are cancelled in
 * onDestroy.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.detaillisten.DetailListenContentBean;
import com.lormetix.client.entity.listening.LeftDetailListenData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.clock.ClockHelpActivity;
import com.lormetix.client.ui.activity.detaillisten.adapter.DetailListenContentListAdapter;
import com.lormetix.client.ui.activity.detaillisten.adapter.DetailListenListAdapter;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 详听素材列表
 */

public class DetailListenListActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mTypeRecycle)
    RecyclerView mTypeRecycle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;

    private DetailListenListAdapter leftAdapter;
    private DetailListenContentListAdapter rightAdapter;

    /**
     * Last category response, kept so onAfter can pick the first category; stays null until a
     * response arrives.
     */
    private LeftDetailListenData leftData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_listen_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("精听素材");
        ivInformationCircle.setVisibility(View.VISIBLE);
        ivInformationCircle.setOnClickListener(v -> onInformationCircleClicked(v));
        ivRight.setOnClickListener(v -> onRightClicked(v));
        // The right header button shows a help icon and opens ClockHelpActivity with type
        // "detailListen".
        ivRight.setImageResource(R.drawable.q_a190416);

        ivRight.setVisibility(View.VISIBLE);

        ivLeft.setOnClickListener(v -> onLiveDialogClick(v));

        initViews();
    }

    /**
     * 点击信息圈入口，未登录时跳转登录
     */
    private void onInformationCircleClicked(View v) {
        // When AppContext.isLogin is set, an analytics event is recorded and the circle opens;
        // otherwise LoginActivity.openLogin is called.
        if (AppContext.isLogin) {
            MobclickAgent.onEvent(getActivity(), "ShadowRead_information_circle");
            openActivity(InformationCircleActivity.class);
        } else {
            LoginActivity.openLogin(DetailListenListActivity.this, true);
        }
    }

    /**
     * 点击右上角
     */
    private void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "detailListen");
        openActivity(ClockHelpActivity.class, bundle);
    }

    private void onLiveDialogClick(View v) {
        finish();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mTypeRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Two columns for materials; the category list is a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        leftAdapter = new DetailListenListAdapter(new ArrayList<>());
        rightAdapter = new DetailListenContentListAdapter(new ArrayList<>());
        mTypeRecycle.setAdapter(leftAdapter);
        mRecyclerView.setAdapter(rightAdapter);

        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> onLeftItemClick(adapter, view, position));
        rightAdapter.setOnItemChildClickListener((adapter, view, position) -> onRightItemClick(adapter, view, position));

        // Only the categories are requested here; the right pane is filled after that request,
        // from onAfter.
        loadLeftList();
    }


    /**
     * 左侧类目点击
     */
    private void onLeftItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped category, then fetches its materials by id; the grid keeps its earlier
        // contents until a non-null response replaces them.
        leftAdapter.setSelectedPosition(position);
        loadRightList(leftAdapter.getItem(position).getId());
    }

    /**
     * 右侧素材点击
     */
    private void onRightItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The item must be Serializable, since DetailListenContentActivity reads "data" back with
        // getSerializableExtra and casts it to DataBean.
        bundle.putSerializable("data", (Serializable) rightAdapter.getItem(position));
        openActivity(DetailListenContentActivity.class, bundle);
    }

    /**
     * 加载右侧数据
     */
    private void loadRightList(int id) {
        // The loading indicator shown here is hidden in onAfter.
        showLoading();
        // The category id is appended straight to the URL, e.g. id 7 gives listenCoverUrl followed
        // by "7".
        OkGo.<DetailListenContentBean>get(HttpUrl.listenCoverUrl + id)
                .tag(requestTag)
                .execute(new NetCallback<DetailListenContentBean>(DetailListenListActivity.this) {
                    @Override
                    protected void onCallResponse(DetailListenContentBean resultBean) {
                        handleContent(resultBean);
                    }

                    protected void handleContent(DetailListenContentBean resultBean) {
                        // A null body or null data leaves the grid unchanged.
                        if (resultBean != null && resultBean.getData() != null) {
                            rightAdapter.setNewData(resultBean.getData());
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, @Nullable Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                        hideLoading();
                    }
                });
    }

    /**
     * 获取左侧分类列表
     */
    private void loadLeftList() {
        OkGo.<LeftDetailListenData>get(HttpUrl.listenClassifyUrl)
                .tag(requestTag)
                .execute(new NetCallback<LeftDetailListenData>(DetailListenListActivity.this) {
                    @Override
                    protected void onCallResponse(LeftDetailListenData resultBean) {
                        handleLeftData(resultBean);
                    }

                    protected void handleLeftData(LeftDetailListenData resultBean) {
                        // Stored even when null, so a response without data stops the automatic
                        // first-category load.
                        leftData = resultBean;
                        if (resultBean != null && resultBean.getData() != null) {
                            leftAdapter.setNewData(resultBean.getData());
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, @Nullable Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                        // Loads the first category's materials only when the stored list has at
                        // least one entry; if the first load fails, leftData stays null and
                        // nothing is loaded.
                        if (leftData != null && leftData.getData() != null && leftData.getData().size() > 0) {
                            loadRightList(leftData.getData().get(0).getId());
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests carrying requestTag once the screen is destroyed.
        OkGo.getInstance().cancelTag(requestTag);
    }
}
