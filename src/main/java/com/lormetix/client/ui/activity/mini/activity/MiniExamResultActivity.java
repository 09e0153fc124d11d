/*
 * Shows the scores of a finished mini mock exam: a headline overall score, overall pronunciation,
 * fluency and content bars, bars for each of the five question sections, and a five-axis radar
 * chart. initData uses the result passed in the intent. When that result has no data, it fetches
 * the result by record id over HTTP instead. Either way, bindResultData fills the views and stores
 * each section's overall score in a float field that drawRadarChart then reads. The view fields
 * are only usable after ButterKnife has bound them in onCreate. Handlers on the toolbar and bottom
 * row log an analytics event, then share the result link, open the paper detail page or start the
 * consult flow.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.radarview.RadarData;
import com.client.ytkorean.library_base.widgets.radarview.RadarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.mini.MiniExamResultBean;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class MiniExamResultActivity extends BaseMvcActivity {
    /**
     * Prefix of the shared result link. The result's id is appended to it, so id 123 gives the
     * prefix followed by 123. Both share handlers pass that same string in two argument positions.
     */
    final private String resultUrlPrefix = "https://mock-exam.example/appPage/mini-mock/result.html?recordId=";

    @BindView(R.id.radarview)
    RadarView radarView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_en)
    TextView tvEn;
    @BindView(R.id.tv_exam_s)
    TextView tvExamS;
    @BindView(R.id.tv_exam_score)
    TextView tvExamScore;
    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    @BindView(R.id.tv_pron)
    TextView tvPron;
    @BindView(R.id.all_pron_bar)
    ProgressBar allPronBar;
    @BindView(R.id.tv_pron_score)
    TextView tvPronScore;
    @BindView(R.id.tv_fren)
    TextView tvFren;
    @BindView(R.id.all_fren_bar)
    ProgressBar allFrenBar;
    @BindView(R.id.tv_fren_score)
    TextView tvFrenScore;
    @BindView(R.id.rl_all_score)
    ShadowRelativeLayout rlAllScore;
    @BindView(R.id.rl_all_result)
    ShadowRelativeLayout rlAllResult;
    @BindView(R.id.rl_radar)
    ShadowLinearLayout rlRadar;
    @BindView(R.id.tv_ra_tag)
    TextView tvRaTag;
    @BindView(R.id.tv_ra_fren)
    TextView tvRaFren;
    @BindView(R.id.ra_fren_bar)
    ProgressBar raFrenBar;
    @BindView(R.id.tv_ra_fren_score)
    TextView tvRaFrenScore;
    @BindView(R.id.tv_ra_pron)
    TextView tvRaPron;
    @BindView(R.id.ra_pron_bar)
    ProgressBar raPronBar;
    @BindView(R.id.tv_ra_pron_score)
    TextView tvRaPronScore;
    @BindView(R.id.tv_rs_tag)
    TextView tvRsTag;
    @BindView(R.id.tv_rs_fren)
    TextView tvRsFren;
    @BindView(R.id.rs_fren_bar)
    ProgressBar rsFrenBar;
    @BindView(R.id.tv_rs_fren_score)
    TextView tvRsFrenScore;
    @BindView(R.id.tv_rs_pron)
    TextView tvRsPron;
    @BindView(R.id.rs_pron_bar)
    ProgressBar rsPronBar;
    @BindView(R.id.tv_rs_pron_score)
    TextView tvRsPronScore;
    @BindView(R.id.tv_di_tag)
    TextView tvDiTag;
    @BindView(R.id.tv_di_fren)
    TextView tvDiFren;
    @BindView(R.id.di_fren_bar)
    ProgressBar diFrenBar;
    @BindView(R.id.tv_di_fren_score)
    TextView tvDiFrenScore;
    @BindView(R.id.tv_di_pron)
    TextView tvDiPron;
    @BindView(R.id.di_pron_bar)
    ProgressBar diPronBar;
    @BindView(R.id.tv_di_pron_score)
    TextView tvDiPronScore;
    @BindView(R.id.tv_di_content)
    TextView tvDiContent;
    @BindView(R.id.di_content_bar)
    ProgressBar diContentBar;
    @BindView(R.id.tv_di_content_score)
    TextView tvDiContentScore;
    @BindView(R.id.tv_rl_tag)
    TextView tvRlTag;
    @BindView(R.id.tv_rl_fren)
    TextView tvRlFren;
    @BindView(R.id.rl_fren_bar)
    ProgressBar rlFrenBar;
    @BindView(R.id.tv_rl_fren_score)
    TextView tvRlFrenScore;
    @BindView(R.id.tv_rl_pron)
    TextView tvRlPron;
    @BindView(R.id.rl_pron_bar)
    ProgressBar rlPronBar;
    @BindView(R.id.tv_rl_pron_score)
    TextView tvRlPronScore;
    @BindView(R.id.tv_rl_content)
    TextView tvRlContent;
    @BindView(R.id.rl_content_bar)
    ProgressBar rlContentBar;
    @BindView(R.id.tv_rl_content_score)
    TextView tvRlContentScore;
    @BindView(R.id.tv_asq_tag)
    TextView tvAsqTag;
    @BindView(R.id.tv_asq_pron)
    TextView tvAsqPron;
    @BindView(R.id.asq_pron_bar)
    ProgressBar asqPronBar;
    @BindView(R.id.tv_asq_pron_score)
    TextView tvAsqPronScore;
    @BindView(R.id.rl_detail_score)
    ShadowLinearLayout rlDetailScore;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.rl_share)
    LinearLayout rlShare;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_conten)
    TextView tvConten;
    @BindView(R.id.all_content_bar)
    ProgressBar allContentBar;
    @BindView(R.id.tv_content_score)
    TextView tvContentScore;

    /**
     * Record id from the intent, or 0 when the extra is missing. It is used only as the recordId
     * query parameter when the result has to be fetched.
     */
    private int paperId;
    /**
     * Overall score of each section. bindResultData sets it from the matching detail entry and
     * drawRadarChart reads it. A section with no entry keeps the default 0 and is plotted as 0.
     */
    private float rsScore;
    private float raScore;
    private float diScore;
    private float rlScore;
    private float asqScore;

    /**
     * Result shown on the page. It comes from the intent's serializable extra, or it is replaced
     * by the parsed response in loadResult. It is null or has no data until one of them supplies
     * it.
     */
    private MiniExamResultBean examResult;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setImmersionMode(getActivity());
        paperId = getIntent().getIntExtra("paperId", 0);
        examResult = (MiniExamResultBean) getIntent().getSerializableExtra("data");
        // A passed-in result is used only if its getData() is non-null. Otherwise the page fetches
        // the record by paperId.
        if (examResult != null && examResult.getData() != null) {
            bindResultData();
        } else {
            loadResult();
        }
        // Listeners are attached whichever path is taken. The share and paper handlers read
        // examResult.getData(), so they do nothing until a result with data is there.
        ivLeft.setOnClickListener(this::closePage);
        ivRight.setOnClickListener(this::shareResult);
        tvAsk.setOnClickListener(this::consultTeacher);
        rlShare.setOnClickListener(this::shareScore);
        tvLook.setOnClickListener(this::onLiveDialogClick);
    }

    /**
     * 页面退出
     */
    private void closePage(View view) {
        finish();
    }

    /**
     * 成绩分享
     */
    private void shareResult(View view) {
        if (examResult == null || examResult.getData() == null) return;
        MobclickAgent.onEvent(getActivity(), "MINI_EXAM", "分享成绩");
        // The link uses the result's own id from getData(), not paperId. So the id is the same
        // whichever path supplied the result.
        ShowPopWinowUtil.showShareLink(resultUrlPrefix + examResult.getData().getId(), "最接近培生的口语模考方式，来看看他的分数吧", resultUrlPrefix + examResult.getData().getId(), R.mipmap.ic_launcher);
    }

    /**
     * 咨询老师
     */
    private void consultTeacher(View view) {
        MobclickAgent.onEvent(getActivity(), "MINI_EXAM", "咨询老师");
        // Logs the event, then hands a fixed source label to the inherited handleWxJump. It reads
        // no result data, so it has no guard.
        handleWxJump("mini模块结果");
    }

    /**
     * 分享成绩
     */
    private void shareScore(View view) {
        // Same guard, event label and share call as shareResult, attached to rlShare instead of
        // ivRight.
        if (examResult == null || examResult.getData() == null) return;
        MobclickAgent.onEvent(getActivity(), "MINI_EXAM", "分享成绩");
        ShowPopWinowUtil.showShareLink(resultUrlPrefix + examResult.getData().getId(), "最接近培生的口语模考方式，来看看他的分数吧", resultUrlPrefix + examResult.getData().getId(), R.mipmap.ic_launcher);
    }

    private void onLiveDialogClick(View view) {
        if (examResult == null || examResult.getData() == null) return;
        MobclickAgent.onEvent(getActivity(), "MINI_EXAM", "查看我的考卷");
        Bundle bundle = new Bundle();
        // The detail page receives the result's id under the key paperId. The value comes from the
        // loaded data, not from this page's own paperId extra.
        bundle.putInt("paperId", examResult.getData().getId());
        openActivity(MiniExamDetailActivity.class, bundle);
    }

    /**
     * 绑定展示数据
     */
    private void bindResultData() {
        // The headline score is the overall value turned into text by string concatenation. It
        // gets no 分 suffix, unlike the sub-scores below.
        tvExamScore.setText(examResult.getData().getOverall() + "");
        // When the language helper returns true, the time comes from getExamTime; otherwise it
        // comes from getEnExamTime. Either value is appended after the localized label and a
        // colon.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            tvExamTime.setText(getString(R.string.exam_use_time) + ":" + examResult.getData().getExamTime());
        } else {
            tvExamTime.setText(getString(R.string.exam_use_time) + ":" + examResult.getData().getEnExamTime());
        }
        // Casting to int truncates rather than rounds, so an integrity of 72.9 shows as 72分. The
        // bar below gets the same cast, so the text and the bar for one score match.
        tvContentScore.setText((int) examResult.getData().getIntegrity() + "分");
        tvPronScore.setText((int) examResult.getData().getPronunciation() + "分");
        tvFrenScore.setText((int) examResult.getData().getFluency() + "分");

        allPronBar.setProgress((int) examResult.getData().getPronunciation());
        allFrenBar.setProgress((int) examResult.getData().getFluency());
        allContentBar.setProgress((int) examResult.getData().getIntegrity());

        // 展示详细分数
        for (int i = 0; i < examResult.getData().getDetailList().size(); i++) {
            MiniExamResultBean.DataBean.DetailListBean detailListBean = examResult.getData().getDetailList().get(i);
            switch (detailListBean.getQuestionCode()) {
                case "describeImage":
                    // Only describeImage and retellLecture have a content row, so only they read
                    // getIntegrity.
                    diScore = (float) detailListBean.getOverall();
                    diFrenBar.setProgress((int) detailListBean.getFluency());
                    diPronBar.setProgress((int) detailListBean.getPronunciation());
                    diContentBar.setProgress((int) detailListBean.getIntegrity());
                    tvDiFrenScore.setText((int) detailListBean.getFluency() + "分");
                    tvDiPronScore.setText((int) detailListBean.getPronunciation() + "分");
                    tvDiContentScore.setText((int) detailListBean.getIntegrity() + "分");
                    break;
                case "repeatSentence":
                    rsScore = (float) detailListBean.getOverall();
                    rsFrenBar.setProgress((int) detailListBean.getFluency());
                    rsPronBar.setProgress((int) detailListBean.getPronunciation());
                    tvRsFrenScore.setText((int) detailListBean.getFluency() + "分");
                    tvRsPronScore.setText((int) detailListBean.getPronunciation() + "分");
                    break;
                // This section has a single row, labelled pronunciation, and it is filled from the
                // entry's overall score rather than its pronunciation.
                case "answerShortQuestion":
                    asqScore = (float) detailListBean.getOverall();
                    asqPronBar.setProgress((int) detailListBean.getOverall());
                    tvAsqPronScore.setText((int) detailListBean.getOverall() + "分");
                    break;
                case "readAloud":
                    raScore = (float) detailListBean.getOverall();
                    raFrenBar.setProgress((int) detailListBean.getFluency());
                    raPronBar.setProgress((int) detailListBean.getPronunciation());
                    tvRaFrenScore.setText((int) detailListBean.getFluency() + "分");
                    tvRaPronScore.setText((int) detailListBean.getPronunciation() + "分");
                    break;
                case "retellLecture":
                    rlScore = (float) detailListBean.getOverall();
                    rlFrenBar.setProgress((int) detailListBean.getFluency());
                    rlPronBar.setProgress((int) detailListBean.getPronunciation());
                    rlContentBar.setProgress((int) detailListBean.getIntegrity());
                    tvRlFrenScore.setText((int) detailListBean.getFluency() + "分");
                    tvRlPronScore.setText((int) detailListBean.getPronunciation() + "分");
                    tvRlContentScore.setText((int) detailListBean.getIntegrity() + "分");
                    break;
                // Entries with any other question code are skipped and affect neither the bars nor
                // the radar.
                default:
                    break;
            }
        }
        // Drawn after the loop, so each section score field already holds its value for this
        // result.
        drawRadarChart();
    }

    private void loadResult() {
        // Fetches the record from the detail endpoint with recordId set to paperId. The request
        // carries the inherited requestTag, so OkGo can find it by that tag.
        OkGo.<String>get(HttpUrl.miniExamRecordDetailUrl)
                .tag(requestTag)
                .params("recordId", paperId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Binding happens only when parsing yields data. Otherwise the views keep
                        // their layout values.
                        examResult = GsonUtil.fromJson(response.body(), MiniExamResultBean.class);
                        if (examResult != null && examResult.getData() != null) {
                            bindResultData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Adds nothing to the default finish behaviour.
                        super.onFinish();
                    }
                });

    }

    private void drawRadarChart() {
        // Five layers, matching the top of the 0 to 5 scale that the scores are converted to
        // below.
        radarView.setLayer(4 + 1);
        radarView.setRotationEnable(false);
        List<Integer> vertexIconResid = new ArrayList<>();
        // One icon per vertex, so the count matches the five labels and five data values.
        Collections.addAll(vertexIconResid, R.mipmap.ic_launcher
                , R.mipmap.ic_launcher
                , R.mipmap.ic_launcher
                , R.mipmap.ic_launcher
                , R.mipmap.ic_launcher);
        radarView.setVertexIconResid(vertexIconResid);
        List<Integer> layerColor = new ArrayList<>();
        // Layer fill colours are given as ARGB ints.
        Collections.addAll(layerColor, 0xccffffff,
                0xccffffff,
                0xccffffff);
        radarView.setLayerColor(layerColor);

        List<String> text = new ArrayList<>();
        // Label order fixes vertex order. The data list below must give the sections in this same
        // order: RS, DI, ASQ, RL, RA.
        Collections.addAll(text, "RS", "DI", "ASQ", "RL","RA");
        radarView.setVertexText(text);

        // 满分90的分数换算到5层雷达刻度
        List<Float> data = new ArrayList<>();
        // rsScore 72 gives 72 / 90 * 5 = 4.0, the fourth of five layers. The division is in float,
        // so fractions survive: 45 gives 2.5.
        Collections.addAll(data, rsScore / 90 * 5, diScore / 90 * 5, asqScore / 90 * 5, rlScore / 90 * 5,raScore / 90 * 5);
        RadarData rd = new RadarData(data, Color.parseColor("#79C1ff"));
        rd.setValueTextEnable(false);
        radarView.setVertexLineColor(Color.parseColor("#eceef9"));
        radarView.addData(rd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field. The view fields are null until this has run, so code that
        // touches them must run after it.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout id handed to the base class. It must contain every id named in the @BindView
        // annotations, or binding fails.
        return R.layout.activity_mini_exam_result;
    }

}
