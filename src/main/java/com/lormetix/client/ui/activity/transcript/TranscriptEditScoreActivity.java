/*
 * Lets the user check and correct transcript scores recognized from an image, set target scores,
 * and upload the image with every score. Three grid lists show the recognized main scores, the
 * recognized sub-scores and the target scores, and a tap on any cell builds a multi-column picker
 * for that whole group. Recognized edits are written into imgTestData, and the list is rebuilt
 * from it. Target edits go to the server first, and the target list changes only after a non-empty
 * reply. Any recognized value that is empty or 0 blocks submission. A successful upload posts an
 * event and hands the returned id to the result screen.
 */
package com.lormetix.client.ui.activity.transcript;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.CommonOptionsPickerBuilder;
import com.bigkoo.pickerview.view.CommonOptionsPickerView;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.UserCollectInfoBodyData;
import com.lormetix.client.entity.me.UserCollectInfoData;
import com.lormetix.client.entity.transcript.TranscriptEditScoreData;
import com.lormetix.client.entity.transcript.TranscriptImgTestData;
import com.lormetix.client.entity.transcript.TranscriptUploadData;
import com.lormetix.client.eventbus.TranscriptResultEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.transcript.adapter.TranscriptEditScoreRvAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TranscriptEditScoreActivity extends BaseMvcActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_normal_score)
    RecyclerView rvNormalScore;
    @BindView(R.id.rv_other_score)
    RecyclerView rvOtherScore;
    @BindView(R.id.rv_target_score)
    RecyclerView rvTargetScore;
    @BindView(R.id.tv_uncheck_tips)
    TextView tvUncheckTips;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private TranscriptEditScoreRvAdapter normalScoreAdapter;
    private TranscriptEditScoreRvAdapter otherScoreAdapter;
    private TranscriptEditScoreRvAdapter targetScoreAdapter;
    /**
     * Shown before each network request and dismissed in that request's onAfter.
     */
    private Dialog loadingDialog;

    /**
     * Source of the target list; after a successful save it is replaced by the server's returned
     * copy.
     */
    private UserCollectInfoData.DataBean targetScoreData;
    /**
     * Recognized scores from the image; the pickers change it in place and both recognized lists
     * are rebuilt from it.
     */
    private TranscriptImgTestData.DataBean imgTestData;
    /**
     * Image path uploaded on submit; its existence is checked only when submitting.
     */
    private String filePath;

    /**
     * 评分选项：90到10
     */
    private final List<String> scoreOptions = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The list builders in initView dereference both beans, so these extras must be present.
        // The file path is read through getSerializable and cast, so it must have been put as a
        // String.
        imgTestData = (TranscriptImgTestData.DataBean) bundle.getSerializable("imgtest_data");
        targetScoreData = (UserCollectInfoData.DataBean) bundle.getSerializable("target_score_data");
        filePath = (String) bundle.getSerializable("target_file_path");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText("成绩单分析");

        // 普通成绩RV
        rvNormalScore.setLayoutManager(new GridLayoutManager(this, 5));
        normalScoreAdapter = new TranscriptEditScoreRvAdapter(buildNormalScores());
        rvNormalScore.setAdapter(normalScoreAdapter);
        // Any cell, whatever its position, edits the whole group at once, so pos is ignored.
        normalScoreAdapter.setOnItemClickListener((adapter, view, pos) -> showNormalScorePicker());

        // 其他成绩RV
        rvOtherScore.setLayoutManager(new GridLayoutManager(this, 6));
        otherScoreAdapter = new TranscriptEditScoreRvAdapter(buildOtherScores());
        rvOtherScore.setAdapter(otherScoreAdapter);
        otherScoreAdapter.setOnItemClickListener((adapter, view, pos) -> showOtherScorePicker());

        // 目标分数RV
        rvTargetScore.setLayoutManager(new GridLayoutManager(this, 5));
        targetScoreAdapter = new TranscriptEditScoreRvAdapter(buildTargetScores());
        rvTargetScore.setAdapter(targetScoreAdapter);
        targetScoreAdapter.setOnItemClickListener((adapter, view, pos) -> showTargetScorePicker());

        // The options only have to exist before the first click, and pickers are built only on
        // clicks. Calling this a second time would append another 90..10 run.
        initScoreOptions();
        initLoadingDialog();
        // Sets the tip and the button look from the initial recognition, so a 0 read from the
        // image shows the tip at once.
        updateCommitState();
    }

    /**
     * 初始化评分选项列表
     */
    private void initScoreOptions() {
        // Gives 81 strings, with "90" at index 0 and "10" at index 80, so index = 90 - score.
        for (int i = 90; i >= 10; i--) {
            scoreOptions.add(String.valueOf(i));
        }
    }

    /**
     * 查找分数在选项列表中的位置
     */
    private int indexOfScore(String score) {
        // Linear scan, for example "75" is found at index 15.
        for (int i = 0; i < scoreOptions.size(); i++) {
            if (score.equals(scoreOptions.get(i))) {
                return i;
            }
        }
        // A score not in the list, such as "0" for an unrecognized field, falls back to 81 / 2 =
        // 40, which is the option "50".
        return scoreOptions.size() / 2; // 默认居中
    }

    private void initLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.BaseDialogStyle);
        loadingDialog.setContentView(R.layout.dialog_transcript_loading);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    private void updateCommitState() {
        // Only the two recognized groups count, so target scores never affect the tip or the
        // button background. The background change does not disable the button, and onClick checks
        // again.
        boolean hasUncheck = hasUncheckedScore();
        tvUncheckTips.setVisibility(hasUncheck ? View.VISIBLE : View.GONE);
        tvCommit.setBackgroundResource(hasUncheck ?
                R.drawable.shape_common_uncheck_round_btn_bg :
                R.drawable.shape_transcrip_enter_commit_bg);
    }

    private List<TranscriptEditScoreData> buildNormalScores() {
        List<TranscriptEditScoreData> list = new ArrayList<>();
        // The third argument is 0 when the recognized value is 0 and 1 otherwise. The text is the
        // int as a string, so an unrecognized field shows "0", which hasUncheckedScore treats as
        // missing.
        list.add(new TranscriptEditScoreData("总分", String.valueOf(imgTestData.getOverall()), imgTestData.getOverall() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("听力", String.valueOf(imgTestData.getListening()), imgTestData.getListening() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("阅读", String.valueOf(imgTestData.getReading()), imgTestData.getReading() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("口语", String.valueOf(imgTestData.getSpeaking()), imgTestData.getSpeaking() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("写作", String.valueOf(imgTestData.getWriting()), imgTestData.getWriting() == 0 ? 0 : 1));
        return list;
    }

    private List<TranscriptEditScoreData> buildOtherScores() {
        List<TranscriptEditScoreData> list = new ArrayList<>();
        // Same 0/1 rule as buildNormalScores. This order, grammar first and written discourse
        // last, is the index order that the other picker and submitTranscript read by position.
        list.add(new TranscriptEditScoreData("语法", String.valueOf(imgTestData.getGrammar()), imgTestData.getGrammar() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("流利度", String.valueOf(imgTestData.getFluency()), imgTestData.getFluency() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("发音", String.valueOf(imgTestData.getPronunciation()), imgTestData.getPronunciation() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("拼写", String.valueOf(imgTestData.getSpelling()), imgTestData.getSpelling() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("词汇", String.valueOf(imgTestData.getVocabulary()), imgTestData.getVocabulary() == 0 ? 0 : 1));
        list.add(new TranscriptEditScoreData("书面语", String.valueOf(imgTestData.getWrittenDiscourse()), imgTestData.getWrittenDiscourse() == 0 ? 0 : 1));
        return list;
    }

    private List<TranscriptEditScoreData> buildTargetScores() {
        List<TranscriptEditScoreData> list = new ArrayList<>();
        // Target entries always get 1, even for a goal of 0. The order total, listening, reading,
        // speaking, writing is the one that showTargetScorePicker and submitTranscript rely on.
        list.add(new TranscriptEditScoreData("总分", String.valueOf(targetScoreData.getGoalTotal()), 1));
        list.add(new TranscriptEditScoreData("听力", String.valueOf(targetScoreData.getGoalListening()), 1));
        list.add(new TranscriptEditScoreData("阅读", String.valueOf(targetScoreData.getGoalReading()), 1));
        list.add(new TranscriptEditScoreData("口语", String.valueOf(targetScoreData.getGoalSpeaking()), 1));
        list.add(new TranscriptEditScoreData("写作", String.valueOf(targetScoreData.getGoalWriting()), 1));
        return list;
    }

    // ==================== Picker ====================

    private void showTargetScorePicker() {
        CommonOptionsPickerView pv = new CommonOptionsPickerBuilder(this,
                R.layout.pickerview_options_test_plan, R.layout.layout_basepickerview_new).a();
        pv.a(new List[]{scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions});

        // Start positions come from the displayed texts, so a goal of 0 starts at index 40 ("50").
        pv.a(
                indexOfScore(targetScoreAdapter.getData().get(0).getScore()),
                indexOfScore(targetScoreAdapter.getData().get(1).getScore()),
                indexOfScore(targetScoreAdapter.getData().get(2).getScore()),
                indexOfScore(targetScoreAdapter.getData().get(3).getScore()),
                indexOfScore(targetScoreAdapter.getData().get(4).getScore())
        );

        // Picked indices map back through scoreOptions, so index 15 becomes "75". Nothing changes
        // locally here; the target list changes only when saveTargetScore gets a non-empty reply.
        pv.a((indices) ->
                saveTargetScore(
                        scoreOptions.get(indices.get(0)),
                        scoreOptions.get(indices.get(1)),
                        scoreOptions.get(indices.get(2)),
                        scoreOptions.get(indices.get(3)),
                        scoreOptions.get(indices.get(4))
                )
        );
        pv.d();
    }

    private void showNormalScorePicker() {
        CommonOptionsPickerView pv = new CommonOptionsPickerBuilder(this,
                R.layout.pickerview_options_test_plan, R.layout.layout_basepickerview_new).a();
        pv.a(new List[]{scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions});

        pv.a(
                indexOfScore(normalScoreAdapter.getData().get(0).getScore()),
                indexOfScore(normalScoreAdapter.getData().get(1).getScore()),
                indexOfScore(normalScoreAdapter.getData().get(2).getScore()),
                indexOfScore(normalScoreAdapter.getData().get(3).getScore()),
                indexOfScore(normalScoreAdapter.getData().get(4).getScore())
        );

        pv.a((indices) -> {
            // Picked values are always between 10 and 90, so every rebuilt entry gets flag 1 and
            // no "0" remains. updateCommitState can then hide the tip.
            imgTestData.setOverall(Integer.parseInt(scoreOptions.get(indices.get(0))));
            imgTestData.setListening(Integer.parseInt(scoreOptions.get(indices.get(1))));
            imgTestData.setReading(Integer.parseInt(scoreOptions.get(indices.get(2))));
            imgTestData.setSpeaking(Integer.parseInt(scoreOptions.get(indices.get(3))));
            imgTestData.setWriting(Integer.parseInt(scoreOptions.get(indices.get(4))));
            // Rebuilding from imgTestData, rather than patching entries, keeps the bean and the
            // entries given to the adapter in step for submitTranscript.
            normalScoreAdapter.b(buildNormalScores());
            updateCommitState();
        });
        pv.d();
    }

    private void showOtherScorePicker() {
        // Uses its own picker layout, unlike the other two pickers.
        CommonOptionsPickerView pv = new CommonOptionsPickerBuilder(this,
                R.layout.pickerview_options_transcript_other, R.layout.layout_basepickerview_new).a();
        pv.a(new List[]{scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions});

        // Six start positions, one for each sub-score, in the order buildOtherScores lays them
        // out.
        pv.a(
                indexOfScore(otherScoreAdapter.getData().get(0).getScore()),
                indexOfScore(otherScoreAdapter.getData().get(1).getScore()),
                indexOfScore(otherScoreAdapter.getData().get(2).getScore()),
                indexOfScore(otherScoreAdapter.getData().get(3).getScore()),
                indexOfScore(otherScoreAdapter.getData().get(4).getScore()),
                indexOfScore(otherScoreAdapter.getData().get(5).getScore())
        );

        pv.a((indices) -> {
            // Indices 0 to 5 are written back in the same order buildOtherScores reads them.
            imgTestData.setGrammar(Integer.parseInt(scoreOptions.get(indices.get(0))));
            imgTestData.setFluency(Integer.parseInt(scoreOptions.get(indices.get(1))));
            imgTestData.setPronunciation(Integer.parseInt(scoreOptions.get(indices.get(2))));
            imgTestData.setSpelling(Integer.parseInt(scoreOptions.get(indices.get(3))));
            imgTestData.setVocabulary(Integer.parseInt(scoreOptions.get(indices.get(4))));
            imgTestData.setWrittenDiscourse(Integer.parseInt(scoreOptions.get(indices.get(5))));
            otherScoreAdapter.b(buildOtherScores());
            updateCommitState();
        });
        pv.d();
    }

    // ==================== Network ====================

    private void saveTargetScore(String overall, String listening, String reading, String speaking, String writing) {
        loadingDialog.show();
        // The body is built in the constructor's order listening, reading, speaking, writing,
        // overall, which differs from this method's parameter order. The strings come from
        // scoreOptions, so parseInt only ever sees "10" to "90".
        OkGo.<UserCollectInfoData>post(HttpUrl.saveUserInfoUrl2)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new UserCollectInfoBodyData.TargetScoreOnly(
                        Integer.parseInt(listening),
                        Integer.parseInt(reading),
                        Integer.parseInt(speaking),
                        Integer.parseInt(writing),
                        Integer.parseInt(overall)
                )))
                .execute(new NetCallback<UserCollectInfoData>(this) {
                    @Override
                    protected void onCallResponse(UserCollectInfoData body) {
                        onScoreSaved(body);
                    }

                    protected void onScoreSaved(UserCollectInfoData data) {
                        // On an empty reply nothing changes and no message is shown. Otherwise the
                        // server's copy replaces targetScoreData, so the grid shows what was
                        // stored rather than what was picked.
                        if (data != null && data.getData() != null) {
                            targetScoreData = data.getData();
                            targetScoreAdapter.b(buildTargetScores());
                            TranscriptEditScoreActivity.this.showToast("目标分数保存成功");
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        TranscriptEditScoreActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                        // Closes the dialog opened at the start of saveTargetScore.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Returns true at the first recognized entry whose text is empty or exactly "0". For example,
     * a listening score of 0 from recognition gives "0" and blocks submission. Target entries are
     * not checked.
     */
    private boolean hasUncheckedScore() {
        List<TranscriptEditScoreData> normals = normalScoreAdapter.getData();
        List<TranscriptEditScoreData> others = otherScoreAdapter.getData();
        for (TranscriptEditScoreData item : normals) {
            if (TextUtils.isEmpty(item.getScore()) || "0".equals(item.getScore())) {
                return true;
            }
        }
        for (TranscriptEditScoreData item : others) {
            if (TextUtils.isEmpty(item.getScore()) || "0".equals(item.getScore())) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tv_commit, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_commit:
                // Checked again at click time because the button stays clickable with the grey
                // background.
                if (hasUncheckedScore()) {
                    showToast("请手动输入未识别内容");
                    return;
                }
                submitTranscript();
                break;
        }
    }

    private void submitTranscript() {
        File uploadFile = new File(filePath);
        List<File> fileList = new ArrayList<>();
        fileList.add(uploadFile);
        // When the file is missing, nothing is sent and the loading dialog is not shown.
        if (!uploadFile.exists()) {
            showToast("选择的图片不存在，请重新选择");
            return;
        }
        loadingDialog.show();

        // Reads the adapters' entries, which are rebuilt from the beans after each edit.
        List<TranscriptEditScoreData> normals = normalScoreAdapter.getData();
        List<TranscriptEditScoreData> others = otherScoreAdapter.getData();
        List<TranscriptEditScoreData> targets = targetScoreAdapter.getData();

        // Multipart upload of the image plus each score as a form field. Recognized scores are
        // non-zero here because onClick checked hasUncheckedScore. The goal fields use list
        // positions, so goalReading reads index 2 and goalSpeaking reads index 3.
        OkGo.<TranscriptUploadData>post(HttpUrl.uploadReportPicUrl2)
                .tag(requestTag)
                .addFileParams("file", fileList)
                .params("overall", Integer.parseInt(normals.get(0).getScore()))
                .params("listening", Integer.parseInt(normals.get(1).getScore()))
                .params("reading", Integer.parseInt(normals.get(2).getScore()))
                .params("speaking", Integer.parseInt(normals.get(3).getScore()))
                .params("writing", Integer.parseInt(normals.get(4).getScore()))
                .params("grammar", Integer.parseInt(others.get(0).getScore()))
                .params("fluency", Integer.parseInt(others.get(1).getScore()))
                .params("pronunciation", Integer.parseInt(others.get(2).getScore()))
                .params("spelling", Integer.parseInt(others.get(3).getScore()))
                .params("vocabulary", Integer.parseInt(others.get(4).getScore()))
                .params("writtenDiscourse", Integer.parseInt(others.get(5).getScore()))
                .params("goalTotal", Integer.parseInt(targets.get(0).getScore()))
                .params("goalListening", Integer.parseInt(targets.get(1).getScore()))
                .params("goalSpeaking", Integer.parseInt(targets.get(3).getScore()))
                .params("goalReading", Integer.parseInt(targets.get(2).getScore()))
                .params("goalWriting", Integer.parseInt(targets.get(4).getScore()))
                .execute(new NetCallback<TranscriptUploadData>(this) {
                    @Override
                    protected void onCallResponse(TranscriptUploadData body) {
                        onUploadResult(body);
                    }

                    protected void onUploadResult(TranscriptUploadData data) {
                        // An empty reply ends without an event, navigation or analytics.
                        if (data == null || data.getData() == null) return;
                        // The event carries no data. This screen is not finished, so going back
                        // returns here with the edited scores.
                        EventBus.getDefault().post(new TranscriptResultEvent());
                        int resultId = data.getData().getId();
                        Bundle bundle = new Bundle();
                        bundle.putInt("result_id", resultId);
                        TranscriptEditScoreActivity.this.launchActivity(TranscriptResultActivity.class, bundle);
                        MobclickAgent.onEvent(TranscriptEditScoreActivity.this, "transtript_get_result");
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        TranscriptEditScoreActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                        // Closes the dialog opened before the upload.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transcript_edit_score;
    }
}
