/*
 * Fills the order list with two kinds of rows, plain orders and installment orders, picking the
 * layout by each item's type and casting the item to OrderListBean or OrderStagingListBean to
 * match. For both kinds, convert sets the status views from the order's status code, then the
 * cover, names, price, creation time, order number and, when present, the pay time. Installment
 * rows also build a nested RecyclerView of installments whose adapter is created anew on each
 * bind. Tap handlers on its rows and on the mGoPay and mPayAll views capture that adapter and the
 * row's bean, and open OrderInfoActivity with the chosen installments.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderStagingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The item types 0 and 1 registered in the constructor must match the cases in convert; an item of
 * type 0 that is not an OrderListBean, or of type 1 that is not an OrderStagingListBean, fails its
 * cast with ClassCastException.
 */
public class OrderTypeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The data list goes to the base adapter first, and the layouts are then keyed by the same
     * numbers that each item's getItemType returns.
     */
    public OrderTypeListAdapter(List<MultiItemEntity> data) {
        super(data);
        // 设置不同类型的布局
        // 0.普通订单
        addItemType(0, R.layout.item_order_normal);
        // 1.分期订单
        addItemType(1, R.layout.item_order_staging);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {
        // An item type other than 0 or 1 matches no case, and nothing in the row is bound.
        switch (item.getItemType()) {
            case 0:                   //订单普通类型
                OrderListBean orderListBean = (OrderListBean) item;
                // Status 2 falls through to the closed branch with status 3. A pending order shows
                // mGoPay and hides mSign, a paid one does the reverse, and a closed one hides
                // both; a status outside 0 to 3 matches no case, so these views are not set on
                // this bind.
                switch (orderListBean.getData().getOrder().getStatus()) {
                    case 0:                         //待付款
                        helper.f(R.id.mOrderStatus,
                                Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus,
                                mContext.getResources().
                                        getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.VISIBLE);
                        break;
                    case 1:                           //已支付
                        helper.f(R.id.mOrderStatus,
                                Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus,
                                mContext.getResources().
                                        getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:                         //已关闭
                        helper.f(R.id.mOrderStatus,
                                Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus,
                                mContext.getResources().
                                        getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        break;
                }
                // The corner radius is 5 dp, converted to pixels for the current context by
                // DensityUtil.dip2px.
                ImageLoader.getInstance().loadRoundImage(
                        ((ImageView) helper.getView(R.id.mCover)),
                        orderListBean.getData().getImg(),
                        DensityUtil.dip2px(mContext, 5));
                helper.setText(R.id.mOrderType,
                        orderListBean.getData().getProName());
                helper.setText(R.id.mOrderTitle,
                        orderListBean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag,
                        orderListBean.getData().getCommodityDesc());
                // Whatever getPrice returns is inserted with %s after the yuan sign, so a price of
                // "199" shows as "￥199" and no rounding or decimal formatting happens here.
                helper.setText(R.id.mOrderPrice,
                        String.format("￥%s", orderListBean.getData().getOrder().getPrice()));
                helper.setText(R.id.mOrderCreateTime,
                        String.format("创建时间：%s",
                                TimeUtil.longToString(orderListBean.getData().getOrder().getCreateTime(),
                                        "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum,
                        String.format("订单编号：%s", orderListBean.getData().getOrder().getOrderNo()));

                // A pay time of 0 marks an order that has not been paid, so the line is hidden
                // rather than formatted. Both branches set the visibility because a recycled
                // holder may still carry the state from another order.
                if (orderListBean.getData().getOrder().getPayTime() != 0) {
                    helper.setText(R.id.mOrderPayTime,
                            String.format("支付时间：%s",
                                    TimeUtil.longToString(orderListBean.getData().getOrder().getPayTime(),
                                            "yyyy-MM-dd HH:mm:ss")));
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }
                helper.a(R.id.item_all, R.id.mOrderNumCopy);
                break;
            case 1:                  //订单分期类型

                // Installment rows repeat the plain-row binding, but the status switch toggles
                // mStagPay where plain rows toggle mGoPay.
                OrderStagingListBean orderStagingListBean = (OrderStagingListBean) item;
                switch (orderStagingListBean.getData().getOrder().getStatus()) {
                    case 0:                         //待付款
                        helper.f(R.id.mOrderStatus,
                                Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus,
                                mContext.getResources().
                                        getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mStagPay).setVisibility(View.VISIBLE);
                        break;
                    case 1:                           //已支付
                        helper.f(R.id.mOrderStatus,
                                Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus,
                                mContext.getResources().
                                        getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:                         //已关闭
                        helper.f(R.id.mOrderStatus,
                                Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus,
                                mContext.getResources().
                                        getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                        break;
                }
                ImageLoader.getInstance().loadRoundImage(
                        ((ImageView) helper.getView(R.id.mCover)),
                        orderStagingListBean.getData().getImg(),
                        DensityUtil.dip2px(mContext, 5));
                helper.setText(R.id.mOrderType,
                        orderStagingListBean.getData().getProName());
                helper.setText(R.id.mOrderTitle,
                        orderStagingListBean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag,
                        orderStagingListBean.getData().getCommodityDesc());
                helper.setText(R.id.mOrderPrice,
                        String.format("￥%s", orderStagingListBean.getData().getOrder().getPrice()));
                helper.setText(R.id.mOrderCreateTime,
                        String.format("创建时间：%s",
                                TimeUtil.longToString(orderStagingListBean.getData().getOrder().getCreateTime(),
                                        "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum,
                        String.format("订单编号：%s", orderStagingListBean.getData().getOrder().getOrderNo()));

                if (orderStagingListBean.getData().getOrder().getPayTime() != 0) {
                    helper.setText(R.id.mOrderPayTime,
                            String.format("支付时间：%s",
                                    TimeUtil.longToString(orderStagingListBean.getData().getOrder().getPayTime(),
                                            "yyyy-MM-dd HH:mm:ss")));
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }
                // The nested list is built only when the order has at least one installment. A
                // null list and an empty list both take the else branch, which hides the list and
                // also hides mStagPay, even when the status switch above has just shown it.
                if (orderStagingListBean.getData().getOrder().getPayInstallments() != null &&
                        orderStagingListBean.getData().getOrder().getPayInstallments().size() > 0) {
                    helper.getView(R.id.mStagingInfo).setVisibility(View.VISIBLE);
                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).
                            setLayoutManager(new LinearLayoutManager(mContext));
                    // A new LinearLayoutManager and a new OrderStagingAdapter are made on every
                    // bind of this row, so the lambdas below capture the instance that is on
                    // screen at that moment.
                    OrderStagingAdapter adapter = new OrderStagingAdapter(
                            orderStagingListBean.getData().getOrder().getPayInstallments());
                    adapter.setMode(orderStagingListBean.getData().getOrder().getStatus());
                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).setAdapter(adapter);
                    adapter.c(createStagingHeader(orderStagingListBean.getData().getOrder()));
                    // Child clicks on installment rows go to onStagingChildClick together with
                    // this row's bean and adapter, so the selection changes in the adapter that is
                    // being shown.
                    adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onStagingChildClick(orderStagingListBean, adapter, clickedAdapter, view, position));
                    // mGoPay and mPayAll are looked up in this row's holder, and their listeners
                    // are replaced on each bind that reaches this branch.
                    helper.getView(R.id.mGoPay).setOnClickListener(v -> onGoPayClick(adapter, orderStagingListBean, v));
                    helper.getView(R.id.mPayAll).setOnClickListener(v -> onPayAllClick(orderStagingListBean, adapter, v));
                } else {
                    helper.getView(R.id.mStagingInfo).setVisibility(View.GONE);
                    helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                }
                helper.a(R.id.item_all, R.id.mOrderNumCopy);
                break;
        }
    }

    /**
     * 订单分期数据点击事件
     */
    private static void onStagingChildClick(OrderStagingListBean orderStagingListBean, OrderStagingAdapter adapter, BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
        //待付款
        if (orderStagingListBean.getData().getOrder().getStatus() == 0) {
            // Only a pending order (status 0) lets a tap change the selection; taps on paid or
            // closed orders do nothing.
            adapter.toggleSelect(position);
        }
    }

    /**
     * 分期数据选中后去支付
     *
     * @param adapter              分期数据Adapter
     * @param orderStagingListBean 订单分期数据
     */
    private void onGoPayClick(OrderStagingAdapter adapter, OrderStagingListBean orderStagingListBean, View v) {
        // Nothing happens when no installment is selected.
        if (ArrayListUtil.isNotEmpty(adapter.getSelectedData())) {
            // The order number is sent together with adapter.getSelectedData(), so the detail
            // screen receives only the installments that were picked.
            OrderInfoActivity.start(mContext,
                    orderStagingListBean.getData().getOrder().getOrderNo(),
                    adapter.getSelectedData());
        }
    }

    /**
     * 全部选中后支付
     *
     * @param orderStagingListBean 订单分期数据
     */
    private void onPayAllClick(OrderStagingListBean orderStagingListBean, OrderStagingAdapter adapter, View v) {
        // Pays the whole order: the list handed over is the adapter's full data, not the current
        // selection.
        OrderInfoActivity.start(mContext,
                orderStagingListBean.getData().getOrder().getOrderNo(),
                (ArrayList<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean>) adapter.getData());
    }


    /**
     * 创建分期列表头部View
     *
     * @param order 订单数据
     * @return 已经完成头部View
     */
    private View createStagingHeader(OrderNormalBean.DataBean.OrderBean order) {
        View header = View.inflate(mContext, R.layout.head_staging_list, null);
        TextView mHeadTitle = header.findViewById(R.id.mHeadTitle);
        // Only installments with status 1 add to the total. The loop reads getPayInstallments() on
        // each pass, and convert calls this method only when that list is non-empty.
        double mTotalAmount = 0;
        for (int i = 0; i < order.getPayInstallments().size(); i++) {
            //已支付
            if (order.getPayInstallments().get(i).getStatus() == 1) {
                // A price that Double.parseDouble rejects, such as non-numeric text or null, is
                // logged and skipped. One bad entry lowers the total instead of stopping the
                // header from being built.
                try {
                    mTotalAmount += Double.parseDouble(order.getPayInstallments().get(i).getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // For example, an order price of "300" with paid installments of "100" and "50.5" gives a
        // total of 150.5 and the text "完整版需￥300 (已付款￥150.50)". The order price is inserted
        // unformatted, while the paid total always shows two decimals.
        String mTotalStr = String.format("完整版需￥%s (已付款￥%.2f)", order.getPrice(), mTotalAmount);
        // The two substrings, "￥300" and "￥150.50" in that example, are built with the same
        // formats as mTotalStr so that they appear verbatim in it. They are passed with the color
        // to SpannableUtil.changeTextColor.
        mHeadTitle.setText(SpannableUtil.changeTextColor(
                Color.parseColor("#dd2925"),
                new CustomSpannableString(mTotalStr),
                String.format("￥%s", order.getPrice()),
                String.format("￥%.2f", mTotalAmount)));
        return header;
    }
}
