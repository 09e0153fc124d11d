/*
 * Screen that shows the user's course-point balance and a paged list of records, with
 * pull-to-refresh and load-more. initView wires the RecyclerView through LoadMoreHelp, sets up the
 * pull frame, and posts an automatic refresh shortly after setup. Both refresh and load-more end
 * in requestData, which asks the presenter for the page that LoadMoreHelp currently reports. The
 * presenter answers through showBalance or showMessage; these update the balance text, hand the
 * records to LoadMoreHelp to append or replace, and switch between the list and the empty view.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.ui.my.adapter.CoursePointsRecordsAdapter;
import com.client.ytkorean.netschool.ui.my.contract.CoursePointsContract;
import com.client.ytkorean.netschool.ui.my.presenter.CoursePointsPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CoursePointsActivity extends BaseActivity implements View.OnClickListener, CoursePointsContract.View {


    @BindView(R.id.tv_consumption_balance)
    TextView tv_consumption_balance;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.rv_records)
    RecyclerView rv_records;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Holds the paging state that requestData and showBalance read. It is created in initView
     * before the list and the refresh frame are set up, because both use it.
     */
    private LoadMoreHelp loadMoreHelp;
    private CoursePointsRecordsAdapter adapter;

    /**
     * Delegates to newPresenter so a subclass can supply its own presenter. requestData casts
     * mPresenter back to CoursePointsPresenter, so an override must return that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected CoursePointsPresenter newPresenter() {
        return new CoursePointsPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_points;
    }

    @Override
    protected void initView() {

        findViewById(R.id.iv_left).setOnClickListener(this);


        // Must exist before initRecycler and initRefresh run, since both dereference it.
        loadMoreHelp = new LoadMoreHelp();

        initRecycler();

        initRefresh();

    }


    private void initRecycler() {
        rv_records.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CoursePointsRecordsAdapter(mContext, new ArrayList<>());
        rv_records.setAdapter(adapter);
        // LoadMoreHelp calls this Function0 when the list needs another page. Returning null
        // satisfies the Kotlin callback's return type from Java.
        loadMoreHelp.initLoadMore(rv_records, adapter, new Function0() {
            @Override
            public Object invoke() {
                onLoadMore();
                return null;
            }
        });
    }


    /**
     * Load-more entry point; it fetches whichever page LoadMoreHelp currently points to.
     */
    private Unit onLoadMore() {//加载更多

        requestData();

        return null;
    }


    private void initRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull is allowed only when the list is scrolled to its top, so a downward swipe
                // inside the list scrolls the list instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_records, header);
            }


            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) { //下拉刷新
                // Refresh goes through LoadMoreHelp rather than calling requestData directly, so
                // the page that requestData reads is whatever LoadMoreHelp sets for a refresh.
                loadMoreHelp.refresh(new Function0() {
                    @Override
                    public Object invoke() {
                        requestNextPage();
                        return null;
                    }
                });
            }

            // Fetches the page LoadMoreHelp reports, exactly as onLoadMore does.
            private Unit requestNextPage() {
                requestData();
                return null;
            }
        });
        // Starts the refresh 100 ms after setup; that triggers onRefreshBegin and therefore the
        // first data request. autoRefresh rechecks the frame because the field can be null by the
        // time the delay ends.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, 100);
    }


    private void autoRefresh() {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.autoRefresh();
        }
    }


    /**
     * Page and size both come from LoadMoreHelp, so callers pass nothing. The cast relies on the
     * type that newPresenter returns.
     */
    private void requestData() {
        ((CoursePointsPresenter) mPresenter).loadBalance(loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
    }




    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) { // 返回
            finish();
        }
    }


    @Override
    public void showBalance(final BalanceBean data) {

        // Only a first-page response closes the pull-to-refresh header. Later pages arrive through
        // load-more, which opens no header.
        if (loadMoreHelp.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }


        // When the response carries no user extension object, the balance text keeps its previous
        // value.
        if (data.getData().getEduUserExt() != null) {
            tv_consumption_balance.setText(data.getData().getEduUserExt().getBalance());
        }
        // LoadMoreHelp receives the record count and invokes one of the two callbacks. The first
        // appends these records to the adapter; the second replaces the adapter's list with them.
        loadMoreHelp.loadSuccess(data.getData().getRecordList().size(), new Function0() {
            @Override
            public Object invoke() {
                appendRecords(data);
                return null;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                setRecords(data);
                return null;
            }
        });

        // Visibility follows the adapter's contents after the update, not this response alone, so
        // an empty later page still leaves the earlier rows visible.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            rv_records.setVisibility(View.VISIBLE);
            tv_empty_view.setVisibility(View.GONE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            rv_records.setVisibility(View.GONE);
        }

    }

    private Unit appendRecords(BalanceBean data) {
        adapter.addData(data.getData().getRecordList());
        return null;
    }

    private Unit setRecords(BalanceBean data) {
        adapter.setNewData(data.getData().getRecordList());
        return null;
    }


    /**
     * Error path for both refresh and load-more: besides the toast, it closes the refresh header
     * and reports the failure to LoadMoreHelp.
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelp.loadFailed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
