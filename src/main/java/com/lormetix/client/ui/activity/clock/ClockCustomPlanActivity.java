/*
 * Lets the user build a custom practice plan from four CustomPlanFragment pages in a pager whose
 * swiping is switched off, so the radio buttons change the page. handleMessage keeps one count per
 * category from messages 806 to 809 and rewrites the summary in customType after each one. On
 * start, submitCustomPlan gathers each page's choices into questionIds and questionTypes, checks
 * that the total is from 3 to 30, posts them as JSON and closes the screen on success. When
 * HttpUrl.vipStatus is 1, the first page's constructor argument and its summary denominator rise
 * from 5 to 10.
 */
package com.lormetix.client.ui.activity.clock;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.CustomClockQuest;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * _____description:打卡自定义操作界面
 */

public class ClockCustomPlanActivity extends BaseMvcActivity {
    private String TAG = "ClockCustomPlanActivity";

    @BindView(R.id.custom_bg)
    ImageView customBg;

    @BindView(R.id.detail_back)
    ImageView detailBack;

    @BindView(R.id.custom_rg)
    RadioGroup customRg;

    @BindView(R.id.custom_viewpager)
    CustomViewPager customViewpager;

    @BindView(R.id.custom_start)
    TextView customStart;

    @BindView(R.id.custom_rb1)
    RadioButton customRb1;

    @BindView(R.id.custom_rb2)
    RadioButton customRb2;

    @BindView(R.id.custom_rb3)
    RadioButton customRb3;

    @BindView(R.id.custom_rb4)
    RadioButton customRb4;

    @BindView(R.id.custom_vip)
    TextView customVip;

    @BindView(R.id.custom_type)
    TextView customType;

    private String moreThanMessage;     //通过设置自定义的文案,获取多语言
    private String lessThanMessage;

    /**
     * Pages in pager order: index i is shown when radio button i+1 is tapped, and submitCustomPlan
     * reads the pages back by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();   //fragment容器

    private List<Integer> questionIds = new ArrayList<>();      //用户选择练习的题号
    private List<String> questionTypes = new ArrayList<>();     //题号对应的类型

    /**
     * The four counts start at 0 and change only in handleMessage, where each is replaced by
     * msg.arg1 rather than added to.
     */
    private int oralCount = 0;      //口语
    private int hearingCount = 0;   //听力
    private int readCount = 0;      //阅读
    private int writtenCount = 0;   //写作

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clockcustomplan;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each case overwrites one count and redraws the whole summary; any other what value
        // leaves the text as it is. Example, non-VIP, all counts 0, what 807 with arg1 4: the text
        // becomes selected：oral-0/5 hearing-4/15 read-0/8 written-0/5, with the localized labels.
        switch (msg.what) {
            case 806://口语
                oralCount = msg.arg1;
                // vipStatus is read on every redraw, so the format follows its current value,
                // while page 0 keeps the argument it was built with in initView.
                if (HttpUrl.vipStatus == 1) {  //vip判断
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, true));
                } else {
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, false));
                }
                break;
            case 807://听力
                hearingCount = msg.arg1;
                if (HttpUrl.vipStatus == 1) {  //vip判断
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, true));
                } else {
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, false));
                }
                break;
            case 808://阅读
                readCount = msg.arg1;
                if (HttpUrl.vipStatus == 1) {  //vip判断
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, true));
                } else {
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, false));
                }
                break;
            case 809://写作
                writtenCount = msg.arg1;
                if (HttpUrl.vipStatus == 1) {  //vip判断
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, true));
                } else {
                    customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, false));
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setImmersionMode(this);       //状态栏沉浸模式

        // Loaded once here for submitCustomPlan: moreThanMessage is shown when fewer than 3
        // questions are chosen, and lessThanMessage when more than 30 are.
        moreThanMessage = getResources().getString(R.string.more_than_questions);
        lessThanMessage = getResources().getString(R.string.less_than_questions);

        // Each page's first argument matches the denominator in buildSummaryText: 10 or 5, then
        // 15, 8 and 5. The second argument numbers the pages 1 to 4.
        if (HttpUrl.vipStatus == 1) {  //vip判断
            //fragment容器进行装载
            fragments.add(new CustomPlanFragment(10, 1));
            customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, true));
        } else {
            //fragment容器进行装载
            fragments.add(new CustomPlanFragment(5, 1));
            customType.setText(buildSummaryText(oralCount, hearingCount, readCount, writtenCount, false));
        }
        fragments.add(new CustomPlanFragment(15, 2));
        fragments.add(new CustomPlanFragment(8, 3));
        fragments.add(new CustomPlanFragment(5, 4));
        customViewpager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 keeps up to 3 pages on each side of the current one alive, so with 4 pages
        // none is destroyed when the page changes.
        customViewpager.setOffscreenPageLimit(3);
        customViewpager.setPagingEnabled(false);     //viewpager滑动禁用

        customViewpager.setCurrentItem(0);
    }

    @OnClick({R.id.detail_back, R.id.custom_start, R.id.custom_vip,
              R.id.custom_rb1, R.id.custom_rb2, R.id.custom_rb3, R.id.custom_rb4})
    public void onViewClicked(View view) {
        // custom_rb1 to custom_rb4 map to pager positions 0 to 3; the RadioGroup itself has no
        // listener here.
        switch (view.getId()) {
            case R.id.detail_back:          //返回
                finish();
                break;
            case R.id.custom_start:         //开始练习
                submitCustomPlan();
                break;
            case R.id.custom_vip:             //会员跳转
                openActivity(PrivilegeCenterActivity.class);
                break;
            case R.id.custom_rb1:
                customViewpager.setCurrentItem(0);
                break;
            case R.id.custom_rb2:
                customViewpager.setCurrentItem(1);
                break;
            case R.id.custom_rb3:
                customViewpager.setCurrentItem(2);
                break;
            case R.id.custom_rb4:
                customViewpager.setCurrentItem(3);
                break;
        }
    }

    //提交自定义打卡
    private void submitCustomPlan() {
        // Cleared first so that a repeated tap, for example after a toast about the count, does
        // not send the earlier selection twice.
        questionIds.clear();
        questionTypes.clear();
        int totalCount = 0;
        for (int i = 0; i < fragments.size(); i++) {
            // The page the pager shows: once the screen is recreated, that is the restored page,
            // not the one this list made again.
            CustomPlanFragment customPlanFragment = (CustomPlanFragment) customViewpager.getAdapter().instantiateItem(customViewpager, i);
            // readSelections is called on each page before its selectedCounts and selectedTypes
            // are appended; the 3 to 30 check sums the values that onFirstHidden returns.
            customPlanFragment.readSelections();
            questionIds.addAll(customPlanFragment.selectedCounts);
            questionTypes.addAll(customPlanFragment.selectedTypes);
            totalCount += customPlanFragment.onFirstHidden();
        }
        // Both bounds are inclusive: a total of 2 shows moreThanMessage, 31 shows lessThanMessage,
        // and 3 through 30 sends the request.
        if (totalCount < 3) {       //最少3道题
            showToast(moreThanMessage);
        } else if (totalCount > 30) {//最多30道题
            showToast(lessThanMessage);
        } else {
            CustomClockQuest customClockQuest = new CustomClockQuest(questionIds, questionTypes);
            // Tagging with requestTag lets the request be cancelled by that tag through OkGo.
            OkGo.<String>post(HttpUrl.customClockPlan)
                    .tag(requestTag)
                    .upJson(GsonUtil.toJson(customClockQuest))
                    .execute(new StringCallback() {
                        // Only onSuccess is overridden, so the screen closes just when the request
                        // succeeds.
                        @Override
                        public void onSuccess(Response<String> response) {
                            finish();    //销毁当前界面
                        }
                    });
        }
    }

    /**
     * 构建已选数量摘要文本
     */
    private String buildSummaryText(int oral, int hearing, int read, int written, boolean vip) {
        String selectedText = getResources().getString(R.string.selected);
        String oralText = getResources().getString(R.string.oral);
        String hearingText = getResources().getString(R.string.hearing);
        String readText = getResources().getString(R.string.read);
        String writtenText = getResources().getString(R.string.written);

        // The branches differ only in the oral denominator, 10 for VIP and 5 otherwise. Example,
        // VIP with oral 3 and the rest 0: selected：oral-3/10 hearing-0/15 read-0/8 written-0/5,
        // with a full-width colon after the first label.
        if (vip) {
            return String.format("%s：%s-%s/10 %s-%s/15 %s-%s/8 %s-%s/5",
                    selectedText, oralText, oral, hearingText, hearing, readText, read, writtenText, written);
        } else {
            return String.format("%s：%s-%s/5 %s-%s/15 %s-%s/8 %s-%s/5",
                    selectedText, oralText, oral, hearingText, hearing, readText, read, writtenText, written);
        }
    }
}
