/*
 * Loads every saved score report, picks the one whose id came in the extras and shows it one skill
 * at a time. initExtras sets resultId, initViews wires the four skill tabs to showSkill, and
 * initData then starts the request. Tab taps and the response both go through showSkill, which
 * reads the shared skillType and report. A tab picked before the data arrives only recolours the
 * tabs, and the response then draws that same tab.
 */
package com.lormetix.client.ui.activity.transcript;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.transcript.TranscriptResultData;
import com.lormetix.client.entity.transcript.TranscriptResultData.DataBean.SchoolReportsBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.transcript.adapter.TranscriptResultHeadRvAdapter;
import com.lormetix.client.ui.activity.transcript.adapter.TranscriptResultRvAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GlideUtil;

import java.util.ArrayList;

import okhttp3.Call;

/*
 * 成绩单分析结果页面: one saved score report ("result_id") with, per skill, how each task type
 * stands against the target and the advice texts.
 */
public class TranscriptResultActivity extends BaseMvcActivity {

    /**
     * Stays 0 when the screen opens without extras, and then matches only a report whose id is 0.
     */
    private int resultId;
    /**
     * Null until a matching report arrives; showSkill draws nothing while it is null.
     */
    private SchoolReportsBean report;
    /** 0 speaking, 1 writing, 2 reading, 3 listening: the order of TranscriptResultHeadRvAdapter. */
    private int skillType = 0;
    private TextView[] skillTabs;
    private ImageView ivPic;
    private TextView tvTime;
    private RecyclerView rvHead;
    private RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transcript_result;
    }

    @Override
    protected void initExtras(@Nullable Bundle bundle) {
        if (bundle != null) {
            resultId = bundle.getInt("result_id");
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.transcript_result_title);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ivPic = findViewById(R.id.iv_pic);
        tvTime = findViewById(R.id.tv_time);
        rvHead = findViewById(R.id.rv_head);
        rvList = findViewById(R.id.rv_list);
        rvHead.setLayoutManager(new LinearLayoutManager(this));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        skillTabs = new TextView[]{findViewById(R.id.tv_speaking), findViewById(R.id.tv_writing),
                findViewById(R.id.tv_reading), findViewById(R.id.tv_listening)};
        for (int i = 0; i < skillTabs.length; i++) {
            final int type = i;
            // Copied into a final local so each tab's lambda keeps its own index; the changing
            // loop variable cannot be captured.
            skillTabs[i].setOnClickListener(v -> showSkill(type));
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadReport();
    }

    // The saved reports come as one list; the one with resultId is shown.
    private void loadReport() {
        // Paired with dismissLoadingDialog in onAfter below.
        showLoadingDialog();
        OkGo.<TranscriptResultData>get(HttpUrl.schoolReportUrl2)
                .tag(requestTag)
                .execute(new NetCallback<TranscriptResultData>(this) {
                    @Override
                    protected void onCallResponse(TranscriptResultData data) {
                        if (data != null && data.getData() != null && data.getData().getSchoolReports() != null) {
                            // The loop does not stop at the first hit, so if two reports share
                            // resultId, the later one in the list is shown.
                            for (SchoolReportsBean item : data.getData().getSchoolReports()) {
                                if (item.getId() == resultId) {
                                    report = item;
                                }
                            }
                        }
                        // Covers a null or empty list as well as a missing id; nothing is drawn in
                        // any of these cases.
                        if (report == null) {
                            showToast(getString(R.string.transcript_result_missing));
                            return;
                        }
                        GlideUtil.loadUrl(report.getPic(), ivPic);
                        tvTime.setText(report.getPicTime());
                        // Draws the currently selected tab: speaking, unless the user tapped
                        // another tab while loading.
                        showSkill(skillType);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                        dismissLoadingDialog();
                    }
                });
    }

    private void showSkill(int type) {
        skillType = type;
        for (int i = 0; i < skillTabs.length; i++) {
            // The chosen tab gets the accent colour and the other three grey. This runs even
            // without a report, so taps made during loading still show.
            skillTabs[i].setTextColor(i == type ? Color.parseColor("#4a52ab") : Color.parseColor("#b3b3b3"));
        }
        if (report == null) {
            return;
        }
        SchoolReportsBean.SpeakingBean skill;
        // Any type other than 1, 2 or 3 falls through to speaking; all four skills share the
        // SpeakingBean type.
        switch (type) {
            case 1:
                skill = report.getWriting();
                break;
            case 2:
                skill = report.getReading();
                break;
            case 3:
                skill = report.getListening();
                break;
            default:
                skill = report.getSpeaking();
                break;
        }
        // Fresh adapters are built on each call. A null skill or list becomes an empty list, so
        // the lists clear instead of keeping the previous skill's rows.
        rvHead.setAdapter(new TranscriptResultHeadRvAdapter(skill == null || skill.getQuestionReports() == null
                ? new ArrayList<>() : skill.getQuestionReports(), type));
        rvList.setAdapter(new TranscriptResultRvAdapter(skill == null || skill.getAppraiseTxts() == null
                ? new ArrayList<>() : skill.getAppraiseTxts(), this));
    }
}
