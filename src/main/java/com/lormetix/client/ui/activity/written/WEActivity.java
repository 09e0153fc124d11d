/*
 * Runs a timed essay-writing practice screen. It loads one writing question at a time from the
 * server and shows its prompt, a countdown, any saved draft and a score summary, and it lets the
 * user submit an essay for scoring. bindContent, reloadPage and the click handler fetch a question
 * either by an id passed in the intent or by pageNo. Each success callback fills the same views
 * and then calls onRecordStart, which builds the three-tab pager once and afterwards only pushes
 * the new question to its pages. handleMessage handles timer ticks, draft saving, submission
 * follow-up and score updates, so most flows post a message code to the inherited handler instead
 * of calling methods directly.
 */
package com.lormetix.client.ui.activity.written;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.entity.written.WriteEssayData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BasePracticeActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HandlerNumberUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as a route so other screens can open it by this path string; callers must use exactly
 * this path.
 */
@Route(path = "/practice/WEActivity")
public class WEActivity extends BasePracticeActivity {

    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.we_show_edit)
    MyTextView weShowEdit;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.c_score)
    TextView cScore;
    @BindView(R.id.v_score)
    TextView vScore;
    @BindView(R.id.we_edit_tv)
    TextView weEditTv;
    /**
     * Bound to the answer card; a click on cardView_answer opens the edit popup with the current
     * essayData.
     */
    @BindView(R.id.cardView_answer)
    RelativeLayout spellAll;
    @BindView(R.id.deimension)
    LinearLayout deimension;
    @BindView(R.id.g_score)
    TextView gScore;
    @BindView(R.id.f_score)
    TextView fScore;
    @BindView(R.id.spell_score)
    TextView spellScore;
    @BindView(R.id.bottom_layout)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_rigth_wad)
    TextView tvRight;
    @BindView(R.id.vp_b)
    CustomViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.iv_collect_popup)
    ImageView ivCollect;
    /**
     * Set to "/3" at the start of every bindContent.
     */
    @BindView(R.id.WethThree)
    TextView contentAll;
    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    /**
     * The prompt is set as spannable text so makeWordsClickable can attach clickable spans, and
     * LinkMovementMethod is set after each load so those spans react to taps.
     */
    @BindView(R.id.tv_we_text)
    JustifyTextView tvQuestion;

    /**
     * Shown by showPopup and dismissed by messages 1454 and 2240; each of these uses checks it for
     * null first.
     */
    private PopupWindow popupWindow;
    /**
     * When non-null, findViewById resolves the pager, tab layout and vp_top ids inside this view
     * instead of the activity's own layout.
     */
    private View contentView;
    private LinearLayout bottomLayout;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    private AppBarLayout appBarLayout;
    /**
     * Seconds left on the question timer. It is loaded from the question's downTime, decremented
     * once per tick of message 12, and reset to 0 before each new load.
     */
    private int countdownSeconds = 0;
    /**
     * Holds the first tick of each question's timer; later ticks are posted by the handler itself
     * with sendEmptyMessageDelayed.
     */
    private Message pageTimerMessage;
    /**
     * Set when a load gets an HTTP error or an empty response. While true, the next arrow retries
     * bindContent instead of advancing, and in the id branch it keeps essayId from being cleared.
     */
    private boolean loadFailed = false;
    private String collectSuccessMsg;
    private String cancelCollectionMsg;
    private String evaluationReportTitle;
    private String lastProblemMsg;
    private String noAnswerText;
    private String submitSuccessMsg;
    private String submitVipSuccessMsg;
    private String interactLabel;
    private String answerLabel;
    private String recordLabel;
    /**
     * Latest parsed question response; the first entry of its datas list is the current question,
     * and the load callbacks check with onDialogDismissed that the list is non-empty before
     * reading it.
     */
    WriteEssayData essayData;
    private String logTag = "WEActivity";
    /**
     * greenDAO access to locally stored drafts keyed by question id; message 1454 writes the edit
     * text here and every load reads it back.
     */
    private InputTextDataDao inputTextDao;
    private ArrayList<PopCommentFragment> commentFragments = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created together with secondCommentFragment in the first onRecordStart that has data;
     * messages 1512 and 1551 send to its handler.
     */
    private PopCommentFragment firstCommentFragment;
    private PopCommentFragment secondCommentFragment;
    private PopEditFragment2 editFragment;
    /**
     * Filled once with the Interact, Answer and Record labels in the same order as pagerFragments,
     * so the adapter can index both lists by the same position.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Pager pages in tab order: first comment page, answer editor, second comment page;
     * onRecordStart refers to them as indexes 0, 1 and 2.
     */
    private ArrayList<BaseMvcFragment> pagerFragments = new ArrayList<>();
    /**
     * Question id taken from the intent's "id" extra, or -1. While it is not -1, bindContent
     * requests that question by id; otherwise it requests by pageNo.
     */
    private int essayId = -1;
    /**
     * Stays 0 until onRecordStart first runs and builds tabs and pages; any higher value makes it
     * send refresh messages to the existing pages instead.
     */
    private int loadCount = 0;

    /**
     * Copies launch extras into fields inherited from the base activity, each with a default for a
     * missing key. The key strings, including their spellings, must match what the launching code
     * put in the bundle.
     */
    @Override
    protected void readArguments(Bundle data) {
        super.readArguments(data);
        // With no extras, pageNo is 1, showPage 0 and showPageAll 1, so updateProblemNum would
        // read "1/1".
        pageNo = data.getInt("pageNo", 1);
        filterColor = data.getInt("color", 0);
        lastClick = data.getInt("lastClick", 0);
        showPage = data.getInt("showPgaer", 0);
        showPageAll = data.getInt("showPgaerAll", 1);
        Log.i(logTag, "showPgaerAll = " + showPageAll);
        order = data.getInt("order", 0);
        speechType = data.getInt("seType", 1);
        describeScreen = data.getInt("diScreen", 0);
        sourceActivity = data.getString("selectIntentTag");
        // Stores pageNo under "WePager" in the shared "data" preferences; commit writes
        // synchronously instead of scheduling the write.
        getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("WePager", pageNo).commit();
    }

    /**
     * Caches localized strings, sets parentCode and questionCode, picks the VIP icon, decides
     * where lastClick comes from, then starts the first load. parentCode and questionCode must be
     * set before the preference read because they form its key: "writing" + "writeEssay" +
     * "lastClick" gives "writingwriteEssaylastClick".
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectionMsg = getResources().getString(R.string.cancel_collection);
        evaluationReportTitle = getResources().getString(R.string.Evaluation_Report);
        lastProblemMsg = getResources().getString(R.string.last_problem);
        noAnswerText = getResources().getString(R.string.no_answers);
        submitSuccessMsg = getResources().getString(R.string.submit_successfully);
        submitVipSuccessMsg = getResources().getString(R.string.submit_successfully_toVip);
        interactLabel = getResources().getString(R.string.Interact);
        answerLabel = getResources().getString(R.string.Answer);
        recordLabel = getResources().getString(R.string.Record);
        parentCode = "writing";
        questionCode = "writeEssay";
        // The first icon is used when userType is 1 or pageNumber is 1; any other combination gets
        // the second icon.
        if (HttpUrl.userType == 1 || HttpUrl.pageNumber == 1) {
            ivVip.setImageResource(R.drawable.zhuguantivip_0428);
        } else {
            ivVip.setImageResource(R.drawable.tili05_0428);
        }
        /**
         * 获取数据
         * */
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_MULTI_PROCESS);
        /**
         * 写作加入数据库
         * */
        inputTextDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();

        Bundle bundle = getIntent().getExtras();

        // The id extra arrives as a string, and Integer.parseInt throws NumberFormatException if
        // it is not a whole number, so only numeric ids reach essayId.
        if (bundle != null && bundle.getString("id") != null) {
            essayId = Integer.parseInt(bundle.getString("id"));
        }
        // Opening a specific question resets lastClick to 0; otherwise the value last saved for
        // this question type is restored.
        if (essayId != -1) {
            lastClick = 0;
        } else {
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }

        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("WE");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // With essayId set, this first load requests that question; otherwise it requests the
        // question at pageNo.
        bindContent();
    }

    /**
     * Dispatches on the message code; codes without a case here reach default and are ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Switches to loading by pageNo: essayId goes to -1, and the edit view is cleared
            // before reloadPage so an old draft does not stay visible when the new question has
            // none saved.
            case 1004:
                essayId = -1;
                weShowEdit.setText("");
                MobclickAgent.onEvent(this, "Exercise_w_we_chose");
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                reloadPage();
                break;
            // Flips the current question's collection flag locally. Only a change to collected
            // shows the yellow icon and a toast; removal switches to the grey icon without a
            // toast. It reads the first question, so essayData must already hold one.
            case 261747: {
                if (essayData.getData().getDatas().get(0).getIsCollection() == 0) {
                    essayData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessMsg);
                } else {
                    essayData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            }
            // 倒计时，每秒刷新一次
            case 12:
                // Reschedules itself every 1000 ms while time remains. With downTime 2 the ticks
                // show 2 s, 1 s and then 0; the tick at 0 stops rescheduling and leaves
                // countdownSeconds at -1.
                if (countdownSeconds > 0) {
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.removeMessages(12);
                }
                // The display comes before the decrement, so the value shown is the time remaining
                // at this tick; formatDuration receives the seconds multiplied by 1000.
                tvSurTime.setText(formatDuration(countdownSeconds * 1000));
                countdownSeconds--;
                break;
            // 提交作文内容
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA: {
                // msg.obj carries the essay text; the practice count is raised before submitting,
                // and 0 is passed as nature.
                String essay = msg.obj.toString();
                addPracticeCount();
                submitEssay(essay, 0);
                break;
            }
            case 1241:
                msg.obj.toString();
                break;
            // Closes the popup and stores the edit view's text as the current question's draft. A
            // row with the same id is updated if found; otherwise a new row is inserted. Nothing
            // is saved until essayData has been loaded.
            case 1454:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (essayData != null) {
                    List<InputTextData> list = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                    if ((list != null && list.size() > 0) && list.get(0) != null) {
                        list.get(0).setText(weShowEdit.getText().toString());
                        inputTextDao.update(list.get(0));
                    } else {
                        InputTextData inputTextData = new InputTextData();
                        inputTextData.setId(essayData.getData().getDatas().get(0).getId());
                        inputTextData.setText(weShowEdit.getText().toString());
                        inputTextDao.insert(inputTextData);
                    }
                }
                break;
            // Closes the popup and makes bottomLayout visible again.
            case 2240:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Forwards code 1514 to the first comment page's handler; firstCommentFragment only
            // exists after a first onRecordStart that had data.
            case 1512:
                Message.obtain(firstCommentFragment.handler, 1514).sendToTarget();
                break;
            // Posted after each submission. The comment pages' handleMessage is called directly,
            // so they process codes 253 and 254 with the question id synchronously on this thread;
            // the pager then moves to index 2, the Record tab. Only firstCommentFragment is
            // null-checked, and onRecordStart assigns both fragments in the same branch.
            case 1551:
                if (essayData != null && firstCommentFragment != null) {
                    Message firstCommentMessage = new Message();
                    Message secondCommentMessage = new Message();
                    firstCommentMessage.what = 253;
                    secondCommentMessage.what = 254;
                    firstCommentMessage.obj = essayData.getData().getDatas().get(0).getId();
                    secondCommentMessage.obj = essayData.getData().getDatas().get(0).getId();
                    firstCommentFragment.handler.handleMessage(firstCommentMessage);
                    secondCommentFragment.handler.handleMessage(secondCommentMessage);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
                break;
            // msg.obj is the raw submit response. It is parsed again, and the five score views are
            // filled, with "-" for spelling when the response has no spelling section.
            case 1552:
                if (msg.obj.toString() != null) {
                    WritePracticeErrorData writeErrorData = GsonUtil.fromJson(msg.obj.toString(), WritePracticeErrorData.class);
                    cScore.setText(writeErrorData.getData().getArticleTestDomain().getContent().getScore() + "");
                    vScore.setText(writeErrorData.getData().getArticleTestDomain().getVocabulary().getScore() + "");
                    fScore.setText(writeErrorData.getData().getArticleTestDomain().getForm().getScore() + "");
                    spellScore.setText(writeErrorData.getData().getArticleTestDomain().getSpelling() != null ? writeErrorData.getData().getArticleTestDomain().getSpelling().getScore() + "" : "-");
                    gScore.setText(writeErrorData.getData().getArticleTestDomain().getGrammar().getScore() + "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * One ButterKnife click handler for seven views, branching on the clicked view's id.
     */
    @OnClick({R.id.iv_left, R.id.iv_next, R.id.we_show_edit,
            R.id.cardView_answer,R.id.finish_tv,R.id.iv_vip,R.id.deimension})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_left) {
            setPracticeResult();
            finish();
        } else if (i == R.id.iv_next) {
            // After a failed load, the arrow retries the current page. Otherwise it advances only
            // while pageNo is below the server count in questionIndex and showPage is not the last
            // list position: with showPageAll 5, showPage 3 moves to 4, and at 4 the last-problem
            // toast shows.
            if (!loadFailed) {
                if (pageNo < questionIndex) {
                    if (showPage < showPageAll - 1) {
                        showPage++;
                        // Tells listeners the new list position, then maps that position to its
                        // question's orderId from titlesData. The edit view is cleared before
                        // reloadPage so the previous draft does not carry over.
                        ChooseListReadRefreshEvent event = new ChooseListReadRefreshEvent(showPage);
                        EventBus.getDefault().post(event);
                        pageNo = titlesData.getData().get(showPage).getOrderId();
                        weShowEdit.setText("");
                        MobclickAgent.onEvent(this, "Exercise_w_we_next");
                        reloadPage();
                    } else {
                        showToast(lastProblemMsg);
                        return;
                    }
                } else {
                    showToast(lastProblemMsg);
                }
            } else bindContent();
        } else if (i == R.id.we_show_edit) {
            showPopup(this);
        } else if (i == R.id.cardView_answer) {
            ShowPopWinowUtil.showEditPop(this, essayData);
        } else if (i == R.id.iv_vip || i == R.id.deimension) {
            // Requires both the login flag and a non-empty token; if either is missing, the login
            // screen opens.
            if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                PrivilegeCenterActivity.start3(this, 0);
            } else {
                LoginActivity.openLogin(this, true);
            }
        } else if (i == R.id.finish_tv) {
            // Members (userType 1) whose current question has a non-zero newest comment id open
            // the report page in a WebView, with the comment id and questionId in the query
            // string, and then return. Other users go to the privilege center. A member with no
            // comment yet gets no action.
            if (HttpUrl.userType == 1) {
                if (essayData != null && essayData.getData() != null &&
                        essayData.getData().getDatas() != null &&
                        essayData.getData().getDatas().size() > 0 &&
                        essayData.getData().getDatas().get(0).getNewestCommentId() != 0) {
                    Bundle bunD = new Bundle();
                    bunD.putString("url", HttpUrl.baseUrl2 + "/appPage/TestReport/TestReport.html?commentId="
                            + essayData.getData().getDatas().get(0).getNewestCommentId() + "&postId=" + questionId + "&type=0"
                    );
                    bunD.putString("title", evaluationReportTitle);
                    navigateToWithBundle(WebViewActivity.class, bunD);
                    return;
                }

            }
            if (HttpUrl.userType != 1) {
                navigateTo(PrivilegeCenterActivity.class);
            }


        }
    }

    /**
     * onResume and onPause each forward to the matching MobclickAgent call, pairing page-session
     * analytics with the activity lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Saves the current pageNo under "WePager" so the page reached is kept after the screen
     * closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("WePager", pageNo).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_written_we;
    }

    /**
     * Redirects three ids to contentView when it exists; any other id, or any id while contentView
     * is null, is looked up the usual way.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if ((id == R.id.vp_b || id == R.id.tablayout ||
                id == R.id.vp_top) && contentView != null) {
            return contentView.findViewById(id);
        }
        return super.findViewById(id);
    }

    /**
     * The inflated layout serves only as an anchor for the popup. Only an existing popupWindow is
     * shown, and the app bar is expanded both before and after it.
     */
    public void showPopup(BaseCompatActivity mActivity) {
        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.activity_main, null);
        if (popupWindow != null) {
            appBarLayout.setExpanded(true);
            popupWindow.showAsDropDown(contentView);
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * Builds the tabbed pages once and refreshes them on later loads. The first call adds the
     * three tab titles, creates the pages for the current question and attaches the adapter.
     * loadCount is raised after that first call whatever essayData holds.
     */
    private void onRecordStart() {
        if (loadCount == 0) {
            tabTitles.add(interactLabel);
            tabTitles.add(answerLabel);
            tabTitles.add(recordLabel);
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            if (essayData != null && essayData.getData() != null && essayData.getData().getDatas() != null && essayData.getData().getDatas().size() > 0) {
                // An empty or null answer puts the no-answers text in the editor instead.
                if (!TextUtils.isEmpty(essayData.getData().getDatas().get(0).getAnswer())) {
                    editFragment = PopEditFragment2.newInstance(2, essayData.getData().getDatas().get(0).getId(), essayData.getData().getDatas().get(0).getAnswer());
                } else {
                    editFragment = PopEditFragment2.newInstance(2, essayData.getData().getDatas().get(0).getId(), noAnswerText);
                }
                // Members get the two-argument comment pages; other users get the variant with the
                // extra argument 1.
                if (HttpUrl.userType == 1) {
                    firstCommentFragment = PopCommentFragment.newInstance(0, essayData.getData().getDatas().get(0).getId());
                    secondCommentFragment = PopCommentFragment.newInstance(1, essayData.getData().getDatas().get(0).getId());
                } else {
                    firstCommentFragment = PopCommentFragment.newInstance(0, essayData.getData().getDatas().get(0).getId(), 1);
                    secondCommentFragment = PopCommentFragment.newInstance(1, essayData.getData().getDatas().get(0).getId(), 1);
                }
                pagerFragments.add(firstCommentFragment);
                pagerFragments.add(editFragment);
                pagerFragments.add(secondCommentFragment);
                MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                // An offscreen limit of 3 keeps all three pages attached while any one is shown.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setPagingEnabled(true);
                tablayout.setViewPager(viewPager);

            }
            loadCount++;
        } else {
            // 已创建过页面时，通知各页面刷新为当前题目
            if (pagerFragments.get(0) != null && pagerFragments.get(2) != null &&
                    pagerFragments.get(0).handler != null && pagerFragments.get(2).handler != null) {
                Message.obtain(pagerFragments.get(0).handler, 253,
                        essayData.getData().getDatas().get(0).getId()).sendToTarget();
                Message.obtain(pagerFragments.get(2).handler, 254,
                        essayData.getData().getDatas().get(0).getId()).sendToTarget();

            }
            if (pagerFragments.get(1) != null && pagerFragments.get(1).handler != null) {
                Message.obtain(pagerFragments.get(1).handler, 252,
                        essayData.getData().getDatas().get(0).getAnswer()).sendToTarget();
            }
        }
    }
    /**
     * Serves pages and titles from the activity's two lists, using the same position for both.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }


        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
         * so pages are rebuilt instead of reused.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Main load for the current question. It clears queued timer ticks and messages, resets
     * loadFailed, shows the loading dialog, then requests by essayId when one is set and by pageNo
     * otherwise. Both success paths fill the same views and end in onRecordStart, and both
     * onFinish callbacks hide the dialog and send 2237 to the handler.
     */
    @Override
    protected void bindContent() {
        countdownSeconds = 0;
        // Dropping every queued message removes any pending countdown tick, so the previous
        // question's timer does not keep running beside the new one.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        showLoadingDialog();
        contentAll.setText("/3");
        if (essayId != -1) {
            // The request tag groups these requests in OkGo under requestTag; this branch sends
            // type 2 with the question id.
            GetRequest<String> request = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("writing", "writeEssay"))
                    .tag(requestTag);
            request.params("type", 2);
            request.params("id", essayId);
            request
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson(logTag, response.body(), "");
                            essayData = GsonUtil.fromJson(response.body(), WriteEssayData.class);
                            // onDialogDismissed only checks that the response holds at least one
                            // question. Page state, including pageNo from the question's orderId,
                            // is then taken from that question.
                            if (onDialogDismissed()) {
                                questionId = essayData.getData().getDatas().get(0).getId();
                                questionIndex = essayData.getData().getCount();
                                pageNo = essayData.getData().getDatas().get(0).getOrderId();
                                hotLevel = essayData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                collectState = essayData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(essayData.getData().getDatas().get(0).getColor(), ivCollect);
                                tvQuestion.setText(essayData.getData().getDatas().get(0).getQuestion(),
                                        TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, WEActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                // The timer starts from the question's downTime. The first tick is
                                // delivered at once, and each later tick reschedules itself.
                                countdownSeconds = essayData.getData().getDatas().get(0).getDownTime();
                                pageTimerMessage = Message.obtain(handler, 12);
                                pageTimerMessage.sendToTarget();

                                List<InputTextData> list = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                                if (list != null && list.size() > 0) {
                                    // The question's saved draft is shown in the edit view.
                                    weShowEdit.setText(list.get(0).getText());
                                }
                                // With a test domain, the five scores are shown and the report
                                // button turns blue; without one, every score shows "-" and the
                                // button is grey.
                                if (essayData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                    cScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore() + "");
                                    vScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore() + "");
                                    gScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore() + "");
                                    fScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore() + "");
                                    spellScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling() != null ? essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore() + "" : "-");
                                    finishIv.setImageResource(R.drawable.report_test20190201);
                                    finishTv.setTextColor(Color.parseColor("#198cff"));

                                } else {
                                    cScore.setText("-");
                                    vScore.setText("-");
                                    gScore.setText("-");
                                    fScore.setText("-");
                                    spellScore.setText("-");
                                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                                }
                                onRecordStart();

                            } else {
                                // Shows the server's message when the body parsed; otherwise shows
                                // a generic failure text.
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(essayData)) {
                                    showToast(essayData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Posted after every successful HTTP response, whether or not it
                            // contained a question.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A network or HTTP failure sets loadFailed, so the next arrow retries
                            // the load.
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // The id from the intent is kept until a load succeeds. Afterwards
                            // essayId is -1, so later loads request by pageNo.
                            if (!loadFailed) {
                                essayId = -1;
                            }
                            handler.sendEmptyMessage(2237);
                        }
                    });

        } else {
            // pageNo is saved before the request; an empty response later resets the saved value
            // to 1.
            getSharedPreferences("data", MODE_MULTI_PROCESS).edit().
                    putInt("WePager", pageNo).commit();
            GetRequest<String> request = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("writing", "writeEssay"))
                    .tag(requestTag);
            request.params("type", 2);
            request.params("pageNo", pageNo);
            request
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson(logTag, response.body(), "");
                            Log.i(logTag, "onSuccess: " + response.body());
                            essayData = GsonUtil.fromJson(response.body(), WriteEssayData.class);
                            if (onDialogDismissed()) {
                                // Unlike the id branch, pageNo is left as it was, since the
                                // request was made with it.
                                questionId = essayData.getData().getDatas().get(0).getId();
                                questionIndex = essayData.getData().getCount();
                                hotLevel = essayData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                tvQuestion.setText(essayData.getData().getDatas().get(0).getQuestion(),
                                        TextView.BufferType.SPANNABLE);

                                makeWordsClickable(tvQuestion, WEActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                countdownSeconds = essayData.getData().getDatas().get(0).getDownTime();
                                pageTimerMessage = Message.obtain(handler, 12);
                                pageTimerMessage.sendToTarget();
                                collectState = essayData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(essayData.getData().getDatas().get(0).getColor(), ivCollect);
                                List<InputTextData> list = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                                if (list != null && list.size() > 0) {
                                    weShowEdit.setText(list.get(0).getText());
                                }
                                if (essayData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                    cScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore() + "");
                                    vScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore() + "");
                                    gScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore() + "");
                                    fScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore() + "");
                                    spellScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling() != null ? essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore() + "" : "-");
                                    finishIv.setImageResource(R.drawable.report_test20190201);
                                    finishTv.setTextColor(Color.parseColor("#198cff"));
                                } else {
                                    cScore.setText("-");
                                    vScore.setText("-");
                                    gScore.setText("-");
                                    fScore.setText("-");
                                    spellScore.setText("-");
                                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                                }
                                onRecordStart();

                            } else {
                                // Resets the stored WePager to 1 when the page returned no
                                // question.
                                getSharedPreferences("data", MODE_MULTI_PROCESS).edit().
                                        putInt("WePager", 1).commit();
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(essayData)) {
                                    showToast(essayData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            handler.sendEmptyMessage(2237);
                        }
                    });
        }

    }

    /**
     * Returns true only when essayData, its data object and a non-empty datas list are all
     * present; each load callback calls it before reading the first question.
     */
    private boolean onDialogDismissed() {
        return ValidateUtil.isNotNull(essayData) && ValidateUtil.isNotNull(essayData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(essayData.getData().getDatas());
    }

    /**
     * Shows the 1-based list position: showPage 0 with showPageAll 5 reads "1/5".
     */
    private void updateProblemNum() {
        tvProblemNum.setText((showPage + 1) + "/" + showPageAll);
    }

    /**
     * Loads the question at pageNo; the next arrow and message 1004 set pageNo or essayId first.
     * Its success path fills the views the same way as bindContent. It does not persist WePager,
     * update hotLevel, post PracticeGuidEvent or send 2237.
     */
    private void reloadPage() {
        countdownSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        GetRequest<String> request = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("writing", "writeEssay"))
                .tag(requestTag);
        request.params("type", 2);
        request.params("pageNo", pageNo);
        request
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        essayData = GsonUtil.fromJson(response.body(), WriteEssayData.class);
                        if (onDialogDismissed()) {
                            questionId = essayData.getData().getDatas().get(0).getId();
                            questionIndex = essayData.getData().getCount();
                            applyTitleData();
                            updateProblemNum();
                            tvQuestion.setText(essayData.getData().getDatas().get(0).getQuestion(),
                                    TextView.BufferType.SPANNABLE);
                            makeWordsClickable(tvQuestion, WEActivity.this);
                            tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                            countdownSeconds = essayData.getData().getDatas().get(0).getDownTime();
                            pageTimerMessage = Message.obtain(handler, 12);
                            pageTimerMessage.sendToTarget();
                            collectState = essayData.getData().getDatas().get(0).getIsCollection();
                            setCollectIcon(essayData.getData().getDatas().get(0).getColor(), ivCollect);
                            List<InputTextData> list = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                            if (list != null && list.size() > 0) {
                                weShowEdit.setText(list.get(0).getText());
                            }
                            if (essayData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                cScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore() + "");
                                vScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore() + "");
                                gScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore() + "");
                                fScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore() + "");
                                spellScore.setText(essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling() != null ? essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore() + "" : "-");
                                finishIv.setImageResource(R.drawable.report_test20190201);
                                finishTv.setTextColor(Color.parseColor("#198cff"));
                            } else {
                                cScore.setText("-");
                                vScore.setText("-");
                                gScore.setText("-");
                                fScore.setText("-");
                                spellScore.setText("-");
                                finishIv.setImageResource(R.drawable.test_rteport20190201);
                                finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                            }
                            onRecordStart();

                        } else {
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(essayData)) {
                                showToast(essayData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 提交作文，评测成功后展示评分雷达图
     */
    private void submitEssay(String essay, int nature) {
        PostRequest<String> request = OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(requestTag);

        // The body carries a fixed "3", the essay text, nature and the current questionId, so a
        // load must have set questionId before a submit.
        String body = GsonUtil.toJson(new PostPracticeCommentBody("3", essay, nature, questionId));
        request.upJson(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WritePracticeErrorData data = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);
                // Scores are computed only when members is non-zero and the response has a test
                // domain. The success toast and message 1551 follow for every successful response.
                if (data != null && data.getData() != null && data.getData().getMembers() != 0 && data.getData().getArticleTestDomain() != null) {
                    int grammarCount=0,formCount=0;
                    float wad_text_a,wad_text_b,wad_text_c,wad_text_d;
                    int wad_text_e;
                    // Errors of type "grammar" raise grammarCount, and every other type raises
                    // formCount; getType() must be non-null for equals to run.
                    if (data.getData().getArticleTestDomain().getErrors() != null && data.getData().getArticleTestDomain().getErrors().size() > 0) {
                        for (int i = 0; i < data.getData().getArticleTestDomain().getErrors().size(); i++) {
                            if (data.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")){
                                grammarCount+=1;
                            }else {
                                formCount+=1;
                            }
                        }
                    }
                    // With a spelling section, all five radar values are computed. Each is 2 plus
                    // the scaled score; for example, a spelling score of 2 gives 2 + 2 * 2 = 6.
                    if (data.getData().getArticleTestDomain().getSpelling() != null) {
                        if (data.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                            // A content total of 3 scales by 1.3333f: score 3 gives 2 + 3 * 1.3333
                            // ≈ 6.0, about the same as score 2 on the other scale (2 + 2 * 2 = 6).
                            wad_text_a = 2 + data.getData().getArticleTestDomain().getContent().getScore() * 1.3333f;
                        } else {
                            wad_text_a = 2 + data.getData().getArticleTestDomain().getContent().getScore() * 2;
                        }
                        if (data.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                            // A form total of 1 scales by 4 and any other total by 2, so score 1
                            // out of 1 and score 2 on another total both give 6; the result is
                            // stored as an int.
                            wad_text_e = 2 + data.getData().getArticleTestDomain().getForm().getScore() * 4;
                        } else {
                            wad_text_e = 2 + data.getData().getArticleTestDomain().getForm().getScore() * 2;
                        }
                        wad_text_b = 2 + data.getData().getArticleTestDomain().getSpelling().getScore() * 2;
                        wad_text_c = 2 + data.getData().getArticleTestDomain().getVocabulary().getScore() * 2;
                        wad_text_d = 2 + data.getData().getArticleTestDomain().getGrammar().getScore() * 2;
                        // Values go in this order: content, form, vocabulary, grammar, spelling,
                        // then the two error counts and questionId.
                        ShowPopWinowUtil.showRadarView(WEActivity.this, data.getData().getId(),wad_text_a,wad_text_e,wad_text_c,wad_text_d,wad_text_b,grammarCount,formCount,questionId);
                    } else if (data.getData().getArticleTestDomain().getContent() != null) {

                        if (data.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                            wad_text_a = 2 + data.getData().getArticleTestDomain().getContent().getScore() * 1.3333f;
                        } else {
                            wad_text_a = 2 + data.getData().getArticleTestDomain().getContent().getScore() * 2;
                        }
                        if (data.getData() != null &&
                                data.getData().getArticleTestDomain() != null &&
                                data.getData().getArticleTestDomain().getForm() != null) {
                            if (data.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                wad_text_e = 2 + data.getData().getArticleTestDomain().getForm().getScore() * 4;
                            } else {
                                wad_text_e = 2 + data.getData().getArticleTestDomain().getForm().getScore() * 2;
                            }

                            wad_text_c = 2 + data.getData().getArticleTestDomain().getVocabulary().getScore() * 2;
                            wad_text_d = 2 + data.getData().getArticleTestDomain().getGrammar().getScore() * 2;
                            ShowPopWinowUtil.showRadarView1(WEActivity.this, data.getData().getId(), wad_text_a, wad_text_e, wad_text_c, wad_text_d, grammarCount, formCount, questionId);
                        }
                    }
                    // The raw body goes to message 1552 so handleMessage refreshes the score row
                    // on the main screen.
                    Message.obtain(handler, 1552, response.body()).sendToTarget();
                }
                // Members get submitSuccessMsg; all other users get the VIP variant.
                if (HttpUrl.userType == 1) {
                    showToast(submitSuccessMsg);
                } else {
                    showToast(submitVipSuccessMsg);
                }
                // Sent after every successful response, so the comment pages reload and the pager
                // moves to its third tab.
                Message.obtain(handler, 1551).sendToTarget();
            }
        });
    }

}
