/*
 * Shows the notes to read before a mini exam and gates the start button behind a countdown.
 * initViews reads the exam id and notes list from the intent, fills the list and posts the first
 * tick. handleMessage counts down once a second and, at zero, restyles the button. After the
 * countdown, a tap asks for audio and storage permissions and then opens MiniExamPracticeActivity
 * with the exam id.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.mini.adapter.MiniExamPrepareAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;

import java.util.ArrayList;

/**
 * 考试准备页
 */

public class MiniExamPerpareActivity extends BaseMvcActivity {


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * Identifies countdown ticks among messages arriving at the shared handleMessage.
     */
    private final int countdownMessageWhat = 1543;
    /**
     * Seconds left before the start button works. It is decremented once per tick and stops at 0.
     */
    private int countdownSeconds = 5;
    private int examId;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Trace from 5: the ticks show 4, 3, 2 and 1 in grey. The fifth tick reaches 0, shows the
        // exam_know text in white and posts nothing further, so the countdown ends about five
        // seconds after initViews.
        if (msg.what == countdownMessageWhat) {
            countdownSeconds--;
            if (countdownSeconds < 1) {
                tvStartTime.setText(getString(R.string.exam_know));
                tvStartTime.setTextColor(Color.WHITE);
                tvStartTime.setBackgroundResource(R.drawable.bg_mini_prepare_success);
                // Returning here stops the tick chain, so countdownSeconds stays at 0 afterwards.
                return;
            }
            tvStartTime.setText(getString(R.string.exam_know_frist) + countdownSeconds + getString(R.string.exam_know_second));
            tvStartTime.setTextColor(Color.parseColor("#a8a8a8"));
            tvStartTime.setBackgroundResource(R.drawable.bg_mini_prepare_enable);
            // Each tick schedules the next one, one second later.
            handler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_exam_prepare;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Defaults to 0 if no "id" extra was passed.
        examId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("");
        ivLeft.setOnClickListener(this::onBackClick);
        // Shows the starting value before the first tick arrives.
        tvStartTime.setText(getString(R.string.exam_know_frist) + countdownSeconds + getString(R.string.exam_know_second));
        initRecyclerView();
        handler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);

        tvStartTime.setOnClickListener(this::onLiveDialogClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLiveDialogClick(View view) {
        // Taps during the countdown only remind the user to read the notes.
        if (countdownSeconds > 0) {
            showToast(getString(R.string.exam_read_notice));
            return;
        }
        // goToPractice runs as the granted callback and onPermissionDenied as the denied one, for
        // microphone recording plus external storage read and write.
        PermissionHelper.runOnPermissionGranted(getActivity(), () -> goToPractice(), () -> onPermissionDenied(), Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 前往答题界面
     */
    private void goToPractice() {
        MobclickAgent.onEvent(getActivity(), "MINI_EXAM", "我已知晓的按钮点击");
        Bundle bundle = new Bundle();
        // The next page receives the id under the key "examId", not "id" as this page received it.
        bundle.putInt("examId", examId);
        navigateTo(MiniExamPracticeActivity.class, bundle);
    }

    /**
     * 拒绝授权后态度
     */
    private void onPermissionDenied() {
        // Stores true under the record-audio permission name in shared preferences before telling
        // the user the feature cannot work.
        SharedPreferenceUtil.put(getActivity(), Manifest.permission.RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Notes list passed by MiniExamIndexActivity under "content".
        ArrayList<String> mattersNeedAttention = getIntent().getStringArrayListExtra("content");
        MiniExamPrepareAdapter adapter = new MiniExamPrepareAdapter(mattersNeedAttention);
        mRecyclerView.setAdapter(adapter);
    }
}
