/*
 * Shows one tab of radio station categories. newInstance stores the type in the arguments,
 * initView reads it back and builds the list, and lazyLoad asks the presenter to fetch that type.
 * Results return through showList or showError. Tapping a card opens the detail screen after a
 * login check. createPresenter delegates to newPresenter, so a subclass can supply its own
 * presenter.
 */
package com.lormetix.client.ui.activity.radiostation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;
import com.lormetix.client.ui.activity.radiostation.RadioStationDetailListActivity;
import com.lormetix.client.ui.activity.radiostation.adapter.RadioStationHomeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RadioStationHomeSubListFragment extends BaseFragment implements RadioStationHomeSubListContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private RadioStationHomeListAdapter adapter;
    /**
     * Holds 0 when no arguments were set, and the presenter maps every value except 1 to
     * "speaking".
     */
    private int contentType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radio_station_home_list_sub;
    }


    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static RadioStationHomeSubListFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The key "type" must match the one read back in initView.
        args.putInt("type", type);
        RadioStationHomeSubListFragment fragment = new RadioStationHomeSubListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View root) {
        if (getArguments() != null) {
            contentType = getArguments().getInt("type");
        }
        // initAdapter dereferences rvList, so it relies on the bound view already being assigned.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new RadioStationHomeListAdapter(new ArrayList<>());
        adapter.f(getEmptyView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                // When checkLoginOrNavigate returns false, the tap does nothing further.
                if (!BaseApplication.checkLoginOrNavigate(getContext())) {
                    return;
                }
                // A null result for this position ends the handler instead of failing on the item.
                RadioStationHomeList.DataBean item = adapter.h(position);
                if (item == null) {
                    return;
                }
                // Only the card root acts: it logs the "MusicRadioMenu" event with the item id,
                // then starts the detail activity with the item.
                if (view.getId() == R.id.rl_all) {
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "MusicRadioMenu", String.valueOf(item.getId()));
                    RadioStationDetailListActivity.start(getContext(), item);
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // If no presenter exists, nothing is loaded and the list keeps its empty view.
        if (presenter != null) {
            ((RadioStationHomeSubListPresenter) presenter).loadData(contentType);
        }
    }

    protected RadioStationHomeSubListPresenter newPresenter() {
        return new RadioStationHomeSubListPresenter(this);
    }

    @Override
    public void showList(List<RadioStationHomeList.DataBean> list) {
        if (list != null) {
            // A null list is ignored, and any exception from adapter.b is printed and not
            // rethrown.
            try {
                this.adapter.b(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }
}
