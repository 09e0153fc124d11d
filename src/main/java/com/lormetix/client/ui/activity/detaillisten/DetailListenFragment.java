/*
 * Shows one tab's list of category tests inside DetailListenActivity. newInstance packs a topic
 * type, a count and a JSON domain entry into the arguments; initView parses the JSON into a
 * DomainListBean and hands its tests, together with the two numbers, to DetailListenItemAdapter.
 * The view is bound in onCreateView and unbound in onDestroyView. Message 1729 received by the
 * fragment is relayed to the host activity's handler as 1733.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.entity.section.SectionListDataNew;
import com.lormetix.client.ui.activity.detaillisten.adapter.DetailListenItemAdapter;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详听素材fragment
 */
public class DetailListenFragment extends BaseMvcFragment {
    Unbinder unbinder;
    @BindView(R.id.hear_list_rv)
    OptimumRecyclerView hearListRv;
    /**
     * Replaced by the parsed list in initView.
     */
    private List<SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean> categoryTests = new ArrayList();
    private DetailListenItemAdapter adapter;
    private int topicType;
    private int canNum;
    private String tag = "TabFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast requires the host to be DetailListenActivity; nothing is sent when the fragment
        // is detached or the host's handler is null.
        switch (msg.what) {
            // 转发给所在的Activity
            case 1729:
                Message msgRefreshActivity;
                DetailListenActivity activity = (DetailListenActivity) getActivity();
                if (activity != null && activity.handler != null) {
                    msgRefreshActivity = Message.obtain(activity.handler, 1733);
                    msgRefreshActivity.sendToTarget();
                }
                break;
        }
    }

    /**
     * json must describe a DomainListBean; it is parsed only when the view is created, not here.
     */
    public static DetailListenFragment newInstance(int topicType, int canNum, String json) {
        Bundle args = new Bundle();
        args.putInt("canNum", canNum);
        args.putInt("topicType", topicType);
        args.putString("jsonString", json);
        DetailListenFragment fragment = new DetailListenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        topicType = getArguments().getInt("topicType");
        canNum = getArguments().getInt("canNum");
        hearListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        SectionListDataNew.DataBean.DomainListBean rightThemeBean = GsonUtil.fromJson(getArguments().getString("jsonString"), SectionListDataNew.DataBean.DomainListBean.class);
        categoryTests = rightThemeBean.getCategoryTestDomains();
        adapter = new DetailListenItemAdapter(DetailListenFragment.this, topicType, canNum);
        hearListRv.setAdapter(adapter);
        adapter.setData(categoryTests);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here pairs with unbind in onDestroyView; a second unbind on the same binding
        // throws, so each created view is bound once.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
