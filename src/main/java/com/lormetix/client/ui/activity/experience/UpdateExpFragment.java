/*
 * Shows a pull-to-refresh list with a banner above it, in one of two modes picked by the titleType
 * argument: practice questions when it is 1, otherwise posts. Posts come from the high-frequency
 * endpoint when type is "1" and from the machine update endpoint for any other type. Filter
 * buttons 2 to 5 open a grid of codes or categories taken from the last loaded response, and a
 * pick stores a filter, resets a page counter and reloads through loadData. Two counters, page for
 * posts and practicePage for practice, hold the next page to request and rise only after a
 * response returns rows. EventBus events drive refreshes and next-page loads, and each later post
 * page publishes the ids of every loaded post.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrDefaultHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ArticeIdList;
import com.lormetix.client.entity.experience.HighFrequencyListData;
import com.lormetix.client.entity.experience.UpdateListData;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.BannerData;
import com.lormetix.client.entity.netbody.HighFrequencyListBody;
import com.lormetix.client.entity.practice.PracticeListHighOrNewData;
import com.lormetix.client.eventbus.GetIdListEvent;
import com.lormetix.client.eventbus.LoadMachineNextPageDataEvent;
import com.lormetix.client.eventbus.MachineDataLoadFinish;
import com.lormetix.client.eventbus.PracticeListCollectEvent;
import com.lormetix.client.eventbus.RefreshPraticeUnreadEvent;
import com.lormetix.client.eventbus.RefreshUnreadEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.experience.adapter.PracticeListAdapter;
import com.lormetix.client.ui.activity.experience.adapter.UpdateListAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.BannerJumpUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyCustomRefHeadView;
import com.lormetix.client.widgets.WarpLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the load-more handler of updateRv, whose a(LoadMoreContainer) override calls loadData,
 * and also as an ItemClickListener over updateAdapter rows.
 */
public class UpdateExpFragment extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.pop22_rv)
    WarpLinearLayout pop22Rv;
    @BindView(R.id.tv_pager_indicator)
    TextView tvPagerIndicator;
    @BindView(R.id.update_rv)
    OptimumRecyclerView updateRv;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    /**
     * Assigned on every machine-list response, empty or not, unlike cachedUpdateData, which keeps
     * only non-empty first pages.
     */
    private UpdateListData latestUpdateData;
    @BindView(R.id.xBanner)
    XBanner xBanner;
    @BindView(R.id.layout_banner)
    RelativeLayout layoutBanner;
    /**
     * Last parsed banner response, kept after showBanner binds it to xBanner.
     */
    private BannerData bannerData;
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

    /**
     * Created in onCreateView and released in onDestroyView; after unbind the bound view fields
     * are null, which is why the network callbacks check updateRv and ptrframe before use.
     */
    Unbinder unbinder;

    private UpdateListAdapter updateAdapter;
    /**
     * Next post page to request, shared by the high-frequency and machine loaders; set to 1 by a
     * refresh or a new filter and raised by one only after a response with rows, so an empty page
     * is asked for again next time.
     */
    private int page = 1;
    private String logTag5 = "UpdateListFragment";
    private LoadingDialog loadingDialog12;
    /**
     * Read by the show*Popup methods to decide whether to make pop22Rv visible before filling it;
     * each pick in a grid sets it back to false.
     */
    private boolean PopVisiable = false;
    /**
     * -1 means no category is selected; any other value is sent as the slugId parameter of the
     * machine-list request. A category pick sets it and filterBtn1 resets it to -1.
     */
    private int slugId = -1;
    /**
     * Holds the last machine response whose first page had posts; findCategories builds the
     * category grid from it, so an empty first page leaves the older categories in place.
     */
    private UpdateListData cachedUpdateData; //是机经
    private String type;
    /**
     * Replaced by every high-frequency response, including later pages, and read by
     * findHighFrequencyCodes for the filter grid.
     */
    private HighFrequencyListData highFrequencyData;
    /**
     * Replaced by every practice response and read by findPracticeCodes for the filter grid.
     */
    private PracticeListHighOrNewData practiceData;
    /**
     * Next practice page to request; set to 1 by a refresh, a practice pick or filterBtn1, and
     * raised only after a response with questions.
     */
    private int practicePage = 1;
    private PracticeListAdapter practiceAdapter;
    /**
     * selectedPracticeCode is sent as typeCode by loadPracticeList and passed on to
     * ClockQuestionActivity; selectedHighFrequencyCode is set by a high-frequency pick.
     */
    private String selectedPracticeCode, selectedHighFrequencyCode;
    /**
     * Holds the first page's question list, then whatever practiceAdapter.h() returns after a
     * later page is added.
     */
    private List<PracticeListHighOrNewData.DataBean.QuestionsListBean> practiceQuestions;
    private int titleType = 1;//练习还是机经
    /**
     * Starts empty and filterBtn1 sets it back to empty; both high-frequency and practice picks
     * write it, and only the high-frequency request body carries it.
     */
    private String filterCode = "";
    private String titleHot;
    private String titleNewMachine;

    /**
     * Puts titleType and type into the arguments that initData reads back.
     */
    public static UpdateExpFragment newInstance( int type,String typeStr) {
        Bundle args = new Bundle();
        args.putInt("titleType", type);
        args.putString("type", typeStr);
        UpdateExpFragment fragment = new UpdateExpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updatelist;
    }

    @Override
    protected void initData(View view) {
        // Both titles are read once here and used as the screen title by the post detail launches.
        titleHot = getResources().getString(R.string.month_hot2);
        titleNewMachine = getResources().getString(R.string.home_new_machine_experience);
        loadingDialog12 = ShowPopWinowUtil.initDialog(this);
        Bundle bundle = getArguments();
        // Missing arguments fall back to type "1" and titleType 1.
        type = bundle.getString("type", "1");
        tvPagerIndicator.setVisibility(View.GONE);
        titleType = bundle.getInt("titleType", 1);
        updateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        updateAdapter = new UpdateListAdapter(new ArrayList<UpdateListData.DataBean.PostListBean>());
        updateAdapter.setType(type);

        // Child clicks on post rows go to openPostDetail with the clicked adapter position.
        updateAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, clickedView, position) -> {
            openPostDetail(adapter,clickedView,position);
        });

        practiceAdapter = new PracticeListAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Maps a flat position onto a three-wide grid, with a 1-based row and a 0-based
                // column: position 4 gives row 2, column 1, and position 2 gives row 1, column 2.
                // For non-negative positions both branches of col equal position % 3.
                if (AppContext.isLogin) {
                    int row = position / 3 + 1; //获得哪行练习
                    int col = position > 2 ? position % 3 : position; //获得哪列练习
                    //开始页面
                    ClockQuestionActivity.launch(UpdateExpFragment.this, -1, type, row, col,selectedPracticeCode);

                } else {
                    // A user who is not logged in gets the login screen instead of the question
                    // page.
                    LoginActivity.openLogin(UpdateExpFragment.this, true);
                }

            }
        }, type);
        // Only the adapter for the chosen mode is attached, although refresgCollect reloads the
        // practice list whatever titleType is, so practiceAdapter can receive rows while not
        // shown.
        if (titleType == 1) {
            updateRv.setAdapter(practiceAdapter);
        } else {
            updateRv.setAdapter(updateAdapter);
        }

        updateRv.getLoadMoreContainer().setAutoLoadMore(false);
        updateRv.setNumberBeforeMoreIsCalled(10);
        updateRv.setLoadMoreHandler(this);

        pop22Rv.setGrivate(1);
        pop22Rv.setIsFull(true);
        // filterBtn1 starts checked to match the unfiltered state: slugId -1 and an empty
        // filterCode.
        filterBtn1.setChecked(true);
        // tryLazyLoad sets up the refresh frame and schedules its own delayed task; loadBanner
        // runs independently of the list loads.
        tryLazyLoad();
        loadBanner();
    }

    /**
     * Builds an id list from every adapter row in order, serializes it with GsonUtil and passes
     * it, with the clicked position, to the detail screen.
     */
    private void openPostDetail(BaseQuickAdapter adapter, View view, int position) {
        ArticeIdList articeIdList = new ArticeIdList();
        articeIdList.setData(new ArrayList<>());
        for (int i = 0; i < updateAdapter.n().size(); i++) {
            UpdateListData.DataBean.PostListBean item = updateAdapter.h(i);
            ArticeIdList.DataBean data = new ArticeIdList.DataBean();
            data.setId(item.getId());
            articeIdList.getData().add(data);
        }
        // Type "1" passes titleHot and the post's term id; any other type passes titleNewMachine
        // and the post's categories.
        if (type.equals("1")) {
            PracticeDetailActivity2.launchFromMvcFragment(this, titleHot, updateAdapter.h(position).getId(), updateAdapter.h(position).getTermId(), 1, GsonUtil.toJson(articeIdList), position);
        } else {
            PracticeDetailActivity2.launchFromMvcFragment(this, titleNewMachine, updateAdapter.h(position).getId(), updateAdapter.h(position).getCategories(), 1, GsonUtil.toJson(articeIdList), position);
        }
    }

    private void tryLazyLoad() {
        ptrframe.setRatioOfHeaderHeightToRefresh(1f);  //触发下拉刷新需要下拉的比例
        MyCustomRefHeadView headView = new MyCustomRefHeadView(getContext());
        ptrframe.setHeaderView(headView);
        ptrframe.a(headView);
        // The b override hands its check to PtrDefaultHandler.a with the inner recycler view; the
        // a override runs onFirstHidden, which reloads the current mode from its first page.
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.a(ptrframe, updateRv.getRecyclerView(), header);
            }

            @Override
            public void a(PtrFrameLayout frame) {
                onFirstHidden();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        //设置下拉刷新回弹延时
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        //设置下拉刷新是否在刷新完成之前改变header view的高度
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The null check covers the views being unbound before the 100 ms delay ends.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.d();
                }
            }
        }, 100);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout and keeps the handle that
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the filter grid but leaves PopVisiable as it was.
        pop22Rv.setVisibility(View.GONE);
    }

    /**
     * 加载更多
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        // Ignores the container and calls loadData, which reads page or practicePage as already
        // advanced by the last successful response, plus the current filters.
        loadData(slugId);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Builds the same id list and launch as openPostDetail, then also logs the clicked post's
        // slug name.
        ArticeIdList articeIdList = new ArticeIdList();
        articeIdList.setData(new ArrayList<>());
        for (int i = 0; i < updateAdapter.n().size(); i++) {
            UpdateListData.DataBean.PostListBean item = updateAdapter.h(i);
            ArticeIdList.DataBean data = new ArticeIdList.DataBean();
            data.setId(item.getId());
            articeIdList.getData().add(data);
        }
        if (type.equals("1")) {
            PracticeDetailActivity2.launchFromMvcFragment(this, titleHot, updateAdapter.h(position).getId(), updateAdapter.h(position).getTermId(), 1, GsonUtil.toJson(articeIdList), position);
        } else {
            PracticeDetailActivity2.launchFromMvcFragment(this, titleNewMachine, updateAdapter.h(position).getId(), updateAdapter.h(position).getCategories(), 1, GsonUtil.toJson(articeIdList), position);
        }

        Log.i(logTag5, "slugName = " + updateAdapter.h(position).getSlugName());
    }


    /**
     * Sends the request to one of three loaders by type and titleType; titleType 1 always goes to
     * the practice list. The loading dialog opens only when page is 1, and page is the post
     * counter even on the practice path.
     */
    private void loadData(int slugId) {
        if (page == 1) {
            loadingDialog12.show();
        }
        if (type.equals("1")) {
            if (titleType == 1) {
                //练习
                loadPracticeList();
            } else {
                //机经
                loadHighFrequencyList();
            }

        } else {
            if (titleType == 1) {
                loadPracticeList();
            } else {
                loadMachineList();
            }
        }
    }

    //机经二级分类的popupwindow
    public void fillCategoryPopup(Context mContext, List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> categoriesDomainList, WarpLinearLayout pop22Rv, String type) {
        // Clears the grid on every call, so opening it again does not pile up cells.
        pop22Rv.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // A null or empty list adds no category cells.
        if (categoriesDomainList != null && categoriesDomainList.size() != 0) {
            for (int i = 0; i < categoriesDomainList.size(); i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, pop22Rv, false);

                TextView itemTv = view.findViewById(R.id.item_tv);
                TextView itemNum = view.findViewById(R.id.item_num);
                RelativeLayout pop22_all = view.findViewById(R.id.pop22_all);

                itemTv.setText(categoriesDomainList.get(i).getSlug());

                itemNum.setText("(" + categoriesDomainList.get(i).getSlugCount() + ")");
                //分类的位置
                int finalI = i;
                // A pick writes the chosen slug on the button for the type key and restores the
                // default labels on the other three, then resets page and stores the category id
                // before loadData, because loadMachineList reads both fields.
                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("speak".equals(type)) {
                            filterBtn2.setText(categoriesDomainList.get(finalI).getSlug());
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(type)) {
                            filterBtn3.setText(categoriesDomainList.get(finalI).getSlug());
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(type)) {
                            filterBtn4.setText(categoriesDomainList.get(finalI).getSlug());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);

                        } else if ("read".equals(type)) {
                            filterBtn5.setText(categoriesDomainList.get(finalI).getSlug());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }
                        page = 1;
                        slugId = categoriesDomainList.get(finalI).getId();
                        loadData(slugId);
                        UpdateExpFragment.this.pop22Rv.setVisibility(View.GONE);
                        PopVisiable = false;
                    }
                });
                pop22Rv.addView(view);
            }
        }
        // Pads the grid to a multiple of four with invisible cells: 6 entries give 6 % 4 = 2, so 2
        // blanks are added and 8 cells are shown. 8 entries or a null list add none.
        if (categoriesDomainList != null && categoriesDomainList.size() % 4 != 0) {
            for (int i = 0; i < 4 - categoriesDomainList.size() % 4; i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, pop22Rv, false);

                TextView itemTv = view.findViewById(R.id.item_tv);
                TextView itemNum = view.findViewById(R.id.item_num);
                RelativeLayout pop22_all = view.findViewById(R.id.pop22_all);

                itemTv.setVisibility(View.INVISIBLE);
                itemNum.setVisibility(View.INVISIBLE);

                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                pop22Rv.addView(view);
            }
        }
    }

    //高频一级分类的popupwindow
    public void fillHighFrequencyPopup(Context mContext, List<HighFrequencyListData.DataBean.CodeListBean.ViewListBean> viewList, WarpLinearLayout pop22Rv, int btnIndex, String type) {
        // Uses the same cells and padding as fillCategoryPopup, but a pick stores the type code in
        // selectedHighFrequencyCode and filterCode, and slugId goes to loadData unchanged.
        pop22Rv.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewList != null && viewList.size() != 0) {
            for (int i = 0; i < viewList.size(); i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, pop22Rv, false);

                TextView itemTv = view.findViewById(R.id.item_tv);
                TextView itemNum = view.findViewById(R.id.item_num);
                RelativeLayout pop22_all = view.findViewById(R.id.pop22_all);

                itemTv.setText(viewList.get(i).getTypeCode());

                itemNum.setText("(" + viewList.get(i).getCount() + ")");
                //分类的位置
                int finalI = i;
                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedHighFrequencyCode = viewList.get(finalI).getTypeCode();
                        if ("speak".equals(type)) {
                            filterBtn2.setText(viewList.get(finalI).getTypeCode());
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(type)) {
                            filterBtn3.setText(viewList.get(finalI).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(type)) {
                            filterBtn4.setText(viewList.get(finalI).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);

                        } else if ("read".equals(type)) {
                            filterBtn5.setText(viewList.get(finalI).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }
                        // page must be 1 before loadData so that the dialog opens and the
                        // high-frequency body asks for the first filtered page.
                        page = 1;
                        filterCode = viewList.get(finalI).getTypeCode();
                        loadData(slugId);
                        UpdateExpFragment.this.pop22Rv.setVisibility(View.GONE);
                        PopVisiable = false;
                    }
                });
                pop22Rv.addView(view);
            }
        }
        if (viewList != null && viewList.size() % 4 != 0) {
            for (int i = 0; i < 4 - viewList.size() % 4; i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, pop22Rv, false);

                TextView itemTv = view.findViewById(R.id.item_tv);
                TextView itemNum = view.findViewById(R.id.item_num);
                RelativeLayout pop22_all = view.findViewById(R.id.pop22_all);

                itemTv.setVisibility(View.INVISIBLE);
                itemNum.setVisibility(View.INVISIBLE);

                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                pop22Rv.addView(view);
            }
        }
    }

    //练习一级分类的popupwindow
    public void fillPracticePopup(Context mContext, List<PracticeListHighOrNewData.DataBean.CodeListBean.ViewListBean> viewList, WarpLinearLayout pop22Rv, int btnIndex, String type) {
        // Uses the same cells and padding as the other fill methods; a pick sets
        // selectedPracticeCode, which loadPracticeList sends as typeCode, and resets practicePage
        // rather than page.
        pop22Rv.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewList != null && viewList.size() != 0) {
            for (int i = 0; i < viewList.size(); i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, pop22Rv, false);

                TextView itemTv = view.findViewById(R.id.item_tv);
                TextView itemNum = view.findViewById(R.id.item_num);
                RelativeLayout pop22_all = view.findViewById(R.id.pop22_all);

                itemTv.setText(viewList.get(i).getTypeCode());

                itemNum.setText("(" + viewList.get(i).getCount() + ")");
                //分类的位置
                int finalI = i;
                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPracticeCode = viewList.get(finalI).getTypeCode();
                        if ("speak".equals(type)) {
                            filterBtn2.setText(viewList.get(finalI).getTypeCode());
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(type)) {
                            filterBtn3.setText(viewList.get(finalI).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(type)) {
                            filterBtn4.setText(viewList.get(finalI).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);

                        } else if ("read".equals(type)) {
                            filterBtn5.setText(viewList.get(finalI).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }
                        // practicePage is reset before loadData so that the filtered list starts
                        // from its first page.
                        practicePage = 1;
                        filterCode = viewList.get(finalI).getTypeCode();
                        loadData(slugId);
                        UpdateExpFragment.this.pop22Rv.setVisibility(View.GONE);
                        PopVisiable = false;
                    }
                });
                pop22Rv.addView(view);
            }
        }
        if (viewList != null && viewList.size() % 4 != 0) {
            for (int i = 0; i < 4 - viewList.size() % 4; i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, pop22Rv, false);

                TextView itemTv = view.findViewById(R.id.item_tv);
                TextView itemNum = view.findViewById(R.id.item_num);
                RelativeLayout pop22_all = view.findViewById(R.id.pop22_all);

                itemTv.setVisibility(View.INVISIBLE);
                itemNum.setVisibility(View.INVISIBLE);

                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                pop22Rv.addView(view);
            }
        }
    }

    private void showCategoryPopup(List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> categoriesDomainList, String type) {
        // Both branches fill the grid; only when PopVisiable is false is pop22Rv made visible
        // first.
        if (PopVisiable) {
            fillCategoryPopup(getContext(), categoriesDomainList, pop22Rv, type);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            fillCategoryPopup(getContext(), categoriesDomainList, pop22Rv, type);
        }
    }

    private void showHighFrequencyPopup(List<HighFrequencyListData.DataBean.CodeListBean.ViewListBean> viewList, int btnIndex, String type) {
        // The grid is filled with 1 as the button index, whatever btnIndex was passed in.
        if (PopVisiable) {
            fillHighFrequencyPopup(getContext(), viewList, pop22Rv, 1, type);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            fillHighFrequencyPopup(getContext(), viewList, pop22Rv, 1, type);
        }
    }

    private void showPracticePopup(List<PracticeListHighOrNewData.DataBean.CodeListBean.ViewListBean> viewList, int btnIndex, String type) {
        if (PopVisiable) {
            fillPracticePopup(getContext(), viewList, pop22Rv, 1, type);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            fillPracticePopup(getContext(), viewList, pop22Rv, 1, type);
        }
    }

    @OnClick({R.id.filter_btn1, R.id.filter_btn2, R.id.filter_btn3, R.id.filter_btn4, R.id.filter_btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_btn1:
                // filterBtn1 clears slugId, filterCode and selectedPracticeCode, resets both page
                // counters to 1, reloads and hides the grid.
                slugId = -1;
                filterCode = "";
                selectedPracticeCode = "";
                page = 1;
                practicePage = 1;
                loadData(slugId);
                pop22Rv.setVisibility(View.GONE);
                break;
            case R.id.filter_btn2:
                // Buttons 2 to 5 share one pattern: practice codes when titleType is 1,
                // high-frequency codes for type "1", and machine categories otherwise, each looked
                // up by the section label in the literal. An empty lookup hides the grid instead
                // of showing an empty one. Each lookup runs twice, once for the size check and
                // once for the list.
                if (type.equals("1")) {
                    if (titleType == 1) {
                        if (findPracticeCodes("口语", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("口语", 1), 1, "speak");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findHighFrequencyCodes("口语", 1).size() > 0) {
                            showHighFrequencyPopup(findHighFrequencyCodes("口语", 1), 1, "speak");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (titleType == 1) {
                        if (findPracticeCodes("口语", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("口语", 1), 1, "speak");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findCategories("口语").size() > 0) {
                            showCategoryPopup(findCategories("口语"), "speak");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.filter_btn3:
                // Same pattern as filterBtn2, with the "听力" label and the "hearing" key.
                if (type.equals("1")) {
                    if (titleType == 1) {
                        if (findPracticeCodes("听力", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("听力", 1), 1, "hearing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findHighFrequencyCodes("听力", 1).size() > 0) {
                            showHighFrequencyPopup(findHighFrequencyCodes("听力", 1), 1, "hearing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (titleType == 1) {
                        if (findPracticeCodes("听力", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("听力", 1), 1, "hearing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findCategories("听力").size() > 0) {
                            showCategoryPopup(findCategories("听力"), "hearing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.filter_btn4:
                // Same pattern as filterBtn2, with the "写作" label and the "writing" key.
                if (type.equals("1")) {
                    if (titleType == 1) {
                        if (findPracticeCodes("写作", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("写作", 1), 1, "writing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findHighFrequencyCodes("写作", 1).size() > 0) {
                            showHighFrequencyPopup(findHighFrequencyCodes("写作", 1), 1, "writing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (titleType == 1) {
                        if (findPracticeCodes("写作", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("写作", 1), 1, "writing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findCategories("写作").size() > 0) {
                            showCategoryPopup(findCategories("写作"), "writing");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.filter_btn5:
                // Same pattern as filterBtn2, with the "阅读" label and the "read" key.
                if (type.equals("1")) {
                    if (titleType == 1) {
                        if (findPracticeCodes("阅读", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("阅读", 1), 1, "read");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findHighFrequencyCodes("阅读", 1).size() > 0) {
                            showHighFrequencyPopup(findHighFrequencyCodes("阅读", 1), 1, "read");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (titleType == 1) {
                        if (findPracticeCodes("阅读", 1).size() > 0) {
                            showPracticePopup(findPracticeCodes("阅读", 1), 1, "read");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (findCategories("阅读").size() > 0) {
                            showCategoryPopup(findCategories("阅读"), "read");
                        } else {
                            pop22Rv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scans the top-level categories of cachedUpdateData for one whose name equals the label and
     * returns its sub-list. If several match, the last one wins; no data or no match gives a new
     * empty list.
     */
    private List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> findCategories(String type) {
        List<UpdateListData.DataBean.CategoriesDomainListBeanX.CategoriesDomainListBean> categoriesDomainList = new ArrayList<>();
        if (cachedUpdateData != null && cachedUpdateData.getData().getCategoriesDomainList() != null && cachedUpdateData.getData().getCategoriesDomainList().size() > 0) {
            for (int i = 0; i < cachedUpdateData.getData().getCategoriesDomainList().size(); i++) {
                if (cachedUpdateData.getData().getCategoriesDomainList().get(i).getName().equals(type)) {
                    categoriesDomainList = cachedUpdateData.getData().getCategoriesDomainList().get(i).getCategoriesDomainList();
                }
            }
        }
        return categoriesDomainList;
    }

    /**
     * Returns the view list of the code entry whose fcode equals the label, with the last match
     * winning; if there is no data or no match, an empty list comes back.
     */
    private List<HighFrequencyListData.DataBean.CodeListBean.ViewListBean> findHighFrequencyCodes(String fcode, int i) {
        List<HighFrequencyListData.DataBean.CodeListBean.ViewListBean> viewList = new ArrayList<>();
        if (highFrequencyData != null && highFrequencyData.getData().getCodeList() != null && highFrequencyData.getData().getCodeList().size() > 0) {
            for (int j = 0; j < highFrequencyData.getData().getCodeList().size(); j++) {
                if (highFrequencyData.getData().getCodeList().get(j).getFcode().equals(fcode)) {
                    viewList = highFrequencyData.getData().getCodeList().get(j).getViewList();
                }
            }
        }
        return viewList;
    }

    /**
     * Matches on fcode over practiceData in the same way as findHighFrequencyCodes.
     */
    private List<PracticeListHighOrNewData.DataBean.CodeListBean.ViewListBean> findPracticeCodes(String fcode, int i) {
        List<PracticeListHighOrNewData.DataBean.CodeListBean.ViewListBean> viewList = new ArrayList<>();
        if (practiceData != null && practiceData.getData().getCodeList() != null && practiceData.getData().getCodeList().size() > 0) {
            for (int j = 0; j < practiceData.getData().getCodeList().size(); j++) {
                if (practiceData.getData().getCodeList().get(j).getFcode().equals(fcode)) {
                    viewList = practiceData.getData().getCodeList().get(j).getViewList();
                }
            }
        }
        return viewList;
    }

    //机经高频在这里调
    private void loadHighFrequencyList() {
        // Posts a JSON body of filterCode, the current page and a page size of 20, tagged with
        // requestTag like the other requests.
        OkGo.<String>post(HttpUrl.highFrequencyList).tag(requestTag).upJson(GsonUtil.toJson(new HighFrequencyListBody(filterCode, page, 20))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag5, "onSuccess: " + response.body());
                // The parsed result replaces highFrequencyData, so the grid codes follow the
                // latest response, including later pages.
                highFrequencyData = GsonUtil.fromJson(response.body(), HighFrequencyListData.class);
                // Page 1 and later pages use different adapter calls. An empty first page sets
                // the empty view type and clears the adapter.
                if (page == 1) {
                    if (ValidateUtil.isCollectionNotEmpty(highFrequencyData.getData().getWpPostList())) {
                        updateAdapter.b(highFrequencyData.getData().getWpPostList());
                    } else {
                        updateRv.setEmptyType(2147483630);
                        updateAdapter.b(new ArrayList<>());
                    }
                } else {
                    if (ValidateUtil.isCollectionNotEmpty(highFrequencyData.getData().getWpPostList())) {
                        updateAdapter.a(highFrequencyData.getData().getWpPostList());
                        // On later pages the ids of every loaded row, not just the new ones, go
                        // out in a GetIdListEvent; an empty later page posts MachineDataLoadFinish
                        // instead.
                        postIds = collectPostIds();
                        EventBus.getDefault().post(new GetIdListEvent(postIds));
                    } else {
                        EventBus.getDefault().post(new MachineDataLoadFinish());
                    }
                }

                // updateRv.a gets true as its second argument after rows arrive and false after an
                // empty response.
                if (ValidateUtil.isCollectionNotEmpty(highFrequencyData.getData().getWpPostList())) {
                    page++;
                    if (updateRv != null) {
                        updateRv.a(false, true);
                    }
                } else {
                    if (updateRv != null) {
                        updateRv.a(false, false);
                    }
                }
                // Dismissed on both success and error, so every request started by loadData closes
                // the dialog.
                loadingDialog12.dismiss();
                if (ptrframe != null) {
                    ptrframe.c();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors show no message; they only close the dialog and the refresh state.
                super.onError(response);
                loadingDialog12.dismiss();
                if (ptrframe != null) {
                    ptrframe.c();
                }
            }
        });
    }

    //机经新题在这里调
    private void loadMachineList() {
        // Both branches send type, page and a page size of 20; slugId is added only when a
        // category is selected, that is, when it is not -1.
        if (slugId != -1) {
            OkGo.<UpdateListData>get(HttpUrl.machineUpdateList).tag(requestTag)
                    .params("type", type)
                    .params("page", page)
                    .params("perPage", 20)
                    .params("slugId", slugId)
                    .execute(new NetCallback<UpdateListData>(this) {

                        @Override
                        protected void onCallResponse(UpdateListData response) {
                            handleListData(response);
                        }

                        protected void handleListData(UpdateListData data) {
                            latestUpdateData = data;
                            if (page == 1) {
                                if (ValidateUtil.isCollectionNotEmpty(data.getData().getPostList())) {
                                    // Only a first page with posts is cached, so the category grid
                                    // keeps working after an empty filtered result.
                                    cachedUpdateData = data;
                                } else {
                                    updateRv.setEmptyType(2147483630);
                                }
                                // On page 1 the adapter's b call receives the post list whether or
                                // not it is empty.
                                updateAdapter.b(data.getData().getPostList());
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(data.getData().getPostList())) {
                                    updateAdapter.a(data.getData().getPostList());
                                    postIds = collectPostIds();
                                    EventBus.getDefault().post(new GetIdListEvent(postIds));
                                } else {
                                    EventBus.getDefault().post(new MachineDataLoadFinish());
                                }
                            }

                            if (ValidateUtil.isCollectionNotEmpty(data.getData().getPostList())) {
                                page++;
                                if (updateRv != null) {
                                    updateRv.a(false, true);
                                }
                            } else {
                                if (updateRv != null) {
                                    updateRv.a(false, false);
                                }
                            }
                            loadingDialog12.dismiss();
                            if (ptrframe != null) {
                                ptrframe.c();
                            }
                        }

                        @Override
                        protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                            // The server message is toasted, then the dialog and refresh state are
                            // closed just as on success.
                            showToast(msg);
                            loadingDialog12.dismiss();
                            if (ptrframe != null) {
                                ptrframe.c();
                            }
                        }

                        @Override
                        protected void onAfter() {

                        }
                    });

        } else {
            OkGo.<UpdateListData>get(HttpUrl.machineUpdateList).tag(requestTag)
                    .params("type", type)
                    .params("page", page)
                    .params("perPage", 20)
                    .execute(new NetCallback<UpdateListData>(this) {

                        @Override
                        protected void onCallResponse(UpdateListData response) {
                            handleListData(response);
                        }

                        protected void handleListData(UpdateListData data) {
                            // Handles responses the same way as the slugId branch above.
                            latestUpdateData = data;
                            if (page == 1) {
                                if (ValidateUtil.isCollectionNotEmpty(data.getData().getPostList())) {
                                    cachedUpdateData = data;
                                } else {
                                    updateRv.setEmptyType(2147483630);
                                }
                                updateAdapter.b(data.getData().getPostList());
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(data.getData().getPostList())) {
                                    updateAdapter.a(data.getData().getPostList());
                                    postIds = collectPostIds();
                                    EventBus.getDefault().post(new GetIdListEvent(postIds));
                                } else {
                                    EventBus.getDefault().post(new MachineDataLoadFinish());
                                }
                            }

                            if (ValidateUtil.isCollectionNotEmpty(data.getData().getPostList())) {
                                page++;
                                if (updateRv != null) {
                                    updateRv.a(false, true);
                                }
                            } else {
                                if (updateRv != null) {
                                    updateRv.a(false, false);
                                }
                            }
                            loadingDialog12.dismiss();
                            if (ptrframe != null) {
                                ptrframe.c();
                            }
                        }

                        @Override
                        protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                            showToast(msg);
                            loadingDialog12.dismiss();
                            if (ptrframe != null) {
                                ptrframe.c();
                            }
                        }

                        @Override
                        protected void onAfter() {

                        }
                    });
        }
    }

    /**
     * 请求recyclerview的数据
     */
    private void loadPracticeList() {
        // Sends practicePage and selectedPracticeCode as typeCode; the post counter page is not
        // used here.
        OkGo.<String>get(HttpUrl.practiceList).tag(requestTag)
                .params("type", type)
                .params("page", practicePage)
                .params("typeCode", selectedPracticeCode)
                .params("perPage", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The parsed result replaces practiceData, so findPracticeCodes reads the
                        // code list of the latest response.
                        PracticeListHighOrNewData data = GsonUtil.fromJson(response.body(), PracticeListHighOrNewData.class);
                        practiceData = data;
                        if (practicePage == 1) {
                            if (ValidateUtil.isCollectionNotEmpty(data.getData().getQuestionsList())) {
                                practiceAdapter.a(data.getData().getQuestionsList());
                                practiceQuestions = data.getData().getQuestionsList();
                            } else {
                                // An empty first page sets the empty view type but makes no
                                // adapter call, so rows already in practiceAdapter stay.
                                updateRv.setEmptyType(2147483630);
                            }
                        } else {
                            if (ValidateUtil.isCollectionNotEmpty(data.getData().getQuestionsList())) {
                                practiceAdapter.a((Collection) data.getData().getQuestionsList());
                                // After a later page, practiceQuestions is taken from the adapter
                                // rather than from the response.
                                practiceQuestions = practiceAdapter.h();
                            }
                        }

                        if (ValidateUtil.isCollectionNotEmpty(data.getData().getQuestionsList())) {
                            practicePage++;
                            if (updateRv != null) {
                                updateRv.a(false, true);
                            }
                        } else {
                            if (updateRv != null) {
                                updateRv.a(false, false);
                            }
                        }
                        loadingDialog12.dismiss();
                        if (ptrframe != null) {
                            ptrframe.c();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors toast the raw response body.
                        showToast(response.body());
                        loadingDialog12.dismiss();
                        if (ptrframe != null) {
                            ptrframe.c();
                        }
                    }
                });
    }

    /**
     * Replaced after each non-empty later post page and sent in GetIdListEvent.
     */
    private List<Long> postIds = new ArrayList<>();

    /**
     * Reads the id of each adapter row from 0 to n().size() - 1 through h(i) into a new list, in
     * row order.
     */
    private List<Long> collectPostIds() {
        List<Long> postIds = new ArrayList<>();
        for (int i = 0; i < updateAdapter.n().size(); i++) {
            postIds.add(updateAdapter.h(i).getId());
        }
        return postIds;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresgCollect(PracticeListCollectEvent mPracticeListCollectEvent) {
        // A practice collection change calls g on practiceAdapter and reloads from practice page 1
        // directly, bypassing loadData and its dialog, whatever titleType is.
        practiceAdapter.g();
        practicePage = 1;
        loadPracticeList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNextPageData(LoadMachineNextPageDataEvent loadMachineNextPageDataEvent) {
        // page already holds the next page to request, and the success handler raises it when
        // rows come back. Any type other than "1" goes to the machine list whatever titleType is.
        if (type.equals("1")) {
            loadHighFrequencyList();
        } else {
            loadMachineList();
        }
    }

    /**
     * Restarts the list for the current mode from page 1, bypassing loadData, so no loading dialog
     * opens. It is used by the pull-to-refresh handler and both unread events, and slugId,
     * filterCode and selectedPracticeCode are kept.
     */
    public void onFirstHidden() {
        if (type.equals("1")) {
            if (titleType == 1) {
                //练习
                practicePage = 1;
                loadPracticeList();
            } else {
                //机经
                page = 1;
                loadHighFrequencyList();
            }

        } else {
            if (titleType == 1) {
                practicePage = 1;
                loadPracticeList();
            } else {
                page = 1;
                loadMachineList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnreadData(RefreshUnreadEvent mRefreshUnreadEvent) {
        // After a 10 ms delay this reloads only when titleType is not 1, so only post lists
        // refresh; both type branches test the same condition.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type.equals("1")) {
                    if (titleType != 1) {
                        //机经
                        onFirstHidden();
                    }
                } else {
                    if (titleType != 1) {
                        onFirstHidden();
                    }
                }
            }
        }, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)// 刷新已读未读模式练习
    public void refreshPraticeUnread(RefreshPraticeUnreadEvent mRefreshPraticeUnreadEvent) {
        // After a 10 ms delay this reloads only when titleType is 1, so only the practice list
        // refreshes.
        ptrframe.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (type.equals("1")) {
                    if (titleType == 1) {
                        // 练习
                        onFirstHidden();
                    }
                } else {
                    if (titleType == 1) {

                        onFirstHidden();

                    }
                }
            }
        }, 10);
    }

    private void loadBanner() {
        int position;
        // Practice mode asks for banner position 5 and post mode for 4, sent under the key
        // "postion".
        if (titleType == 1) {
            position = 5;
        } else {
            position = 4;
        }
        OkGo.<String>get(HttpUrl.bannerList)
                .tag(requestTag)
                .params("postion", position)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        bannerData = GsonUtil.fromJson(response.body(), BannerData.class);
                        // A response that parses to null leaves the banner unset; errors are
                        // ignored.
                        if (bannerData != null) {
                            showBanner(bannerData);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void showBanner(BannerData data) {
        xBanner.setBannerData(R.layout.custom_banner1, data.getData());
        // A logged-in tap logs an analytics event when the item is non-null and its dynamic type
        // is not -1, then hands the item to BannerJumpUtil; a user who is not logged in is sent to
        // login.
        xBanner.setOnItemClickListener((banner, model, view, position) -> {
            if (AppContext.isLogin) {
                if (ValidateUtil.isNotNull(data.getData().get(position))) {
                    if (data.getData().get(position).getDynamicType() != -1) {
                        MobclickAgent.onEvent(getContext(), "expBannerClick", data.getData().get(position).getXBannerUrl());
                    }
                }
                BannerJumpUtil.dealBannerData(data.getData().get(position), activity);
            } else {
                LoginActivity.openLogin(UpdateExpFragment.this, true);
            }
        });
        // Each page's model is cast to BannerBean and its image path is loaded into the banner_img
        // view with GlideUtil.
        xBanner.loadImage((banner, model, view, position) -> {
            BannerBean bean = (BannerBean) model;
            ImageView iv_banner = view.findViewById(R.id.banner_img);
            GlideUtil.loadUrl(bean.getImagePath(), iv_banner, 0);
        });


        xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
