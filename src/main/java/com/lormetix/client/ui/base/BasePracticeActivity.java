/*
 * Base screen for a single practice question. It holds the state its subclasses share: the
 * question id and codes, the collect state and color, and the page, order and filter values. Those
 * values travel to and from the question-selection screen through onActivityResult and the result
 * intents built by finishPractice and setPracticeResult. makeWordsClickable splits a text view
 * into one clickable span per space-separated word; a tap cleans the word, posts message 1027 to
 * the handler, fetches its phonetic data over HTTP and opens the word dialog. Collect actions on
 * the question icon and in that dialog come back as EventBus events, which userCollectAcRefresh
 * and addFavoriteSucces turn into icon, wordPhonetic2 and color-pop updates. Other subscribers
 * show the first-run selection guide, the hot icons and timed wait hints, and showSpeedDialog
 * reports speed and voice choices through OnSpeedSettingChangeListener.
 */
package com.lormetix.client.ui.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.ListTitlesData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.AddPracticeCountEvent;
import com.lormetix.client.eventbus.ChooseColorEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeListenWaintEvent;
import com.lormetix.client.eventbus.PracticeReadingWaintEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.ExpAndPracticeListFragment;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.GuideView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePracticeActivity extends BaseMvcActivity {


    /**
     * Built in initViews, rebuilt by showLoadingDialog when it is null, and cancelled in
     * onDestroy.
     */
    public LoadingDialog loadingDialog3;
    /**
     * Page number of the list the question came from. onActivityResult overwrites it from the
     * "pageNo" extra, and finishPractice hands it back minus one (3 becomes 2, 1 becomes 0) when
     * no selection or filter is active.
     */
    protected int pageNo = 1;
    /**
     * 练习模块 title 信息
     */
    public ListTitlesData titlesData;

    /**
     * Phonetic data of the word in the open word dialog. The lookup callback sets it before
     * showWordPopup runs, because that method and the word branch of userCollectAcRefresh read its
     * collection flag and color.
     */
    public WordPhonetic wordPhonetic2;
    /**
     * collectState is 1 when the question is collected and 0 otherwise. collectColor holds the tag
     * color; userCollectAcRefresh maps 1 to 4 to the red, yellow, green and blue icons. A non-zero
     * collectTargetId is collected in place of questionId, and hotLevel sets how many hot icons
     * HandlerPracticeGuide shows.
     */
    public int questionId, collectState, collectColor, collectTargetId, hotLevel;

    public String collectSuccessTip;

    /**
     * Reset to 1 each time onActivityResult accepts a result from the selection screen.
     */
    protected float playbackSpeed = 1.0f;

    /**
     * Word-dialog views, replaced each time showWordPopup builds a dialog, so the word branch of
     * userCollectAcRefresh updates whichever dialog was built last.
     */
    protected TextView  wordCollectText;
    protected ImageView wordCollectIcon;
    private SharedPreferences preferences;

    private CustomPopWindow hintPopWindow;
    public String parentCode, questionCode;
    private String moreThanText, pleaseAnswerText;
    private String collectSuccessText, cancelCollectionText;
    /**
     * Holds only the word of the current dialog. It is passed to the word collect calls and to the
     * new-word pop in addFavoriteSucces.
     */
    private List<String> wordList2;

    private LinearLayout wordCollectLayout;
    public ImageView collectIcon2;

    private AlertDialog wordDialog;
    private String logTag = "BasePracticeActivity";
    /**
     * 底部选题布局
     */
    public LinearLayout bottomChooseLayout;
    public GuideView guideView; //选题引导弹窗
    /**
     * 底部选题 标题列表
     */
    List<ListTitlesData.DataBean> dataBeans = new ArrayList<>();

    protected int questionIndex;
    /**
     * Nullable lets layouts without the hot icons bind. HandlerPracticeGuide checks ivHot1 before
     * it touches the three views.
     */
    @Nullable
    @BindView(R.id.iv_hot_1)
    ImageView ivHot1;
    @Nullable
    @BindView(R.id.iv_hot_2)
    ImageView ivHot2;
    @Nullable
    @BindView(R.id.iv_hot_3)
    ImageView ivHot3;
    private String selectNumberText;

    /**
     * A non-zero lastClick, like a non-zero filterColor, makes finishPractice store showPage under
     * "showPgaer" instead of returning pageNo.
     */
    public int lastClick = 0;
    /**
     * 练习模块 练习顺序 下标
     */
    public int showPage = 0;
    /**
     * 练习模块 所有练习顺序 总数
     */
    public int showPageAll = 1;
    /**
     * Filled from the selection screen's result. finishPractice checks a non-zero order or
     * subOrderType only for repeatSentence and writeFromDictation, and describeScreen only for
     * describeImage.
     */
    public int order = 0;
    public int subOrderType = 0;
    public int speechType = 1;
    public int describeScreen = 0;

    public int seekNum;
    /**
     * When it equals "ChooseQuestionActivity", the bottom bar's click does nothing.
     */
    public String sourceActivity = "";
    protected abstract void bindContent();
    private boolean hintShown = false;
    /**
     * Set by ChooseColorEvent or by the "color" extra in onActivityResult; a positive value from
     * that extra also becomes collectColor.
     */
    public int filterColor = 0;

    /**
     * Prepares the strings, the loading dialog and the "data" preferences before any listener or
     * hint can use them. loadTitleData then fills titlesData from the list fragment's cache before
     * the click listeners are attached.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        selectNumberText = getResources().getString(R.string.select_number);
        loadingDialog3 = ShowPopWinowUtil.initDialog(this);
        preferences = getSharedPreferences("data", MODE_MULTI_PROCESS);
        bottomChooseLayout = findViewById(R.id.rl_bottom_choose);

        loadTitleData();
        /**
         * 底部选题框
         */
        if (findViewById(R.id.rl_bottom_choose) != null)
            findViewById(R.id.rl_bottom_choose).setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onClick(View v) {

                    // When the screen was opened from the choose-question screen, the bar does
                    // nothing. From anywhere else, a tap ends the practice and hands page data
                    // back through finishPractice.
                    if (!"ChooseQuestionActivity".equals(sourceActivity)) {
                        finishPractice();
                    }



                }
            });

        /**
         * 练习收藏
         */
        collectIcon2 = findViewById(R.id.iv_collect);
        if (collectIcon2 != null)
            collectIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(getActivity(), "COLLECT_CLICK", "练习详情页收藏点击");
                    // A collected question opens the cancel pop with its current color. An
                    // uncollected one goes to queryUserFavorite. Both collect collectTargetId (a
                    // recall's post), or the question itself on screens that set none.
                    if (collectState == 1) {
                        new MyCustomPopUtil().showCancleCollectColorPop(BasePracticeActivity.this, CollectUtils.COLLECT_TYPE_MACHINE, "" + (collectTargetId != 0 ? collectTargetId : questionId), null, collectColor, MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());
                    } else {
                        CollectUtils.queryUserFavorite(getActivity(),MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName(), CollectUtils.COLLECT_TYPE_MACHINE, "" + (collectTargetId != 0 ? collectTargetId : questionId), null);
                    }
                }
            });

    }
    /**
     * Sets result code 188 with the question codes, the last question id and lastClick, but no
     * pageNo. finishActivity calls it before closing.
     */
    protected void setPracticeResult() {
        Intent data = new Intent();
        data.putExtra("parentCode", parentCode);
        data.putExtra("questionCode", questionCode);
        data.putExtra("lastPracticeId", questionId);
        data.putExtra("lastClick", lastClick);

        setResult(188, data);
    }
    /**
     * Stores the current question id in the "data" preferences under parentCode + questionCode +
     * "ClickAllId". For example, parentCode "reading" with questionCode "reOrderParagraphs" writes
     * the key "readingreOrderParagraphsClickAllId".
     */
    private void onRecordStart() {

        preferences.edit().putInt(parentCode + questionCode + "ClickAllId", questionId).apply();// 保存最后点击的题目 id
    }

    /**
     * Saves the last question, then builds a result that holds either a page number or, when a
     * selection or filter is active, a stored showPage. The checks differ by type: describeImage
     * also looks at describeScreen, repeatSentence and writeFromDictation also look at order and
     * subOrderType, and other types look only at lastClick and filterColor.
     */
    protected void finishPractice() {
        onRecordStart();
        Intent data = new Intent();
        data.putExtra("parentCode", parentCode);
        data.putExtra("questionCode", questionCode);
        data.putExtra("lastPracticeId", questionId);
        //描述图片
        if ("describeImage".equals(questionCode)) {
            if (lastClick == 0 &&  describeScreen == 0 &&filterColor==0) {
                data.putExtra("pageNo", pageNo > 1 ? pageNo - 1 : 0);
            } else {
                // commit writes synchronously, so the value is saved before finish runs.
                preferences.edit().putInt("showPgaer", showPage).commit();
            }
        } else if ("repeatSentence".equals(questionCode) ||
                "writeFromDictation".equals(questionCode)) {

            if (lastClick == 0 &&  order == 0 && subOrderType == 0 &&filterColor==0) {
                data.putExtra("pageNo", pageNo > 1 ? pageNo - 1 : 0);
            } else {
                preferences.edit().putInt("showPgaer", showPage).commit();
            }
        } else {
            if (lastClick == 0 &&filterColor==0) {
                data.putExtra("pageNo", pageNo > 1 ? pageNo - 1 : 0);
            } else {
                preferences.edit().putInt("showPgaer", showPage).commit();
            }
        }

        data.putExtra("lastClick", lastClick);

        // -1 is Activity.RESULT_OK, unlike the code 188 set by setPracticeResult.
        setResult(-1, data);
        finish();
    }


    /**
     * 格式化时长为 xx:xx
     *
     * @param duration 时长
     * @return xx:xx
     */
    public String formatDuration(int duration) {
        // Milliseconds are cut to whole seconds and then split, so 125000 gives second 125 and
        // minute 2, and after the modulo steps "02:05". Hours are computed but not printed, so
        // 3725000 also gives "02:05".
        Integer second, minute, hour;
        second = duration / 1000;
        minute = second / 60;
        hour = minute / 60;//如果有大于1个小时的音频 ，可在此使用
        second %= 60;
        minute %= 60;

        // Only a duration of -1000 or less reaches this branch. Values from -1 to -999 divide to 0
        // and print "00:00" through the other branch.
        if (duration / 1000 < 0) {
            return String.format("%02d:%02d", 0, 0);// 分秒
        } else {
            return String.format("%02d:%02d", minute, second);// 分秒
        }
    }

    /**
     * Builds the wait-hint text as More_than + minute + please_answer (for example with minute
     * "1.5") and shows it at the top of the window. The runnable below is posted to the shared
     * handler for 3000 ms later.
     */
    private void showPracticeHint(String minute) {
        moreThanText = getResources().getString(R.string.More_than);
        pleaseAnswerText = getResources().getString(R.string.please_answer);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_practicewait_hint, null);
        LinearLayout ll_prompt = inflate.findViewById(R.id.ll_prompt);
        TextView tv_noPrompt = inflate.findViewById(R.id.tv_noPrompt);
        tv_noPrompt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView tv_minute = inflate.findViewById(R.id.tv_minute);
        tv_minute.setText(moreThanText + minute + pleaseAnswerText);

        hintPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(inflate)
                .a(false)
                .b(false)
                .a(1f)
                .a()
                .a(getWindow().getDecorView(), Gravity.TOP, 0, 0);

        // Tapping the prompt turns off the hint flag for the current section, so
        // handlerReadingWaintHinit or handlerListenWaintHinit return early from then on. It then
        // opens the follow-up popup.
        ll_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintPopWindow.a();
                if ("reading".equals(parentCode)) {
                    PreferencesUtil.putBoolean(BasePracticeActivity.this, "readingHint", false);
                } else if ("listening".equals(parentCode)) {
                    PreferencesUtil.putBoolean(BasePracticeActivity.this, "listeningHint", false);
                }
                onDialogDismissed();

            }
        });
        // The runnable reads hintPopWindow when it fires. If the tap has already replaced it with
        // the follow-up popup, the call acts on that one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintPopWindow.a();
            }
        }, 3000);
    }

    /**
     * Builds the follow-up popup and stores it in hintPopWindow in place of the first one. The
     * English layout is used when ChangeLanguageHelper.getDefaultLanguage returns false; only the
     * other layout underlines tv_personalCenter.
     */
    private void onDialogDismissed() {
        View inflate;
        if (!ChangeLanguageHelper.getDefaultLanguage()){
            inflate = LayoutInflater.from(this).inflate(R.layout.pop_practicewait_hint2_en, null);
        }else {
            inflate = LayoutInflater.from(this).inflate(R.layout.pop_practicewait_hint2, null);
            TextView tv_personalCenter2 = inflate.findViewById(R.id.tv_personalCenter);
            tv_personalCenter2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        hintPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(inflate)
                .a(false)
                .a(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a(1f)
                .a()
                .a(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Touchable is switched off, and the interceptor returns false without handling anything.
        hintPopWindow.b().setTouchable(false);
        hintPopWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintPopWindow.a();
            }
        }, 3000);
    }



    /**
     * Locks portrait and keeps the screen on. initViews adds the same keep-screen-on flag, which
     * onDestroy clears.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it reuses loadingDialog3, or builds
     * it first if it is null.
     */
    @Override
    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog3 != null) {
            loadingDialog3.show();
        } else {
            loadingDialog3 = ShowPopWinowUtil.initDialog(this);
            loadingDialog3.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog3 != null) {
            loadingDialog3.cancel();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs here as well, so the last question id is saved on exits that do not go through
        // finishPractice, such as finishActivity.
        onRecordStart();

    }

    /**
     * Only result code 200 for request 1 is read. Each extra falls back to a default when absent,
     * for example showPageAll to 1 and speechType to 1. The keys, such as "showPgaer" and
     * "seType", must match what the sending screen writes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && requestCode == 1) {
            pageNo = data.getIntExtra("pageNo", 1);
            lastClick = data.getIntExtra("lastClick", 0);
            showPage = data.getIntExtra("showPgaer", 0);
            showPageAll = data.getIntExtra("showPgaerAll", 1);
            Log.i(logTag, "showPgaerAll = " + showPageAll);
            order = data.getIntExtra("order", 0);
             filterColor = data.getIntExtra("color",0);
            // A color filter chosen on the selection screen also becomes the question's collect
            // color; 0 leaves collectColor as it was.
            if (filterColor > 0){
                collectColor = filterColor;
            }
            speechType = data.getIntExtra("seType", 1);
            describeScreen = data.getIntExtra("diScreen", 0);
            playbackSpeed = 1;
            // Sent after every field is updated, so whatever handles message 1004 reads the new
            // values.
            handler.sendEmptyMessage(1004);
        }
    }

    // -------------------底部选题全部 和 指定题目 tab-----------------------------------
    public void selectAllTab(TextView tvAll, TextView tvNumber) {
        // Styles tvAll as the selected tab with white text on the dark background, and gives
        // tvNumber dark text on its own background.
        tvAll.setText(R.string.all);
        tvAll.setTextColor(Color.parseColor("#ffffff"));
        tvAll.setBackgroundResource(R.drawable.bg_bottom_choosequestion_black);

        tvNumber.setTextColor((Color.parseColor("#1a1a1a")));
        tvNumber.setBackgroundResource(R.drawable.bg_bottom_num_choosequestion_black);
    }

    /**
     * Recomputes showPageAll and showPage from the current titlesData, for example after
     * loadTitleData.
     */
    public void applyTitleData() {
        updatePageData(titlesData);
    }

    /**
     * 初始化底部选题框 当前选中的 题目序号
     */
    private void updatePageData(ListTitlesData titlesData) {
        // A null or empty titlesData leaves both fields untouched. With ids [11, 12, 13] and
        // questionId 13, showPageAll becomes 3 and showPage becomes 2.
        if (titlesData != null && titlesData.getData().size() > 0) {
            showPageAll = titlesData.getData().size();
            showPage = findCurrentIndex(titlesData.getData());
        }
    }

    /**
     * Returns the position of the first entry whose id equals questionId. It returns 0 when the
     * list is null, empty or has no match, so a missing id looks the same as the first entry.
     */
    private int findCurrentIndex(List<ListTitlesData.DataBean> dataBeans) {
        if (dataBeans == null || dataBeans.size() == 0) {
            return 0;
        }
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getId() == questionId) {
                return i;
            }
        }
        return 0;
    }



    /**
     * 选题引导页显示
     */
    public void showGuide() {

        // BaseOralAudioActivity screens get no guide, but the preference below is still written
        // for them, so HandlerPracticeGuide does not try again.
        if(!(this instanceof BaseOralAudioActivity)) {

            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.guidepic_ex);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView iv2 = new ImageView(this);
            iv2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Highlights bottomChooseLayout as a rounded rectangle over a #cc000000 backdrop, and
            // a tap on the guide hides it. showOnce(false) leaves repeat control to the preference
            // written below.
            guideView = GuideView.Builder
                    .newInstance(this)
                    .setTargetView(bottomChooseLayout)
                    .setCustomGuideView(iv)
                    .setCenterView(iv2)
                    .setOffset(0, 250)
                    .setDirection(GuideView.Direction.TOP)
                    .setShape(GuideView.MyShape.RECTANGULAR)
                    .setRadius(10)
                    .showOnce(false)
                    .setBgColor(Color.parseColor("#cc000000"))
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            guideView.hide();
                        }
                    })

                    .build();
            guideView.show();
        }
        PreferencesUtil.putString(this, "practiceSelectGuide", "practiceSelectGuide");
    }

    /**
     * Reads the static cache filled by ExpAndPracticeListFragment. titlesData is null when that
     * cache is empty, which updatePageData tolerates.
     */
    public void loadTitleData() {
        // 从缓存中加载底部选题的 标题数据
        titlesData = ExpAndPracticeListFragment.cachedTitles;
    }

    /**
     * The text must already be Spannable, for example set with BufferType.SPANNABLE, or the cast
     * throws ClassCastException. Each run between spaces becomes its own span.
     */
    @Override
    public void makeWordsClickable(TextView contentTextView, BaseMvcActivity baseMvcActivity) {
        Spannable spans = (Spannable) contentTextView.getText();
        Log.i(logTag, "spans = " + contentTextView.getText().toString());
        // No-break spaces become spaces only for finding split points. The swap is one char for
        // one, so the indices still line up with the span text.
        Integer[] indices = indexesOf(contentTextView.getText().toString().replace("\u00A0", " "), ' ');
        int start = 0;
        int end;
        for (int i = 0; i <= indices.length; i++) {
            ClickableSpan clickSpan = createWordClickSpan(baseMvcActivity);
            end = i < indices.length ? indices[i] : spans.length();
            if (start >= 0 && end > start) {
                spans.setSpan(clickSpan, Math.max(0, start), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Steps past the space at end, so the next word starts after it.
            start = end + 1;
        }
        contentTextView.setHighlightColor(Color.parseColor("#b2d9ff"));
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Lists every position of ch in ascending order. "a b c" with ' ' yields [1, 3], and a string
     * without ch yields an empty array.
     */
    private Integer[] indexesOf(String str, char ch) {
        //可变数组 存储当情况下遍历的index
        List<Integer> indices = new ArrayList<>();
        //用于遍历的索引
        int fromIndex = -1;

        fromIndex = str.indexOf(ch, 0);
        while (fromIndex != -1) {
            indices.add(fromIndex);
            // Stepping past the match keeps indexOf from finding the same position again.
            fromIndex++;
            fromIndex = str.indexOf(ch, fromIndex);
        }
        return indices.toArray(new Integer[0]);
    }


    /**
     * Runs on the main thread. The guide appears only while the "practiceSelectGuide" preference
     * is missing and the bottom bar exists; the hot icons are then set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandlerPracticeGuide(PracticeGuidEvent event) {
        //------------选题第一次引导---------------
        if (PreferencesUtil.getString(this, "practiceSelectGuide", null) == null) {
            if(bottomChooseLayout!=null) {//解决空指针问题
                showGuide();
            }
        }
        //------------设置题目上的热度 星级 ---------------
        if(ivHot1==null){
            return;
        }
        // hotLevel 0 hides all three icons, and 1 or 2 shows that many. Any other value, including
        // a negative one, shows all three.
        if (hotLevel == 0) {
            ivHot1.setVisibility(View.INVISIBLE);
            ivHot2.setVisibility(View.INVISIBLE);
            ivHot3.setVisibility(View.INVISIBLE);
        } else if (hotLevel == 1) {
            ivHot1.setVisibility(View.VISIBLE);
            ivHot2.setVisibility(View.INVISIBLE);
            ivHot3.setVisibility(View.INVISIBLE);
        } else if (hotLevel == 2) {
            ivHot1.setVisibility(View.VISIBLE);
            ivHot2.setVisibility(View.VISIBLE);
            ivHot3.setVisibility(View.INVISIBLE);
        } else {
            ivHot1.setVisibility(View.VISIBLE);
            ivHot2.setVisibility(View.VISIBLE);
            ivHot3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fresh span is made for each word. All of them share this handler, which reads the word
     * back from the TextView's selection rather than from the span's own range.
     */
    private ClickableSpan createWordClickSpan(BaseMvcActivity baseMvcActivity) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                String selectedWord = null;
                // LinkMovementMethod selects the touched span's range on touch down, so the
                // selection is normally the tapped word. With no selection, the tap is ignored.
                if (tv.getSelectionStart() != -1 && tv.getSelectionEnd() != -1) {
                    selectedWord = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString();
                    // Strips punctuation, brackets, quotes, spaces and runs of underscores. The
                    // 13- and 8-underscore runs are removed before "__", and a lone "_" is kept.
                    selectedWord = selectedWord.replace(",", "").replace(".", "").replace("?","")
                            .replace("!","").replace(")","").replace("(","")
                            .replace(":","").replace("\"","")
                            .replace("_____________","").replace("________","").replace(" ","")
                            .replace("__","").replace("[","").replace("]","");
                } else
                    return;

                // Any char above 127 marks the word as non-ASCII and skips the lookup. Empty text,
                // text with a newline, and text starting with "http" or "www" are skipped too.
                boolean isNormanWord = true;
                for (char c : selectedWord.toCharArray()) {
                    if (c > 127) {
                        isNormanWord = false;
                        break;
                    }
                }
                Log.i(logTag, "char = " + selectedWord);
                if (selectedWord.isEmpty() || selectedWord.indexOf("\n") != -1 || !isNormanWord || selectedWord.startsWith("http") || selectedWord.startsWith("www")) {
                    return;
                }

                if (baseMvcActivity != null && baseMvcActivity.handler != null) {
                    // Message 1027 carries the cleaned word to the activity's handler before the
                    // lookup starts. The request is tagged with requestTag.
                    Message.obtain(baseMvcActivity.handler, 1027, selectedWord).sendToTarget();
                    // No-break spaces are dropped only from the query word. The selectedWord sent
                    // in message 1027 keeps them.
                    String word = selectedWord.replaceAll("\u00A0", "");
                    OkGo.<String>get(HttpUrl.voiceByWordUrl)
                            .tag(baseMvcActivity.requestTag)
                            .params("word", word)
                            .execute(new NetCallback<WordPhonetic>(baseMvcActivity) {
                                @Override
                                protected void onCallResponse(WordPhonetic wordPhonetic) {
                                    showWordResult(wordPhonetic);
                                }

                                protected void showWordResult(WordPhonetic wordPhonetic) {
                                    // Assigned before showWordPopup runs, because that method
                                    // reads the collection flag and color from it. The phonetic is
                                    // shown as "英 [" + phonetic + "]".
                                    wordPhonetic2 = wordPhonetic;
                                    showWordPopup(baseMvcActivity, word, "英 [" + wordPhonetic.getData().getPhonetic() + "]",
                                            wordPhonetic.getData().getTranslation(),
                                            wordPhonetic.getData().getAudio());
                                }

                                @Override
                                protected void onCallError(int code, String msg, Call call, Exception e) {
                                    // A failed lookup only shows the error message as a toast; no
                                    // dialog opens.
                                    baseMvcActivity.showToast(msg);
                                }

                                @Override
                                protected void onAfter() {

                                }
                            });
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the words without the underline that clickable spans get by default.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * A dialog that is already showing is dismissed before the new one is built, so wordDialog
     * tracks at most one word dialog. The dialog is shown only if the activity is not finishing,
     * and its views are filled after show.
     */
    @Override
    public void showWordPopup(BaseMvcActivity baseMvcActivity, String word, String ipa, String mean, String voiceUrl) {
        String copiedText = baseMvcActivity.getResources().getString(R.string.Successfully_copied);
        View view = LayoutInflater.from(baseMvcActivity).inflate(R.layout.layout_popupwindow_style14, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
            wordDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(baseMvcActivity);
        builder.setView(view);
        wordDialog = builder.create();
        wordDialog.setCanceledOnTouchOutside(true);
        TextView pop14_close = view.findViewById(R.id.pop14_close);
        TextView pop14_copy = view.findViewById(R.id.pop14_copy);
        TextView pop14_word = view.findViewById(R.id.pop14_word);
        TextView pop14_yb = view.findViewById(R.id.pop14_yb);
        TextView pop14_fanyi = view.findViewById(R.id.pop14_fanyi);
        ImageView signPlay = view.findViewById(R.id.sign_play);
        if (!baseMvcActivity.isFinishing()) {
            wordDialog.show();
        }
        //set up data for word information
        pop14_word.setText(word);
        pop14_yb.setText(ipa);
        pop14_fanyi.setText(mean);

        wordCollectLayout = view.findViewById(R.id.rl_collect);
        wordCollectIcon = view.findViewById(R.id.iv_word_collect);
        wordCollectText = view.findViewById(R.id.tv_word_collect);

        /**
         * 设置单词 是否收藏，收藏的tag 等状态
         */
        if (wordPhonetic2.getData().getIsColeection() == 1) {
            wordCollectText.setText(R.string.Collected);
        } else {
            wordCollectText.setText(R.string.words);
        }
        // The label reads Collected or words depending on the collection flag, and setTagIcon
        // draws the stored color.
        setTagIcon(wordPhonetic2.getData().getColor(), wordCollectIcon);

        wordList2 = new ArrayList<>();
        wordList2.add(word);
        wordCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at click time, so any collect or cancel that
                // userCollectAcRefresh has already applied decides which pop opens.
                if (wordPhonetic2.getData().getIsColeection() == 1) {
                    new MyCustomPopUtil().showCancleCollectColorPop(baseMvcActivity, CollectUtils.COLLECT_TYPE_NEWWORD, "", wordList2, wordPhonetic2.getData().getColor(), MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getActivity(), MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, wordList2);
                }
            }
        });

        //setup playback
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The player belongs to this dialog. It is released when the dialog is dismissed, whether
        // by the close button, an outside touch or a newer word dialog.
        wordDialog.setOnDismissListener(dialogInterface -> mediaPlayer.release());
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                signPlay.setImageResource(R.drawable.icon_pronunciation);
            }

        });
        // Preparation runs asynchronously, and a URL rejected by setDataSource only logs its stack
        // trace. An empty or null URL also hides the play icon below.
        if (voiceUrl != null && !TextUtils.isEmpty(voiceUrl)) {
            try {
                mediaPlayer.setDataSource(voiceUrl);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(voiceUrl)) {
            signPlay.setVisibility(View.VISIBLE);
        } else {
            signPlay.setVisibility(View.GONE);
        }

        signPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon switches to the playing image, and the completion listener switches it
                // back.
                signPlay.setImageResource(R.drawable.icon_pronunciation2);
                mediaPlayer.start();
            }
        });

        //for copy
        pop14_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the plain word and confirms with the Successfully_copied text read when
                // the dialog was built.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(word);
                showMessage(copiedText);

            }
        });

        //switch popup close
        pop14_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });
    }



    /**
     * 聴力练习提示
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerListenWaintHinit(PracticeListenWaintEvent event) {

        // Works only on listening screens while the "listeningHint" flag is on.
        // writeFromDictation, lFillInTheBlanks and highlightIncorrectWords hint at event.minute
        // 1.5, and the four choice-type questions hint at 1. Any other minute or type shows
        // nothing.
        if (!"listening".equals(parentCode)) {
            return;
        }
        if (!PreferencesUtil.getBoolean(this, "listeningHint")){
            return;
        }


        if ("writeFromDictation".equals(questionCode) || "lFillInTheBlanks".equals(questionCode) || "highlightIncorrectWords".equals(questionCode)) {
            if (event.minute == 1.5) {
                showPracticeHint(String.valueOf(1.5));

            }
        } else if ("listeningSingleChose".equals(questionCode) || "selectMissingWords".equals(questionCode)  || "listeningMultipleChoose".equals(questionCode)|| "highlightCorrectSummary".equals(questionCode)) {
            if (event.minute == 1) {
                showPracticeHint(String.valueOf(1));

            }
        }
    }

    /**
     * 阅读练习提示
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerReadingWaintHinit(PracticeReadingWaintEvent event) {
        // Same scheme for reading, while "readingHint" is on. readingSingleChose and
        // readingMultipleChose hint at 2 minutes; reOrderParagraphs and both fill-in-the-blanks
        // types hint at 3.
        if (!"reading".equals(parentCode)) {
            return;
        }
        if (!PreferencesUtil.getBoolean(this, "readingHint")){
            return;
        }
        if ("readingSingleChose".equals(questionCode) || "readingMultipleChose".equals(questionCode)) {
            if (event.minute == 2) {
                showPracticeHint(String.valueOf(2));

            }
        } else if ("reOrderParagraphs".equals(questionCode) || "rFillInTheBlanks".equals(questionCode)|| "rwFillInTheBlanks".equals(questionCode)) {
            if (event.minute == 3) {
                showPracticeHint(String.valueOf(3));

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only messages with what 13 are dropped when the screen stops; other pending messages on
        // the handler stay queued.
        handler.removeMessages(13);

    }

    /**
     * Applies a reported collect change to the question, or to the open word when qid is null and
     * wordList is set. qid must be numeric, since Integer.parseInt throws on anything else.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectAcRefresh(UserCollectRefreshAcEvent event) {
        if (event.qid != null) {
            if (questionId == Integer.parseInt(event.qid) || collectTargetId == Integer.parseInt(event.qid)) {
                // Any event on an uncollected question counts as a collect, and so does any
                // non-cancel event. Colors 1 to 4 pick the icon; any other color leaves the icon
                // as it was but still sets collectState to 1 and stores the color.
                if (collectState == 0 || !event.isCancle) {
                    switch (event.color) {
                        case 1:
                            collectIcon2.setImageResource(R.drawable.leftbar_collect_red);
                            break;
                        case 2:
                            collectIcon2.setImageResource(R.drawable.leftbar_collect_yellow);
                            break;
                        case 3:
                            collectIcon2.setImageResource(R.drawable.leftbar_collect_green);
                            break;
                        case 4:
                            collectIcon2.setImageResource(R.drawable.leftbar_collect_blue);
                            break;
                    }
                    collectState = 1;
                    collectColor = event.color;// 添加收藏
                    showToast(collectSuccessText);
                } else if (event.isCancle) {
                    collectState = 0;
                    collectColor = 0;
                    collectIcon2.setImageResource(R.drawable.bottomnav_icon_collect);
                    showToast(cancelCollectionText);
                }
            }
          } else if (event.wordList != null) {
            // Applies the same rule to wordPhonetic2, updating the icon, label and stored flag of
            // the last built dialog. wordPhonetic2 must already have been set by a lookup.
            if (wordPhonetic2.getData().getIsColeection() == 0 || !event.isCancle) {//没收藏 收藏
                setTagIcon(event.getColor(), wordCollectIcon);
                wordPhonetic2.getData().setColor(event.color);
                wordCollectText.setText(R.string.Collected);
                wordPhonetic2.getData().setIsColeection(1);
            } else if (event.isCancle) {//已收藏 取消收藏
                setTagIcon(event.getColor(), wordCollectIcon);
                wordCollectText.setText(R.string.words);
                wordPhonetic2.getData().setColor(event.color);
                wordPhonetic2.getData().setIsColeection(0);
            }
        }

    }

    /**
     * Single-element arrays hold the speed, the chosen position and the open drop-down so the
     * listeners can change them. A speed other than 0.8, 1, 1.2 or 1.5 leaves the label unchanged
     * and the position at 1. Each applied change reports (speed, normalSeek at 1, humanSeek at 0)
     * to listener.
     */
    public void showSpeedDialog(Context context, float speed, String realVoice, String normalVoice, boolean isHumanImitation, boolean isHumanFollowReading, OnSpeedSettingChangeListener listener) {
        MobclickAgent.onEvent(this, "practice_voice_setting");
        Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
        dialog.setContentView(R.layout.dialog_practice_speed_cut_setting);

        float[] cutSpeed = {speed};
        TextView tv_speed = dialog.findViewById(R.id.tv_speed);
        int[] speedItem = {1};
        String[] arrs = {"x 0.8 ", "x 1.0 ", "x 1.2 ", "x 1.5 "};
        Float[] speedArrs = {0.8f, 1f, 1.2f, 1.5f};
        if (speed == 0.8f) {
            tv_speed.setText(arrs[0]);
            speedItem[0] = 0;
        } else if (speed == 1f) {
            tv_speed.setText(arrs[1]);
            speedItem[0] = 1;
        } else if (speed == 1.2f) {
            tv_speed.setText(arrs[2]);
            speedItem[0] = 2;
        } else if (speed == 1.5f) {
            tv_speed.setText(arrs[3]);
            speedItem[0] = 3;
        }
        TextView humanLeft = dialog.findViewById(R.id.tv_real_left);
        TextView humanRight = dialog.findViewById(R.id.tv_real_right);
        TextView normalLeft = dialog.findViewById(R.id.tv_normal_left);
        TextView normalRight = dialog.findViewById(R.id.tv_normal_right);
        SeekBar humanSeek = dialog.findViewById(R.id.seek_real);
        SeekBar normalSeek = dialog.findViewById(R.id.seek_normal);
        PopupWindow[] speedPopWindows = {null};
        dialog.findViewById(R.id.ll_spinner).setOnClickListener(new BasePracticeSpeedClickListener(this, speedPopWindows, context, speedItem, tv_speed, cutSpeed, speedArrs, listener, normalSeek, humanSeek, dialog));
        // The tabs are set before the listeners are attached, so opening the dialog reports
        // nothing and shows no toast. isHumanImitation puts normalSeek at 1, and
        // isHumanFollowReading puts humanSeek at 0.
        updateSeekTabs(isHumanImitation ? 1 : 0, normalSeek, normalLeft, normalRight);
        updateVoiceTabs(isHumanFollowReading ? 0 : 1, humanSeek, humanLeft, humanRight, realVoice, normalVoice);
        normalSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSeekTabs(progress, seekBar, normalLeft, normalRight);
                listener.onSpeedSettingChange(cutSpeed[0], normalSeek.getProgress() == 1, humanSeek.getProgress() == 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        humanSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 is the real voice and any other position is the normal voice. A side
                // whose URL is empty is not applied or reported, but the analytics event is still
                // sent.
                if (progress == 0) {
                    if (!TextUtils.isEmpty(realVoice)) {
                        updateVoiceTabs(progress, seekBar, humanLeft, humanRight, realVoice, normalVoice);
                        listener.onSpeedSettingChange(cutSpeed[0], normalSeek.getProgress() == 1, humanSeek.getProgress() == 0);
                        BasePracticeActivity.this.showToast(getResources().getString(R.string.audio_cut_person));
                    }
                    MobclickAgent.onEvent(BasePracticeActivity.this, "practice_voice_realvoice");
                } else {
                    if (!TextUtils.isEmpty(normalVoice)) {
                        updateVoiceTabs(progress, seekBar, humanLeft, humanRight, realVoice, normalVoice);
                        listener.onSpeedSettingChange(cutSpeed[0], normalSeek.getProgress() == 1, humanSeek.getProgress() == 0);
                        BasePracticeActivity.this.showToast(getResources().getString(R.string.audio_cut_machine));
                    }
                    MobclickAgent.onEvent(BasePracticeActivity.this, "practice_voice_robotvoice");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /** The speed drop-down's click (BasePracticeSpeedClickListener). */
    static void _lambda$Mvu2XngvCQckNk0T7hmLH9mKGnI(BasePracticeActivity activity, PopupWindow[] speedPopWindows, Context context, int[] speedItem, TextView tv_speed, float[] cutSpeed, Float[] speedArrs, OnSpeedSettingChangeListener listener, SeekBar normalSeek, SeekBar humanSeek, Dialog dialog, View view) {
            // A drop-down left open from an earlier tap is dismissed before a new one is built
            // from the current position.
            if (speedPopWindows[0] != null && speedPopWindows[0].isShowing()) {
                speedPopWindows[0].dismiss();
            }
            speedPopWindows[0] = activity.createCustomPopWindow(context, speedItem[0], (text, position1) -> {
                tv_speed.setText(text);
                // Positions index both speedArrs and the label list in createCustomPopWindow.
                // Choosing position 2 shows "1.2 加速" and sets the speed to 1.2f.
                cutSpeed[0] = speedArrs[position1];
                speedItem[0] = position1;
                listener.onSpeedSettingChange(cutSpeed[0], normalSeek.getProgress() == 1, humanSeek.getProgress() == 0);
            });
            speedPopWindows[0].showAsDropDown(dialog.findViewById(R.id.ll_spinner));
    }

    /**
     * Sets the bar to progress. Progress 0 highlights the left label in #1376f8, and any other
     * value highlights the right one.
     */
    private void updateSeekTabs(int progress, SeekBar normalSeek, TextView normalLeft, TextView normalRight) {
        if (progress == 0) {
            normalSeek.setProgress(progress);
            normalLeft.setTextColor(Color.parseColor("#1376f8"));
            normalRight.setTextColor(Color.parseColor("#333333"));
        } else {
            normalSeek.setProgress(progress);
            normalLeft.setTextColor(Color.parseColor("#333333"));
            normalRight.setTextColor(Color.parseColor("#1376f8"));
        }
    }

    /**
     * Applies the same highlighting to the voice bar. Afterwards, a label whose voice URL is empty
     * is greyed to #999999, whichever side is selected.
     */
    private void updateVoiceTabs(int progress, SeekBar humanSeek, TextView humanLeft, TextView humanRight, String realVoice, String normalVoice) {
        if (progress == 0) {
            humanSeek.setProgress(progress);
            humanLeft.setTextColor(Color.parseColor("#1376f8"));
            humanRight.setTextColor(Color.parseColor("#333333"));
        } else {
            humanSeek.setProgress(progress);
            humanLeft.setTextColor(Color.parseColor("#333333"));
            humanRight.setTextColor(Color.parseColor("#1376f8"));
        }
        if (TextUtils.isEmpty(realVoice)) {
            humanLeft.setTextColor(Color.parseColor("#999999"));
        }
        if (TextUtils.isEmpty(normalVoice)) {
            humanRight.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Builds a focusable drop-down with a transparent background, so a touch outside closes it.
     * Its rows are the four speed labels.
     */
    private PopupWindow createCustomPopWindow(Context context, int curSpeedPosition, OnSpeedChooseChangeListener onSpeedChooseChangeListener) {
        PopupWindow popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.pop_practice_speed_cut, null);
        popupWindow.setContentView(view);

        //设置消失事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        //设置获取焦点，才有触摸事件
        popupWindow.setFocusable(true);
        //设置点击背景可以消失
        popupWindow.setOutsideTouchable(true);
        //设置弹窗可以触摸
        popupWindow.setTouchable(true);

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BasePracticeActivity.this));

        String[] arrs = {"0.8 慢速", "1.0 常速", "1.2 加速", "1.5 快速"};
        List<String> list = Arrays.asList(arrs);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_practice_speed_cut, list) {
            @Override
            protected void a(@NonNull BaseViewHolder holder, String item) {
                int position = holder.f();
                // The row whose adapter position equals curSpeedPosition receives #1376f8 and
                // true; the other rows receive #333333 and false.
                if (position == curSpeedPosition) {
                    holder.f(R.id.tv_speed, Color.parseColor("#1376f8"));
                    holder.c(R.id.iv_icon, true);
                } else {
                    holder.f(R.id.tv_speed, Color.parseColor("#333333"));
                    holder.c(R.id.iv_icon, false);
                }
                holder.a(R.id.tv_speed, item);
                holder.a(R.id.ll_item);
            }
        };
        mRecyclerView.setAdapter(adapter);
        // A child click passes the label and position back, then closes the drop-down.
        adapter.a(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onSpeedChooseChangeListener.onSpeedChooseChange(arrs[position], position);
                popupWindow.dismiss();
            }
        });

        return popupWindow;
    }

    /**
     * Receives the chosen label and its index, from 0 to 3.
     */
    protected interface OnSpeedChooseChangeListener {
        void onSpeedChooseChange(String text, int position);
    }

    /**
     * isHumanImitation is true when normalSeek is at 1, and isHumanFollowReading is true when
     * humanSeek is at 0.
     */
    public interface OnSpeedSettingChangeListener {
        void onSpeedSettingChange(float curSpeed, boolean isHumanImitation, boolean isHumanFollowReading);
    }

    /**
     * Opens the color pop for the favorite named in the event. Practice and machine favorites must
     * match questionId; word favorites use wordList2 with no id check.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent event) {
        if (CollectUtils.COLLECT_TYPE_PRACTICE.equals(event.favoriteType)) {  ///收藏练习题
            if (Integer.parseInt(event.qid) == questionId) {
                new MyCustomPopUtil().showCollectColorPop(getActivity(), "" + event.id, CollectUtils.COLLECT_TYPE_PRACTICE, event.getFavoriteName(), "" + questionId, null, MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());
            }

        } else if (CollectUtils.COLLECT_TYPE_MACHINE.equals(event.favoriteType)) {  ///收藏机经高频题
            if (Integer.parseInt(event.qid) == questionId) {
                new MyCustomPopUtil().showCollectColorPop(getActivity(), "" + event.id, CollectUtils.COLLECT_TYPE_MACHINE, event.getFavoriteName(), "" + questionId, null, MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());
            }

        } else if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(event.favoriteType)) {  ///收藏单词    私有词典
            new MyCustomPopUtil().showCollectColorPop(getActivity(), "" + event.id, CollectUtils.COLLECT_TYPE_NEWWORD, event.getFavoriteName(), null, wordList2, MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());
        }

    }

    /**
     * Only stored here; finishPractice reads it when choosing between pageNo and showPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseFilterColor(ChooseColorEvent event) {
        filterColor = event.getColor();
    }

    /**
     * finish
     */
    @Override
    public void finishActivity() {
        // Leaves with result code 188 and no page data; onDestroy still saves the last question
        // id.
        setPracticeResult();
        finish();
    }

    /**
     * 提交练习记录
     */
    public void addPracticeCount() {
        // Reports the current question as practised, sending the short type code. Only success is
        // handled, by posting AddPracticeCountEvent with questionId.
        OkGo.<String>get(HttpUrl.studySubmitUrl)
                .tag(requestTag)
                .params("questionId", questionId)
                .params("questionsTypeCode", toQuestionTypeCode(questionCode))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        EventBus.getDefault().post(new AddPracticeCountEvent(questionId));
                    }

                });
    }

    /**
     * Maps a question-type code to its short form, for example "lFillInTheBlanks" to "FIB". An
     * unknown code comes back unchanged, and a null code throws NullPointerException in the
     * switch.
     */
    private String toQuestionTypeCode(String questionType) {
        switch (questionType) {
            //-- 口语    机考    RA
            case "readAloud":
                questionType = "RA";
                break;
            //-- 口语.   机考   RL
            case "retellLecture":
                questionType = "RL";
                break;
            //-- 口语.   机考   RS
            case "repeatSentence":
                questionType = "RS";
                break;
            //-- 口语     机考  DI
            case "describeImage":
                questionType = "DI";
                break;
            //--写作抽题       ASQ
            case "answerShortQuestion":
                questionType = "ASQ";
                break;
            //-- 阅读.   机考    RFIB
            case "rFillInTheBlanks":
                questionType = "RFIB";
                break;
            //--阅读 .  机考  FIBW
            case "rwFillInTheBlanks":
                questionType = "FIBW";
                break;
            //--阅读.  机考  RO
            case "reOrderParagraphs":
                questionType = "RO";
                break;
            //阅读--   机考   RMCS
            case "readingSingleChose":
                questionType = "RMCS";
                break;
            //阅读.  机考   RMCM
            case "readingMultipleChose":
                questionType = "RMCM";
                break;
            //-- 听力--    机考  SST
            case "summarizeSpokenText":
                questionType = "SST";
                break;
            //--  听力.   机考   HIW
            case "highlightIncorrectWords":
                questionType = "HIW";
                break;
            //--      听力.   机考   WFD
            case "writeFromDictation":
                questionType = "WFD";
                break;
            case "lFillInTheBlanks":
                questionType = "FIB";
                break;
            case "listeningMultipleChoose":
                questionType = "MCM";
                break;
            //--听力.  机考  HCS
            case "highlightCorrectSummary":
                questionType = "HCS";
                break;
            case "listeningSingleChose":
                questionType = "MCS";
                break;
            //--      听力     机考  SMW
            case "selectMissingWords":
                questionType = "SMW";
                break;
            //--写作抽题        WE
            case "writeEssay":
                questionType = "WE";
                break;
            //-- 写作抽题         SWT
            case "summarizeWrittenText":
                questionType = "SWT";
                break;

        }
        return questionType;
    }
}
