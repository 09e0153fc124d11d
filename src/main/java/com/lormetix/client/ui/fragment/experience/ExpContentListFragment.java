/*
 * Shows a paged list of experience posts for one category. initData reads the arguments, sets up
 * the recycler with manual load-more and requests the first page. Each load-more runs the same
 * request for the current page. The success callback parses the JSON, replaces the list on page 1
 * or appends on later pages, and advances page only when items arrived. The field page is shared
 * between the request builder and the callback, so the request always asks for the page the last
 * success left behind. Item clicks open a web page or a detail screen depending on the item's
 * fields.
 */
package com.lormetix.client.ui.fragment.experience;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExperienceBean;
import com.lormetix.client.entity.experience.ExperienceData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.experience.adapter.ExperienceAdapter0;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExpContentListFragment extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.fragment_update_rv)
    OptimumRecyclerView fragmentUpdateRv;
    @BindView(R.id.menu_all)
    RadioGroup menuAll;
    @BindView(R.id.menu_line)
    TextView menuLine;
    Unbinder unbinder;

    private ExperienceAdapter0 adapter;

    private List<ExperienceBean> experienceList;
    private ExperienceData experienceData;
    /**
     * Next page to request; it starts from the "page" argument and grows by one after each
     * non-empty response.
     */
    private int page = 1;
    /**
     * Sent as categoriesSlug; -1 when the argument is missing.
     */
    private int type;
    private String logTag16 = "UpdateListFragment";
    private boolean haveMenu = true;

    /**
     * No "haveMenu" key is stored here, so initData falls back to true.
     */
    public static ExpContentListFragment newInstance(int tabType, int type) {
        Bundle args = new Bundle();
        // The tabType value is stored under the "page" key, so initData uses it as the first page
        // number requested.
        args.putInt("page", tabType);
        args.putInt("type", type);
        ExpContentListFragment fragment = new ExpContentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ExpContentListFragment newInstanceWithMenu(int tabType, int type, boolean haveMenu) {
        Bundle args = new Bundle();
        args.putInt("page", tabType);
        args.putInt("type", type);
        args.putBoolean("haveMenu", haveMenu);
        ExpContentListFragment fragment = new ExpContentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updatelist2;
    }


    @Override
    protected void initData(View v) {
        Bundle bundle = getArguments();
        // getArguments() must not be null, so the fragment has to be created through one of the
        // factories.
        page = bundle.getInt("page", 1);
        type = bundle.getInt("type", -1);
        haveMenu = bundle.getBoolean("haveMenu", true);

        // Both branches hide the radio group and the line, so haveMenu does not change what is
        // shown.
        if (haveMenu) {
            menuAll.setVisibility(View.GONE);
            menuLine.setVisibility(View.GONE);
        } else {
            menuAll.setVisibility(View.GONE);
            menuLine.setVisibility(View.GONE);
        }


        adapter = new ExperienceAdapter0(this, this);
        fragmentUpdateRv.setAdapter(adapter);
        fragmentUpdateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is not triggered automatically; the recycler calls onLoadMore through the
        // handler set below.
        fragmentUpdateRv.getLoadMoreContainer().setAutoLoadMore(false);
        fragmentUpdateRv.setNumberBeforeMoreIsCalled(1);
        fragmentUpdateRv.setLoadMoreHandler(this);
        // Fetches the first page as soon as the views are ready.
        onFirstHidden();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after the base class inflates the view, because initData uses the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why the success callback checks
        // fragmentUpdateRv before using it.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onFirstHidden();
    }

    @Override
    public void onItemClick(View view, int i) {
        if (adapter.g(i).getJumpUrl() != null && !TextUtils.isEmpty(adapter.g(i).getJumpUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", adapter.g(i).getJumpUrl());
            bundle.putString("title", "");
            navigateToWithBundle(PlayVideoWebActivity.class, bundle);
            return;
        }
        if (adapter.g(i).getContent() != null && (adapter.g(i).getContent().startsWith("http://") || adapter.g(i).getContent().startsWith("https://"))) {
            Bundle bundle = new Bundle();
            bundle.putString("url", adapter.g(i).getContent());
            bundle.putString("title", "");
            navigateToWithBundle(PlayVideoWebActivity.class, bundle);
            return;
        }
        ExperienceDetailActivity.launchFromFragment(this, adapter.g(i).getId());
    }

    private void onFirstHidden() {
        // Requests ten posts of type 1 for the current category and page; the request is tagged
        // with logTag.
        OkGo.<String>get(HttpUrl.postsListUrl2)
                .tag(logTag)
                .params("categoriesSlug", type)
                .params("page", page)
                .params("perPage", 10)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag16, "onSuccess: " + response.body());
                        // When parsing gives null or code is not 0, nothing else runs: the list,
                        // the page number and the load-more state stay as they were.
                        experienceData = GsonUtil.fromJson(response.body(), ExperienceData.class);
                        if (ValidateUtil.isNotNull(experienceData) && experienceData.getCode() == 0) {
                            List<ExperienceBean> dataList = experienceData.getData();
                            // Page 1 replaces the adapter's list; an empty first page installs an
                            // empty list and switches the recycler to an empty view.
                            if (page == 1) {
                                if (ValidateUtil.isCollectionNotEmpty(dataList)) {
                                    experienceList = dataList;
                                } else {
                                    experienceList = new ArrayList<>();
                                    fragmentUpdateRv.setEmptyType(2147483630);
                                }
                                adapter.a(experienceList);
                            } else {
                                // appends the next page rather than replacing the list
                                if (ValidateUtil.isCollectionNotEmpty(dataList)) {
                                    adapter.a((Collection<ExperienceBean>) dataList);
                                }
                            }
                            // Only a non-empty page moves page forward. For example, ten items on
                            // page 1 make the next request ask for page 2; an empty page 3 leaves
                            // page at 3 and calls the recycler with false as the second argument
                            // instead of true.
                            if (ValidateUtil.isCollectionNotEmpty(dataList)) {
                                page++;
                                // The view may already be unbound if the response arrives after
                                // onDestroyView.
                                if (fragmentUpdateRv != null) {
                                    fragmentUpdateRv.a(false, true);
                                }
                            } else {
                                if (fragmentUpdateRv != null) {
                                    fragmentUpdateRv.a(false, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // page is not advanced here, so the next load-more asks for the same page
                        // again.
                        fragmentUpdateRv.a(-1, "");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
