/*
 * Shows a welfare offer screen. On start it asks ReceiveDataPresenter for the offer, and the
 * presenter's callbacks either fill the course list, avatars, level, user count, goal and
 * countdown, or close the screen on any error. The countdown lives in countdownMillis and drops
 * once a second through a self-resending handler message until it reaches zero. Tapping the get
 * button logs an analytics event, asks the presenter to claim the offer and reports the user's
 * source. Leaving through finish stops the countdown, opens the main route when no MainActivity is
 * on the stack, and posts a getWindowEvent.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.R2;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.user_welfare.utils.SpannableUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Registered under this router path, so it can be opened by path as well as by class, as
 * LoadingActivity does.
 */
@Route(path = "/Welfare/Receive")
public class ReceiveDataActivity extends BaseActivity implements ReceiveDataConstract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.mCl1)
    TextView mCl1;
    @BindView(R.id.mCl2)
    TextView mCl2;
    @BindView(R.id.mCl3)
    TextView mCl3;
    @BindView(R.id.mScore)
    TextView mScore;
    @BindView(R.id.mCl4)
    ImageView mCl4;
    @BindView(R.id.mCl5)
    TextView mCl5;
    @BindView(R.id.mRl1)
    ShadowRelativeLayout mRl1;
    @BindView(R.id.mCl6)
    ImageView mCl6;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mRl2)
    ShadowRelativeLayout mRl2;
    @BindView(R.id.head_container)
    DiscussionAvatarView headContainer;
    @BindView(R.id.mText)
    TextView mText;
    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    @BindView(R.id.mCl7)
    TextView mCl7;
    @BindView(R.id.mGet)
    FrameLayout mGet;
    @BindView(R.id.mPeople)
    TextView mPeople;
    @BindView(R.id.mHour)
    TextView mHour;
    @BindView(R.id.mMin)
    TextView mMin;
    @BindView(R.id.mSecond)
    TextView mSecond;
    @BindView(R.id.mTarget)
    TextView mTarget;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mFinger)
    ImageView mFinger;

    /**
     * Message code matched by handleMessage for one countdown tick.
     */
    public final int MSG_COUNTDOWN = 98;

    /**
     * Milliseconds left until the offer's deadline, derived in showReceiveData; zero or less means
     * no countdown runs.
     */
    private long countdownMillis;
    private String hour, minute, second;

    private WelfareClassAdapter welfareAdapter;

    private ReceiveDataBean data;

    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void handleMessage(Message m) {
        super.handleMessage(m);
        switch (m.what) {
            case MSG_COUNTDOWN:
                // Each tick first subtracts a second, clamped at zero, then shows hours, minutes
                // and seconds and schedules the next tick. Example: 2500 ms left gives 1500, then
                // 500, then 0; the message after that finds 0, does nothing and is not re-sent,
                // which ends the loop.
                if (countdownMillis > 0){
                    countdownMillis = Math.max(0, countdownMillis - 1000);
                    hour = TimeUtil.longToString(countdownMillis, "HH");
                    minute = TimeUtil.longToString(countdownMillis, "mm");
                    second = TimeUtil.longToString(countdownMillis, "ss");
                    mHour.setText(hour);
                    mMin.setText(minute);
                    mSecond.setText(second);
                    mHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
                break;
        }
    }

    protected ReceiveDataPresenter createPresenter() {
        return new ReceiveDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_data;
    }

    @Override
    protected void initView() {
        tvTitle.setText("海豚PTE学习计划");
        ImageLoader.getInstance().loadGifImage(mFinger, "http://res.welfare-app.example/ielts/20210122/a579ba10685b71f67d4daaf60cd8363e.gif");
        // The back arrow goes through onBackClick, so the exit is logged before finish runs.
        ivLeft.setOnClickListener(view -> onBackClick(view));

        ((ReceiveDataPresenter) mPresenter).requestData();
        mGet.setOnClickListener(view -> onGetClick(view));
        // showReceiveData hands the course list to welfareAdapter, so the adapter must exist
        // before the data response is handled.
        initRecyclerView();
        mCl2.setBackgroundResource(R.drawable.bg_receive_pink);
        mCl5.setText("大神水平参考：无压力通过PTE考试，出国留学工作全搞定");
        mCl2.setText(SpannableUtil.highlightText(Color.parseColor("#ff3026"), "计划包括词汇，能力提升等，95%用户已得到提升", "95%用户"));
        mCl7.setText(SpannableUtil.highlightText(Color.parseColor("#ff733f"),
                "已有9999+用户领取成功", "9999+"));
    }

    private void onBackClick(View view) {
        MobclickAgent.onEvent(getContext(), "zhuceDataReceiveExit");
        finish();
    }

    /**
     * The claim and the source report are two separate requests. The claim's outcome comes back
     * through showBaseData or showError, while the presenter ignores the source report's outcome.
     */
    private void onGetClick(View view) {
        MobclickAgent.onEvent(getContext(), "zhucelingqu");
        ((ReceiveDataPresenter) mPresenter).requestReceive();
        ((ReceiveDataPresenter) mPresenter).recordSource("注册回流");
    }

    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        welfareAdapter = new WelfareClassAdapter(new ArrayList<>());
        mRecycleView.setAdapter(welfareAdapter);
    }

    /**
     * Both the back arrow and showError close the screen through this method, so the cleanup below
     * runs for either exit.
     */
    @Override
    public void finish() {
        super.finish();
        // Drops a pending tick so the countdown stops updating once the screen is closed.
        if (countdownMillis > 0) {
            mHandler.removeMessages(MSG_COUNTDOWN);
        }
        // When the activity stack holds no MainActivity, the main screen is opened by route so the
        // user lands there after this screen closes.
        if (!ActivityStack.isActivityExist(getActivity(), "MainActivity"))
            ARouter.getInstance().build("/main/Main").navigation();
        // Posted on every finish, whether the offer was claimed, failed or abandoned.
        EventBus.getDefault().post(new getWindowEvent());
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
     **********************************************    网络请求回调    ***************************************************
     */
    @Override
    public void showReceiveData(ReceiveDataBean data) {
        this.data = data;
        welfareAdapter.setNewData(data.getData().getDatas());
        headContainer.setAvatars((ArrayList) data.getData().getIcons());
        mScore.setText(data.getData().getLevel());
        // The same user count is highlighted in the formatted sentence together with a second
        // fixed phrase, both in one color.
        SpannableString spannableString = new SpannableString(String.format("累计已有%s名用户成功达到大神水平",data.getData().getUserNum()));
        mPeople.setText(SpannableUtil.highlightTexts(Color.parseColor("#ff5f34"), spannableString,data.getData().getUserNum()+ "名","大神水平"));
        // getCountDown is treated as a deadline in epoch milliseconds: a deadline 90,000 ms after
        // now gives 90000, and the first tick, sent without delay, already shows 89,000 ms. A past
        // deadline gives a negative value and no countdown starts.
        countdownMillis = data.getData().getCountDown() - System.currentTimeMillis();
        mTarget.setText(data.getData().getGoal());
        if (countdownMillis > 0){
            mHandler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    @Override
    public void showError(String msg) {
        // Any failed request, whether a network error or a non-success message, closes the screen,
        // including a failed claim.
        finish();
    }

    @Override
    public void showBaseData(BaseData baseData) {

    }
}
