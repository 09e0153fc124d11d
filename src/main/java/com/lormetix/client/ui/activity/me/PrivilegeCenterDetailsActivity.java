/*
 * Shows privilege entries in a swipeable banner, opened at a chosen entry, and offers a popup for
 * copying a consultant WeChat ID. Callers start it through launch, which packs the list, the
 * starting position and a type into a Bundle. getData unpacks the same keys into fields, and
 * initBanner builds a PrivilegeDetailsAdapter from them and moves the banner to the position.
 * Tapping tv_yellow inflates a popup showing the consultant ID. Its confirm button copies that ID
 * to the clipboard and calls WxShareUtil.goToWeCaht.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MidPrivilegeData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Adapter.PrivilegeDetailsAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ClipboardHelper;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 单个权益活动展示
 */
public class PrivilegeCenterDetailsActivity extends BaseMvcActivity {

    /**
     * Log tag used by initBanner.
     */
    private String tag = "PrivilegeCenterDetailsActivity";
    @BindView(R.id.midBanner)
    BannerLayout midBanner;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yellow)
    TextView tvYellow;
    /**
     * Filled by getData from the launch bundle. position is the banner entry to show first, and
     * privilegeType is passed unchanged to the adapter.
     */
    private List<MidPrivilegeData.DataBean> privilegeList;
    private CustomPopWindow popWindow;
    private int position;
    private int privilegeType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        midBanner.setShowIndicator(true);
        tvTitle.setText(R.string.Privileges);
        initBanner();
    }


    /**
     * data must be a Serializable List implementation such as ArrayList. Otherwise the cast below
     * throws ClassCastException before the activity is started.
     */
    public static void launch(BaseCompatActivity from, List<MidPrivilegeData.DataBean> data, int position, int type) {
        Bundle bundle = new Bundle();
        // These three keys must match the ones read in getData.
        bundle.putSerializable("mData", (Serializable) data);
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        from.startActivity(PrivilegeCenterDetailsActivity.class, bundle);
    }

    @Override
    protected void getData(Bundle bundle) {
        super.getData(bundle);
        // Unchecked cast. A bundle without mData yields null here, and a missing position or type
        // reads as 0.
        privilegeList = (List<MidPrivilegeData.DataBean>) bundle.getSerializable("mData");
        position = bundle.getInt("position");
        privilegeType = bundle.getInt("type");
    }

    /**
     * Needs privilegeList, privilegeType and position to have been set by getData beforehand.
     */
    private void initBanner() {
        PrivilegeDetailsAdapter adapter = new PrivilegeDetailsAdapter(this, privilegeList, privilegeType);
        midBanner.setAdapter(adapter);
        midBanner.setCurrentPosition(position);
        Log.i(tag, "mPosition = " + position);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privilege_center_details;
    }

    @OnClick({R.id.iv_left, R.id.tv_yellow})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach here; any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_yellow:
                showWeChatPopup();
                break;
        }
    }

    /**
     * Every tap on tv_yellow builds a new popup and overwrites popWindow. The listener below
     * reads the field, not the instance it was created with.
     */
    private void showWeChatPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_consultant_vip, null);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvWeChatCode = contentView.findViewById(R.id.tv_weChatCode);
        // The confirm handler copies whatever this TextView holds, so the copied text is always
        // the ID shown in the popup.
        tvWeChatCode.setText(HttpUrl.CONSULTANT_WECHAT);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(true)
                .a(0.7f)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.a();
                // Copies the ID under the clipboard label Label before calling
                // WxShareUtil.goToWeCaht.
                ClipboardHelper.getInstance(PrivilegeCenterDetailsActivity.this).copyText("Label", tvWeChatCode.getText().toString());
                WxShareUtil.goToWeCaht(PrivilegeCenterDetailsActivity.this);
            }
        });
    }
}
