/*
 * Shows the user's name, avatar and membership state, and opens a membership dialog from the
 * action button. initExtras reads the static HttpUrl fields once and styles the badge, both item
 * backgrounds and the button text by whether vipStatus equals 1. Any other value, 0 included,
 * takes the second branch. The button click passes HttpUrl.vipDialogData to
 * ShowPopWinowUtil.showUserVip.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

public class UserVIPActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_uservip;
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.uservip_icon)
    ImageView uservipIcon;
    @BindView(R.id.uservip_name)
    TextView uservipName;
    @BindView(R.id.uservip_vip)
    ImageView uservipVip;
    @BindView(R.id.uservip_vip_time)
    TextView uservipVipTime;
    @BindView(R.id.uservip_item1)
    TextView uservipItem1;
    @BindView(R.id.uservip_item2)
    TextView uservipItem2;
    @BindView(R.id.uservip_post)
    TextView uservipPost;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    public void initExtras(@Nullable Bundle savedInstanceState) {
            tvTitle.setText(R.string.Membership2);
            uservipName.setText(HttpUrl.userName);
            // The avatar is loaded through GlideUtil from the stored URL into the icon view.
            GlideUtil.loadUrl(HttpUrl.avatarUrl, uservipIcon);

            // Only the value 1 selects the dark badge and the renewal text; every other value gets
            // the grey badge and the upgrade text.
            if (HttpUrl.vipStatus == 1) {
                uservipVip.setImageResource(R.drawable.vip_dark);
                uservipVipTime.setVisibility(View.VISIBLE);
                uservipItem1.setBackgroundResource(R.drawable.uservip_tv);
                uservipItem2.setBackgroundResource(R.drawable.uservip_tv);
                uservipVipTime.setText(HttpUrl.vipExpireTime + "到期");
                uservipVipTime.setVisibility(View.GONE);
                uservipPost.setText("续费会员");
            } else {
                uservipVip.setImageResource(R.drawable.vip_grey);
                // INVISIBLE keeps the time view's space in the layout, unlike GONE.
                uservipVipTime.setVisibility(View.INVISIBLE);
                uservipItem1.setBackgroundResource(R.drawable.uservip_tv_new);
                uservipItem2.setBackgroundResource(R.drawable.uservip_tv_new);
                uservipPost.setText("升级特权");
            }

    }

    @OnClick({R.id.iv_left, R.id.uservip_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.uservip_post:

                // The dialog gets whatever vipDialogData holds at click time, not a value captured
                // in initExtras.
                ShowPopWinowUtil.showUserVip(this, HttpUrl.vipDialogData);
                break;
        }
    }
}
