/*
 * Shows a screen where the user must pick an option in a radio group before the next button
 * becomes active. The next button then opens the custom course screen and records an analytics
 * event. The back arrow and the system back action both show the same exit confirmation dialog
 * instead of leaving directly. A single flag, set by the radio group listener and read by
 * updateNextButton, ties the selection to the button's look and clickability.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.XRadioGroup;

public class ReferenceBasisA extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;                       //返回
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.rg_ietls)
    XRadioGroup rgIetls;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Set to true by any change in the radio group and never set back to false.
     */
    private boolean checked = false; //是否进行勾选操作

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reference_basis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.reference_basis_title));
        tvNext.setOnClickListener(this::onNextClicked);
        rgIetls.setOnCheckedChangeListener(this::onCheckedChanged);

        //点击返回
        ivLeft.setOnClickListener(this::onLiveDialogClick);

        // Must run after the setOnClickListener call above, because that call makes tvNext
        // clickable again; this call turns it off until a radio option is chosen.
        updateNextButton();
    }


    /**
     * 点击按钮  next
     *
     * @param view
     */
    private void onNextClicked(View view){
        navigateTo(CustomCourseActivity.class);
        MobclickAgent.onEvent(this, "course_refuel_basics");
    }
    /**
     * RadioGroup勾选事件
     */
    private void onCheckedChanged(XRadioGroup group, int checkedId) {
        checked = true;
        updateNextButton();
    }

    /**
     * 点击左上角 退出
     *
     * @param view
     */
    private void onLiveDialogClick(View view) {
        showExitDialog();
    }

    /**
     * 显示弹窗
     */
    private void showExitDialog() {
        ShowPopWinowUtil.showChooseDialog(this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
    }


    /**
     * 更新按钮状态
     */
    private void updateNextButton() {
        // The background and clickability switch together, so the disabled look always matches a
        // button that ignores taps.
        if (checked) {
            tvNext.setBackgroundResource(R.drawable.shape_custom_btn_bg);
            tvNext.setClickable(true);
        } else {
            tvNext.setBackgroundResource(R.drawable.shape_custom_btn_uncheck_bg);
            tvNext.setClickable(false);
        }
    }

    @Override
    public void onBackClick() {
        showExitDialog();
    }
}
