/*
 * Shows a list that starts with a title row followed by the user's clock-in plans, loaded once
 * when the view is initialised. initView attaches the adapter to the shared items list, sends a
 * tap on a plan to ClockDetailActivity with its day, type and ftype, and opens the search screen
 * from the search bar. loadClockList posts to CLOCK_LIST with requestTag, which BaseMvcFragment
 * cancels in onDestroy, then replaces items and refreshes the adapter.
 */
package com.lormetix.client.ui.fragment.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.clock.ClockDetailActivity;
import com.lormetix.client.ui.activity.experience.SearchExpActivity;
import com.lormetix.client.ui.base.BaseFragment;
import com.lormetix.client.ui.fragment.homepage.adapter.HomePageNewRvAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A home tab of the clock-in generation: a search bar and the user's clock-in plans under a
 * title row (HomePageNewRvAdapter); a plan opens its day.
 */
public class HomePageNewFragment extends BaseFragment {

    OptimumRecyclerView mRecyclerView;
    ImageView ivScan;
    LinearLayout llHomeSearch;
    ImageView homeHappy;
    LinearLayout llTop;
    TextView mTopText;

    /**
     * The adapter is built on this same list, so clearing and refilling it and then notifying
     * updates the screen; the click handler indexes it by the adapter position.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    private HomePageNewRvAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_clock;
    }

    @Override
    public void initView(View view) {
        adapter = new HomePageNewRvAdapter(items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            MultiItemEntity item = items.get(position);
            // The title row at position 0 is not a plan, so a tap on it does nothing.
            if (item instanceof ClockListData.DataBean) {
                ClockListData.DataBean plan = (ClockListData.DataBean) item;
                Bundle bundle = new Bundle();
                bundle.putInt("day", plan.getDay());
                // Type is passed as a String (type 3 becomes "3"), while day and ftype stay ints;
                // the detail screen must read them with these types.
                bundle.putString("type", "" + plan.getType());
                bundle.putInt("ftype", plan.getFtype());
                openActivity(ClockDetailActivity.class, bundle);
            }
        });
        llHomeSearch.setOnClickListener(v -> openActivity(SearchExpActivity.class));
        loadClockList();
    }

    private void loadClockList() {
        // requestTag is uuid, so the fragment's onDestroy cancels this request.
        OkGo.<String>post(HttpUrl.CLOCK_LIST)
                .tag(requestTag)
                .execute(new NetCallback<ClockListData>(this) {
                    @Override
                    protected void onCallResponse(ClockListData response) {
                        // Cleared first, so a reply with no data empties the list instead of
                        // keeping the old rows.
                        items.clear();
                        if (response != null && response.getData() != null) {
                            // A MultiItemEntity whose item type is 0, used as the title row; it is
                            // added only when plans arrived.
                            items.add(() -> 0);
                            items.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // On error only the message is shown; the list keeps whatever it held.
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }
}
