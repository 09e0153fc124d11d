/*
 * Shows one status's orders as a pull-to-refresh, paged list. newInstance stores the status in the
 * arguments; initView reads it back, then sets up the refresh handler and the RecyclerView, with
 * LoadMoreHelp tracking page number and size. The first load, pull-to-refresh and load-more all
 * end in requestOrderList, which asks OrderInfoPresenter for a page, and the result arrives in
 * showOrders or showMessage. Each order becomes an OrderStagingListBean when it has installments
 * and an OrderListBean otherwise; tapping an item opens its order, and tapping its copy control
 * copies the order number.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class OrderAllFragment extends BaseFragment
        implements OrderInfoContract.View {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mPtrFrame)
    PtrClassicFrameLayout mPtrFrame;

    private OrderTypeListAdapter orderAdapter;
    private LoadMoreHelp loadMoreHelper;
    /**
     * Passed to OrderTypeListAdapter at construction and rebuilt in setOrderItems; this class adds
     * only OrderListBean and OrderStagingListBean items to it.
     */
    private List<MultiItemEntity> orderItems = new ArrayList<>();
    private int argIndex;

    @Override
    protected MvpPresenter createPresenter() {
        return createOrderInfoPresenter();
    }

    public static OrderAllFragment newInstance(int index) {
        Bundle args = new Bundle();
        OrderAllFragment fragment = new OrderAllFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView(View view) {
        // Needs the arguments set in newInstance: without them getArguments() returns null and
        // this line throws. A missing key falls back to -1.
        argIndex = getArguments().getInt("index", -1);

        initPtrHandler();
        initRecycler();
    }

    private void initPtrHandler() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView instead of the content argument, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadMoreHelper is created later, in initRecycler, and is read only once a
                // refresh begins, so initRecycler must run before any pull.
                loadMoreHelper.refresh(this::loadMore);
            }

            private Unit loadMore() {
                requestOrderList();
                // The Kotlin function type expects a Unit result; returning null satisfies it from
                // Java.
                return null;
            }
        });
    }

    private void initRecycler() {
        loadMoreHelper = new LoadMoreHelp();
        // Page size given to LoadMoreHelp; requestOrderList passes loadMoreHelper.getPageSize() as
        // the request's item count.
        loadMoreHelper.setPageSize(30);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderTypeListAdapter(orderItems);


        int spaceing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        SpacesItemDecoration decoration = new SpacesItemDecoration(spaceing);
        mRecycleView.addItemDecoration(decoration);

        mRecycleView.setAdapter(orderAdapter);

        mPtrFrame.refreshComplete();

        orderAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // When the list needs more rows, loadMoreOrders runs requestOrderList with the helper's
        // current page number.
        loadMoreHelper.setupLoadMore(mRecycleView, orderAdapter, this::loadMoreOrders);
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel gap used for the left and right of every item and as the base for the top and
         * bottom margins.
         */
        private int spacing;

        private int topSpacing = 0;
        private int bottomSpacing = 0;
        private int startSpacing = 0;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // When parent.getChildAdapterPosition(view) is 0, the top margin is 1.5x spacing, otherwise 1x. For example,
            // 30 px gives 45 or 30. Integer math truncates, so 25 gives 37.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing * 3 / 2;
            } else {
                outRect.top = spacing;
            }
            outRect.right = outRect.left = spacing;
            // When parent.getChildAdapterPosition(view) equals the adapter's last index, the bottom becomes 2x spacing
            // (30 px gives 60). Otherwise the bottom stays as received.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing * 2;
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter,
                                  View view, int position) {
        // Goes on only when DoubleClickUtils.isFastClick() returns true; any other tap is dropped.
        if (DoubleClickUtils.isFastClick()){
            // This class builds only these two bean types, so any item that is not an
            // OrderListBean is cast to OrderStagingListBean.
            if ( orderAdapter.getItem(position) instanceof OrderListBean){
                OrderListBean orderListBean = (OrderListBean)orderAdapter.getItem(position);
                if (view.getId() == R.id.item_all) {
                    OrderInfoActivity.startWithOrderId(getContext(), orderListBean.getData().getOrder().getOrderNo());
                } else if (view.getId() == R.id.mOrderNumCopy) {
                    CopyStringUtils. CopyString(mContext,orderListBean.getData().getOrder().getOrderNo());
                    showToast("已为您复制到粘贴板");
                }
            }else{
                OrderStagingListBean orderStagingListBean = (OrderStagingListBean)orderAdapter.getItem(position);
                if (view.getId() == R.id.item_all) {
                    OrderInfoActivity.startWithOrderId(getContext(), orderStagingListBean.getData().getOrder().getOrderNo());
                } else if (view.getId() == R.id.mOrderNumCopy) {
                    CopyStringUtils. CopyString(mContext,orderStagingListBean.getData().getOrder().getOrderNo());
                    showToast("已为您复制到粘贴板");
                }
            }

        }
    }

    private Unit loadMoreOrders() {
        requestOrderList();
        return null;
    }

    /**
     * Sends this tab's status with the helper's page number and page size; the reply arrives in
     * showOrders or showMessage.
     */
    private void requestOrderList() {
        ((OrderInfoPresenter) mPresenter).fetchOrderInfo(argIndex, loadMoreHelper.getPageNum(), loadMoreHelper.getPageSize());
    }

    @Override
    protected void lazyLoad() {
        // The initial fetch comes from BaseFragment's lazyLoad hook rather than from initView.
        requestOrderList();
    }

    protected OrderInfoPresenter createOrderInfoPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void showOrders(OrderNormalBean orderListBean) {
        // Runs for every successful reply, so the pull indicator stops even when the data is null.
        mPtrFrame.refreshComplete();
        // The first page replaces the listed orders and a later page is appended to them. A null
        // body or null data leaves the list as it is.
        if (orderListBean != null && orderListBean.getData() != null) {
            loadMoreHelper.onLoaded(orderListBean.getData().size(),
                    () -> setOrderItems(orderListBean),
                    () -> addOrderItems(orderListBean));
        }
    }

    private Unit setOrderItems(OrderNormalBean orderListBean){
        // Clearing first drops the previous orders before the same list object is rebuilt from
        // this page.
        orderItems.clear();
        for (OrderNormalBean.DataBean dataBean : orderListBean.getData()) {
            // A non-empty payInstallments list marks an installment order; an empty list gives a
            // plain OrderListBean.
            if(ArrayListUtil.isNotEmpty(dataBean.getOrder().getPayInstallments())){
                orderItems.add(new OrderStagingListBean(dataBean));
            }else{
                orderItems.add(new OrderListBean(dataBean));
            }
        }
        orderAdapter.b(orderItems);
        return null;
    }

    private Unit addOrderItems(OrderNormalBean orderListBean){
        // Built in a separate list so that only this page's items reach the adapter call below.
        List<MultiItemEntity> pageItems = new ArrayList<>();
        for (OrderNormalBean.DataBean dataBean : orderListBean.getData()) {
            if(ArrayListUtil.isNotEmpty(dataBean.getOrder().getPayInstallments())){
                pageItems.add(new OrderStagingListBean(dataBean));
            }else{
                pageItems.add(new OrderListBean(dataBean));
            }
        }
        orderAdapter.a(pageItems);
        return null;
    }

    @Override
    public void showMessage(String msg) {
        // Reached on a non-success message or a failed request, so the refresh indicator is
        // stopped here as well.
        mPtrFrame.refreshComplete();
        showToast(msg);
    }

}
