/*
 * Shows a three-column grid of the circles from the datum-circle list request. It also shows the
 * intro text and a receiver count in the header's right text. initView sets up the loading dialog,
 * grid and adapter, then starts the request. The response callback replaces circles and hands the
 * same list to the adapter, so grid positions match indices in circles. Tapping an item records an
 * analytics event and opens InformationCircleDetailsA with the chosen entry.
 */
package com.lormetix.client.ui.activity.social;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.InformationCircleListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.adapter.InformationCircleAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 资料圈列表页
 */
public class InformationCircleActivity extends BaseMvcActivity implements ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    /**
     * Created in initView and shown for the request; both the success path and the error path
     * dismiss it.
     */
    private LoadingDialog loadingDialog;

    private InformationCircleAdapter adapter;
    /**
     * Log tag used when printing the response JSON.
     */
    private String tag = "InformationCircleActivity";

    /**
     * Starts empty and is replaced, not appended to, by each response. It holds the list last
     * passed to adapter.setData.
     */
    private List<InformationCircleListData.DataBean.DatumCirclesBean> circles = new ArrayList<>();
    private String wx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_circle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The dialog must exist before loadData runs, because loadCircleList calls show on it
        // right away.
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        // Vertical grid with three cells per row; a list of 7 circles fills rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        optimumRv.setLayoutManager(manager);
        adapter = new InformationCircleAdapter(this);
        optimumRv.setAdapter(adapter);
        // Runs after the adapter is attached, so the response can pass data to it directly.
        loadData();


    }


    private void loadData() {
        loadCircleList();
    }


    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onItemClick(View view, int position) {

        // The position must index circles, which holds the same list the adapter last received, so
        // it fits only after a response has been applied.
        InformationCircleListData.DataBean.DatumCirclesBean bean = circles.get(position);
        MobclickAgent.onEvent(this, "information_circle_item", bean.getTitle());
        Bundle bundle = new Bundle();
        // The entry is passed as a Serializable under the key "datumCirclesBean"; the details
        // screen has to read it with the same key.
        bundle.putSerializable("datumCirclesBean", bean);
        openActivity(InformationCircleDetailsA.class, bundle);

    }


    private void loadCircleList() {
        // The dialog stays up until the callback dismisses it in either handleListData or
        // onCallError.
        loadingDialog.show();
        // The request carries the base class's requestTag, so it can be found again through OkGo
        // by that tag.
        OkGo.get(HttpUrl.datumCircleListUrl2)
                .tag(requestTag)
                .execute(new NetCallback<InformationCircleListData>(this) {
            @Override
            protected void onCallResponse(InformationCircleListData response) {
                handleListData(response);
            }

            // The dialog is dismissed before any null check, so it closes even when the response
            // holds no data.
            protected void handleListData(InformationCircleListData informationCircleListData) {
                Log.i(tag, "informationCircleListData: " + GsonUtil.toJson(informationCircleListData));
                loadingDialog.dismiss();
                // With no data block, the intro, right text and grid all keep what they showed
                // before.
                if (informationCircleListData.getData() != null) {
                    String details = informationCircleListData.getData().getDetails();//资料圈说明
                    // A null description leaves the layout's own text in place rather than
                    // clearing it.
                    if (details != null) {
                        tvIntroduce.setText(details);
                    }
                    wx = informationCircleListData.getData().getWx();//客服微信
                    String used = getResources().getString(R.string.used);
                    // The receiver value is put in front of the localized R.string.used text by
                    // string concatenation.
                    tvRight.setText(informationCircleListData.getData().getReceiver() + used);
                    // circles is swapped for the response list before the adapter sees it, so
                    // onItemClick and the grid index the same list.
                    circles = informationCircleListData.getData().getDatumCircles();//资料列表
                    adapter.setData(circles);
                }
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                // On failure the grid is left as it was, and the message from the callback is
                // shown as a toast.
                loadingDialog.dismiss();
                InformationCircleActivity.this.showToast(msg);
            }

            @Override
            protected void onAfter() {
            }
        });
    }


}
