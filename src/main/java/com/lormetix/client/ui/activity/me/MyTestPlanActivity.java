/*
 * Shows and saves an exam preparation plan form. Radio groups, score pickers, a date picker, a
 * weakness-and-strength picker and a two-step country-then-school picker each write fields of this
 * activity, and submitPlan posts them all. initViews loads the strings, wires the radio listeners
 * and builds the option lists. For a logged-in user whose information is already collected, it
 * then fetches the saved plan and copies it into the form while restoringPlan is set; the country
 * list is fetched in every case. Each edit goes through updateSaveButton or refreshSaveButton,
 * which set planIncomplete or planModified and restyle the save and share controls that
 * onViewClicked and onKeyDown read.
 */
package com.lormetix.client.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DateUtils;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder3;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder4;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.CountryData;
import com.lormetix.client.entity.me.SavePlanData;
import com.lormetix.client.entity.me.SchoolData;
import com.lormetix.client.entity.me.UserCollectInfoBodyData;
import com.lormetix.client.entity.me.UserCollectInfoData;
import com.lormetix.client.eventbus.TestPlanHintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.ClipboardHelper;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.XRadioGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyTestPlanActivity extends BaseMvcActivity {
    /**
     * Each view below is injected by ButterKnife from the id in its annotation, so renaming a
     * layout id needs a matching change here.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rb_zeroBasis)
    RadioButton rbZeroBasis;
    @BindView(R.id.rb_highSchool)
    RadioButton rbHighSchool;
    @BindView(R.id.rb_levelFour)
    RadioButton rbLevelFour;
    @BindView(R.id.rb_levelSix)
    RadioButton rbLevelSix;
    @BindView(R.id.rb_pteScore)
    RadioButton rbPteScore;
    /**
     * The English-basis group is an XRadioGroup rather than a RadioGroup, so it takes its own
     * listener type and its own text helper, getCheckedLevelText.
     */
    @BindView(R.id.rg_englishBasis)
    XRadioGroup rgEnglishBasis;
    @BindView(R.id.rb_everyday)
    RadioButton rbEveryday;
    @BindView(R.id.rb_workingDaytime)
    RadioButton rbWorkingDaytime;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.rb_weekend)
    RadioButton rbWeekend;
    @BindView(R.id.rg_selectStudyTime)
    RadioGroup rgSelectStudyTime;
    @BindView(R.id.rb_twoHour)
    RadioButton rbTwoHour;
    @BindView(R.id.rb_fourHour)
    RadioButton rbFourHour;
    @BindView(R.id.rb_sixHour)
    RadioButton rbSixHour;
    @BindView(R.id.rb_allDay)
    RadioButton rbAllDay;
    @BindView(R.id.rg_prepareTime)
    RadioGroup rgPrepareTime;
    @BindView(R.id.rb_takeExamination)
    RadioButton rbTakeExamination;
    @BindView(R.id.rb_noTakeExamination)
    RadioButton rbNoTakeExamination;
    @BindView(R.id.rg_takeExamination)
    RadioGroup rgTakeExamination;
    @BindView(R.id.rl_selectTestTime)
    RelativeLayout rlSelectTestTime;
    @BindView(R.id.rb_attendTraining)
    RadioButton rbAttendTraining;
    @BindView(R.id.rb_noAttendTraining)
    RadioButton rbNoAttendTraining;
    @BindView(R.id.rg_attendTraining)
    RadioGroup rgAttendTraining;
    /**
     * Tapping this row starts the two-step country then school choice; the results land in
     * tvCountriesAndRegions and tvSchoolOrganization.
     */
    @BindView(R.id.ll_selectCountryToOrg)
    LinearLayout llSelectCountryToOrg;
    @BindView(R.id.tv_countryToOrgTitle)
    TextView tvCountryTitle;
    @BindView(R.id.tv_schoolTitle)
    TextView tvSchoolTitle;
    @BindView(R.id.tv_countriesAndRegions)
    TextView tvCountriesAndRegions;
    @BindView(R.id.tv_schoolOrganization)
    TextView tvSchoolOrganization;
    @BindView(R.id.rb_languageCompetence)
    RadioButton rbLanguageCompetence;
    @BindView(R.id.rb_immigrant)
    RadioButton rbImmigrant;
    @BindView(R.id.rb_studyAbroad)
    RadioButton rbStudyAbroad;
    @BindView(R.id.rg_learningGoal)
    RadioGroup rgLearningGoal;
    @BindView(R.id.score_sum)
    TextView scoreSum;
    @BindView(R.id.score_speak)
    TextView scoreSpeak;
    @BindView(R.id.score_write)
    TextView scoreWrite;
    @BindView(R.id.score_read)
    TextView scoreRead;
    @BindView(R.id.score_listen)
    TextView scoreListen;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_year_line)
    TextView tvYearLine;
    @BindView(R.id.tv_year_title)
    TextView tvYearTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_month_line)
    TextView tvMonthLine;
    @BindView(R.id.tv_month_title)
    TextView tvMonthTitle;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_day_line)
    TextView tvDayLine;
    @BindView(R.id.tv_day_title)
    TextView tvDayTitle;
    /**
     * indexOfOption reads this label back to preselect the picker, so it must hold one of the
     * skillOptions strings for the preselection to land on the right row.
     */
    @BindView(R.id.tv_weak_spot)
    TextView tvWeakSpot;
    @BindView(R.id.ll_selectAdvantage)
    LinearLayout llSelectAdvantage;
    @BindView(R.id.tv_advantage)
    TextView tvAdvantage;
    @BindView(R.id.score_sum2)
    TextView scoreSum2;
    @BindView(R.id.score_speak2)
    TextView scoreSpeak2;
    @BindView(R.id.score_write2)
    TextView scoreWrite2;
    @BindView(R.id.score_read2)
    TextView scoreRead2;
    @BindView(R.id.score_listen2)
    TextView scoreListen2;
    /**
     * Row with the recent exam scores; it is visible only while the exam group holds the same
     * literal that rb_takeExamination maps to.
     */
    @BindView(R.id.ll_pteScore)
    LinearLayout llPteScore;
    @BindView(R.id.ll_selectPteScore)
    LinearLayout llSelectPteScore;
    @BindView(R.id.ll_selectPteScore2)
    LinearLayout llSelectPteScore2;
    private RadioButton radioLearningGoal;
    private RadioButton radioEnglishBasis;
    private RadioButton radioStudyTime;
    private RadioButton radioPrepareTime;
    private RadioButton radioTakeExamination;
    private RadioButton radioAttendTrainingOption;

    /**
     * Score choices as strings from 90 down to 10, 81 entries, so index i stands for score 90 - i;
     * all five score columns share this one list.
     */
    private List<String> scoreOptions = new ArrayList<>();
    /**
     * Skill names in the display language, in the order oral, written, hearing, read; the
     * weak-spot picker reports indexes 0 to 3 into this list.
     */
    private List<String> skillOptions = new ArrayList<>();
    /**
     * Last picked column positions in scoreOptions; 45 is the entry for score 45, since 90 - 45 =
     * 45. The country and school pickers also write speakPos and writePos.
     */
    int sumPos = 45;
    int speakPos = 45;
    int writePos = 45;
    int readPos = 45;
    int listenPos = 45;
    /**
     * Last picked positions in skillOptions for the weakness and the strength column.
     */
    int weakSpotPos = 0;
    int advantagePos = 0;
    private String totalText;
    private String oralText;
    private String writtenText;
    private String readText;
    private String hearingText;
    /**
     * Chooses which score set showScorePicker fills: 1 for the goal scores, any other value for
     * the recent scores. onViewClicked sets it just before it opens the picker.
     */
    private int pickerType;
    private String confirmText;
    private String cancelText;
    /**
     * Filled by loadCountries and loadSchools. Both start empty, so a picker opened before its
     * request has returned has no rows.
     */
    private List<String> countryList = new ArrayList<>();
    private List<String> schoolList = new ArrayList<>();
    private String selectCountryText;
    private String nextText;
    /**
     * Country chosen in the first picker step; it is sent as the ctry parameter and appears on
     * screen only once a school is picked.
     */
    private String targetCountries;
    private String selectTargetText;
    private String saveSuccessText;
    private String targetSchools;
    private List<String> optionList = new ArrayList<>();
    private String TAG = "MyTestPlanActivity";
    /**
     * Date the date picker opens on; it is set to now in initViews and replaced on each pick, so
     * it is not null when showDatePicker reads it.
     */
    private Date testDate;
    private UserDetailData userDetailData;
    /**
     * True when the server already holds this user's plan; it decides between the first-time and
     * the edit flow for the save button, the share icon and the exit prompt.
     */
    private boolean collectInfoDone;
    private LoadingDialog loadingDialog;
    /**
     * These answer fields hold the fixed Chinese literals from getCheckedOptionText and
     * getCheckedLevelText, not the on-screen labels, so the saved values do not depend on the UI
     * language.
     */
    private String learningGoal;
    private String englishLevel;
    private String learningTime;
    private String dailyLearningHours;
    private String recentTest;
    private String training;
    /**
     * Target scores, set by the goal score picker or by a restored plan; until then they stay 0.
     */
    private int goalTotal;
    private int goalSpeaking;
    private int goalWriting;
    private int goalReading;
    private int goalListening;
    /**
     * Recent exam scores; applyCollectInfo reads them from the server only when the recent-test
     * answer is the literal for having taken one.
     */
    private int recentlyTotal;
    private int recentlySpeaking;
    private CustomPopWindow exitPopup;
    /**
     * Set by any edit while no plan is saved yet; together with collectInfoDone false it makes
     * back ask before leaving and makes save submit.
     */
    private boolean planIncomplete;
    /**
     * Set by an edit after a plan exists; it makes save resubmit instead of opening the guidance
     * dialog. A successful submit clears both flags.
     */
    private boolean planModified;
    /**
     * Test date as a string, either built from the picked date or taken from the saved plan;
     * submitPlan sends it as is.
     */
    private String planTestDates;
    /**
     * Weakness and strength as sent to the server: in a non-default language they are mapped to
     * Chinese literals, otherwise they are the displayed skill names.
     */
    private String weakSpot;
    private String advantage;
    private int recentlyListening;
    private int recentlyReading;
    private int recentlyWriting;
    /**
     * Server id of the saved plan, from loadCollectInfo or a successful submit; the share link
     * appends it.
     */
    private int planId;
    /**
     * Per-group counts of checked-change events, passed to updateSaveButton. applyCollectInfo sets
     * a count to 1 by hand when the saved value matches none of that group's buttons.
     */
    private int goalChanges = 0;
    private int levelChanges = 0;
    private int timeChanges = 0;
    private int hoursChanges = 0;
    private int examChanges = 0;
    private int trainingChanges = 0;
    /**
     * True only while applyCollectInfo runs, so updateSaveButton can tell a restore check from a
     * user check.
     */
    private boolean restoringPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Order matters below: the string fields must be read before initOptionData builds
        // skillOptions from them, and loadingDialog must exist before setupUserState, whose
        // loadCountries shows it.
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.Preparation_Plan2);
        totalText = getResources().getString(R.string.Total);
        oralText = getResources().getString(R.string.oral);
        writtenText = getResources().getString(R.string.written);
        readText = getResources().getString(R.string.read);
        hearingText = getResources().getString(R.string.hearing);
        confirmText = getResources().getString(R.string.Confirm);
        cancelText = getResources().getString(R.string.Cancel);
        selectCountryText = getResources().getString(R.string.Select_country);
        nextText = getResources().getString(R.string.Next);
        selectTargetText = getResources().getString(R.string.select_target);
        saveSuccessText = getResources().getString(R.string.save_successfully);
        // Starting value for the date picker, so the first opening lands on today.
        testDate = new Date(System.currentTimeMillis());
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Listeners are attached before any restore, so the setChecked calls in applyCollectInfo
        // pass through them and raise the counters.
        setupRadioListeners();
        initOptionData();
        setupUserState();
    }

    /**
     * Picks the first-time or the edit look for the save and share controls. The saved plan is
     * fetched only when the user is logged in, has a non-empty token and cached user details, and
     * those details say the information was collected.
     */
    private void setupUserState() {
        if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token) && ValidateUtil.isNotNull(TempBean.getInstance().getUserDetailData())) {
            userDetailData = TempBean.getInstance().getUserDetailData();
            collectInfoDone = userDetailData.getData().isCollectInformation();
            // No saved plan yet: grey share icon, the complete-and-save label, and nothing is
            // fetched.
            if (collectInfoDone == false) {
                tvSave.setText(R.string.Complete_and_save);
                tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_gray);
                ivShare.setImageResource(R.drawable.share190610_grey);
                tvShare.setTextColor(Color.parseColor("#b3b3b3"));
            } else {
                tvSave.setText(R.string.Get_planning_guidance);
                tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_yellow);
                ivShare.setImageResource(R.drawable.share190610);
                tvShare.setTextColor(Color.parseColor("#000000"));
                // collectInfoDone is already true at this point, which is what sends the restore
                // checks in applyCollectInfo to the guidance branch of updateSaveButton.
                loadCollectInfo();
            }
        }
        // The country picker needs this list in both flows, so it is requested even for guests.
        loadCountries();
    }

    private void initOptionData() {
        // Counts down, so the list runs 90, 89, ... 10 and index 0 is the highest score.
        for (int i = 90; i >= 10; i--) {
            scoreOptions.add(String.valueOf(i));
        }
        // This order fixes which index means which skill, both in the weak-spot picker and in
        // indexOfOption.
        skillOptions.add(oralText);
        skillOptions.add(writtenText);
        skillOptions.add(hearingText);
        skillOptions.add(readText);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the @BindView fields and the @OnClick list refer to.
        return R.layout.activity_my_test_plan;
    }

    @OnClick({R.id.iv_left, R.id.rl_selectTestTime, R.id.ll_selectAdvantage, R.id.ll_selectCountryToOrg, R.id.ll_selectPteScore, R.id.ll_selectPteScore2, R.id.tv_save, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Prompt only when no plan has been saved and the user has edited something;
                // otherwise leave at once. onKeyDown repeats this rule for the hardware back key.
                if (collectInfoDone == false && planIncomplete == true) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.rl_selectTestTime:
                showDatePicker();
                break;
            case R.id.ll_selectAdvantage:
                showWeakSpotPicker();
                break;
            case R.id.ll_selectCountryToOrg:
                showCountryPicker();
                break;
            case R.id.ll_selectPteScore:
                // pickerType must be set before showScorePicker, which reads it both for the
                // preselection and inside the selection callback.
                pickerType = 1;
                showScorePicker();
                break;
            case R.id.ll_selectPteScore2:
                pickerType = 2;
                showScorePicker();
                break;
            case R.id.tv_save:
                // A pending edit wins over the guidance dialog. If neither flag is set and no plan
                // is saved, the tap does nothing.
                if (planIncomplete == true || planModified == true) {
                    submitPlan();
                } else if (collectInfoDone == true) {
                    // Records an analytics event before the guidance dialog opens.
                    MobclickAgent.onEvent(MyTestPlanActivity.this, "get_test_planning_guidance ", "pop_click");
                    showPlanShareDialog();
                }
                break;
            case R.id.iv_share:
                // Sharing works only once a plan exists. The link is SHARE_TEST_PLAN with planId
                // appended, so plan id 12 gives that base followed by 12.
                if (collectInfoDone == true) {
                    ShowPopWinowUtil.showShareLink(HttpUrl.SHARE_TEST_PLAN + planId, "已生成您的专属备考方案，分享给老师详细解析",
                            "全面分析，精准定制", R.mipmap.ic_launcher);
                }
                break;
        }
    }

    private void setupRadioListeners() {
        // Each listener follows the same steps: store the literal for the checked button, raise
        // that group's own counter, and let updateSaveButton set the save state from it.
        rgLearningGoal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                learningGoal = getCheckedOptionText(radioLearningGoal, rgLearningGoal);
                goalChanges++;
                updateSaveButton(goalChanges);
            }
        });

        rgEnglishBasis.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup radioGroup, int i) {
                englishLevel = getCheckedLevelText(radioEnglishBasis, rgEnglishBasis);
                levelChanges++;
                updateSaveButton(levelChanges);
            }
        });

        rgSelectStudyTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                learningTime = getCheckedOptionText(radioStudyTime, rgSelectStudyTime);
                timeChanges++;
                updateSaveButton(timeChanges);
            }
        });

        rgPrepareTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                dailyLearningHours = getCheckedOptionText(radioPrepareTime, rgPrepareTime);
                hoursChanges++;
                updateSaveButton(hoursChanges);
            }
        });

        rgTakeExamination.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                recentTest = getCheckedOptionText(radioTakeExamination, rgTakeExamination);
                // The score row shows only for the literal of rb_takeExamination; the other answer
                // and a cleared group both hide it.
                if ("参加过".equals(recentTest)) {
                    llPteScore.setVisibility(View.VISIBLE);
                } else {
                    llPteScore.setVisibility(View.GONE);
                }
                examChanges++;
                updateSaveButton(examChanges);
            }
        });

        rgAttendTraining.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                training = getCheckedOptionText(radioAttendTrainingOption, rgAttendTraining);
                trainingChanges++;
                updateSaveButton(trainingChanges);
            }
        });
    }

    /**
     * Maps the checked button id of a plain RadioGroup to the literal that is saved, for the
     * learning-goal, exam, training, study-time and daily-hours groups. No check (id -1) or an
     * unlisted id gives an empty string.
     */
    private String getCheckedOptionText(RadioButton target, RadioGroup group) {
        RadioButton option = (RadioButton) findViewById(group.getCheckedRadioButtonId());
        String checkedText;
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_languageCompetence:
                checkedText = "语言能力";
                break;
            case R.id.rb_immigrant:
                checkedText = "移民";
                break;
            case R.id.rb_studyAbroad:
                checkedText = "留学";
                break;
            // Exam and training share literals, and so do rb_everyday and rb_allDay, so which
            // field is set, not the text, tells which group an answer came from.
            case R.id.rb_takeExamination:
            case R.id.rb_attendTraining:
                checkedText = "参加过";
                break;
            case R.id.rb_noTakeExamination:
            case R.id.rb_noAttendTraining:
                checkedText = "没有";
                break;
            case R.id.rb_everyday:
            case R.id.rb_allDay:
                checkedText = "全天";
                break;
            case R.id.rb_workingDaytime:
                checkedText = "工作日白天";
                break;
            case R.id.rb_night:
                checkedText = "工作日晚上";
                break;
            case R.id.rb_weekend:
                checkedText = "周末";
                break;
            case R.id.rb_twoHour:
                checkedText = "1~2h";
                break;
            case R.id.rb_fourHour:
                checkedText = "2~4h";
                break;
            case R.id.rb_sixHour:
                checkedText = "4~6h";
                break;
            default:
                checkedText = "";
                break;
        }
        return checkedText;
    }

    /**
     * Same mapping for the XRadioGroup of English levels. applyCollectInfo compares against
     * exactly these literals, so changing one here needs the same change there.
     */
    private String getCheckedLevelText(RadioButton target, XRadioGroup group) {
        RadioButton option = (RadioButton) findViewById(group.getCheckedRadioButtonId());
        String checkedText;
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_zeroBasis:
                checkedText = "零基础";
                break;
            case R.id.rb_highSchool:
                checkedText = "高中";
                break;
            case R.id.rb_levelFour:
                checkedText = "大学四级";
                break;
            case R.id.rb_levelSix:
                checkedText = "大学六级";
                break;
            case R.id.rb_pteScore:
                checkedText = "雅思7.0/PTE65";
                break;
            default:
                checkedText = "";
                break;
        }
        return checkedText;
    }

    /**
     * Opens a date picker on testDate. A pick updates testDate, planTestDates and the three date
     * labels, then marks the form as edited.
     */
    private void showDatePicker() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(System.currentTimeMillis());
        // startDate is ten years after now and endDate is now; the builder receives them in the
        // order shown.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        startDate.add(Calendar.YEAR, 10);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(date);

        TimePickerView tpvYearCustomColor = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // testDate keeps the Date for the next opening; planTestDates keeps the string
                // that submitPlan sends.
                testDate = date;
                planTestDates = DateUtils.d(date);
                String year = String.valueOf(DateUtils.a(date));
                String month = String.valueOf(DateUtils.b(date));
                String day = String.valueOf(DateUtils.c(date));
                tvYear.setText(year);
                // Only the year label gets the highlight colour; the month and day labels keep
                // theirs.
                tvYear.setTextColor(Color.parseColor("#ff8c19"));
                tvMonth.setText(month);
                tvDay.setText(day);
                // A pick always counts as an edit, since pickers fire only on user action and have
                // no restore case.
                refreshSaveButton();
                int color = getResources().getColor(R.color.category_title);
            }
        }).a(new boolean[]{true, true, true, false, false, false})
                .b(cancelText)
                .a(confirmText)
                .a(true)
                .a(startDate)
                .a(endDate, startDate)
                .b(false)
                .a();
        // testDate is set in initViews, so this branch runs on every opening. applyCollectInfo
        // does not set testDate, so after a restore the picker still starts from the last pick or
        // from today.
        if (testDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(testDate);
            tpvYearCustomColor.a(calendar);
        }
        tpvYearCustomColor.d();
    }

    /**
     * Five-column score picker over scoreOptions, filling either the goal set or the recent set,
     * as chosen by pickerType.
     */
    private void showScorePicker() {
        OptionsPickerView2 optionsPickerView2 = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View v) {
                // Each option index maps straight into scoreOptions: options1 = 25 gives "65" and
                // goalTotal 65. Every entry is a digit string, so parseInt cannot fail here.
                if (pickerType == 1) {
                    scoreSum.setText(scoreOptions.get(options1));
                    scoreSum.setTextColor(Color.parseColor("#ff8c19"));
                    goalTotal = Integer.parseInt(scoreOptions.get(options1));
                    scoreSpeak.setText(scoreOptions.get(options2));
                    goalSpeaking = Integer.parseInt(scoreOptions.get(options2));
                    scoreWrite.setText(scoreOptions.get(options3));
                    goalWriting = Integer.parseInt(scoreOptions.get(options3));
                    scoreRead.setText(scoreOptions.get(options4));
                    goalReading = Integer.parseInt(scoreOptions.get(options4));
                    scoreListen.setText(scoreOptions.get(options5));
                    goalListening = Integer.parseInt(scoreOptions.get(options5));
                } else {
                    scoreSum2.setText(scoreOptions.get(options1));
                    scoreSum2.setTextColor(Color.parseColor("#ff8c19"));
                    recentlyTotal = Integer.parseInt(scoreOptions.get(options1));
                    scoreSpeak2.setText(scoreOptions.get(options2));
                    recentlySpeaking = Integer.parseInt(scoreOptions.get(options2));
                    scoreWrite2.setText(scoreOptions.get(options3));
                    recentlyWriting = Integer.parseInt(scoreOptions.get(options3));
                    scoreRead2.setText(scoreOptions.get(options4));
                    recentlyReading = Integer.parseInt(scoreOptions.get(options4));
                    scoreListen2.setText(scoreOptions.get(options5));
                    recentlyListening = Integer.parseInt(scoreOptions.get(options5));
                }
                refreshSaveButton();
                // Positions are stored after the labels are set; the next opening preselects from
                // the label texts through indexOfOption, not from these fields.
                sumPos = options1;
                speakPos = options2;
                writePos = options3;
                readPos = options4;
                listenPos = options5;
            }

            @Override
            public void a(int options1, int options2, int options3, View v) {
            }
        }).a();
        optionsPickerView2.a(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions, true);
        // Preselect from what the labels show: a number in range gives its index, so "65" gives
        // 25, while placeholder text gives 0, the entry for 90.
        if (pickerType == 1) {
            optionsPickerView2.a(indexOfOption(scoreSum.getText().toString(), 1), indexOfOption(scoreSpeak.getText().toString(), 1),
                    indexOfOption(scoreWrite.getText().toString(), 1), indexOfOption(scoreRead.getText().toString(), 1),
                    indexOfOption(scoreListen.getText().toString(), 1));
        } else {
            optionsPickerView2.a(indexOfOption(scoreSum2.getText().toString(), 1), indexOfOption(scoreSpeak2.getText().toString(), 1),
                    indexOfOption(scoreWrite2.getText().toString(), 1), indexOfOption(scoreRead2.getText().toString(), 1),
                    indexOfOption(scoreListen2.getText().toString(), 1));
        }
        optionsPickerView2.d();
    }

    /**
     * Returns the index of the first entry equal to target, in scoreOptions for type 1 or
     * skillOptions for type 2; no match, or any other type, returns 0. Comparison is exact, so
     * "10" gives 80, the last index, while " 10" gives 0.
     */
    private int indexOfOption(String target, int type) {
        int index = 0;
        if (type == 1) {
            for (int i = 0; i < scoreOptions.size(); i++) {
                if (target.equals(scoreOptions.get(i))) {
                    index = i;
                    break;
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < skillOptions.size(); i++) {
                if (target.equals(skillOptions.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Two-column picker over skillOptions: the first column is the weakness and the second the
     * strength.
     */
    private void showWeakSpotPicker() {
        OptionsPickerView2 optionsPickerView2 = new OptionsPickerBuilder3(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View v) {
                tvWeakSpot.setText(skillOptions.get(options1));
                tvWeakSpot.setTextColor(Color.parseColor("#ff8c19"));
                tvAdvantage.setText(skillOptions.get(options2));
                // In a non-default language the English skill names become the Chinese literals
                // that applyCollectInfo checks. Any name other than the first three falls to the
                // last literal, so these English strings must equal that language's resource
                // strings.
                if (!ChangeLanguageHelper.getDefaultLanguage()) {
                    if ("Speaking".equals(skillOptions.get(options1))) {
                        weakSpot = "口语";
                    } else if ("Writing".equals(skillOptions.get(options1))) {
                        weakSpot = "写作";
                    } else if ("Listening".equals(skillOptions.get(options1))) {
                        weakSpot = "听力";
                    } else {
                        weakSpot = "阅读";
                    }
                    if ("Speaking".equals(skillOptions.get(options2))) {
                        advantage = "口语";
                    } else if ("Writing".equals(skillOptions.get(options2))) {
                        advantage = "写作";
                    } else if ("Listening".equals(skillOptions.get(options2))) {
                        advantage = "听力";
                    } else {
                        advantage = "阅读";
                    }
                } else {
                    // In the default language the displayed name is stored as is, so it must equal
                    // the literal applyCollectInfo compares against for a restore to relabel it.
                    weakSpot = skillOptions.get(options1);
                    advantage = skillOptions.get(options2);
                }
                weakSpotPos = options1;
                advantagePos = options2;
                refreshSaveButton();
            }

            @Override
            public void a(int options1, int options2, int options3, View v) {
            }
        }).a();
        optionsPickerView2.a(skillOptions, skillOptions, null, null, null, true);
        // Preselect by the labels' current text; unmatched text such as a placeholder starts on
        // index 0, the oral entry.
        optionsPickerView2.a(indexOfOption(tvWeakSpot.getText().toString(), 2), indexOfOption(tvAdvantage.getText().toString(), 2));
        optionsPickerView2.d();
    }

    /**
     * First step of the target choice: a one-column picker over countryList whose confirm label is
     * the Next text. A pick stores the country and requests its schools; the school picker that
     * follows updates the screen.
     */
    private void showCountryPicker() {
        OptionsPickerView2 optionsPickerView2 = new OptionsPickerBuilder4(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View v) {
                // speakPos and writePos are reused here as country and school positions; they are
                // the same fields that showScorePicker writes.
                speakPos = options1;
                writePos = 0;
                String country = countryList.get(options1);
                targetCountries = countryList.get(options1);
                loadSchools(country);
            }

            @Override
            public void a(int options1, int options2, int options3, View v) {
            }
        }).c(Color.parseColor("#ffffff")).a(nextText).b(cancelText)//取消按钮文字
                .c(selectCountryText)
                .f(15)
                .e(13)
                .b(Color.parseColor("#b3b3b3"))
                .a(Color.parseColor("#0080ff"))
                .d(Color.parseColor("#808080"))
                .a();
        optionsPickerView2.a(countryList);//一级选择器
        optionsPickerView2.c(0);
        optionsPickerView2.d();
    }

    /**
     * Runs whether or not the user is logged in. The loading dialog is dismissed when the request
     * succeeds or fails.
     */
    private void loadCountries() {
        loadingDialog.show();
        // Every request of this activity is tagged with requestTag.
        OkGo.<String>get(HttpUrl.GET_COUNTRIES)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        Log.i(TAG, "country =" + response.body().toString());
                        CountryData countryData = GsonUtil.fromJson(response.body(), CountryData.class);
                        // The whole list is replaced, not merged, so a later response overwrites
                        // an earlier one.
                        countryList = countryData.getData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Second step, started from the country picker. Only success is handled: on success the school
     * list is replaced and the school picker opens; on failure no picker appears, and the country
     * stays stored but not shown.
     */
    private void loadSchools(String country) {
        OkGo.<String>get(HttpUrl.GET_SCHOOLS)
                .tag(requestTag)
                .params("ctry", country)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "school =" + response.body().toString());
                        SchoolData schoolData = GsonUtil.fromJson(response.body(), SchoolData.class);
                        schoolList = schoolData.getData();
                        showSchoolPicker();
                    }
                });

    }

    /**
     * Completes the two-step choice. The country label is written only here, so if no school is
     * picked both labels keep their old text while targetCountries already holds the new country.
     */
    private void showSchoolPicker() {
        OptionsPickerView2 optionsPickerView2 = new OptionsPickerBuilder4(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View v) {
                writePos = options1;
                tvCountriesAndRegions.setText(targetCountries);
                tvCountriesAndRegions.setTextColor(Color.parseColor("#ff8c19"));
                String school = schoolList.get(options1);
                tvSchoolOrganization.setText(school);
                targetSchools = schoolList.get(options1);
                // A school pick counts as an edit, like the other pickers.
                refreshSaveButton();
            }

            @Override
            public void a(int options1, int options2, int options3, View v) {
            }
        }).c(Color.parseColor("#ffffff")).a(confirmText).b(cancelText)//取消按钮文字
                .c(selectTargetText)
                .f(15)
                .e(13)
                .b(Color.parseColor("#b3b3b3"))
                .a(Color.parseColor("#0080ff"))
                .d(Color.parseColor("#808080"))
                .a();
        optionsPickerView2.a(schoolList);//一级选择器
        optionsPickerView2.c(0);
        optionsPickerView2.d();
    }

    /**
     * Fetches the saved plan; NetCallback delivers the response already typed as
     * UserCollectInfoData.
     */
    private void loadCollectInfo() {
        OkGo.<String>get(HttpUrl.GET_USER_COLLECT_INFO)
                .tag(requestTag)
                .execute(new NetCallback<UserCollectInfoData>(this) {
                    @Override
                    protected void onCallResponse(UserCollectInfoData response) {
                        handleCollectInfo(response);
                    }

                    protected void handleCollectInfo(UserCollectInfoData userCollectInfoData) {
                        Log.i(TAG, "userCollectInfoData: " + GsonUtil.toJson(userCollectInfoData));
                        // A null body or null data leaves the form untouched, so the user sees an
                        // empty form with the edit-mode labels.
                        if (userCollectInfoData == null || userCollectInfoData.getData() == null) {
                            return;
                        }
                        applyCollectInfo(userCollectInfoData);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Closes the loading dialog that loadCountries shows, since both requests
                        // are in flight together, then shows the server message.
                        loadingDialog.dismiss();
                        MyTestPlanActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    private void submitPlan() {
        // Sends every form field in one JSON body; fields the user never set go with their
        // defaults, null for strings and 0 for scores. Many arguments share a type, so their order
        // must match the UserCollectInfoBodyData constructor exactly.
        UserCollectInfoBodyData collectInfoBodyData = new UserCollectInfoBodyData(advantage, dailyLearningHours, englishLevel,
                goalListening, goalReading, goalSpeaking, goalTotal, goalWriting, learningGoal, learningTime,
                planTestDates, recentTest, recentlyListening, recentlyReading, recentlySpeaking, recentlyTotal,
                recentlyWriting, targetCountries, targetSchools, training, weakSpot);
        OkGo.<String>post(HttpUrl.SAVE_USER_COLLECT_INFO)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(collectInfoBodyData))
                .execute(new NetCallback<SavePlanData>(this) {
                    @Override
                    protected void onCallResponse(SavePlanData savePlanData) {
                        Log.i(TAG, "response =" + GsonUtil.toJson(savePlanData));
                        // The id changes only when the response carries data; otherwise planId
                        // keeps its earlier value, which the share link then uses.
                        if (savePlanData != null && savePlanData.getData() != null) {
                            planId = savePlanData.getData().getId();
                        }
                        showToast(saveSuccessText);
                        tvSave.setText(R.string.Get_planning_guidance);
                        tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_yellow);
                        ivShare.setImageResource(R.drawable.share190610);
                        tvShare.setTextColor(Color.parseColor("#000000"));
                        // Clearing both flags turns the save button back into the guidance action,
                        // so the next tap opens the dialog instead of resubmitting.
                        planIncomplete = false;
                        planModified = false;
                        collectInfoDone = true;
                        // Marks the cached user details as collected for later screens;
                        // userDetailData is set only for logged-in users in setupUserState.
                        if (userDetailData != null) {
                            userDetailData.getData().setCollectInformation(true);
                            TempBean.getInstance().setUserDetailData(userDetailData);
                        }
                        // Posted sticky, so a subscriber that registers later still receives it.
                        EventBus.getDefault().postSticky(new TestPlanHintEvent());
                        // Copies a fixed text to the clipboard before the guidance dialog opens.
                        ClipboardHelper.getInstance(MyTestPlanActivity.this).copyText("Label", "demo_account");
                        showPlanShareDialog();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        MyTestPlanActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /**
     * Restores a saved plan into the form. Each setChecked here fires that group's listener once,
     * which raises its counter to 1, and updateSaveButton does not treat it as an edit. The Chinese
     * literals must match those from getCheckedOptionText and getCheckedLevelText, because those
     * are the values that get saved.
     */
    private void applyCollectInfo(UserCollectInfoData userCollectInfoData) {
        // Set first and cleared last, so every setChecked below reaches updateSaveButton as a
        // restore check.
        restoringPlan = true;
        planId = userCollectInfoData.getData().getId();
        learningGoal = userCollectInfoData.getData().getLearningGoals();
        if ("留学".equals(learningGoal)) {
            rbStudyAbroad.setChecked(true);
        } else if ("移民".equals(learningGoal)) {
            rbImmigrant.setChecked(true);
        } else if ("语言能力".equals(learningGoal)) {
            rbLanguageCompetence.setChecked(true);
        } else {
            // No matching button: set the counter to 1 by hand, the value a restore check would
            // have left.
            goalChanges = 1;
        }
        goalTotal = userCollectInfoData.getData().getGoalTotal();
        goalListening = userCollectInfoData.getData().getGoalListening();
        goalReading = userCollectInfoData.getData().getGoalReading();
        goalSpeaking = userCollectInfoData.getData().getGoalSpeaking();
        goalWriting = userCollectInfoData.getData().getGoalWriting();
        // Labels show the saved numbers, which indexOfOption later finds in scoreOptions to
        // preselect the picker; a saved 0 is outside 10 to 90 and preselects index 0.
        scoreSum.setText(String.valueOf(goalTotal));
        scoreSum.setTextColor(Color.parseColor("#ff8c19"));
        scoreListen.setText(String.valueOf(goalListening));
        scoreRead.setText(String.valueOf(goalReading));
        scoreSpeak.setText(String.valueOf(goalSpeaking));
        scoreWrite.setText(String.valueOf(goalWriting));
        englishLevel = userCollectInfoData.getData().getEnglishLevel();
        if ("零基础".equals(englishLevel)) {
            rbZeroBasis.setChecked(true);
        } else if ("高中".equals(englishLevel)) {
            rbHighSchool.setChecked(true);
        } else if ("大学四级".equals(englishLevel)) {
            rbLevelFour.setChecked(true);
        } else if ("大学六级".equals(englishLevel)) {
            rbLevelSix.setChecked(true);
        } else if ("雅思7.0/PTE65".equals(englishLevel)) {
            rbPteScore.setChecked(true);
        } else {
            levelChanges = 1;
        }
        targetCountries = userCollectInfoData.getData().getTargetCountries();
        targetSchools = userCollectInfoData.getData().getTargetSchools();
        tvCountriesAndRegions.setText(targetCountries);
        tvCountriesAndRegions.setTextColor(Color.parseColor("#ff8c19"));
        tvSchoolOrganization.setText(targetSchools);
        planTestDates = userCollectInfoData.getData().getPlanTestDates();
        // With no saved date, the date labels keep their text, and testDate is not touched either
        // way.
        if (planTestDates != null) {
            Date date = DateUtils.a(planTestDates);
            String year = String.valueOf(DateUtils.a(date));
            String month = String.valueOf(DateUtils.b(date));
            String day = String.valueOf(DateUtils.c(date));
            tvYear.setText(year);
            tvYear.setTextColor(Color.parseColor("#ff8c19"));
            tvMonth.setText(month);
            tvDay.setText(day);
        }
        weakSpot = userCollectInfoData.getData().getWeaknesses();
        advantage = userCollectInfoData.getData().getAdvantage();
        // Saved literals are turned back into localized skill names; an unknown value keeps the
        // label's old text but still gets the highlight colour.
        if ("口语".equals(weakSpot)) {
            tvWeakSpot.setText(R.string.oral);
        } else if ("写作".equals(weakSpot)) {
            tvWeakSpot.setText(R.string.written);
        } else if ("听力".equals(weakSpot)) {
            tvWeakSpot.setText(R.string.hearing);
        } else if ("阅读".equals(weakSpot)) {
            tvWeakSpot.setText(R.string.read);
        }
        tvWeakSpot.setTextColor(Color.parseColor("#ff8c19"));
        if ("口语".equals(advantage)) {
            tvAdvantage.setText(R.string.oral);
        } else if ("写作".equals(advantage)) {
            tvAdvantage.setText(R.string.written);
        } else if ("听力".equals(advantage)) {
            tvAdvantage.setText(R.string.hearing);
        } else if ("阅读".equals(advantage)) {
            tvAdvantage.setText(R.string.read);
        }
        learningTime = userCollectInfoData.getData().getLearningTime();
        if ("全天".equals(learningTime)) {
            rbEveryday.setChecked(true);
        } else if ("工作日白天".equals(learningTime)) {
            rbWorkingDaytime.setChecked(true);
        } else if ("工作日晚上".equals(learningTime)) {
            rbNight.setChecked(true);
        } else if ("周末".equals(learningTime)) {
            rbWeekend.setChecked(true);
        } else {
            timeChanges = 1;
        }
        dailyLearningHours = userCollectInfoData.getData().getDailyLearningHours();
        if ("1~2h".equals(dailyLearningHours)) {
            rbTwoHour.setChecked(true);
        } else if ("2~4h".equals(dailyLearningHours)) {
            rbFourHour.setChecked(true);
        } else if ("4~6h".equals(dailyLearningHours)) {
            rbSixHour.setChecked(true);
        } else if ("全天".equals(dailyLearningHours)) {
            rbAllDay.setChecked(true);
        } else {
            hoursChanges = 1;
        }
        recentTest = userCollectInfoData.getData().getRecentTest();
        // Recent scores are read only with this literal; for the other answer they stay 0 and the
        // score row is hidden.
        if ("参加过".equals(recentTest)) {
            rbTakeExamination.setChecked(true);
            llPteScore.setVisibility(View.VISIBLE);
            recentlyTotal = userCollectInfoData.getData().getRecentlyTotal();
            recentlyListening = userCollectInfoData.getData().getRecentlyListening();
            recentlyReading = userCollectInfoData.getData().getRecentlyReading();
            recentlySpeaking = userCollectInfoData.getData().getRecentlySpeaking();
            recentlyWriting = userCollectInfoData.getData().getRecentlyWriting();
            scoreSum2.setText(String.valueOf(recentlyTotal));
            scoreSum2.setTextColor(Color.parseColor("#ff8c19"));
            scoreListen2.setText(String.valueOf(recentlyListening));
            scoreSpeak2.setText(String.valueOf(recentlySpeaking));
            scoreRead2.setText(String.valueOf(recentlyReading));
            scoreWrite2.setText(String.valueOf(recentlyWriting));
        } else if ("没有".equals(recentTest)) {
            rbNoTakeExamination.setChecked(true);
            llPteScore.setVisibility(View.GONE);
        } else {
            examChanges = 1;
        }
        training = userCollectInfoData.getData().getTraining();
        if ("参加过".equals(training)) {
            rbAttendTraining.setChecked(true);
        } else if ("没有".equals(training)) {
            rbNoAttendTraining.setChecked(true);
        } else {
            trainingChanges = 1;
        }
        restoringPlan = false;
    }

    // A check made while restoring the saved plan is not an edit; any other check counts as one
    private void updateSaveButton(int changes) {
        // No saved plan: any check, restore or not, marks the plan incomplete and shows
        // complete-and-save with a grey share icon.
        if (collectInfoDone == false) {
            planIncomplete = true;
            tvSave.setText(R.string.Complete_and_save);
            tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_yellow);
            ivShare.setImageResource(R.drawable.share190610_grey);
            tvShare.setTextColor(Color.parseColor("#b3b3b3"));
        } else if (changes > 1 || !restoringPlan) {
            planModified = true;
            tvSave.setText(R.string.Modify_and_save);
            tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_yellow);
            ivShare.setImageResource(R.drawable.share190610);
            tvShare.setTextColor(Color.parseColor("#000000"));
        } else {
            planModified = false;
            tvSave.setText(R.string.Get_planning_guidance);
            tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_yellow);
            ivShare.setImageResource(R.drawable.share190610);
            tvShare.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Picker version of updateSaveButton with no restore case: pickers fire only on user picks, so
     * every call is an edit.
     */
    private void refreshSaveButton() {
        if (collectInfoDone == false) {
            planIncomplete = true;
            tvSave.setText(R.string.Complete_and_save);
            tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_yellow);
            ivShare.setImageResource(R.drawable.share190610_grey);
            tvShare.setTextColor(Color.parseColor("#b3b3b3"));
        } else {
            planModified = true;
            tvSave.setText(R.string.Modify_and_save);
            tvSave.setBackgroundResource(R.drawable.bg_bottom_sbmit_yellow);
            ivShare.setImageResource(R.drawable.share190610);
            tvShare.setTextColor(Color.parseColor("#000000"));
        }
    }

    private void showPlanShareDialog() {
        // Passes a fixed title literal to showGuidanceDialog from the base class.
        showGuidanceDialog("备考计划");
    }

    /**
     * Confirmation shown on leaving with edits and no saved plan. The left button, labelled exit,
     * calls exitPopup.a() and finishes; the right one, labelled continue, only calls exitPopup.a()
     * and stays.
     */
    private void showExitDialog() {
        View popupView = LayoutInflater.from(MyTestPlanActivity.this).inflate(R.layout.pop_normal, null);
        TextView tvContent = popupView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.no_complete_plan);
        TextView tvLeft = popupView.findViewById(R.id.tv_cancel);
        tvLeft.setText(R.string.exit);
        TextView tvRight = popupView.findViewById(R.id.tv_confirm);
        tvRight.setText(R.string.Continue);
        tvRight.setTextColor(Color.parseColor("#ff8c19"));
        exitPopup = new CustomPopWindow.PopupWindowBuilder(this).a(popupView).a(true).a(900, ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(true).a(0.7f).a().a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        exitPopup.b().setTouchable(false);
        // The interceptor returns false for every event, so it consumes no touch.
        exitPopup.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPopup.a();
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPopup.a();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back arrow in onViewClicked, and
        // super.onKeyDown is skipped for it, so this branch alone decides what a back press does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (collectInfoDone == false && planIncomplete == true) {
                showExitDialog();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
