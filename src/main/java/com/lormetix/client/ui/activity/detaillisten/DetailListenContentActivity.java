/*
 * Shows one listening material: a blurred cover backdrop, the rounded cover, genre, description
 * and practice count, above a paged list of its themes. The material arrives as the "data" intent
 * extra. Each request's query is built from the material's genre, the selected tab's type, and the
 * helper's page and page size. Pull-to-refresh, tab changes and the initial delayed auto refresh
 * all reach onRefreshBegin, which hands requestThemeList to LoadMoreHelp's refresh; scrolling to
 * the end calls the same request through onLoadMore. Each response replaces or extends the
 * adapter's data, and the end of a request closes the refresh header.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.CommonTabLayout;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.CustomTabEntity;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.OnTabSelectListener;
import com.client.ytkorean.module_experience.module.TabEntity;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.detaillisten.DetailListenContentBean;
import com.lormetix.client.entity.listening.RightDetailListenData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.detaillisten.adapter.DetailListenItemContentAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import kotlin.Unit;

import okhttp3.Call;

/**
 * 详听素材内容
 */

public class DetailListenContentActivity extends BaseMvcActivity {

    /**
     * The view fields below are filled by ButterKnife from the layout returned by getLayoutId, so
     * each id must exist in that layout with the declared view type.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.mBackGroud)
    ImageView mBackGroud;
    @BindView(R.id.mCover)
    ImageView mCover;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mCount)
    TextView mCount;
    @BindView(R.id.mTopView)
    RelativeLayout mTopView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mTabView)
    CommonTabLayout mTabView;

    /**
     * Material passed in by the opening screen; its genre is sent with every theme request, so it
     * must be set before the first refresh runs.
     */
    private DetailListenContentBean.DataBean dataBean;
    private DetailListenItemContentAdapter adapter;
    private LoadMoreHelp loadMoreHelper;

    /**
     * Sent as the "type" query value: the tab position plus one, so 1 to 4 for the four tabs,
     * starting at 1 for the first tab.
     */
    private int pageType = 1;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Titles for the tab strip; their order fixes the type numbers, e.g. 倒序 at index 1 sends type
     * 2.
     */
    private String[] tabTitles = new String[]{"顺序", "倒序", "未读", "收藏"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_listen_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through DetailListenContentActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setImmersionMode(getActivity());
        // Expects a Serializable DetailListenContentBean.DataBean under "data", which
        // DetailListenListActivity puts there when a material is tapped.
        dataBean = (DetailListenContentBean.DataBean) getIntent().getSerializableExtra("data");

        // The same cover URL is drawn twice: here blurred (radius 20, sampling 20) as the
        // backdrop, and on the next line with 10dp rounded corners.
        Glide.with(getActivity())
                .load(dataBean.getCoverPicture())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 20)))
                .into(mBackGroud);

        ImageLoader.getInstance().loadRoundImage(mCover, dataBean.getCoverPicture(), DensityUtil.dip2px(getActivity(), 10));
        mTitle.setText(dataBean.getGenre());
        mDesc.setText(dataBean.getDescribe());
        // Shown in thousands with one decimal, e.g. 12500 becomes "12.5k人练习".
        mCount.setText(String.format("%.1fk人练习", dataBean.getExerciseCount() / 1000f));

        ivClose.setOnClickListener(v -> onLiveDialogClick(v));

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }

        mTabView.setTabData(tabEntities);

        mTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // While a refresh is running, both the type change and the new refresh are
                // deferred by 500 ms; otherwise they happen at once, and in both cases the reload
                // goes through onRefreshBegin.
                if (ptrframe.isRefreshing()) {
                    mTabView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageType = position + 1;
                            ptrframe.autoRefresh();
                        }
                    }, 500);
                } else {
                    pageType = position + 1;
                    ptrframe.autoRefresh();
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        initPtrFrame();

        initRecyclerView();
    }

    private void onLiveDialogClick(View v) {
        finish();
    }

    /**
     * 初始化Ptr刷新框架
     */
    private void initPtrFrame() {
        // Pull resistance of 4, a pull of 1.2 times the header height to trigger a refresh, and
        // horizontal drags ignored so sideways gestures do not start a pull.
        ptrframe.setResistance(4);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list can be pulled down and, when present, the
                // sticky outer layout is also scrolled to its top; otherwise a downward drag
                // scrolls the content instead.
                boolean b = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (mStickyNestedScrollLayout != null) {
                    b = mStickyNestedScrollLayout.isScrollTop() && b ? true : false;
                }
                return b;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // requestThemeList is handed to loadMoreHelper.refresh as its callback, so the
                // page the request reads comes from the helper's state after the refresh call.
                loadMoreHelper.refresh(() -> {
                    requestThemeList();
                    return null;
                });
            }
        });

        ptrframe.setLastUpdateTimeRelateObject(DetailListenContentActivity.this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(500);
        // The refresh starts on release rather than while pulling, and the header stays shown
        // until refreshComplete runs in onAfter.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Posted rather than called at once: by the time it runs, initRecyclerView has created
        // loadMoreHelper, which onRefreshBegin uses.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrframe.autoRefresh();
            }
        }, 100);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        // This size is sent as pageSize with every request.
        loadMoreHelper.setPageSize(20);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DetailListenItemContentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Reaching the end of the list calls onLoadMore, which reuses requestThemeList with the
        // helper's current page.
        loadMoreHelper.attach(mRecyclerView, adapter, () -> onLoadMore());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The analytics event is counted and the row marked selected on every tap, before the
        // login check.
        MobclickAgent.onEvent(getActivity(), "Shadow_following_the_number_of_items_read");
        this.adapter.setSelectedPosition(position);
        // Opens the item screen only when AppContext.checkLogin returns true, passing the theme's
        // id, collect flag and genre.
        if (AppContext.checkLogin(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", this.adapter.getData().get(position).getId());
            bundle.putInt("collect", this.adapter.getData().get(position).getIsCollect());
            bundle.putString("genre", this.adapter.getData().get(position).getGenre());
            openActivity(DetailListenConetentActivity.class, bundle);
        }
    }

    private Unit onLoadMore() {
        requestThemeList();
        return null;
    }

    /**
     * 获取详听主题列表
     */
    private void requestThemeList() {
        // e.g. on the second tab this sends type=2 with pageSize=20; the requestTag lets onDestroy
        // cancel it.
        OkGo.<RightDetailListenData>get(HttpUrl.listenListUrl2)
                .tag(requestTag)
                .params("genre", dataBean.getGenre())
                .params("type", pageType)
                .params("page", loadMoreHelper.getPage())
                .params("pageSize", loadMoreHelper.getPageSize())
                .execute(new NetCallback<RightDetailListenData>(DetailListenContentActivity.this) {
                    @Override
                    protected void onCallResponse(RightDetailListenData detailListenData) {
                        handleResponse(detailListenData);
                    }

                    protected void handleResponse(RightDetailListenData detailListenData) {
                        // A missing body, data or theme list empties the list only on page 1; on
                        // later pages the rows already shown stay.
                        if (detailListenData == null || detailListenData.getData() == null
                                || detailListenData.getData().getThemeList() == null) {
                            if (loadMoreHelper.getPage() == 1) {
                                adapter.setNewData(new ArrayList<>());
                            }
                        } else {
                            // Passes the number of returned themes together with a replace action
                            // and an append action; LoadMoreHelp decides which of the two runs.
                            loadMoreHelper.handleData(detailListenData.getData().getThemeList().size(),
                                    () -> replaceThemes(detailListenData),
                                    () -> appendThemes(detailListenData));
                        }
                    }

                    private Unit replaceThemes(RightDetailListenData detailListenData) {
                        adapter.setNewData(detailListenData.getData().getThemeList());
                        return null;
                    }

                    private Unit appendThemes(RightDetailListenData detailListenData) {
                        adapter.addData(detailListenData.getData().getThemeList());
                        return null;
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, @Nullable Exception e) {
                        // An error only shows its message; the list keeps its current rows.
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                        // Closes the refresh header that autoRefresh or a pull opened.
                        ptrframe.refreshComplete();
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
