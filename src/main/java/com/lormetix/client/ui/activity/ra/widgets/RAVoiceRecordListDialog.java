/*
 * Bottom dialog that lists split items page by page, switches between an all tab and a hot tab,
 * and reports item taps through OnClickListener. A Builder fills in the presenter, the starting
 * page, the tab and the selected position before the dialog is shown, because onCreate reads them.
 * Requests go to the supplied RaSplitDetailPresenter through requestData. Results come back when
 * the owner calls onDataLoaded, where loadMoreHelper decides whether a page replaces or extends
 * the list. Switching tabs restarts from page 1 and clears the selection.
 */
package com.lormetix.client.ui.activity.ra.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.ui.activity.ra.RaSplitDetailPresenter;
import com.lormetix.client.ui.activity.ra.adapter.RaSplitListSimpleAdapter;
import com.lormetix.client.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class RAVoiceRecordListDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = RAVoiceRecordListDialog.class.getName();
    private TextView tvCount,btAll,btHot;
    private RecyclerView rvList;
    private Activity activity;
    private RaSplitListSimpleAdapter adapter;
    private OnClickListener listener;
    private List<RaSplitListBean.DataBean.DataSubBean> items;
    private LoadMoreHelp loadMoreHelper;
    /**
     * Starting page for loadMoreHelper. Example: setPageIndex(3) sets page 3 in initRecyclerView,
     * but when items is empty, resetAndRequest sets it back to 1 right afterwards.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    private RaSplitDetailPresenter presenter;
    /**
     * 0 for the all tab and 1 for the hot tab, as set in onClick; it is sent with every request.
     */
    private int tabType;
    /**
     * Row marked when the dialog opens; -1, set by resetAndRequest, marks no row.
     */
    private int selectedPosition = 0;
    private long total = 0;

    /**
     * Creates the dialog at once, and each setter writes straight into its fields. Call the
     * setters before the dialog is first shown, because onCreate copies pageIndex, pageSize and
     * selectedPosition into the list.
     */
    public static class Builder{
        private RAVoiceRecordListDialog dialog;

        public Builder(Activity activity){
            dialog = new RAVoiceRecordListDialog(activity);
        }

        public Builder setOnItemClickListener(OnClickListener listener){
            this.dialog.listener = listener;
            return this;
        }

        public Builder setPageIndex(int pageIndex) {
            LogUtil.d(TAG,"setPageIndex");
            this.dialog.pageIndex = pageIndex;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.dialog.pageSize = pageSize;
            return this;
        }

        public Builder setPresenter(RaSplitDetailPresenter presenter) {
            this.dialog.presenter = presenter;
            return this;
        }

        public Builder setSelectedPosition(int selectedPosition) {
            this.dialog.selectedPosition = selectedPosition;
            return this;
        }

        public Builder setTabType(int tabType) {
            this.dialog.tabType = tabType;
            return this;
        }

        public RAVoiceRecordListDialog build() {
            return dialog;
        }
    }

    public RAVoiceRecordListDialog(@NonNull Activity activity) {
        super(activity,R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, and the findViewById calls in
        // initViews need the content to be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ra_split_list);
        initViews();

        Window window = this.getWindow();
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding, together with full width and bottom gravity, makes the sheet
        // span the screen's bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews() {
        tvCount = findViewById(R.id.tv_count);
        btAll = findViewById(R.id.bt_all);
        btHot = findViewById(R.id.bt_hot);
        rvList = findViewById(R.id.rv_list);
        btAll.setOnClickListener(this);
        btHot.setOnClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LogUtil.d(TAG,"initRecycleView");
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(pageSize);
        loadMoreHelper.setPageIndex(pageIndex);
        adapter = new RaSplitListSimpleAdapter(new ArrayList<>());

        adapter.setEmptyView(createEmptyView());

        // On a tap of a row's rl_all view, returns early when the login check fails; otherwise it
        // marks the row selected and forwards the item and position to listener, if one is set.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!BaseApplication.checkLoginOrNavigate(getContext())) {
                return;
            }
            RaSplitListBean.DataBean.DataSubBean item = this.adapter.getItem(position);
            if (item == null) return;

            if (view.getId() == R.id.rl_all) {
                this.adapter.setSelectedPosition(position);
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });


        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        rvList.setAdapter(adapter);

        loadMoreHelper.setupLoadMore(rvList, adapter, this::loadMore);

        // Shows items directly when it holds data; otherwise it requests page 1.
        if (items != null && items.size() > 0) {
            adapter.setNewData(items);
        } else {
            resetAndRequest();
        }

        // Runs after resetAndRequest, so that method's -1 does not override the selection given to
        // the Builder.
        adapter.setSelectedPosition(selectedPosition);
    }

    private Unit loadMore() {
        requestData();
        return null;
    }

    protected View createEmptyView() {
        return View.inflate(getContext(), R.layout.empty_mini_history_lib, null);
    }

    /**
     * Does nothing before onCreate has bound the views, so listener stays in place in that case.
     */
    public void clearListener(){
        if (tvCount == null) return;
        this.listener = null;
    }

    /**
     * Returns the adapter's data, or a new empty list before the adapter exists.
     */
    public List<RaSplitListBean.DataBean.DataSubBean> getItems() {
        if (adapter != null && adapter.getData() != null) {
            return adapter.getData();
        }
        return new ArrayList<>();
    }

    public void onDataLoaded(RaSplitListBean listBean) {
        try {
            if (listBean != null && listBean.getData() != null) {
                if (listBean.getData().getList() != null) {
                    // Hands the page's item count and both callbacks to loadMoreHelper, which
                    // picks whether setItems replaces the list or appendItems extends it.
                    loadMoreHelper.onLoadResult(listBean.getData().getList().size(),
                            () -> setItems(listBean),
                            () -> appendItems(listBean));
                }

                total = listBean.getData().getTotal();
                if (tvCount != null) {
                    // Shows total followed by a fixed suffix; for example, 42 becomes "42题".
                    tvCount.setText(String.valueOf(total).concat("题"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Unit setItems(RaSplitListBean listBean) {
        adapter.setNewData(listBean.getData().getList());
        return null;
    }

    private Unit appendItems(RaSplitListBean listBean) {
        adapter.addData(listBean.getData().getList());
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tapped tab gets the active text color and background and the other tab gets the
        // inactive ones; the list reloads from page 1 with the new tabType.
        if (id == R.id.bt_all) {
            tabType = 0;
            resetAndRequest();
            btAll.setTextColor(Color.parseColor("#2E82FA"));
            btAll.setBackgroundResource(R.drawable.bg_blue_ra_1);
            btHot.setTextColor(Color.parseColor("#BDBEC2"));
            btHot.setBackgroundResource(R.drawable.bg_blue_ra_2);

        } else if (id == R.id.bt_hot) {
            tabType = 1;
            resetAndRequest();
            btHot.setTextColor(Color.parseColor("#2E82FA"));
            btHot.setBackgroundResource(R.drawable.bg_blue_ra_1);
            btAll.setTextColor(Color.parseColor("#BDBEC2"));
            btAll.setBackgroundResource(R.drawable.bg_blue_ra_2);

        }
    }

    public interface OnClickListener {
        void onItemClick(RaSplitListBean.DataBean.DataSubBean item, int position);
    }

    private void requestData() {
        // Skips the request when no presenter was given; this dialog receives results through
        // onDataLoaded.
        if (presenter != null)
            presenter.loadSplitList(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), tabType);
    }

    private void resetAndRequest() {
        // Restarts paging at page 1 and clears the selection before asking for data.
        loadMoreHelper.setPageIndex(1);
        adapter.setSelectedPosition(-1);
        requestData();
    }
}
