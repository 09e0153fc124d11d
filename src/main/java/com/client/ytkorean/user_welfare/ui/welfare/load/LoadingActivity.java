/*
 * Runs a timed loading screen that counts a percentage label up from 1% to 100% in 15 ms steps,
 * then opens ReceiveDataActivity. A single message re-sends itself to mHandler, so each step
 * schedules the next. The only state is the progress counter: initView starts the loop and
 * handleMessage advances it. Past 95 the bottom shadow panel appears, and 800 ms after the count
 * ends the next screen is started.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.R2;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.client.ytkorean.user_welfare.utils.StatusBarUtil;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class LoadingActivity extends BaseActivity implements LoadingConstract.View{


    @BindView(R.id.mPercentage)
    TextView mPercentage;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mCl1)
    TextView mCl1;
    @BindView(R.id.mBottom)
    ShadowRelativeLayout mBottom;

    /**
     * Message code that handleMessage matches to run one progress step.
     */
    public final int MSG_UPDATE_PROGRESS = 106;

    /**
     * Percentage shown so far, from 0 to 100; it is raised before it is displayed, so the first
     * label reads 1%.
     */
    private int progress = 0;

    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void handleMessage(Message m) {
        super.handleMessage(m);
        switch (m.what) {
            case MSG_UPDATE_PROGRESS:
                // The message that finds progress already at 100 does not re-send itself, which
                // ends the loop and posts only the delayed navigation. Timing: the 100th step
                // lands about 99 × 15 = 1485 ms after the first, the final message comes about 15
                // ms later, and the next screen opens about 800 ms after that.
                if (progress < 100) {
                    progress++;
                    if (progress > 95){
                        mBottom.setVisibility(View.VISIBLE);
                    }
                    mPercentage.setText(progress + "%");
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS,15);
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openActivity(ReceiveDataActivity.class);
                        }
                    },800);
                }
                break;
        }
    }

    protected LoadingPresenter createPresenter() {
        return new LoadingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setStatusBar(this, true, getResources().getColor(R.color.bg_theme_color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
