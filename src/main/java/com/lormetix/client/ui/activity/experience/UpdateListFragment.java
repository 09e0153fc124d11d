/*
 * Shows a paged list of posts for one month and type, fetched over HTTP, with five filter buttons
 * that narrow the list by category. initData reads the arguments, sets up the list and sends the
 * first request. Pull-to-refresh, load-more and the filter buttons all lead to requestData, which
 * reads the shared mutable page, month, type and categoryId fields. Each successful response
 * either replaces the adapter's items (page 1) or appends to them, then advances page. A non-empty
 * first page is kept as filterSourceData, the source of the category groups that buttons 2 to 5
 * offer in the wrap panel.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ArticeIdList;
import com.lormetix.client.entity.experience.UpdateListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.UpdateListAdapter;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyCustomRefHeadView;
import com.lormetix.client.widgets.WarpLinearLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UpdateListFragment extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener, OnRefreshListener {

    /**
     * Sent to the server through monthToChinese; initData turns the offsets 0 to -3 into 12 to 9
     * and keeps every other value unchanged.
     */
    private int month;
    /**
     * Next page to request. Refresh and filter changes reset it to 1, and it advances only after a
     * response whose post list is non-empty.
     */
    private int page = 1;
    /**
     * Sent unchanged as the type query value and also handed to the adapter.
     */
    private String type;

    @BindView(R.id.fragment_update_rv)
    OptimumRecyclerView fragmentUpdateRv;
    Unbinder butterKnifeUnbinder;

    private UpdateListAdapter adapter;
    private UpdateListData listData;
    @BindView(R.id.filter_btn1)
    RadioButton filterBtn1;
    @BindView(R.id.filter_btn2)
    RadioButton filterBtn2;
    @BindView(R.id.filter_btn3)
    RadioButton filterBtn3;
    @BindView(R.id.filter_btn4)
    RadioButton filterBtn4;
    @BindView(R.id.filter_btn5)
    RadioButton filterBtn5;
    @BindView(R.id.pop22_rv)
    WarpLinearLayout pop22Rv;

    private LoadingDialog loadingDialog;
    /**
     * Latest page-1 response that had at least one post. getCategoriesByName reads its category
     * groups, so buttons 2 to 5 find nothing until such a response has arrived.
     */
    private UpdateListData filterSourceData;

    /**
     * Packs the three values into the arguments bundle, which initData reads back; unlike
     * constructor parameters, arguments survive fragment recreation.
     */
    public static UpdateListFragment newInstance(int month, int page, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("month", month);
        bundle.putInt("page", page);
        bundle.putString("type", type);
        UpdateListFragment fragment = new UpdateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String logTag = "UpdateListFragment";

    @Override
    protected void initData(View view) {
        // Created first because requestData, called at the end of this method, shows it straight
        // away.
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        Bundle arguments = getArguments();
        month = arguments.getInt("month");
        // Offsets 0..-3 map to the last months of the year
        switch (month){
            case 0:
                month = 12;
                break;
            case -1:
                month = 11;
                break;
            case -2:
                month = 10;
                break;
            case -3:
                month = 9;
                break;
        }

        Log.i(logTag, "initViews: "+month);
        // Missing arguments fall back to page 1 and type "3".
        page = arguments.getInt("page", 1);
        type = arguments.getString("type", "3");

        // The adapter starts empty; handleData fills it from each response.
        adapter = new UpdateListAdapter(new ArrayList<>());
        adapter.setType(type);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        fragmentUpdateRv.setAdapter(adapter);
        fragmentUpdateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentUpdateRv.getLoadMoreContainer().setAutoLoadMore(false);
        fragmentUpdateRv.setNumberBeforeMoreIsCalled(1);
        MyCustomRefHeadView headView = new MyCustomRefHeadView(getContext());
        fragmentUpdateRv.a(this, headView);
        fragmentUpdateRv.setLoadMoreHandler(this);
        // The first button matches the starting categoryId of -1, so the checked state agrees with
        // the unfiltered first request.
        filterBtn1.setChecked(true);
        pop22Rv.setIsFull(true);
        pop22Rv.setGrivate(1);
        // categoryId is still -1 here, so this request carries no slugId.
        requestData(categoryId);
    }

    /**
     * Collects the id of every loaded post, in list order, into an ArticeIdList and serialises it
     * with GsonUtil. It then opens PracticeDetailActivity2 with the tapped post's slug name, id
     * and categories, plus that JSON and the position, so the detail screen gets the whole loaded
     * list and the tapped index. onItemClick repeats the same steps.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ArticeIdList articeIdList = new ArticeIdList();
        articeIdList.setData(new ArrayList<>());
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            UpdateListData.DataBean.PostListBean postListBean = this.adapter.getItem(i);
            ArticeIdList.DataBean dataBean = new ArticeIdList.DataBean();
            dataBean.setId(postListBean.getId());
            articeIdList.getData().add(dataBean);
        }
        PracticeDetailActivity2.launchFromMvcFragment(this, this.adapter.getItem(position).getSlugName(), this.adapter.getItem(position).getId(), this.adapter.getItem(position).getCategories(),1,GsonUtil.toJson(articeIdList),position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that super inflated; the unbinder is kept for onDestroyView.
        butterKnifeUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updatelist;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the network callbacks check
        // fragmentUpdateRv for null before touching it.
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The category panel is hidden each time the fragment resumes, for example on return from
        // the detail screen.
        pop22Rv.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Requests the current page, which the last non-empty response has already advanced, with
        // the current category filter.
        requestData(categoryId);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        ArticeIdList articeIdList = new ArticeIdList();
        articeIdList.setData(new ArrayList<>());
        for (int i = 0; i < adapter.getData().size(); i++) {
            UpdateListData.DataBean.PostListBean postListBean = adapter.getItem(i);
            ArticeIdList.DataBean dataBean = new ArticeIdList.DataBean();
            dataBean.setId(postListBean.getId());
            articeIdList.getData().add(dataBean);
        }
        PracticeDetailActivity2.launchFromMvcFragment(this, adapter.getItem(position).getSlugName(), adapter.getItem(position).getId(), adapter.getItem(position).getCategories(),1,GsonUtil.toJson(articeIdList), position);
    }

    /**
     * Shows the loading dialog and sends one GET with 10 items per page; the two branches differ
     * only in that slugId is sent when categoryId is not -1. handleData takes successful responses
     * and onCallError takes failures, and both dismiss the dialog.
     */
    private void requestData(int categoryId) {
        loadingDialog.show();
        if (categoryId != -1) {
            OkGo.<UpdateListData>get(HttpUrl.postsListByNewPostUrl)
                    .tag(uuid)
                    .params("type", type)
                    .params("page", page)
                    .params("month", monthToChinese(month))
                    .params("perPage", 10)
                    .params("slugId",categoryId)
                    .execute(new NetCallback<UpdateListData>(this) {
                        @Override
                        protected void onCallResponse(UpdateListData updateListData) {
                            handleData(updateListData);
                        }

                        protected void handleData(UpdateListData response) {
                            listData = response;
                            // Page 1 replaces the list, so an empty first page clears it and sets
                            // the list's empty state. Later pages are appended only when
                            // non-empty.
                            if (page==1){
                                if (ValidateUtil.isCollectionNotEmpty(response.getData().getPostList())) {
                                    // Stored only when non-empty, so an empty first page leaves
                                    // the earlier category groups in place.
                                    filterSourceData = response;
                                } else if (null != fragmentUpdateRv) {
                                    fragmentUpdateRv.setEmptyType(2147483630);
                                }
                                adapter.setNewData(response.getData().getPostList());
                            }else {
                                if (ValidateUtil.isCollectionNotEmpty(response.getData().getPostList())) {
                                    adapter.addData(response.getData().getPostList());
                                }
                            }
                            // page grows only on a non-empty response. For example, page 2 with 10
                            // posts moves it to 3, while an empty page 3 leaves it at 3, so the
                            // next load-more asks for page 3 again.
                            if (ValidateUtil.isCollectionNotEmpty(response.getData().getPostList())) {
                                page++;
                                if (null != fragmentUpdateRv)
                                    fragmentUpdateRv.a(false, true);
                            } else {
                                if (null != fragmentUpdateRv)
                                    fragmentUpdateRv.a(false, false);
                            }
                            // Dismissed here on success and in onCallError on failure; onAfter
                            // does nothing.
                            loadingDialog.dismiss();
                        }

                        @Override
                        protected void onAfter() {

                        }

                        @Override
                        protected void onCallError(int code, String message, Call call, Exception e) {
                            // On failure page is left unchanged, so a retry asks for the same
                            // page.
                            showToast(message);
                            if (null != fragmentUpdateRv)
                                fragmentUpdateRv.a(false, true);
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            // Same handling as the branch above, but without slugId, which gives the unfiltered
            // list.
            OkGo.<UpdateListData>get(HttpUrl.postsListByNewPostUrl)
                    .tag(uuid)
                    .params("type", type)
                    .params("page", page)
                    .params("month", monthToChinese(month))
                    .params("perPage", 10)
                    .execute(new NetCallback<UpdateListData>(this) {
                        @Override
                        protected void onCallResponse(UpdateListData updateListData) {
                            handleData(updateListData);
                        }

                        protected void handleData(UpdateListData response) {
                            listData = response;
                            if (page==1){
                                if (ValidateUtil.isCollectionNotEmpty(response.getData().getPostList())) {
                                    filterSourceData = response;
                                } else if (null != fragmentUpdateRv) {
                                    fragmentUpdateRv.setEmptyType(2147483630);
                                }
                                adapter.setNewData(response.getData().getPostList());
                            }else {
                                if (ValidateUtil.isCollectionNotEmpty(response.getData().getPostList())) {
                                    adapter.addData(response.getData().getPostList());
                                }
                            }
                            // Same page-advance rule as in the filtered branch.
                            if (ValidateUtil.isCollectionNotEmpty(response.getData().getPostList())) {
                                page++;
                                if (null != fragmentUpdateRv)
                                    fragmentUpdateRv.a(false, true);
                            } else {
                                if (null != fragmentUpdateRv)
                                    fragmentUpdateRv.a(false, false);
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        protected void onAfter() {

                        }

                        @Override
                        protected void onCallError(int code, String message, Call call, Exception e) {
                            showToast(message);
                            if (null != fragmentUpdateRv)
                                fragmentUpdateRv.a(false, true);
                            loadingDialog.dismiss();
                        }
                    });
        }
    }


    @Override
    public void onRefresh(final PtrFrameLayout frame) {
        // The adapter is cleared before the request, so the list stays empty if the request fails;
        // categoryId is kept, so a refresh stays in the current filter.
        page = 1;
        adapter.setNewData(new ArrayList<>());
        requestData(categoryId);
    }

    /**
     * Rebuilds the panel from scratch: one cell per category showing its slug and its count in
     * parentheses, then invisible padding cells so the cell count is a multiple of 4. Tapping a
     * real cell sets categoryId to that category's id, resets page to 1, reloads and hides the
     * panel.
     */
    public void fillCategoryViews(Context context, List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> categoryList, WarpLinearLayout warpLinearLayout) {
        warpLinearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (categoryList != null && categoryList.size() != 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, warpLinearLayout, false);
                TextView tv = view.findViewById(R.id.item_tv);
                TextView num = view.findViewById(R.id.item_num);
                RelativeLayout linearLayout = view.findViewById(R.id.pop22_all);
                tv.setText(categoryList.get(i).getSlug());
                num.setText("(" + categoryList.get(i).getSlugCount() + ")");
                // Copied to an effectively final local so the anonymous listener can capture it.
                int finalI = i;
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        categoryId = categoryList.get(finalI).getId();
                        requestData(categoryId);
                        pop22Rv.setVisibility(View.GONE);
                        isPopExpanded = false;
                    }
                });
                warpLinearLayout.addView(view);
            }
        }


        // For example, 6 categories give 6 % 4 = 2, so 4 - 2 = 2 blank cells and 8 in all; 4 or 8
        // categories need none. A null list adds nothing, leaving the panel empty after
        // removeAllViews.
        if (categoryList != null && categoryList.size() % 4 != 0) {
            for (int i = 0; i < 4 - categoryList.size() % 4; i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, warpLinearLayout, false);
                TextView tv = view.findViewById(R.id.item_tv);
                TextView num = view.findViewById(R.id.item_num);
                RelativeLayout linearLayout = view.findViewById(R.id.pop22_all);
                tv.setVisibility(View.INVISIBLE);
                num.setVisibility(View.INVISIBLE);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                warpLinearLayout.addView(view);
            }
        }
    }

    /**
     * Cleared when a category cell is tapped; showCategories makes the panel visible only while it
     * is false.
     */
    private boolean isPopExpanded = false;

    /**
     * Both branches refill the panel; only when isPopExpanded is false does it also set the panel
     * visible.
     */
    private void showCategories(List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> list) {
        if (isPopExpanded) {
            fillCategoryViews(getContext(), list, pop22Rv);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            fillCategoryViews(getContext(), list, pop22Rv);
        }
    }


    /**
     * -1 means no category filter, and requestData then omits slugId. A category cell tap sets it
     * and the first filter button resets it; refresh and load-more keep it.
     */
    private int categoryId = -1;

    @OnClick({R.id.filter_btn1, R.id.filter_btn2, R.id.filter_btn3, R.id.filter_btn4, R.id.filter_btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_btn1:
                categoryId = -1;
                page = 1;
                requestData(categoryId);
                pop22Rv.setVisibility(View.GONE);
                break;
            case R.id.filter_btn2:
                if (getCategoriesByName("口语").size() > 0) {
                    showCategories(getCategoriesByName("口语"));
                } else {
                    pop22Rv.setVisibility(View.GONE);
                }
                break;
            case R.id.filter_btn3:
                if (getCategoriesByName("听力").size() > 0) {
                    showCategories(getCategoriesByName("听力"));
                } else {
                    pop22Rv.setVisibility(View.GONE);
                }
                break;
            case R.id.filter_btn4:
                if (getCategoriesByName("写作").size() > 0) {
                    showCategories(getCategoriesByName("写作"));
                } else {
                    pop22Rv.setVisibility(View.GONE);
                }
                break;
            case R.id.filter_btn5:
                if (getCategoriesByName("阅读").size() > 0) {
                    showCategories(getCategoriesByName("阅读"));
                } else {
                    pop22Rv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Scans the category groups of filterSourceData for one whose name equals the argument and
     * returns that group's category list; if several groups match, the last one wins. Returns a
     * new empty list when no first page has been stored or no group matches.
     */
    private List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> getCategoriesByName(String name) {
        List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> list = new ArrayList<>();
        if (filterSourceData != null && filterSourceData.getData().getCategoriesDomainList() != null && filterSourceData.getData().getCategoriesDomainList().size() > 0) {
            for (int i = 0; i < filterSourceData.getData().getCategoriesDomainList().size(); i++) {
                if (filterSourceData.getData().getCategoriesDomainList().get(i).getName().equals(name)) {
                    list = filterSourceData.getData().getCategoriesDomainList().get(i).getCategoriesDomainList();
                }
            }
        }
        return list;
    }

    /**
     * Maps 1 to 12 to fixed text labels for the month query value. Any other number leaves result
     * null; for example, a month argument of -4 is not converted by initData, so the request sends
     * null.
     */
    private String monthToChinese(int month){
        String result = null;
        switch (month){
            case 1:
                result = "一";
                break;
            case 2:
                result = "二";
                break;
            case 3:
                result = "三";
                break;
            case 4:
                result = "四";
                break;
            case 5:
                result = "五";
                break;
            case 6:
                result = "六";
                break;
            case 7:
                result = "七";
                break;
            case 8:
                result = "八";
                break;
            case 9:
                result = "九";
                break;
            case 10:
                result = "十";
                break;
            case 11:
                result = "十一";
                break;
            case 12:
                result = "十二";
                break;
        }
        return result;
    }
}
