/*
 * Shows the task types of one practice section, chosen by the "slug" extra, as a list built from
 * fixed JSON strings, and routes a tapped task to its question chooser. start() puts the slug in
 * the intent and readIntentExtras stores it in categorySlug. initViews then picks the adapter and
 * calls loadCategories, which parses the section's JSON and hands one shared list to both
 * adapters. A row tap goes through onItemClick to an open* method, which sets parentCode and
 * questionCode before startChooseQuestion reads them, together with the last saved position for
 * that pair, and launches ChooseQuestionActivity.
 */
package com.lormetix.client.ui.activity.practice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CategoriesData;
import com.lormetix.client.ui.activity.clock.ClockHelpActivity;
import com.lormetix.client.ui.activity.detaillisten.DetailListenListActivity;
import com.lormetix.client.ui.activity.practice.adapter.PracticeCateAdapter0;
import com.lormetix.client.ui.activity.practice.adapter.PracticeCateAdapter1;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.ChooseQuestionActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives list row taps through ItemClickListener.onItemClick and header taps through
 * onViewClicked.
 */
public class PracticeCateActivity extends BaseMvcActivity implements ItemClickListener {

    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    /**
     * Filled from the "slug" extra, or "" when it is absent, so the equals and switch calls on it
     * below never see null. It picks the title, the adapter, the JSON listing and the routing
     * method.
     */
    private String categorySlug;
    private CategoriesData categories;
    /**
     * The single list both adapters are given; loadCategories appends to it once, from initViews.
     */
    private List<CategoriesData.CategoryBean> categoryBeans;
    /**
     * Opened in loadCategories, so startChooseQuestion depends on loadCategories having already
     * run.
     */
    private SharedPreferences prefs;
    private PracticeCateAdapter1 listAdapter;
    private PracticeCateAdapter0 speakingAdapter;

    private Intent intent;
    private String shadowingTitle;
    /**
     * parentCode, questionCode and titleName are set during a row tap and then read by
     * startChooseQuestion as intent extras and as parts of the preference keys.
     */
    private String parentCode;
    private String questionCode;
    private String titleName;

    /** Opens the task types of the section slug ("listening", "speaking", "reading", "writing"). */
    public static void start(Context context, String slug) {
        Intent intent = new Intent(context, PracticeCateActivity.class);
        // readIntentExtras reads this value back under the same "slug" key.
        intent.putExtra("slug", slug);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expericence_categories;
    }

    @Override
    protected void readIntentExtras(Bundle intentExtras) {
        super.readIntentExtras(intentExtras);
        // A missing slug becomes "", which getParentTitle turns into an empty title.
        categorySlug = intentExtras.getString("slug", "");
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(getParentTitle(categorySlug));
        tvHeadback.setText(R.string.Return);

        // Must exist before loadCategories calls addAll on it.
        categoryBeans = new ArrayList<>();
        listAdapter = new PracticeCateAdapter1(this);
        speakingAdapter = new PracticeCateAdapter0(this);
        ivInformationCircle.setVisibility(View.VISIBLE);

        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Speaking rows use PracticeCateAdapter0 and every other section uses
        // PracticeCateAdapter1; both get the same data, and both branches show the guide icon.
        if (categorySlug.equals("speaking")) {
            mOptimumRecyclerView.setAdapter(speakingAdapter);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.guide_icon);
        } else {
            mOptimumRecyclerView.setAdapter(listAdapter);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.guide_icon);
        }
        // Runs last because it calls setData on both adapters, which must already exist.
        loadCategories();
    }

    /**
     * Wired to these three views with debounced listeners by PracticeCateActivity_ViewBinding.
     */
    @OnClick({R.id.iv_right, R.id.ll_left, R.id.iv_informationCircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                Bundle bundle = new Bundle();
                // Every section opens the help screen with type "voice".
                bundle.putString("type", "voice");
                openActivity(ClockHelpActivity.class, bundle);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_informationCircle:
                // The analytics event is logged only for a logged-in user; anyone else is sent to
                // the login screen instead.
                if (AppContext.isLogin) {
                    MobclickAgent.onEvent(this, "practice_information_circle");
                    openActivity(InformationCircleActivity.class);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
        }
    }

    /**
     * Each listing shares one shape: code, msg and a data array of description, name and slug. The
     * slug of each entry is what the open* methods switch on, and entries are added to
     * categoryBeans in this order. The two listening variants differ only in the first
     * description.
     */
    String listeningDataZh = "{\"code\":0,\"msg\":\"success\",\"data\":[" +
            "{\"description\":\"影子跟读练习模式\",\"name\":\"LAR\",\"slug\":\"lar\"}," +
            "{\"description\":\"Summarize spoken text\",\"name\":\"SST\",\"slug\":\"sst\"}," +
            "{\"description\":\"Choose multiple answers\",\"name\":\"MCM\",\"slug\":\"mcm\"}," +
            "{\"description\":\"Fill in the blanks\",\"name\":\"FIB\",\"slug\":\"fib\"}," +
            "{\"description\":\"Highlight correct summary\",\"name\":\"HCS\",\"slug\":\"hcs\"}," +
            "{\"description\":\"Choose single answer\",\"name\":\"MCS\",\"slug\":\"mcs\"}," +
            "{\"description\":\"Select missing word\",\"name\":\"SMW\",\"slug\":\"smw\"}," +
            "{\"description\":\"Highlight incorrect words\",\"name\":\"HIW\",\"slug\":\"hiw\"}," +
            "{\"description\":\"Write from dictation\",\"name\":\"WFD\",\"slug\":\"wfd\"}]}";

    String listeningDataEn = "{\"code\":0,\"msg\":\"success\",\"data\":[" +
            "{\"description\":\"Shadowing practice mode\",\"name\":\"LAR\",\"slug\":\"lar\"}," +
            "{\"description\":\"Summarize spoken text\",\"name\":\"SST\",\"slug\":\"sst\"}," +
            "{\"description\":\"Choose multiple answers\",\"name\":\"MCM\",\"slug\":\"mcm\"}," +
            "{\"description\":\"Fill in the blanks\",\"name\":\"FIB\",\"slug\":\"fib\"}," +
            "{\"description\":\"Highlight correct summary\",\"name\":\"HCS\",\"slug\":\"hcs\"}," +
            "{\"description\":\"Choose single answer\",\"name\":\"MCS\",\"slug\":\"mcs\"}," +
            "{\"description\":\"Select missing word\",\"name\":\"SMW\",\"slug\":\"smw\"}," +
            "{\"description\":\"Highlight incorrect words\",\"name\":\"HIW\",\"slug\":\"hiw\"}," +
            "{\"description\":\"Write from dictation\",\"name\":\"WFD\",\"slug\":\"wfd\"}]}";

    /**
     * Speaking, reading and writing have one listing each, used whatever the language.
     */
    String speakingData = "{\"code\":0,\"msg\":\"success\",\"data\":[" +
            "{\"description\":\"Read aloud\",\"name\":\"RA\",\"slug\":\"ra\"}," +
            "{\"description\":\"Repeat sentence\",\"name\":\"RS\",\"slug\":\"rs\"}," +
            "{\"description\":\"Describe image\",\"name\":\"DI\",\"slug\":\"di\"}," +
            "{\"description\":\"Re-tell lecture\",\"name\":\"RL\",\"slug\":\"rl\"}," +
            "{\"description\":\"Answer short question\",\"name\":\"ASQ\",\"slug\":\"asq\"}]}";

    String readingData = "{\"code\":0,\"msg\":\"success\",\"data\":[" +
            "{\"description\":\"Choose single answer\",\"name\":\"MCS\",\"slug\":\"mcs\"}," +
            "{\"description\":\"Choose multiple answers\",\"name\":\"MCM\",\"slug\":\"mcm\"}," +
            "{\"description\":\"Re-order paragraphs\",\"name\":\"RO\",\"slug\":\"ro\"}," +
            "{\"description\":\"Reading:Fill in the blanks\",\"name\":\"FIB\",\"slug\":\"fib\"}," +
            "{\"description\":\"R&W:Fill in the blanks\",\"name\":\"FIBW\",\"slug\":\"fibw\"}]}";

    String writingData = "{\"code\":0,\"msg\":\"success\",\"data\":[" +
            "{\"description\":\"Summarize written text\",\"name\":\"SWT\",\"slug\":\"swt\"}," +
            "{\"description\":\"Write-essay\",\"name\":\"WE\",\"slug\":\"we\"}]}";

    /**
     * Picks the listing for categorySlug, parses it into CategoriesData and appends its entries to
     * categoryBeans. For example, "reading" parses readingData and adds five entries: MCS, MCM,
     * RO, FIB, FIBW.
     */
    private void loadCategories() {
        shadowingTitle = getResources().getString(R.string.shadowing2);
        prefs = getSharedPreferences(
                "data", Context.MODE_MULTI_PROCESS);
        switch (categorySlug) {
            case "listening":
                // When getDefaultLanguage() returns false the English listing is used, otherwise
                // listeningDataZh.
                categories = GsonUtil.fromJson(!ChangeLanguageHelper.getDefaultLanguage() ? listeningDataEn : listeningDataZh, CategoriesData.class);
                break;
            case "speaking":
                categories = GsonUtil.fromJson(speakingData, CategoriesData.class);
                break;
            case "reading":
                categories = GsonUtil.fromJson(readingData, CategoriesData.class);
                break;
            case "writing":
                categories = GsonUtil.fromJson(writingData, CategoriesData.class);
                break;
            default:
                categories = GsonUtil.fromJson("", CategoriesData.class);
                break;
        }
        // addAll appends, so a second call would list every entry twice; initViews calls this only
        // once.
        categoryBeans.addAll(categories.getData());
        listAdapter.setData(categoryBeans);
        speakingAdapter.setData(categoryBeans);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics session spans exactly the time this screen is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }


    @Override
    public void onItemClick(View v, int position) {
        String slug = listAdapter.getItem(position).getSlug();
        titleName = listAdapter.getItem(position).getName();
        // An unknown section slug matches no case, so the tap does nothing.
        switch (categorySlug) {
            case "listening":
                openListening(slug);
                break;
            case "speaking":
                openSpeaking(slug);
                break;
            case "reading":
                openReading(slug);
                break;
            case "writing":
                openWriting(slug);
                break;
        }
    }

    /**
     * Maps a section slug to its localized title resource; any other value, including "", gives an
     * empty string. The parameter is reused as the result.
     */
    private String getParentTitle(String title) {
        switch (title) {
            case "listening":
                title = getResources().getString(R.string.hearing);
                break;
            case "speaking":
                title = getResources().getString(R.string.oral);
                break;
            case "reading":
                title = getResources().getString(R.string.read);
                break;
            case "writing":
                title = getResources().getString(R.string.written);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * parentCode is set first because startChooseQuestion reads it. Each known task logs its own
     * analytics event and opens the chooser, except "lar", which opens DetailListenListActivity
     * directly. A slug matching no case opens nothing.
     */
    private void openListening(String slug) {
        parentCode = "listening";
        switch (slug) {
            case "mcs":
                MobclickAgent.onEvent(this, "Exercise_l_mcs");
                questionCode = "listeningSingleChose";
                startChooseQuestion();
                break;
            case "mcm":
                MobclickAgent.onEvent(this, "Exercise_l_mcm");
                questionCode = "listeningMultipleChoose";
                startChooseQuestion();
                break;
            case "hiw":
                MobclickAgent.onEvent(this, "Exercise_l_hiw");
                questionCode = "highlightIncorrectWords";
                startChooseQuestion();
                break;
            case "sst":
                MobclickAgent.onEvent(this, "Exercise_l_sst");
                questionCode = "summarizeSpokenText";
                startChooseQuestion();
                break;
            case "fib":
                MobclickAgent.onEvent(this, "Exercise_l_fib");
                questionCode = "lFillInTheBlanks";
                startChooseQuestion();
                break;
            case "smw":
                MobclickAgent.onEvent(this, "Exercise_l_smw");
                questionCode = "selectMissingWords";
                startChooseQuestion();
                break;
            case "wfd":
                MobclickAgent.onEvent(this, "Exercise_l_wfd");
                questionCode = "writeFromDictation";
                startChooseQuestion();
                break;
            case "hcs":
                MobclickAgent.onEvent(this, "Exercise_l_hcs");
                questionCode = "highlightCorrectSummary";
                startChooseQuestion();
                break;
            case "lar":
                MobclickAgent.onEvent(this, "pte_detailListen_sum");
                openActivity(DetailListenListActivity.class);
                break;
        }
    }

    /**
     * Same pattern as openListening for the five speaking tasks; no speaking slug bypasses the
     * chooser.
     */
    private void openSpeaking(String slug) {
        parentCode = "speaking";
        switch (slug) {
            case "ra":
                MobclickAgent.onEvent(this, "Exercise_s_ra");
                questionCode = "readAloud";
                startChooseQuestion();
                break;
            case "di":
                MobclickAgent.onEvent(this, "Exercise_s_di");
                questionCode = "describeImage";
                startChooseQuestion();
                break;
            case "rs":
                MobclickAgent.onEvent(this, "Exercise_s_rs");
                questionCode = "repeatSentence";
                startChooseQuestion();
                break;
            case "asq":
                MobclickAgent.onEvent(this, "Exercise_s_asq");
                questionCode = "answerShortQuestion";
                startChooseQuestion();
                break;
            case "rl":
                MobclickAgent.onEvent(this, "Exercise_s_rl");
                questionCode = "retellLecture";
                startChooseQuestion();
                break;
        }
    }

    /**
     * Same pattern for the five reading tasks. "fib" appears in both the listening and reading
     * listings and is told apart only by which method handles it, giving "lFillInTheBlanks" here
     * versus "rFillInTheBlanks".
     */
    private void openReading(String slug) {
        parentCode = "reading";
        switch (slug) {
            case "mcs":
                MobclickAgent.onEvent(this, "Exercise_r_mcs");
                questionCode = "readingSingleChose";
                startChooseQuestion();
                break;
            case "mcm":
                MobclickAgent.onEvent(this, "Exercise_r_mcm");
                questionCode = "readingMultipleChose";
                startChooseQuestion();
                break;
            case "ro":
                MobclickAgent.onEvent(this, "Exercise_r_ro");
                questionCode = "reOrderParagraphs";
                startChooseQuestion();
                break;
            case "fib":
                MobclickAgent.onEvent(this, "Exercise_r_fib");
                questionCode = "rFillInTheBlanks";
                startChooseQuestion();
                break;
            case "fibw":
                MobclickAgent.onEvent(this, "Exercise_r_fibw");
                questionCode = "rwFillInTheBlanks";
                startChooseQuestion();
                break;
        }
    }

    /**
     * Same pattern for the two writing tasks.
     */
    private void openWriting(String slug) {
        parentCode = "writing";
        switch (slug) {
            case "we":
                MobclickAgent.onEvent(this, "Exercise_w_we");
                questionCode = "writeEssay";
                startChooseQuestion();
                break;
            case "swt":
                MobclickAgent.onEvent(this, "Exercise_w_swt");
                questionCode = "summarizeWrittenText";
                startChooseQuestion();
                break;
        }
    }

    /**
     * The preference keys join parentCode, questionCode and a suffix, for example "listening" +
     * "writeFromDictation" + "lastClick" gives "listeningwriteFromDictationlastClick". When a key
     * was never stored, lastClick defaults to 1 and lastPracticeId to 0. This activity only reads
     * these keys.
     */
    private void startChooseQuestion() {
        int lastClick = prefs.getInt(parentCode + questionCode + "lastClick", 1);
        int lastPracticeId = prefs.getInt(parentCode + questionCode + "lastPracticeId", 0);
        intent = new Intent(PracticeCateActivity.this, ChooseQuestionActivity.class);
        intent.putExtra("lastClick", lastClick);
        intent.putExtra("lastPracticeId", lastPracticeId);
        intent.putExtra("parentCode", parentCode);
        intent.putExtra("questionCode", questionCode);
        intent.putExtra("titleName", titleName);
        // Recomputed from categorySlug, so it matches the screen title set in initViews.
        intent.putExtra("parentTitleName", getParentTitle(categorySlug));
        startActivity(intent);
    }
}
