/*
 * Shows a two-row, horizontally scrolling grid of course videos for one author group, chosen by
 * the "type" argument passed to newInstance. initData reads that argument, sets up the grid and
 * sends one request for the cover list. The callback keeps the whole response in videoData and
 * fills the grid with a new HScrollRvAdapter over the filtered items. Type 0 keeps items whose
 * author type is 1, type 1 keeps every other item, and any other value leaves the grid without an
 * adapter. getVideoUrl and getVideoTitle read the kept, unfiltered response, so they return the
 * sentinel until the first accepted load.
 */
package com.lormetix.client.ui.fragment.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.experience.adapter.ExperienceAdapter0;
import com.lormetix.client.ui.fragment.experience.adapter.HScrollRvAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpMidListFragment extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener {

    /**
     * The whole last accepted response, unfiltered. It is null until a response with a non-null
     * list arrives and is replaced by each later one.
     */
    private ExpVideoData videoData;
    private int page = 1;
    private ExperienceAdapter0 adapter;

    private String fragmentTag = "UpdateListFragment";
    @BindView(R.id.exp_hrv2)
    RecyclerView expHrv2;
    Unbinder unbinder;
    /**
     * Copied from the "type" argument in initData. It is -1 when the argument is absent, which
     * matches neither branch of handleVideoData.
     */
    private int listType;

    /**
     * Stores type in the arguments bundle so it survives re-creation of the fragment, which a
     * constructor argument would not; initData reads it back under the same key.
     */
    public static ExpMidListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ExpMidListFragment fragment = new ExpMidListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View rootView) {
        // Requires the fragment to have been created through newInstance; without an arguments
        // bundle, getArguments returns null and this call throws.
        listType = getArguments().getInt("type", -1);
        // With HORIZONTAL orientation the span count of 2 means two rows, and items flow column by
        // column: items 0 and 1 stack in the first column, items 2 and 3 in the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        expHrv2.setLayoutManager(gridLayoutManager);
        loadVideoList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_midlist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds expHrv2 on the view the base class returns. The Unbinder is kept so onDestroyView
        // can clear the field again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls expHrv2 through the binding, so the field is only valid between onCreateView and
        // onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Sends the same request again with no page parameter, so loading more fetches the same
        // list and replaces the grid's adapter.
        loadVideoList();
    }

    @Override
    public void onItemClick(View view, int position) {
        ExperienceDetailActivity.launchFromFragment(this, adapter.g(position).getId());
    }

    private void loadVideoList() {
        // Tagged with the base class's logTag, so OkGo can cancel it by tag together with the
        // fragment's other requests.
        OkGo.<ExpVideoData>get(HttpUrl.courseCoverListUrl2)
                .tag(logTag)
                .execute(new NetCallback<ExpVideoData>(this) {
                    @Override
                    protected void onCallResponse(ExpVideoData t) {
                        handleVideoData(t);
                    }

                    protected void handleVideoData(ExpVideoData videoData) {
                        // A null response, data block or list is ignored, which leaves the
                        // previous grid and videoData in place.
                        if (videoData != null && videoData.getData() != null && videoData.getData().getList() != null) {
                            // Stored before filtering, so the getters see the full list while the
                            // grid shows only one author group.
                            ExpMidListFragment.this.videoData = videoData;
                            // Worked example: for a list whose author types are [1, 2, 1], type 0
                            // shows items 0 and 2 and type 1 shows item 1.
                            if(listType == 0){
                                List<ExpVideoData.DataBean.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < videoData.getData().getList().size(); i++) {
                                    ExpVideoData.DataBean.ListBean listBean = videoData.getData().getList().get(i);
                                    if(listBean.getAuthorType()==1){
                                        list.add(listBean);
                                    }
                                }
                                // A new adapter is built for each response, so a reload replaces
                                // the grid contents instead of adding to them.
                                HScrollRvAdapter hScrollRvAdapter = new HScrollRvAdapter(ExpMidListFragment.this, list);
                                expHrv2.setAdapter(hScrollRvAdapter);
                            }else if(listType == 1){
                                List<ExpVideoData.DataBean.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < videoData.getData().getList().size(); i++) {
                                    ExpVideoData.DataBean.ListBean listBean = videoData.getData().getList().get(i);
                                    if(listBean.getAuthorType()!=1){
                                        list.add(listBean);
                                    }
                                }
                                HScrollRvAdapter hScrollRvAdapter = new HScrollRvAdapter(ExpMidListFragment.this, list);
                                expHrv2.setAdapter(hScrollRvAdapter);
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // Only the message is shown; the grid and videoData keep their last
                        // values.
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }


    /**
     * 返回首個視頻的地址，無數據時返回 "-1"
     */
    public String getVideoUrl() {
        // The checks run left to right, so each one guards the next dereference, and an empty list
        // falls through to the sentinel.
        if (videoData != null && videoData.getData() != null && videoData.getData().getList() != null && videoData.getData().getList().size() > 0) {
            return videoData.getData().getList().get(0).getVideoUrl();
        }
        return "-1";
    }

    /**
     * 返回首個視頻的標題，無數據時返回 "-1"
     */
    public String getVideoTitle() {
        // Reads the same unfiltered list as getVideoUrl, so the title may belong to an item not
        // shown here.
        if (videoData != null && videoData.getData() != null && videoData.getData().getList() != null && videoData.getData().getList().size() > 0) {
            return videoData.getData().getList().get(0).getTitle();
        }
        return "-1";
    }
}
