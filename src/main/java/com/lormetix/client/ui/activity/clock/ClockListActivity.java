/*
 * Lists the user's clock-in plans and opens the chosen plan's day. initData fills the adapter that
 * initViews creates, so initViews has to run first. The loading dialog shown before the request is
 * closed in onAfter, whether the request succeeded or failed. A tap on a row comes back to
 * onItemClick through this activity, which the adapter receives as its ItemClickListener. The
 * plan's day, type and ftype are then passed to ClockDetailActivity in a Bundle.
 */
package com.lormetix.client.ui.activity.clock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.clock.Adapter.ClockListAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;

import okhttp3.Call;

/**
 * All clock-in plans of the user, from the home tab; a plan opens its day in ClockDetailActivity.
 */
public class ClockListActivity extends BaseMvcActivity implements ItemClickListener {

    private ClockListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_list;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.clock_list_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The override returns this activity as the adapter's ItemClickListener, so taps on rows
        // reach onItemClick below.
        adapter = new ClockListAdapter() {
            @Override
            public ItemClickListener i() {
                return ClockListActivity.this;
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        showLoadingDialog();
        // Tagging with requestTag groups this call with the screen's other requests, so OkGo can
        // cancel them all by that tag.
        OkGo.<String>post(HttpUrl.CLOCK_LIST)
                .tag(requestTag)
                .execute(new NetCallback<ClockListData>(this) {
                    @Override
                    protected void onCallResponse(ClockListData response) {
                        // A null body leaves the list as it was. Failures go to onCallError
                        // instead, which shows the server's message as a toast.
                        if (response != null) {
                            adapter.a(response.getData());
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast assumes that every row of this adapter holds a ClockListData.DataBean.
        ClockListData.DataBean plan = (ClockListData.DataBean) adapter.g(position);
        Bundle bundle = new Bundle();
        bundle.putInt("day", plan.getDay());
        // type is stored as a String, built by string concatenation, while day and ftype are
        // stored as ints. The receiving screen must therefore read type with getString and the
        // other two with getInt.
        bundle.putString("type", "" + plan.getType());
        bundle.putInt("ftype", plan.getFtype());
        openActivity(ClockDetailActivity.class, bundle);
    }
}
