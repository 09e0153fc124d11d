/*
 * Shows one radio-station entry handed over through the launching Intent. start packs the entry as
 * a Parcelable extra, getIntentData reads it back, and initView fills the title, description, play
 * count and image from it. The only user action handled is the back button, and the presenter is
 * created through createPresenter.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lormetix.client.R;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;

public class RadioStationDetailActivity extends BaseActivity implements RadioStationDetailContract.View {

    @BindView(R.id.flTitle)
    RelativeLayout flTitle;
    @BindView(R.id.iv_logo_1)
    ImageView iv_logo_1;
    @BindView(R.id.tv_play_count)
    TextView tv_play_count;
    @BindView(R.id.tv_title_cn)
    TextView tv_title_cn;
    @BindView(R.id.tv_title_en)
    TextView tv_title_en;
    @BindView(R.id.mDesc)
    TextView mDesc;

    /**
     * Stays null when the Intent lacks the "bean" extra; initView then leaves every view unfilled.
     */
    private RadioStationHomeList.DataBean dataBean;

    /**
     * Calls GSYVideoManager.c() first, then checks login; when checkLoginOrNavigate returns false
     * the method returns and no activity starts.
     */
    public static void start(Context context, RadioStationHomeList.DataBean dataBean) {
        GSYVideoManager.c();
        if (!BaseApplication.checkLoginOrNavigate(context))
            return;
        Intent intent = new Intent(context, RadioStationDetailActivity.class);
        // The key must match the one read in getIntentData; getParcelableExtra there requires
        // DataBean to be Parcelable.
        intent.putExtra("bean", dataBean);

        context.startActivity(intent);
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the extra only when both the Intent and the key are present, so a bare launch
        // leaves dataBean null instead of failing.
        if (null != getIntent() && getIntent().hasExtra("bean")) {
            dataBean = getIntent().getParcelableExtra("bean");
        }

    }

    protected RadioStationDetailPresenter newPresenter() {
        return new RadioStationDetailPresenter(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_station_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setLightMode(getActivity());


        // The cast assumes flTitle's parent is a RelativeLayout; setting topMargin to the
        // status-bar height keeps the title bar below the status bar once immersion mode lets
        // content draw behind it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flTitle.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        flTitle.setLayoutParams(layoutParams);
        if(null!=dataBean){
            // Each text is parsed as HTML only when non-empty; a null or empty value is replaced
            // by "" so the view never keeps placeholder text from the layout.
            if (!TextUtils.isEmpty(dataBean.getQuestionType()))
                tv_title_en.setText(Html.fromHtml(dataBean.getQuestionType()));
            else
                tv_title_en.setText("");
            if (!TextUtils.isEmpty(dataBean.getExplain()))
                tv_title_cn.setText(Html.fromHtml(dataBean.getExplain()));
            else
                tv_title_cn.setText("");
            if (!TextUtils.isEmpty(dataBean.getDescribe()))
                mDesc.setText(Html.fromHtml(dataBean.getDescribe()));
            else
                mDesc.setText("");
            long count = 0;
            // A missing count stays 0; a non-numeric string makes parseLong throw
            // NumberFormatException, which nothing here catches.
            if (!TextUtils.isEmpty(dataBean.getCount()))
                count = Long.parseLong(dataBean.getCount());
            // play count shown as "w" (ten thousands), "k" (thousands) or the plain number
            String countStr;
            // Thresholds are checked from the largest down, for example 25000 goes to
            // numFormatToWan with "w", 1500 to numFormatToThousand with "k", and 999 is shown as
            // "999".
            if (count >= 10000) {
                countStr = FormatUtils.numFormatToWan(count, "w");
            } else if (count >= 1000) {
                countStr = FormatUtils.numFormatToThousand(count, "k");
            } else
                countStr = String.valueOf(count);
            tv_play_count.setText(countStr);

            // With no image URL nothing is loaded, so iv_logo_1 keeps whatever image the layout
            // gives it.
            if (!TextUtils.isEmpty(dataBean.getQuestionImage()))
                ImageLoader.getInstance().loadImage(iv_logo_1, dataBean.getQuestionImage());
        }
    }

    /**
     * Empty, so everything this screen shows comes from the Intent extra in initView and nothing
     * is fetched.
     */
    @Override
    protected void initData() {

    }


    /**
     * Returns the presenter made in newPresenter, built around this activity as its view.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Only the back button is bound, and it closes the activity.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.iv_left)finish();
    }
}
