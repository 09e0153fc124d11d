/*
 * Shows one course order's detail screen, starting either from a product id with no order yet or
 * from an order number, and drives an OrderInfoPresenter whose callbacks (showProductInfo,
 * showOrderInfo, showGenerateOrder, showBaseData, showBackFlowInfo) fill the views.
 * Pull-to-refresh, fired automatically 100 ms after setup, picks the load to run. showOrderInfo
 * then sets the status banner, bottom buttons, cancel button and time rows, and for orders with
 * installments builds a selectable list whose capped total appears in the price field. While the
 * status is 0, a self-reposting handler message 22 refreshes the countdown each minute, and
 * onDestroy removes it. The static starters write intent extras that initData reads into fields
 * used across the class: a product id, an order number, preselected installment ids or one
 * installment id, and an OrderPostMode of 20 or 19.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View side; the presenter comes from newPresenter and is cast back to
 * OrderInfoPresenter at every call site.
 */
public class OrderInfoActivity extends BaseActivity implements OrderInfoContract.View {

    /**
     * Extra keys carry the class name as a suffix so they do not clash with other extras in the
     * same bundle, while "OrderPostMode", "stag" and "stagId" are plain literals that initData
     * must read with the same spelling.
     */
    public static final String EXTRA_PRODUCT_ID = "PRODUCT_ID_" + OrderInfoActivity.class.getName();
    public static final String EXTRA_ORDER_ID = "ORDER_ID_" + OrderInfoActivity.class.getName();

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.head_container)
    RelativeLayout headContainer;
    @BindView(R.id.mImageOrderStatus)
    ImageView mImageOrderStatus;
    @BindView(R.id.mOrderStatus)
    TextView mOrderStatus;
    @BindView(R.id.mStatusDesc)
    TextView mStatusDesc;
    @BindView(R.id.mOrderTop)
    RelativeLayout mOrderTop;

    @BindView(R.id.mCover)
    RoundedImageView mCover;
    @BindView(R.id.mOrderTitle)
    TextView mOrderTitle;
    @BindView(R.id.mOrderTag)
    TextView mOrderTag;
    @BindView(R.id.mOrderPrice)
    TextView mOrderPrice;

    @BindView(R.id.mOrderCreateTime)
    TextView mOrderCreateTime;
    @BindView(R.id.mOrderPayTime)
    TextView mOrderPayTime;
    @BindView(R.id.mConnect)
    TextView mConnect;
    @BindView(R.id.mOrderType)
    TextView mOrderType;
    @BindView(R.id.rl_order_time)
    RelativeLayout rlOrderTime;

    @BindView(R.id.mTips)
    TextView mTips;
    @BindView(R.id.rl_staging)
    RelativeLayout rlStaging;
    @BindView(R.id.mAddWechat)
    TextView mAddWechat;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mNestedScroll)
    NestedScrollView mNestedScroll;
    @BindView(R.id.mLookPay)
    TextView mLookPay;
    @BindView(R.id.mBottomStatus)
    RelativeLayout mBottomStatus;
    @BindView(R.id.mGoPay)
    TextView mGoPay;
    @BindView(R.id.mPayNow)
    TextView mPayNow;
    @BindView(R.id.mPayAll)
    TextView mPayAll;
    @BindView(R.id.rl_pay_add)
    FrameLayout rlPayAdd;
    @BindView(R.id.mStagingInfo)
    RecyclerView mStagingInfo;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mOrderNum)
    TextView mOrderNum;
    @BindView(R.id.mOrderNumCopy)
    TextView mOrderNumCopy;

    /**
     * Zero means no product is known yet; when the screen starts from an order number,
     * showOrderInfo fills it from the order's commodity id.
     */
    private int productId;
    /**
     * Set to 20 by startWithProductId, 19 by the order-number starters and 0 if absent. With 20,
     * showProductInfo writes the product price into mPrice; with 19, showGenerateOrder opens the
     * pay URL and status 1 hides the whole bottom bar.
     */
    private int postMode;
    /**
     * Null or empty until it comes from the intent or showGenerateOrder copies it from a newly
     * created order; whether it is empty decides between the product path and the order path
     * throughout.
     */
    private String orderId;
    /**
     * Latest successful order response, null before the first showOrderInfo; the countdown,
     * banner, cancel button, time rows and total all read it.
     */
    private OrderInfoBean orderInfo;

    /**
     * Replaced in initData by the "stag" extra, which is null when not supplied; it is applied
     * once and then cleared, so later refreshes do not reapply the preselection.
     */
    private List<Integer> stagIds = new ArrayList<>();
    /**
     * Installment id to preselect, -1 when absent; reset to -1 once matched so it applies only to
     * the first list build.
     */
    private int stagId;
    private OrderStagingAdapter stagingAdapter;
    /**
     * Set in onPause and consumed in onResume, so coming back to this screen, for example from the
     * payment page, reloads the order.
     */
    private boolean needRefresh;

    /**
     * Product-only entry: with no order number, the refresh loads product info and the pay button
     * creates a new order.
     */
    public static void startWithProductId(Context context, int productId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PRODUCT_ID, productId);
        bundle.putInt("OrderPostMode", 20);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Order-number entry with no installments preselected.
     */
    public static void startWithOrderId(Context context, String orderId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_ID, orderId);
        bundle.putInt("OrderPostMode", 19);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The list holds installment ids, which setupStagingList hands unchanged to
     * stagingAdapter.setSelectedPositions on the first list build.
     */
    public static void startWithOrderIdAndStags(Context context, String orderId, ArrayList<Integer> stags) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_ID, orderId);
        bundle.putInt("OrderPostMode", 19);
        bundle.putIntegerArrayList("stag", stags);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens an order to pay the given installments.
     */
    public static void start(Context context, String orderId, ArrayList<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> stages) {
        // Collects each installment's id in list order; an empty input gives an empty extra, which
        // setupStagingList skips.
        ArrayList<Integer> stags = new ArrayList<>();
        for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean stage : stages) {
            stags.add(stage.getId());
        }
        startWithOrderIdAndStags(context, orderId, stags);
    }

    /**
     * A single installment id; setupStagingList looks up its position in the order's list and
     * toggles it, and only when the id is above 0.
     */
    public static void startWithOrderIdAndStagId(Context context, String orderId, int stagId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_ID, orderId);
        bundle.putInt("OrderPostMode", 19);
        bundle.putInt("stagId", stagId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Goes through createPresenter so a subclass can supply its own OrderInfoPresenter.
     */
    @Override
    protected MvpPresenter newPresenter() {
        return createPresenter();
    }

    protected OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 22 is the countdown tick. It rewrites the remaining time only while the current
        // time is before the order's end time, so it stops reposting by itself once that time
        // passes or orderInfo is missing.
        if (msg.what == 22) {
            if (orderInfo != null
                    && orderInfo.getData() != null
                    && System.currentTimeMillis() < orderInfo.getData().getEndTime()) {
                if (mStatusDesc != null) {
                    // remaining time, shifted back by 8 hours before formatting
                    long diff = orderInfo.getData().getEndTime()
                            - System.currentTimeMillis()
                            - 28800 * 1000L;
                    mStatusDesc.setText(String.format(getResources().getString(R.string.my_order_wait_pay_time),
                            TimeUtil.longToString(diff, "hh小时mm分钟")));
                }
                // Reposting from within the handler keeps one chain of ticks; showOrderInfo
                // removes any pending 22 before sending a new one, so reloads do not start
                // parallel chains.
                handler.sendEmptyMessageDelayed(22, 60 * 1000);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults are 0 for the product id, -1 for stagId and 0 for the post mode, and each later
        // check compares against these values.
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Yields null when the extra is missing; its only use is behind ArrayListUtil.isNotEmpty
        // in setupStagingList.
        stagIds = getIntent().getIntegerArrayListExtra("stag");
        stagId = getIntent().getIntExtra("stagId", -1);
        postMode = getIntent().getIntExtra("OrderPostMode", 0);
    }

    @Override
    protected void initViews() {
        setupPtrHandler();
        bindClickListeners();
    }

    private void setupPtrHandler() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mNestedScroll as the content, so a pull starts a refresh only when the
                // scroll view can be pulled down from its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mNestedScroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The order number takes precedence over the product id; with neither, the refresh
                // ends at once so the header does not keep spinning.
                if (!TextUtils.isEmpty(orderId)) {
                    ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
                } else if (productId != 0) {
                    ((OrderInfoPresenter) presenter).loadProductInfo(productId);
                } else {
                    mPtrClassicFrameLayout.refreshComplete();
                }
            }
        });
        // Starts the first load 100 ms later through autoRefresh, which triggers onRefreshBegin
        // above.
        mPtrClassicFrameLayout.postDelayed(OrderInfoActivity.this::autoRefresh, 100);
    }

    private void autoRefresh() {
        // Guards against the bound view being null when the delayed call runs.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    /**
     * Status -1 comes from showProductInfo when there is no order and shows the same pay bar as
     * status 0. Status 1 swaps in the view-payment and add-contact row. Statuses 2 and 3 hide
     * every bottom control, and any other value leaves the views as they were.
     */
    private void updateBottomButtons(int status) {
        switch (status) {
            case -1:
            case 0:
                mBottomStatus.setVisibility(View.VISIBLE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.GONE);
                break;
            case 1:
                if (postMode == 19) {
                    mBottomStatus.setVisibility(View.GONE);
                } else {
                    mBottomStatus.setVisibility(View.VISIBLE);
                }
                mLookPay.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                mBottomStatus.setVisibility(View.GONE);
                rlPayAdd.setVisibility(View.GONE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads orderInfo only for status 0, which is passed only after showOrderInfo has stored it;
     * -1 from showProductInfo just hides the banner.
     */
    private void updateStatusBanner(int status) {
        switch (status) {
            case -1:
                mOrderTop.setVisibility(View.GONE);
                break;
            case 0:
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay_stag));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // Finds the first unpaid installment and shows its 1-based position and due
                    // date: statuses [1, 1, 0] give stage 3. If none is unpaid, the description
                    // keeps its previous text.
                    int pos = 1;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean stage :
                            orderInfo.getData().getPayInstallments()) {
                        if (stage.getStatus() == 0) {
                            mStatusDesc.setText(String.format("第%d阶段课程最后付款时间%s", pos, stage.getDueDate()));
                            break;
                        }
                        pos++;
                    }
                } else {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // This end-time text is replaced by the countdown tick that showOrderInfo
                    // sends right after for status 0.
                    mStatusDesc.setText(String.format(getResources().getString(R.string.my_order_wait_pay_time),
                            TimeUtil.longToString(orderInfo.getData().getEndTime(), "hh小时mm分钟")));
                }
                break;
            case 1:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.gmcg_icon_zfcg);
                mOrderTop.setBackgroundColor(Color.parseColor("#dbf2d6"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_success));
                mOrderStatus.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_tips1));
                break;
            case 2:
            case 3:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.ygb_icon_guanbi);
                mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_close));
                mOrderStatus.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_cancel));
                break;
        }
    }

    /**
     * Rebuilds the adapter on each order load, so earlier taps on the list are dropped;
     * preselection from the extras applies only on the first build because stagIds is cleared and
     * stagId reset afterwards.
     */
    private void setupStagingList(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> stages) {
        mStagingInfo.setVisibility(View.VISIBLE);
        mStagingInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        stagingAdapter = new OrderStagingAdapter(stages);
        mStagingInfo.setAdapter(stagingAdapter);
        stagingAdapter.c(createStagingHeader(stages));

        if (ArrayListUtil.isNotEmpty(stagIds)) {
            stagingAdapter.setSelectedPositions(stagIds);
            stagIds.clear();
        }

        // Counts pos from 0 through the order's installments until the id matches, then toggles
        // that index.
        if (stagId > 0) {
            int pos = 0;
            for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean stage : stages) {
                if (stage.getId() == stagId) {
                    stagingAdapter.toggleSelect(pos);
                    stagId = -1;
                    break;
                }
                pos++;
            }
        }

        // Each child click toggles that position and recomputes the price shown at the bottom.
        stagingAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) ->
                OrderInfoActivity.this.onStagingItemClick(adapter, view, position));
        // Two decimals are always shown, so a total of 1299.5 displays as ￥1299.50.
        mPrice.setText(String.format("￥%.2f", getSelectedTotal()));
    }

    private void onStagingItemClick(BaseQuickAdapter adapter, View view, int position) {
        stagingAdapter.toggleSelect(position);
        mPrice.setText(String.format("￥%.2f", getSelectedTotal()));
    }

    /**
     * Sums the prices of the selected installments and caps the sum at the order's full money:
     * prices "300" and "500" with money "600" give 800, returned as 600. Returns 0 when there is
     * no adapter or its n() is null.
     */
    private double getSelectedTotal() {
        double total = 0;
        if (stagingAdapter != null && stagingAdapter.n() != null) {
            for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
                // selected positions count the header row, item indices do not
                int index = stagingAdapter.getSelectedPositions().get(i) - 1;
                OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean item = stagingAdapter.h(index);
                total += Double.parseDouble(item.getPrice());
            }
            return Math.min(total, Double.parseDouble(orderInfo.getData().getMoney()));
        }
        return 0;
    }

    private View createStagingHeader(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> stages) {
        View headerView = View.inflate(getContext(), R.layout.head_staging_list, null);
        TextView mHeadTitle = (TextView) headerView.findViewById(R.id.mHeadTitle);

        // Adds up prices of installments with status 1 only; a price that fails to parse is logged
        // and left out, so paid amounts of 200 and 150 with one bad entry still show ￥350.00.
        double paid = 0;
        for (int i = 0; i < stages.size(); i++) {
            if (stages.get(i).getStatus() == 1) {
                try {
                    paid += Double.parseDouble(stages.get(i).getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        CustomSpannableString customSpannableString = new CustomSpannableString(
                String.format("完整版需￥%s (已付款￥%.2f)", orderInfo.getData().getMoney(), paid));
        // The two highlighted substrings are built with the same formats as the sentence, so they
        // match its text exactly and both amounts turn red.
        mHeadTitle.setText(SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), customSpannableString,
                String.format("￥%s", orderInfo.getData().getMoney()),
                String.format("￥%.2f", paid)));
        return headerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base onCreate; every view field above stays null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void showProductInfo(ProductInfoBean bean) {
        // Ends the refresh first, even for a null or empty response, so the header never stays
        // open.
        mPtrClassicFrameLayout.refreshComplete();
        if (bean != null && bean.getData() != null) {
            ImageLoader.getInstance()
                    .loadRoundedImage(mCover, bean.getData().getImg(),
                            DensityUtil.dip2px(getContext(), 5.0F));
            mOrderType.setText(bean.getData().getProName());
            mOrderPrice.setText(String.format("￥%s", bean.getData().getPrice()));
            mOrderTag.setText(bean.getData().getCommodityDesc());
            mOrderTitle.setText(bean.getData().getCommodityName());

            // Only the product-start mode puts the product price in the bottom price field;
            // order-based screens take it from the order money or the installment total.
            if (postMode == 20) {
                mPrice.setText(String.format("￥%s", bean.getData().getPrice()));
            }
            mTips.setText(bean.getData().getMustKnow());
        }

        // With no order yet there is no status, so -1 shows the pay bar and hides the banner, the
        // time rows and the installment section.
        if (TextUtils.isEmpty(orderId)) {
            updateBottomButtons(-1);
            updateStatusBanner(-1);
            rlOrderTime.setVisibility(View.GONE);
            rlStaging.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGenerateOrder(GenerateOrderBean bean) {
        if (bean != null && bean.getData() != null) {
            if (!TextUtils.isEmpty(bean.getData().getPayUrl())) {
                // Only the order-number mode opens the returned pay URL here; the product-start
                // mode instead switches to the new order below, and a later pay press uses that
                // order's own pay URL.
                if (postMode == 19) {
                    openPayUrl(bean.getData().getPayUrl());
                }
            }
            // Adopts the new order's number only when none was set, then loads the order so the
            // screen turns into the order view and later presses take the order branch.
            if (TextUtils.isEmpty(orderId)
                    && bean.getData().getOrder() != null
                    && !TextUtils.isEmpty(bean.getData().getOrder().getOrderNo())) {
                orderId = bean.getData().getOrder().getOrderNo();
                ((OrderInfoPresenter) presenter).loadOrderInfo(bean.getData().getOrder().getOrderNo());
            }
        }
    }

    private void openPayUrl(String url) {
        // Lets the system choose an activity for the URL; any failure, such as no handler, is
        // caught and logged and the screen stays as it is.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOrderInfo(OrderInfoBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (bean != null && bean.getData() != null) {
            // Must be stored before the four update calls, because the banner, cancel button and
            // time rows read orderInfo.
            this.orderInfo = bean;
            updateStatusBanner(orderInfo.getData().getStatus());
            updateBottomButtons(orderInfo.getData().getStatus());
            updateRightButton(orderInfo.getData().getStatus());
            updateOrderTimeViews(orderInfo.getData().getStatus());

            // Runs once for screens started by order number: the product id comes from the order's
            // commodity id, and loading it fills the product card.
            if (productId == 0) {
                productId = orderInfo.getData().getCommodityId();
                ((OrderInfoPresenter) presenter).loadProductInfo(productId);
            }

            // With installments, the title depends on whether the status is 0 and the price comes
            // from the selection; without them, the price is the full order money.
            if (ArrayListUtil.isNotEmpty(bean.getData().getPayInstallments())) {
                rlStaging.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getData().getStatus() == 0 ?
                        getResources().getString(R.string.my_order_next_pay) :
                        getResources().getString(R.string.my_order_info));
                setupStagingList(bean.getData().getPayInstallments());
            } else {
                mStagingInfo.setVisibility(View.GONE);
                rlStaging.setVisibility(View.GONE);
                tvTitle.setText(bean.getData().getStatus() == 0 ?
                        getResources().getString(R.string.my_order_no_pay_1) :
                        getResources().getString(R.string.my_order_info));
                mPrice.setText(String.format("￥%s", bean.getData().getMoney()));
            }

            // Restarts the countdown from now for unpaid orders, clearing any tick already queued.
            if (orderInfo.getData().getStatus() == 0 && handler != null) {
                if (handler.hasMessages(22)) {
                    handler.removeMessages(22);
                }
                handler.sendEmptyMessage(22);
            }
        }
    }

    /**
     * Statuses 0, 2 and 3 show creation time and order number but hide pay time and mConnect;
     * status 1 also shows the pay time, taken from the order's update time. Status -1 hides the
     * block.
     */
    private void updateOrderTimeViews(int status) {
        switch (status) {
            case -1:
                rlOrderTime.setVisibility(View.GONE);
                mConnect.setVisibility(View.GONE);
                break;
            case 0:
            case 2:
            case 3:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.GONE);
                mOrderCreateTime.setText(String.format("创建时间：%s",
                        TimeUtil.longToString(orderInfo.getData().getCreateTime(),
                                "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderId));
                mOrderPayTime.setVisibility(View.GONE);
                break;
            case 1:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.VISIBLE);
                mOrderCreateTime.setText(String.format("创建时间：%s",
                        TimeUtil.longToString(orderInfo.getData().getCreateTime(),
                                "yyyy-MM-dd HH:mm:ss")));
                mOrderPayTime.setText(String.format("支付时间：%s",
                        TimeUtil.longToString(orderInfo.getData().getUpdateTime(),
                                "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderId));
                mOrderPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showBaseData(BaseData baseData) {
        // Called after the cancel request made by cancelOrder; reloading the order lets the banner
        // and buttons show the new status.
        if (!TextUtils.isEmpty(orderId)) {
            showLoading("Loading.....");
            ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
        }
    }

    /**
     * The cancel button shows only for status 0, and only when no installment has status 1:
     * statuses [1, 0] hide it, while [0, 0] or no installments show it.
     */
    private void updateRightButton(int status) {
        switch (status) {
            case -1:
            case 1:
            case 2:
            case 3:
                tvRight.setVisibility(View.GONE);
                break;
            case 0:
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    boolean hasPaidInstall = false;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean stage :
                            orderInfo.getData().getPayInstallments()) {
                        if (stage.getStatus() == 1) {
                            hasPaidInstall = true;
                            break;
                        }
                    }
                    if (hasPaidInstall) {
                        tvRight.setVisibility(View.GONE);
                        break;
                    }
                }
                tvRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showBackFlowInfo(BackFlowInfoBean bean) {
        // The dialog shows the QR code image, and its save action downloads that same image
        // through saveQrCode.
        ShowDialogUtils.showWechatDialog(getContext(), bean.getData().getQrCode(),
                () -> OrderInfoActivity.this.saveQrCode(bean));
    }

    private void saveQrCode(BackFlowInfoBean bean) {
        // Progress callbacks are ignored; a completed download with a non-empty path is registered
        // with the media store before the success toast, and any error shows the failure toast.
        DownloadUtil.downloadPicture(bean.getData().getQrCode(), new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(String path) {
                if (!TextUtils.isEmpty(path)) {
                    DownloadUtil.updatePhotoMedia(path, getContext());
                    showToast("保存成功");
                }
            }

            @Override
            public void onError(String errorText) {
                showToast("保存失败");
            }
        }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is set only by onPause, so the first resume after creation does not
        // duplicate the automatic initial load.
        if (!TextUtils.isEmpty(orderId) && needRefresh) {
            ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
            needRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    private void bindClickListeners() {
        ivLeft.setOnClickListener(v -> onBackClick(v));
        tvRight.setOnClickListener(v -> onCancelOrderClick(v));
        mOrderNumCopy.setOnClickListener(v -> onCopyOrderNumberClick(v));
        mAddWechat.setOnClickListener(v -> onAddWechatClick(v));
        mLookPay.setOnClickListener(v -> onLookPayClick(v));
        mPayNow.setOnClickListener(v -> onPayNowClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Two dialogs in sequence: a confirmation, then a reason picker whose chosen string reaches
     * submitBaseData as the action.
     */
    private void onCancelOrderClick(View v) {
        ShowDialogUtils.showOrderCancelDialog(getContext(), tvRight,
                () -> OrderInfoActivity.this.confirmCancelOrder());
    }

    private void confirmCancelOrder() {
        ShowDialogUtils.showOrderCancelReasonDialog(getContext(), (action) ->
                OrderInfoActivity.this.cancelOrder(action));
    }

    private void cancelOrder(String action) {
        // Does nothing before an order exists, since there is nothing to cancel.
        if (!TextUtils.isEmpty(orderId)) {
            showLoading("正在为您取消订单");
            ((OrderInfoPresenter) presenter).submitBaseData(orderId, action);
        }
    }

    private void onCopyOrderNumberClick(View v) {
        if (!TextUtils.isEmpty(orderId)) {
            CopyStringUtils.CopyString(getContext(), orderId);
            showToast("已为您复制到粘贴板");
        }
    }

    private void onAddWechatClick(View v) {
        // Proceeds only when DoubleClickUtils.isFastClick() returns true; the response arrives in
        // showBackFlowInfo.
        if (DoubleClickUtils.isFastClick()) {
            ((OrderInfoPresenter) presenter).loadBackFlowInfo(productId);
        }
    }

    private void onLookPayClick(View v) {
        if (DoubleClickUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            // Opens the order list with an "index" of 2.
            bundle.putInt("index", 2);
            openActivity(MyOrderActivity.class, bundle);
        }
    }

    /**
     * Without an order number, it creates an order from the product. With a number but no loaded
     * order, it loads it. For installment orders, it sends the ids of the selected rows (each
     * position minus the header) and sends nothing if none is selected. Otherwise it opens the
     * order's pay URL when one is present.
     */
    private void onPayNowClick(View v) {
        if (DoubleClickUtils.isFastClick()) {
            if (!TextUtils.isEmpty(orderId)) {
                if (orderInfo != null && orderInfo.getData() != null) {
                    if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                        List<Integer> selectedIds = new ArrayList<>();
                        for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
                            selectedIds.add(stagingAdapter.h(stagingAdapter.getSelectedPositions().get(i) - 1).getId());
                        }
                        if (ArrayListUtil.isNotEmpty(selectedIds)) {
                            ((OrderInfoPresenter) presenter).createOrderWithItems(orderId, productId, ProjectTypeUtil.getProjectType(), selectedIds);
                        }
                    } else if (!TextUtils.isEmpty(orderInfo.getData().getPayUrl())) {
                        openPayUrl(orderInfo.getData().getPayUrl());
                    }
                } else {
                    ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
                }
            } else {
                ((OrderInfoPresenter) presenter).createOrder(productId, ProjectTypeUtil.getProjectType());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued tick so the countdown does not run after the activity is gone.
        if (handler != null && handler.hasMessages(22)) {
            handler.removeMessages(22);
        }
    }

    /**
     * Left empty, so the base implementation of this hook is not called.
     */
    @Override
    protected void onPostCreate() {
    }
}
