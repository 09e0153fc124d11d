/*
 * Runs a paged sequence of practice questions in a ViewPager. It gets a question list either from
 * one of two clock endpoints by exam id, or page by page from the practice list or the favourites
 * list, depending on practiceType. It builds one fragment per question from the question's type
 * code and moves between pages with setCurrentItem, because swiping starts off. Most control
 * passes through the inherited handler's handleMessage: code 100 adds one second to elapsedMillis
 * until onDestroy, and other codes move between pages, finish the run, or build and close a
 * full-screen review popup with answer and comment pages. In mode 2, progress is kept in one local
 * row so a later visit resumes at the same page, and in modes -1 and -2 EventBus events load the
 * previous or next page of three questions.
 */
package com.lormetix.client.ui.activity.clock;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.database.ClockSavaData;
import com.lormetix.client.database.ClockSavaDataDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.clock.ClockQuestListData;
import com.lormetix.client.entity.listening.SummarizeSpokenTextData;
import com.lormetix.client.entity.listening.WriteFromDictationData;
import com.lormetix.client.entity.me.PracticeCollectListData;
import com.lormetix.client.entity.me.TopicPracticeBody;
import com.lormetix.client.entity.practice.PracticeListHighOrNewData;
import com.lormetix.client.entity.written.SummarizeWrittenTextData;
import com.lormetix.client.entity.written.WriteEssayData;
import com.lormetix.client.eventbus.ButtonChangeEvent;
import com.lormetix.client.eventbus.ClockSuccesEvent;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.RefreshPraticeUnreadEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.hearing.clockfragment.FIBFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.HCSFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.HIWFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.MCMFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.MCSFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.SMWFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.SSTFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.WFDFragment;
import com.lormetix.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.ASQQFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.DIIFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.RAAFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.RLLFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.RSSFragment;
import com.lormetix.client.ui.activity.read.clockfragment.CMAFragment;
import com.lormetix.client.ui.activity.read.clockfragment.CSAFragment;
import com.lormetix.client.ui.activity.read.clockfragment.RFIBFragment;
import com.lormetix.client.ui.activity.read.clockfragment.ROPFragment;
import com.lormetix.client.ui.activity.read.clockfragment.RWFIBFragment;
import com.lormetix.client.ui.activity.written.clockfragment.SWTFragment;
import com.lormetix.client.ui.activity.written.clockfragment.WEFragment;
import com.lormetix.client.ui.base.BaseAudioActivity;
import com.lormetix.client.ui.base.BaseAudioFragment;
import com.lormetix.client.ui.base.BasePracticeFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.widgets.DragViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打卡答题界面
 */
public class ClockQuestionActivity extends BaseAudioActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    /**
     * The question pager. Swiping is turned off in setupFragments and only turned back on by
     * handler message 236, so page changes normally come from setCurrentItem calls in
     * handleMessage, in the loaders and at the end of setupFragments.
     */
    @BindView(R.id.clock_quets_vp)
    CustomViewPager clockQuetsVp;
    /**
     * Shows progress only. Its max is the question count and onPageSelected sets it to position +
     * 1, so index 2 of 5 questions shows 3 of 5. On the first load in modes -1 and -2 it is
     * hidden.
     */
    @BindView(R.id.clock_seekbar)
    SeekBar clockSeekbar;
    /**
     * Sent as the exam parameter to both clock endpoints. It is read from the launching intent's
     * extras under the key exam.
     */
    public long examId;  //套卷的id
    /**
     * Holds the current question list. Page code indexes this list and fragments by the same
     * position, so every entry needs a non-empty type code that setupFragments recognises for the
     * two lists to stay aligned.
     */
    private ClockQuestListData questListData;
    private LoadingDialog loadingDialog;
    private String logTag = "ClockQuestionActivity";
    /**
     * Selects the mode everywhere in this class. Mode 2 loads from clockCustomQuestionsUrl and
     * saves progress locally, -1 pages through the practice list, -2 pages through the favourites
     * list, and any other value loads from clockQuestionsUrl2 without saving.
     */
    public int practiceType;
    /**
     * Milliseconds spent on this screen, raised by 1000 on each message 100. In mode 2 it starts
     * from the saved row's elapsed time and is written back when the user leaves, so the time adds
     * up across visits.
     */
    public long elapsedMillis = 0;
    /**
     * The pages of clockQuetsVp, in the same order as questListData. setupFragments appends to it
     * and then replaces each entry with the instance the adapter shows. The page loaders clear it
     * before they rebuild.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The index the run opens on: the saved position in mode 2 or practicePosition in modes -1 and
     * -2. setupFragments sets it back to 0 whenever the saved user does not match the current one.
     */
    private int startPosition = 0;//保存的答题记录
    /**
     * The page that was selected before the current switch. onPageSelected uses it to stop that
     * page's audio and pending messages before it sets up the new page.
     */
    private int lastPosition;
    /**
     * Makes message 812 jump to the saved position only once for this activity instance, even if
     * the message arrives again.
     */
    private int restoreCount = 0;
    /**
     * The two comment pages of the review popup. Message 1551 drives both of them with the current
     * question id.
     */
    private PopCommentFragment popCommentFragment1, popCommentFragment2;
    /**
     * The list behind MyPagerAdapter. Each popup build appends the two comment fragments, and
     * message 942 clears the list before the next build once a popup exists.
     */
    private ArrayList<PopCommentFragment> commentFragments = new ArrayList<>();
    /**
     * The pages of the popup's top pager: two from showAnswerPopup and three from
     * showOriginalTextPopup.
     */
    private ArrayList<Fragment> popFragments = new ArrayList<>();
    private PopEditFragment editFragment1, editFragment2, editFragment3;
    private ArrayList<Fragment> pendingFragments = new ArrayList<>();
    private SlidingTabLayout slidingTabLayout;
    /**
     * Resource strings read once in initData, then used by the toasts, the leave dialogs and the
     * popup tab titles.
     */
    private String interactTitle, recordTitle, firstProblemTip, lastProblemTip, noAnswerTip;
    private String proveYourselfTip, saveAndExitText, continuePracticeText, harvestText;
    /**
     * The local table of typed text. It is queried by question id to fill in the first page of the
     * review popup.
     */
    private InputTextDataDao inputTextDataDao;
    /**
     * Text cached by message 1241. When message 1454 closes the popup, this text goes to the
     * current writing page as message 1157. It starts as an empty string.
     */
    private String pendingAnswer = "";
    private CustomFragmentPagerAdapter pagerAdapter, popPagerAdapter;//ViewPager适配器
    /**
     * The user id stored in the saved row. It is compared with HttpUrl.userId so one user's saved
     * position is not used for another user. It stays null outside mode 2, or when no row exists,
     * and then it never equals the current id.
     */
    private String savedUserId;
    /**
     * The saved page index, read in setupFragments for mode 2. The final setCurrentItem uses it
     * only when the saved user matches. In other modes it stays 0.
     */
    private int savedPosition;
    /**
     * The container of the popup built last. Both builders overwrite it, and message 942 uses its
     * non-null state to tell that an earlier popup exists.
     */
    private LinearLayout popContentLayout;
    private AppBarLayout appBarLayout;
    private ClockSavaDataDao clockSavaDataDao;
    /**
     * The top and bottom pagers of the popup built last. findViewById also returns them for their
     * ids once popupView exists.
     */
    private CustomViewPager popTopViewPager, popBottomViewPager;
    /**
     * The page to select after a load in modes -1 and -2. It comes from the saved-instance bundle
     * at first, is set to 0 when a reload clears the old pages, and is set to the last index when
     * loading backwards.
     */
    private int practicePosition;
    /**
     * The page number sent to the list endpoints. Previous-page events never move it below 1, and
     * next-page events raise it by one.
     */
    private int practicePage;
    private String highOrNewType;
    private String typeCode;
    private int favoriteId;
    private String parentCode2;
    private String termName;
    /**
     * Set once a loaded page has fewer than a full page of 3 questions, or nothing. After that,
     * next-page events only show lastProblemTip. A previous-page event clears it again.
     */
    private boolean lastPageReached = false;
    /**
     * Tab titles for MyPagerAdapter, read by the same position as commentFragments. Each popup
     * build appends interactTitle and recordTitle.
     */
    private ArrayList<String> popTitles = new ArrayList<>();
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Null, "next" or "last". With "last", setupFragments flags the final question and the loaders
     * select the final page, so going back lands on the previous page's last question.
     */
    private String loadDirection;
    /**
     * Counts the DI and RA page selections in modes -1 and -2. Selections 1 to 3 post
     * VideoFraUnfoldEvent2, later ones post VideoFraPickUpEvent, and a VideoFraUnfoldEvent sets
     * the count back to 0.
     */
    private int videoUnfoldCount = 0;
    /**
     * Kept so that a rebuild can remove the old listener before adding the new one. Without this,
     * each reload in modes -1 and -2 would add one more listener to the same pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clockquestion;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The strings are read before any loading starts, because the load callbacks and the leave
        // dialogs use them.
        interactTitle = getResources().getString(R.string.Interact);
        recordTitle = getResources().getString(R.string.Record);
        firstProblemTip = getResources().getString(R.string.first_problem);
        lastProblemTip = getResources().getString(R.string.last_problem);
        noAnswerTip = getResources().getString(R.string.no_answers);
        proveYourselfTip = getResources().getString(R.string.prove_yourself);
        saveAndExitText = getResources().getString(R.string.Save_and_exist);
        continuePracticeText = getResources().getString(R.string.Continue_to_practice);
        harvestText = getResources().getString(R.string.have_a_harvest);
        tvRight.setVisibility(View.GONE);
        tvHeadback.setText(R.string.Return);
        // InputTextData rows give the user's saved text for the review popup, looked up by
        // question id.
        inputTextDataDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();
        // The loading dialog is created here. Every load path dismisses it on success or error,
        // and the page events dismiss it when they decline to load.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // The DAOs must be ready before bindContent, because mode 2 reads the saved row from
        // clockSavaDataDao right away.
        clockSavaDataDao = DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao();
        Intent intent = getIntent();
        // getExtras must not be null. If a key is missing, the value is 0: exam 0 is sent as is,
        // and type 0 falls into the branch that loads clockQuestionsUrl2.
        examId = intent.getExtras().getLong("exam");
        practiceType = intent.getExtras().getInt("type");
        bindContent();
        // The timer starts right after the request is sent, without waiting for the response, so
        // loading time is counted in elapsedMillis too.
        onRecordStart();
    }

    /**
     * Starts the one-second timer. handleMessage case 100 adds 1000 and posts the message again
     * after a second, so this one send keeps it running until onDestroy removes message 100.
     */
    private void onRecordStart() {
        Message.obtain(handler, 100).sendToTarget();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定初始化ButterKnife对象
        ButterKnife.bind(this);
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        practiceType = savedInstanceState.getInt("type");
        practicePage = savedInstanceState.getInt("practicePage");
        practicePosition = savedInstanceState.getInt("practicePosition");
        highOrNewType = savedInstanceState.getString("highOrNewType");
        typeCode = savedInstanceState.getString("typeCode");
        favoriteId = savedInstanceState.getInt("favoriteId");
        parentCode2 = savedInstanceState.getString("parentCode");
        termName = savedInstanceState.getString("termName");
    }

    /**
     * Opens this screen from a fragment with the paging parameters. readArguments reads back the
     * same keys, so the key names in both places must match.
     */
    public static void launch(BaseCompatFragment mActivity, int type, String highOrNewType, int practicePage, int practicePosition, String typeCode) {
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);
        bundle.putString("highOrNewType", highOrNewType);
        bundle.putInt("practicePage", practicePage);
        bundle.putInt("practicePosition", practicePosition);
        bundle.putString("typeCode", typeCode);
        mActivity.navigateToWithBundle(ClockQuestionActivity.class, bundle);
    }

    @OnClick
    public void onViewClicked() {
        if (practiceType == 2) {
            if (clockSavaDataDao != null) {
                // deleteAll before insertOrReplace keeps at most one saved row. bindContent and
                // setupFragments read that row as loadAll().get(0).
                clockSavaDataDao.deleteAll();
                ClockSavaData savaData = new ClockSavaData();
                // The whole question list is stored as JSON next to the page index, so the saved
                // position refers to this exact list.
                savaData.setQuestionJson(GsonUtil.toJson(questListData));
                savaData.setUserId(HttpUrl.userId);
                savaData.setElapsedTime(elapsedMillis);
                savaData.setPosition(clockQuetsVp.getCurrentItem());
                clockSavaDataDao.insertOrReplace(savaData);
            }
            ShowPopWinowUtil.showChooseDialog(ClockQuestionActivity.this, harvestText, saveAndExitText, continuePracticeText);
        } else if (practiceType == -1 || practiceType == -2) {
            EventBus.getDefault().post(new RefreshPraticeUnreadEvent());
            finish();
        } else {
            ShowPopWinowUtil.showChooseDialog(ClockQuestionActivity.this, proveYourselfTip, saveAndExitText, continuePracticeText);
        }

        // The analytics map uses string values: the current page index and HttpUrl.userId.
        Map<String, String> map = new HashMap<>();
        map.put("pager", "" + clockQuetsVp.getCurrentItem());
        map.put("userId", "" + HttpUrl.userId);
        MobclickAgent.onEvent(this, "pte_clock_num", map);
    }

    /**
     * Builds one fragment per question and installs them in clockQuetsVp. It then adds the page
     * listener, sets the title and starts audio for the opening page, and finally moves to the
     * saved or requested position. Each fragment gets the question id, the total count, its
     * 1-based order and a flag. The first clock load calls it once; the loaders for modes -1 and
     * -2 call it after clearing fragments.
     */
    private void setupFragments(ClockQuestListData clockQuestListData) {
        if (clockQuestListData != null) {
            int totalCount = clockQuestListData.getData().size();
            // The one question that is flagged when not loading backwards. Example: in mode 2 with
            // a saved row at position 4 for the same user, initialIndex becomes 4 and only the
            // fifth fragment gets true; for a different user it stays 0.
            int initialIndex = 0;
            // In mode 2, savedPosition is taken from the row whoever saved it, but initialIndex
            // uses it only when the row's user matches HttpUrl.userId.
            if (practiceType == 2 && (clockSavaDataDao != null && clockSavaDataDao.loadAll().size() > 0 && clockSavaDataDao.loadAll() != null)) {
                // 从本地数据获取上次练习的位置
                savedPosition = clockSavaDataDao.loadAll().get(0).getPosition();
                if (HttpUrl.userId.equals(savedUserId)) {
                    initialIndex = clockSavaDataDao.loadAll().get(0).getPosition();
                }
            } else if (practiceType == -1 || practiceType == -2) {
                // Modes -1 and -2 flag the position passed to the screen, or the position the
                // loaders set before calling here.
                initialIndex = practicePosition; // 从传递的参数中获取位置
            }

            //根据类型创建对应的Fragment
            for (int i = 0; i < clockQuestListData.getData().size(); i++) {
                ClockQuestListData.DataBean dataBean = clockQuestListData.getData().get(i);
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getQuestionsTypeCode())) {
                    switch (dataBean.getQuestionsTypeCode()) {
                        case "describeImage":
                            // Every case below follows this pattern with its own fragment class.
                            // When loading backwards, the flag goes to the final index instead of
                            // initialIndex: a page of 3 questions flags i == 2.
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new DIIFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new DIIFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                // When not loading backwards, only i == initialIndex is flagged; a
                                // fresh run with no saved row flags index 0.
                                if (i == initialIndex) {
                                    fragments.add(new DIIFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new DIIFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "reOrderParagraphs":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new ROPFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new ROPFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new ROPFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new ROPFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "readingMultipleChose":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new CMAFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new CMAFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new CMAFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new CMAFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "writeEssay":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new WEFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new WEFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new WEFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new WEFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "summarizeWrittenText":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new SWTFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new SWTFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new SWTFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new SWTFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "rFillInTheBlanks":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new RFIBFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RFIBFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new RFIBFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RFIBFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "rwFillInTheBlanks":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new RWFIBFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RWFIBFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new RWFIBFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RWFIBFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "readingSingleChose":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new CSAFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new CSAFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new CSAFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new CSAFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        // The readAloud pages (RAAFragment) are also counted by videoUnfoldCount
                        // when they are selected, the same as describeImage.
                        case "readAloud":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new RAAFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RAAFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new RAAFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RAAFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "selectMissingWords":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new SMWFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new SMWFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new SMWFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new SMWFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "writeFromDictation":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new WFDFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new WFDFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new WFDFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new WFDFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "answerShortQuestion":
                            // answerShortQuestion is the only case that logs its id while
                            // building.
                            Log.i(logTag, "initViewPager: " + dataBean.getId());
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new ASQQFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new ASQQFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new ASQQFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new ASQQFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "summarizeSpokenText":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new SSTFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new SSTFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new SSTFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new SSTFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "repeatSentence":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new RSSFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RSSFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new RSSFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RSSFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "retellLecture":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new RLLFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RLLFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new RLLFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new RLLFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        // highlightIncorrectWords follows the same pattern as the cases above;
                        // only the fragment class differs.
                        case "highlightIncorrectWords":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new HIWFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new HIWFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {

                                if (i == initialIndex) {
                                    fragments.add(new HIWFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new HIWFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "listeningMultipleChoose":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new MCMFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new MCMFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new MCMFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new MCMFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "listeningSingleChose":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new MCSFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new MCSFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new MCSFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new MCSFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "highlightCorrectSummary":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new HCSFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new HCSFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new HCSFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new HCSFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                        case "lFillInTheBlanks":
                            if ("last".equals(loadDirection)) {
                                if (i == clockQuestListData.getData().size() - 1) {
                                    fragments.add(new FIBFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new FIBFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            } else {
                                if (i == initialIndex) {
                                    fragments.add(new FIBFragment(dataBean.getId(), totalCount, i + 1, true));
                                } else {
                                    fragments.add(new FIBFragment(dataBean.getId(), totalCount, i + 1, false));
                                }
                            }
                            break;
                    }
                }
            }
            // The adapter wraps the list built above and uses the support FragmentManager, so
            // pages restored by that manager can take the place of new ones.
            pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            clockQuetsVp.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, so the pager keeps every question page
            // attached instead of recycling pages it has moved away from.
            clockQuetsVp.setOffscreenPageLimit(fragments.size());
            // The pages the pager shows: once the screen is recreated, those are the restored
            // pages, not the ones made again above, so the list takes them.
            for (int i = 0; i < fragments.size(); i++) {
                fragments.set(i, (Fragment) pagerAdapter.instantiateItem(clockQuetsVp, i));
            }

            // Modes -1 and -2 open at practicePosition and post a sticky ButtonChangeEvent.
            // Because it is sticky, a subscriber that registers later still receives the latest
            // one.
            if (practiceType == -1 || practiceType == -2) {
                startPosition = practicePosition; // 从传递的参数中获取位置
                EventBus.getDefault().postSticky(new ButtonChangeEvent());
            }
            // lastPosition starts at 0 whenever savedUserId differs from the current user. This
            // includes modes -1 and -2, where no row is read and savedUserId stays null.
            if (!HttpUrl.userId.equals(savedUserId)) {
                lastPosition = 0;
            } else {
                lastPosition = startPosition;
            }
            // 设置ViewPager的页面切换监听器
            if (pageChangeListener != null) {
                clockQuetsVp.removeOnPageChangeListener(pageChangeListener);
            }
            // The listener keeps the new value in the field so the next rebuild can remove exactly
            // this instance.
            clockQuetsVp.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.i(logTag, "initViewPager: " + position);
                    //每一次界面切换，停止上一个界面的音频播放
                    if (lastPosition != position) {
                        if (fragments.get(lastPosition) instanceof BaseAudioFragment) {
                            BaseAudioFragment fragment = ((BaseAudioFragment) fragments.get(lastPosition));
                            if (fragment.playerManager.isPlaying()) {
                                fragment.playerManager.stop();
                            }
                            fragment.handler.removeMessages(11);
                            fragment.handler.removeMessages(13);
                            fragment.handler.removeMessages(12);
                        } else if (fragments.get(lastPosition) instanceof BasePracticeFragment) {
                            BasePracticeFragment fragment = ((BasePracticeFragment) fragments.get(lastPosition));
                            fragment.handler.removeMessages(12);
                        }
                        // lastPosition changes only when the position really changes, so selecting
                        // the current page again does nothing to that page.
                        lastPosition = position;
                    }
                    // Example: moving to index 2 of 5 questions sets the progress to 3, against a
                    // max of 5.
                    clockSeekbar.setProgress(position + 1);
                    // The type code comes from questListData at the same index, and each case
                    // casts fragments at that index to the class built for that code in
                    // setupFragments.
                    switch (questListData.getData().get(position).getQuestionsTypeCode()) {
                        case "describeImage":
                            //初始化DI
                            tvTitle.setText("DI");
                            DIIFragment diiFragment = (DIIFragment) fragments.get(position);
                            diiFragment.initPage();
                            // Message 321 goes only to the final question and never in modes -1
                            // and -2. With 5 questions, only selecting index 4 sends it.
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(diiFragment.handler, 321).sendToTarget();
                                }
                            }
                            // In modes -1 and -2, every selected page gets message 888. Only the
                            // DI and RA cases also update videoUnfoldCount and post the unfold or
                            // pick-up event.
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(diiFragment.handler, 888).sendToTarget();
                                videoUnfoldCount++;
                                if (videoUnfoldCount > 3) {
                                    EventBus.getDefault().post(new VideoFraPickUpEvent());
                                } else {
                                    EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                }
                            }

                            break;
                        case "reOrderParagraphs":
                            tvTitle.setText("RO");
                            ROPFragment ropFragment = (ROPFragment) fragments.get(position);
                            ropFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(ropFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(ropFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "readingMultipleChose":
                            // readingMultipleChose shows the title MCM, the same as
                            // listeningMultipleChoose; readingSingleChose and listeningSingleChose
                            // both show MCS.
                            tvTitle.setText("MCM");
                            CMAFragment cmaFragment = (CMAFragment) fragments.get(position);
                            cmaFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(cmaFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(cmaFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "writeEssay":
                            tvTitle.setText("WE");
                            WEFragment weFragment = (WEFragment) fragments.get(position);
                            weFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(weFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(weFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "summarizeWrittenText":
                            tvTitle.setText("SWT");
                            SWTFragment swtFragment = (SWTFragment) fragments.get(position);
                            swtFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(swtFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(swtFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "rFillInTheBlanks":
                            tvTitle.setText("RFIB");
                            RFIBFragment rfibFragment = (RFIBFragment) fragments.get(position);
                            rfibFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(rfibFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(rfibFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "rwFillInTheBlanks":
                            // rwFillInTheBlanks shows FIBW, while rFillInTheBlanks shows RFIB and
                            // lFillInTheBlanks shows FIB.
                            tvTitle.setText("FIBW");
                            RWFIBFragment rwfibFragment = (RWFIBFragment) fragments.get(position);
                            rwfibFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(rwfibFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(rwfibFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "readingSingleChose":
                            tvTitle.setText("MCS");
                            CSAFragment csaFragment = (CSAFragment) fragments.get(position);
                            csaFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(csaFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(csaFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "readAloud":
                            //初始化RA
                            tvTitle.setText("RA");
                            RAAFragment readAFragment = (RAAFragment) fragments.get(position);
                            readAFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(readAFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(readAFragment.handler, 888).sendToTarget();
                                // RA pages count towards videoUnfoldCount the same way as DI
                                // pages: the fourth such selection since the last reset switches
                                // to VideoFraPickUpEvent.
                                videoUnfoldCount++;
                                if (videoUnfoldCount > 3) {
                                    EventBus.getDefault().post(new VideoFraPickUpEvent());
                                } else {
                                    EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                }
                            }

                            break;
                        case "selectMissingWords":
                            tvTitle.setText("SMW");
                            SMWFragment smwFragment = (SMWFragment) fragments.get(position);
                            smwFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(smwFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(smwFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "writeFromDictation":
                            //初始化WFD
                            tvTitle.setText("WFD");
                            WFDFragment wfdFragment = (WFDFragment) fragments.get(position);
                            wfdFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(wfdFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(wfdFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "answerShortQuestion":
                            //初始化ASQ
                            tvTitle.setText("ASQ");
                            ASQQFragment asqqFragment = (ASQQFragment) fragments.get(position);
                            asqqFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(asqqFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(asqqFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "summarizeSpokenText":
                            //初始化SST
                            tvTitle.setText("SST");
                            SSTFragment sstFragment = (SSTFragment) fragments.get(position);
                            sstFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(sstFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(sstFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "repeatSentence":
                            //初始化RS
                            tvTitle.setText("RS");
                            RSSFragment rssFragment = (RSSFragment) fragments.get(position);
                            rssFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(rssFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(rssFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "retellLecture":
                            //初始化RL
                            tvTitle.setText("RL");
                            RLLFragment rlFragment = (RLLFragment) fragments.get(position);
                            rlFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(rlFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(rlFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "highlightIncorrectWords":
                            //初始化HIW
                            tvTitle.setText("HIW");
                            HIWFragment hiwFragment = (HIWFragment) fragments.get(position);
                            hiwFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(hiwFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(hiwFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "listeningMultipleChoose":
                            //初始化MCM
                            tvTitle.setText("MCM");
                            MCMFragment mcmFragment = (MCMFragment) fragments.get(position);
                            mcmFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(mcmFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(mcmFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "listeningSingleChose":
                            //初始化MCS
                            tvTitle.setText("MCS");
                            MCSFragment msFragment = (MCSFragment) fragments.get(position);
                            msFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(msFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(msFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "highlightCorrectSummary":
                            //初始化HCS
                            tvTitle.setText("HCS");
                            HCSFragment hcsFragment = (HCSFragment) fragments.get(position);
                            hcsFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(hcsFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(hcsFragment.handler, 888).sendToTarget();
                            }
                            break;
                        case "lFillInTheBlanks":
                            //初始化FIB
                            tvTitle.setText("FIB");
                            FIBFragment fibFragment = (FIBFragment) fragments.get(position);
                            fibFragment.initPage();
                            if (position == totalCount - 1) {
                                if (practiceType != -1 && practiceType != -2) {
                                    Message.obtain(fibFragment.handler, 321).sendToTarget();
                                }
                            }
                            if (practiceType == -1 || practiceType == -2) {
                                Message.obtain(fibFragment.handler, 888).sendToTarget();
                            }
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            //是否允许滑动
            clockQuetsVp.setPagingEnabled(false);
            // startPosition drops to 0 when the saved user is different or missing. In modes -1
            // and -2 this replaces the practicePosition copied above, so the opening title and
            // audio below come from index 0.
            if (!HttpUrl.userId.equals(savedUserId)) {
                startPosition = 0;
            }
            // Sets the title for the opening page and, for listening pages with a non-null audio
            // source, starts playback. The opening page is handled here because ViewPager does not
            // report its first page through onPageSelected. Unlike onPageSelected, this block does
            // not call initPage.
            switch (questListData.getData().get(startPosition).getQuestionsTypeCode()) {
                case "describeImage":
                    //初始化DI
                    tvTitle.setText("DI");
                    break;
                case "reOrderParagraphs":
                    tvTitle.setText("RO");
                    break;
                case "readingMultipleChose":
                    tvTitle.setText("MCM");
                    break;
                case "writeEssay":
                    tvTitle.setText("WE");
                    break;
                case "summarizeWrittenText":
                    tvTitle.setText("SWT");
                    break;
                case "rFillInTheBlanks":
                    tvTitle.setText("RFIB");
                    break;
                case "rwFillInTheBlanks":
                    tvTitle.setText("FIBW");
                    break;
                case "readingSingleChose":
                    tvTitle.setText("MCS");
                    break;
                case "readAloud":
                    //初始化RA
                    tvTitle.setText("RA");
                    break;
                case "writeFromDictation":
                    //初始化WFD
                    tvTitle.setText("WFD");
                    // The audio cases cast fragments at startPosition, so the page at that index
                    // must have been built from this same type code.
                    WFDFragment wfdFragment = (WFDFragment) fragments.get(startPosition);
                    if (wfdFragment.getAudioSource() != null) {
                        wfdFragment.playerManager.play(wfdFragment.getAudioSource());
                    }
                    break;
                case "answerShortQuestion":
                    //初始化ASQ
                    tvTitle.setText("ASQ");
                    ASQQFragment asqqFragment = (ASQQFragment) fragments.get(startPosition);
                    if (asqqFragment.getAudioSource() != null) {
                        asqqFragment.playerManager.play(asqqFragment.getAudioSource());
                    }
                    break;
                case "summarizeSpokenText":
                    //初始化SST
                    tvTitle.setText("SST");
                    SSTFragment sstFragment = (SSTFragment) fragments.get(startPosition);
                    if (sstFragment.getAudioSource() != null) {
                        sstFragment.playerManager.play(sstFragment.getAudioSource());
                    }
                    break;
                case "repeatSentence":
                    //初始化RS
                    tvTitle.setText("RS");
                    RSSFragment rssFragment = (RSSFragment) fragments.get(startPosition);
                    if (rssFragment.getAudioSource() != null) {
                        rssFragment.playerManager.play(rssFragment.getAudioSource());
                    }
                    break;
                case "retellLecture":
                    //初始化RL
                    tvTitle.setText("RL");
                    RLLFragment rlFragment = (RLLFragment) fragments.get(startPosition);
                    if (rlFragment.getAudioSource() != null) {
                        rlFragment.playerManager.play(rlFragment.getAudioSource());
                    }
                    break;
                case "highlightIncorrectWords":
                    //初始化HIW
                    tvTitle.setText("HIW");
                    HIWFragment hiwFragment = (HIWFragment) fragments.get(startPosition);
                    if (hiwFragment.getAudioSource() != null) {
                        hiwFragment.playerManager.play(hiwFragment.getAudioSource());
                    }
                    break;
                case "listeningMultipleChoose":
                    //初始化MCM
                    tvTitle.setText("MCM");
                    MCMFragment mcFragment = (MCMFragment) fragments.get(startPosition);
                    if (mcFragment.getAudioSource() != null) {
                        mcFragment.playerManager.play(mcFragment.getAudioSource());
                    }
                    break;
                case "listeningSingleChose":
                    //初始化MCS
                    tvTitle.setText("MCS");
                    MCSFragment mcsFragment = (MCSFragment) fragments.get(startPosition);
                    if (mcsFragment.getAudioSource() != null) {
                        mcsFragment.playerManager.play(mcsFragment.getAudioSource());
                    }
                    break;
                case "highlightCorrectSummary":
                    //初始化HCS
                    tvTitle.setText("HCS");
                    HCSFragment hcsFragment = (HCSFragment) fragments.get(startPosition);
                    if (hcsFragment.getAudioSource() != null) {
                        hcsFragment.playerManager.play(hcsFragment.getAudioSource());
                    }
                    break;
                case "lFillInTheBlanks":
                    //初始化FIB
                    tvTitle.setText("FIB");
                    FIBFragment fibFragment = (FIBFragment) fragments.get(startPosition);
                    if (fibFragment.getAudioSource() != null) {
                        fibFragment.playerManager.play(fibFragment.getAudioSource());
                    }
                    break;
                case "selectMissingWords":
                    //初始化SMW
                    tvTitle.setText("SMW");
                    SMWFragment smwFragment = (SMWFragment) fragments.get(startPosition);
                    if (smwFragment.getAudioSource() != null) {
                        smwFragment.playerManager.play(smwFragment.getAudioSource());
                    }
                    break;
            }
            // A single question has no other page to select, so this block sets up index 0 itself:
            // initPage, then message 321 outside modes -1 and -2, or message 888 in those modes.
            // totalCount - 1 == 0 always holds inside this block.
            if (totalCount == 1) {
                switch (questListData.getData().get(0).getQuestionsTypeCode()) {
                    case "describeImage":
                        //初始化DI
                        tvTitle.setText("DI");
                        DIIFragment diiFragment = (DIIFragment) fragments.get(0);
                        diiFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(diiFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(diiFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "reOrderParagraphs":
                        tvTitle.setText("RO");
                        ROPFragment ropFragment = (ROPFragment) fragments.get(0);
                        ropFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(ropFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(ropFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "readingMultipleChose":
                        tvTitle.setText("MCM");
                        CMAFragment cmaFragment = (CMAFragment) fragments.get(0);
                        cmaFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(cmaFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(cmaFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "writeEssay":
                        tvTitle.setText("WE");
                        WEFragment weFragment = (WEFragment) fragments.get(0);
                        weFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(weFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(weFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "summarizeWrittenText":
                        tvTitle.setText("SWT");
                        SWTFragment swtFragment = (SWTFragment) fragments.get(0);
                        swtFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(swtFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(swtFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "rFillInTheBlanks":
                        tvTitle.setText("RFIB");
                        RFIBFragment rfibFragment = (RFIBFragment) fragments.get(0);
                        rfibFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(rfibFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(rfibFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "rwFillInTheBlanks":
                        tvTitle.setText("FIBW");
                        RWFIBFragment rwfibFragment = (RWFIBFragment) fragments.get(0);
                        rwfibFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(rwfibFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(rwfibFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "readingSingleChose":
                        tvTitle.setText("MCS");
                        CSAFragment csaFragment = (CSAFragment) fragments.get(0);
                        csaFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(csaFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(csaFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "readAloud":
                        //初始化RA
                        tvTitle.setText("RA");
                        RAAFragment readAFragment = (RAAFragment) fragments.get(0);
                        readAFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(readAFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(readAFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "selectMissingWords":
                        tvTitle.setText("SMW");
                        SMWFragment smwFragment = (SMWFragment) fragments.get(0);
                        smwFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(smwFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(smwFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "writeFromDictation":
                        //初始化WFD
                        tvTitle.setText("WFD");
                        WFDFragment wfdFragment = (WFDFragment) fragments.get(0);
                        wfdFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(wfdFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(wfdFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "answerShortQuestion":
                        //初始化ASQ
                        tvTitle.setText("ASQ");
                        ASQQFragment asqqFragment = (ASQQFragment) fragments.get(0);
                        asqqFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(asqqFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(asqqFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "summarizeSpokenText":
                        //初始化SST
                        tvTitle.setText("SST");
                        SSTFragment sstFragment = (SSTFragment) fragments.get(0);
                        sstFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(sstFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(sstFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "repeatSentence":
                        //初始化RS
                        tvTitle.setText("RS");
                        RSSFragment rssFragment = (RSSFragment) fragments.get(0);
                        rssFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(rssFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(rssFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "retellLecture":
                        //初始化RL
                        tvTitle.setText("RL");
                        RLLFragment rlFragment = (RLLFragment) fragments.get(0);
                        rlFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(rlFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(rlFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "highlightIncorrectWords":
                        //初始化HIW
                        tvTitle.setText("HIW");
                        HIWFragment hiwFragment = (HIWFragment) fragments.get(0);
                        hiwFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(hiwFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(hiwFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "listeningMultipleChoose":
                        //初始化MCM
                        tvTitle.setText("MCM");
                        MCMFragment mcmFragment = (MCMFragment) fragments.get(0);
                        mcmFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(mcmFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(mcmFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "listeningSingleChose":
                        //初始化MCS
                        tvTitle.setText("MCS");
                        MCSFragment mcsFragment = (MCSFragment) fragments.get(0);
                        mcsFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(mcsFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(mcsFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "highlightCorrectSummary":
                        //初始化HCS
                        tvTitle.setText("HCS");
                        HCSFragment hcsFragment = (HCSFragment) fragments.get(0);
                        hcsFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(hcsFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(hcsFragment.handler, 888).sendToTarget();
                        }
                        break;
                    case "lFillInTheBlanks":
                        //初始化FIB
                        tvTitle.setText("FIB");
                        FIBFragment fibFragment = (FIBFragment) fragments.get(0);
                        fibFragment.initPage();
                        if (totalCount - 1 == 0) {
                            if (practiceType != -1 && practiceType != -2) {
                                Message.obtain(fibFragment.handler, 321).sendToTarget();
                            }
                        }
                        if (practiceType == -1 || practiceType == -2) {
                            Message.obtain(fibFragment.handler, 888).sendToTarget();
                        }
                        break;
                }
            }
        }

        // The final jump. Modes -1 and -2 go to the last question when loading backwards and to
        // practicePosition otherwise; other modes go to savedPosition only for the same user.
        // Example: going back to a page of 3 questions selects index 2.
        if (practiceType == -1 || practiceType == -2) {
            if ("last".equals(loadDirection)) {
                clockQuetsVp.setCurrentItem(clockQuestListData.getData().size() - 1);
            } else {
                clockQuetsVp.setCurrentItem(practicePosition);
            }
        } else {
            if (HttpUrl.userId.equals(savedUserId)) {
                clockQuetsVp.setCurrentItem(savedPosition);// 跳转到保存的位置
            }
        }
    }

    /**
     * Runs after setupFragments on the clock loads. Example: with 10 questions the max is 10 and
     * the progress is set to 1. The loading dialog is dismissed even when the list is null.
     */
    private void showQuestions(ClockQuestListData clockQuestListData) {
        if (clockQuestListData != null) {
            clockSeekbar.setMax(clockQuestListData.getData().size());
            clockSeekbar.setProgress(1);
        }
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(100);
        UploadRecordUtil.shareId = 0;
        fragments.clear();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In mode 2 the row is rewritten every time back is pressed, even if the user then
            // chooses to continue, so the saved position always matches the latest press.
            if (practiceType == 2) {
                // 清除原有数据
                clockSavaDataDao.deleteAll();
                // 把当前打卡进行的位置进行本地存储
                ClockSavaData savaData = new ClockSavaData();
                savaData.setQuestionJson(GsonUtil.toJson(questListData));
                savaData.setUserId(HttpUrl.userId);
                savaData.setElapsedTime(elapsedMillis);
                savaData.setPosition(clockQuetsVp.getCurrentItem());
                clockSavaDataDao.insertOrReplace(savaData);
                ShowPopWinowUtil.showChooseDialog(ClockQuestionActivity.this, harvestText, saveAndExitText, continuePracticeText);
            } else if (practiceType == -1 || practiceType == -2) {
                EventBus.getDefault().post(new RefreshPraticeUnreadEvent());
                finish();
            } else {
                ShowPopWinowUtil.showChooseDialog(ClockQuestionActivity.this, proveYourselfTip, saveAndExitText, continuePracticeText);
            }
            Map<String, String> map = new HashMap<>();
            // If the pager is null, the analytics event is still sent, but with an empty map.
            if (clockQuetsVp != null) {
                map.put("pager", "" + clockQuetsVp.getCurrentItem());
                map.put("userId", "" + HttpUrl.userId);
            }
            MobclickAgent.onEvent(this, "pte_clock_num", map);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void bindContent() {
        if (practiceType == 2) {
            // The saved row is read before the request, so startPosition, savedUserId and
            // elapsedMillis are set before setupFragments runs in the callback.
            if (clockSavaDataDao.loadAll() != null && clockSavaDataDao.loadAll().size() > 0) {
                // 如果有保存的数据，则从本地数据库中获取上次练习的位置
                startPosition = clockSavaDataDao.loadAll().get(0).getPosition();
                savedUserId = clockSavaDataDao.loadAll().get(0).getUserId();
                elapsedMillis = clockSavaDataDao.loadAll().get(0).getElapsedTime();
            }
            // 使用OkGo发送HTTP请求，获取打卡题目列表数据
            OkGo.<ClockQuestListData>get(HttpUrl.clockCustomQuestionsUrl).tag(requestTag)
                    .params("exam", examId)
                    .execute(new NetCallback<ClockQuestListData>(this) {
                        @Override
                        protected void onCallResponse(ClockQuestListData clockQuestListData) {
                            handleResult(clockQuestListData);
                        }

                        @Override
                        protected void onAfter() {
                        }

                        protected void handleResult(ClockQuestListData clockQuestListData) {
                            Log.i(logTag, "onCallResponse: " + GsonUtil.toJson(questListData));

                            // 请求成功后的回调，获取题目数据
                            questListData = clockQuestListData;
                            // The field must be assigned before this call, because setupFragments
                            // reads questListData directly for the titles and in the page
                            // listener, and not only its parameter.
                            setupFragments(questListData); // 设置页面的切换和显示
                            showQuestions(questListData); // 显示题目列表数据
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            // 请求失败后的回调，处理错误
                            loadingDialog.dismiss();
                            showToast("获取数据异常，" + msg + code);
                        }
                    });
        } else if (practiceType == -1) {
            // Mode -1 uses the paged practice list and gets no seekbar; that loader hides the
            // seekbar on its first load.
            onDialogDismissed();
        } else if (practiceType == -2) {
            loadCollectedQuestions();
        } else {
            OkGo.<ClockQuestListData>get(HttpUrl.clockQuestionsUrl2).tag(requestTag)
                    .params("exam", examId)
                    .execute(new NetCallback<ClockQuestListData>(this) {
                        @Override
                        protected void onCallResponse(ClockQuestListData clockQuestListData) {
                            handleResult(clockQuestListData);
                        }

                        @Override
                        protected void onAfter() {
                        }

                        protected void handleResult(ClockQuestListData clockQuestListData) {
                            // 请求成功后的回调，获取题目数据
                            questListData = clockQuestListData;
                            // The same order as the mode 2 callback applies: assign the field,
                            // build the pages, then size the seekbar.
                            setupFragments(questListData); // 设置页面的切换和显示
                            showQuestions(questListData); // 显示题目列表数据
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            // 请求失败后的回调，处理错误
                            loadingDialog.dismiss();
                            Log.i(logTag, "onCallError: " + msg + code);
                            // Unlike the mode 2 callback, this one also logs the message and code
                            // before the toast.
                            showToast("获取数据异常，" + msg + code);
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are called after the matching super calls, so the
        // analytics session follows the activity's visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * @param mActivity 触发弹窗的父类Activity
     */
    public void showResultPopup(BaseCompatActivity mActivity) {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.activity_main, null);
        popupWindow.showAsDropDown(popView);
        popContentLayout.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true);
    }

    private void showAnswerPopup(int quesId, String postContent) {
        // Builds, but does not show, a full-screen popup for one question. The top pager holds the
        // user's saved text (page 0) and the given answer or noAnswerTip (page 1), with two labels
        // that switch style with the page. The bottom pager holds the two comment pages under
        // slidingTabLayout. The back icon posts 1454, which dismisses the window.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The fields are overwritten on every build, so later handlers such as 1551 and 2240
        // always act on the popup built last.
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style21, null);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x23000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 初始化PopupWindow的内容和事件处理

        popContentLayout = (LinearLayout) popupView.findViewById(R.id.pop20_all);
        appBarLayout = popupView.findViewById(R.id.appbar_21);
        ImageView ivBack = popupView.findViewById(R.id.iv_back);

        TextView tvDoit = popupView.findViewById(R.id.tv_doit);
        TextView tvAnswer = popupView.findViewById(R.id.tv_answer);
        popTopViewPager = popupView.findViewById(R.id.vp_top);
        slidingTabLayout = popupView.findViewById(R.id.tablayout);
        DragViewGroup dragViewGroup = (DragViewGroup) popupView.findViewById(R.id.pop20_ll);
        // The drag container is given this activity; what it does with it is defined in
        // DragViewGroup.
        dragViewGroup.setBaseCompatActivity(this);
        popBottomViewPager = popupView.findViewById(R.id.vp_b);

        // Text for page 0: the text of the first row stored for this question id, or an empty
        // string when there is no row or its text is empty.
        List<InputTextData> datas = inputTextDataDao.queryBuilder()
                .where(InputTextDataDao.Properties.Id.eq(quesId)).list();
        editFragment1 = PopEditFragment.newInstance(0, quesId, datas != null && datas.size() > 0 && datas.get(0) != null && !TextUtils.isEmpty(datas.get(0).getText()) ? datas.get(0).getText() : "");
        popFragments.add(editFragment1);

        // Page 1 shows postContent when it is non-empty, and noAnswerTip otherwise.
        if (!TextUtils.isEmpty(postContent)) {
            editFragment2 = PopEditFragment.newInstance(1, quesId, postContent);
        } else {
            editFragment2 = PopEditFragment.newInstance(1, quesId, noAnswerTip);
        }
        popFragments.add(editFragment2);

        // Comment pages are created with indexes 0 and 1 for the same question, and message 1551
        // later addresses them in that order.
        popCommentFragment1 = PopCommentFragment.newInstance(0, quesId);
        popCommentFragment2 = PopCommentFragment.newInstance(1, quesId);
        commentFragments.add(popCommentFragment1);
        commentFragments.add(popCommentFragment2);

        slidingTabLayout.setIndicatorColor(Color.parseColor("#0081ff"));
        slidingTabLayout.setTextSelectColor(Color.parseColor("#4178f7"));
        slidingTabLayout.setTextUnselectColor(Color.parseColor("#333333"));

        // These titles label the bottom tab strip through MyPagerAdapter.getPageTitle, not the top
        // pager.
        popTitles.add(interactTitle);
        popTitles.add(recordTitle);
        popPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), popFragments);
        popTopViewPager.setAdapter(popPagerAdapter);
        // The limit of 3 covers both top pages, so switching between them does not recreate either
        // page.
        popTopViewPager.setOffscreenPageLimit(3);
        popTopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The two labels work as a toggle: page 0 gives tvDoit the filled style and page 1
                // gives it to tvAnswer. The click listeners below select the matching page with
                // animation.
                switch (position) {
                    case 0:
                        tvAnswer.setTextColor(Color.parseColor("#0080ff"));
                        tvAnswer.setBackgroundResource(R.drawable.pop20_tab);
                        tvDoit.setBackgroundResource(R.drawable.pop20_tab1);
                        tvDoit.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 1:
                        tvDoit.setTextColor(Color.parseColor("#0080ff"));
                        tvDoit.setBackgroundResource(R.drawable.pop20_tab2);
                        tvAnswer.setBackgroundResource(R.drawable.pop20_tab3);
                        tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTopViewPager.setCurrentItem(1, true);
            }
        });
        tvDoit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTopViewPager.setCurrentItem(0, true);
            }
        });
        // The top pager opens on the user's own text.
        popTopViewPager.setCurrentItem(0, false);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        popBottomViewPager.setAdapter(adapter);
        popBottomViewPager.setPagingEnabled(true);
        // The tab strip is bound after the adapter is set, since it takes its titles from the
        // pager's adapter.
        slidingTabLayout.setViewPager(popBottomViewPager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the handler, so 1454 both dismisses the window and passes
                // pendingAnswer to the current page.
                handler.sendEmptyMessage(1454);
            }
        });

        // The animation style is set before the window is shown by showResultPopup, so it applies
        // when the popup opens.
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

    }

    /**
     * A three-page variant for the SWT page: saved text (0), original text or a fixed fallback
     * (1), and answer or noAnswerTip (2). Message 942 passes the payload's postContent as
     * originalRecord and its answer as postContent. The bottom comment pager and the back handling
     * are the same as in showAnswerPopup.
     */
    private void showOriginalTextPopup(int quesId, String originalRecord, String postContent) {
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style211, null);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x23000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 初始化PopupWindow的内容和事件处理

        popContentLayout = (LinearLayout) popupView.findViewById(R.id.pop20_all);
        appBarLayout = popupView.findViewById(R.id.appbar_21);
        ImageView ivBack = popupView.findViewById(R.id.iv_back);

        TextView tvDoit = popupView.findViewById(R.id.tv_doit);
        TextView tvOriginalRecord = popupView.findViewById(R.id.tv_originalText);
        TextView tvAnswer = popupView.findViewById(R.id.tv_answer);
        popTopViewPager = popupView.findViewById(R.id.vp_top);
        slidingTabLayout = popupView.findViewById(R.id.tablayout);
        DragViewGroup dragViewGroup = (DragViewGroup) popupView.findViewById(R.id.pop20_ll);
        dragViewGroup.setBaseCompatActivity(this);
        popBottomViewPager = (CustomViewPager) popupView.findViewById(R.id.vp_b);


        List<InputTextData> datas = inputTextDataDao.queryBuilder()
                .where(InputTextDataDao.Properties.Id.eq(quesId)).list();
        editFragment1 = PopEditFragment.newInstance(0, quesId, datas != null && datas.size() > 0 && datas.get(0) != null && !TextUtils.isEmpty(datas.get(0).getText()) ? datas.get(0).getText() : "");
        popFragments.add(editFragment1);
        // Page 1 falls back to a fixed text when originalRecord is empty.
        if (!TextUtils.isEmpty(originalRecord)) {
            editFragment2 = PopEditFragment.newInstance(1, quesId, originalRecord);
        } else {
            editFragment2 = PopEditFragment.newInstance(1, quesId, "该题暂时没有原文");
        }
        popFragments.add(editFragment2);
        if (!TextUtils.isEmpty(postContent)) {
            editFragment3 = PopEditFragment.newInstance(2, quesId, postContent);
        } else {
            editFragment3 = PopEditFragment.newInstance(2, quesId, noAnswerTip);
        }
        popFragments.add(editFragment3);

        popCommentFragment1 = PopCommentFragment.newInstance(0, quesId);
        popCommentFragment2 = PopCommentFragment.newInstance(1, quesId);
        commentFragments.add(popCommentFragment1);
        commentFragments.add(popCommentFragment2);

        slidingTabLayout.setIndicatorColor(Color.parseColor("#0081ff"));
        slidingTabLayout.setTextSelectColor(Color.parseColor("#4178f7"));
        slidingTabLayout.setTextUnselectColor(Color.parseColor("#333333"));

        // There are still only two titles, because the bottom pager holds two comment pages
        // whatever the top pager holds.
        popTitles.add(interactTitle);
        popTitles.add(recordTitle);

        popPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), popFragments);
        popTopViewPager.setAdapter(popPagerAdapter);
        popTopViewPager.setOffscreenPageLimit(3);
        popTopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A three-label toggle: page 0 fills tvDoit, page 1 fills tvOriginalRecord and
                // page 2 fills tvAnswer. The clicks below map tvDoit to 0, tvOriginalRecord to 1
                // and tvAnswer to 2.
                switch (position) {
                    case 0:
                        tvDoit.setTextColor(Color.parseColor("#ffffff"));
                        tvDoit.setBackgroundResource(R.drawable.pop20_tab1);
                        tvAnswer.setTextColor(Color.parseColor("#0080ff"));
                        tvAnswer.setBackgroundResource(R.drawable.pop20_tab);
                        tvOriginalRecord.setBackgroundResource(R.drawable.pop20_tab4);
                        tvOriginalRecord.setTextColor(Color.parseColor("#0080ff"));
                        break;
                    case 1:
                        tvDoit.setTextColor(Color.parseColor("#0080ff"));
                        tvDoit.setBackgroundResource(R.drawable.pop20_tab2);
                        tvAnswer.setBackgroundResource(R.drawable.pop20_tab);
                        tvAnswer.setTextColor(Color.parseColor("#0080ff"));
                        tvOriginalRecord.setBackgroundResource(R.drawable.pop20_tab5);
                        tvOriginalRecord.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 2:
                        tvDoit.setTextColor(Color.parseColor("#0080ff"));
                        tvDoit.setBackgroundResource(R.drawable.pop20_tab2);
                        tvAnswer.setBackgroundResource(R.drawable.pop20_tab3);
                        tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        tvOriginalRecord.setBackgroundResource(R.drawable.pop20_tab4);
                        tvOriginalRecord.setTextColor(Color.parseColor("#0080ff"));

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTopViewPager.setCurrentItem(2, true);
            }
        });
        tvOriginalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTopViewPager.setCurrentItem(1, true);
            }
        });
        tvDoit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTopViewPager.setCurrentItem(0, true);
            }
        });
        popTopViewPager.setCurrentItem(0, false);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        popBottomViewPager.setAdapter(adapter);
        popBottomViewPager.setPagingEnabled(true);
        slidingTabLayout.setViewPager(popBottomViewPager);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(1454);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

    }

    @Override
    public <T extends View> T findViewById(int id) {
        // 自定义findViewById方法，弹窗中的控件从弹窗布局中查找
        if ((id == R.id.vp_b || id == R.id.tablayout || id == R.id.vp_top) && popupView != null) {
            return popupView.findViewById(id);
        }
        return super.findViewById(id);
    }

    /**
     * Loads one page of the practice list for mode -1 (perPage 3) and turns it into
     * ClockQuestListData that keeps only the id and type code of each question, then rebuilds the
     * pager. On later loads, fewer than 3 questions marks the end; on the first load, a count not
     * divisible by 3 does. An empty result marks the end and shows lastProblemTip.
     */
    private void onDialogDismissed() {
        // 加载练习题目列表数据
        OkGo.<PracticeListHighOrNewData>get(HttpUrl.questionsRelevancyPostUrl2).tag(requestTag)
                .params("type", highOrNewType)
                .params("page", practicePage)//第几页
                .params("typeCode", typeCode)//题型
                .params("perPage", 3)//每页答题数
                .execute(new NetCallback<PracticeListHighOrNewData>(ClockQuestionActivity.this) {
                    @Override
                    protected void onCallResponse(PracticeListHighOrNewData listHOITData) {
                        handleResult(listHOITData);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    protected void handleResult(PracticeListHighOrNewData listHOITData) {

                        List<PracticeListHighOrNewData.DataBean.QuestionsListBean> questData
                                = listHOITData.getData().getQuestionsList();
                        if (questData != null && questData.size() > 0) {
                            List<ClockQuestListData.DataBean> data = new ArrayList<>();
                            // Old pages are removed and the adapter notified before the rebuild.
                            // practicePosition goes back to 0 so that a forward load opens on the
                            // first question.
                            if (fragments != null && fragments.size() > 0) {
                                practicePosition = 0;
                                fragments.clear();
                                pagerAdapter.notifyDataSetChanged();
                                clockQuetsVp.removeAllViewsInLayout();
                            }
                            for (int i = 0; i < questData.size(); i++) {
                                ClockQuestListData.DataBean dataBean = new ClockQuestListData.DataBean();
                                dataBean.setId(questData.get(i).getId());
                                dataBean.setQuestionsTypeCode(questData.get(i).getQuestionsTypeCode());
                                data.add(dataBean);
                            }
                            ClockQuestListData clockQuestListData = new ClockQuestListData();
                            clockQuestListData.setData(data);
                            // On later loads, a short page of 2 questions after a next-page event
                            // opens at index 0, sets lastPageReached, and makes the next forward
                            // event show a toast instead of loading.
                            if (questListData != null) {
                                questListData = clockQuestListData;
                                if (data.size() > 0) {
                                    if ("last".equals(loadDirection)) {
                                        practicePosition = data.size() - 1;// 指定要显示的特定位置
                                    }
                                    if (data.size() < 3) {
                                        lastPageReached = true;// 标记已无下一页
                                    }
                                    setupFragments(questListData); // 设置页面的切换和显示
                                } else {
                                    lastPageReached = true;
                                }
                            } else {
                                questListData = clockQuestListData;
                                if (data.size() > 0) {
                                    if ("last".equals(loadDirection)) {
                                        practicePosition = data.size() - 1;// 指定要显示的特定位置
                                    }
                                    if (data.size() % 3 != 0) {
                                        lastPageReached = true;// 标记已无下一页
                                    }
                                    setupFragments(questListData); // 设置页面的切换和显示
                                }
                                clockSeekbar.setVisibility(View.GONE);
                            }
                        } else {
                            lastPageReached = true;
                            showToast(lastProblemTip);
                        }
                        // The dialog is dismissed in every success branch, including the
                        // empty-page branch.
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                        loadingDialog.dismiss();
                    }

                });
    }

    /**
     * The same flow as onDialogDismissed, for mode -2. It posts a TopicPracticeBody as JSON built
     * from favoriteId, practicePage, parentCode2, the literal 3 and termName. It reads the raw
     * string body with GsonUtil and applies the same end-of-list rules. Unlike mode -1, an empty
     * page sets lastPageReached without a toast.
     */
    private void loadCollectedQuestions() {
        OkGo.<String>post(HttpUrl.userCollectListUrl2)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new TopicPracticeBody(favoriteId, practicePage, parentCode2, 3, termName)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body().toString());
                        PracticeCollectListData listData = GsonUtil.fromJson(response.body(), PracticeCollectListData.class);
                        List<PracticeCollectListData.DataBean.QuestionsListBean> questData = listData.getData().getQuestionsList();
                        if (questData != null && questData.size() > 0) {
                            List<ClockQuestListData.DataBean> data = new ArrayList<>();
                            // As in the practice loader, old pages are cleared and
                            // practicePosition is set back to 0 before the pages are rebuilt.
                            if (fragments != null && fragments.size() > 0) {
                                practicePosition = 0;
                                fragments.clear();
                                pagerAdapter.notifyDataSetChanged();
                                clockQuetsVp.removeAllViewsInLayout();
                            }
                            for (int i = 0; i < questData.size(); i++) {
                                ClockQuestListData.DataBean dataBean = new ClockQuestListData.DataBean();
                                dataBean.setId(questData.get(i).getId());
                                dataBean.setQuestionsTypeCode(questData.get(i).getQuestionsTypeCode());
                                data.add(dataBean);
                            }
                            ClockQuestListData clockQuestListData = new ClockQuestListData();
                            clockQuestListData.setData(data);
                            if (questListData != null) {
                                questListData = clockQuestListData;
                                if (data.size() > 0) {
                                    if ("last".equals(loadDirection)) {
                                        practicePosition = data.size() - 1;// 指定要显示的特定位置
                                    }
                                    if (data.size() < 3) {
                                        lastPageReached = true;// 标记已无下一页
                                    }
                                    setupFragments(questListData); // 设置页面的切换和显示
                                } else {
                                    lastPageReached = true;
                                }
                            } else {
                                questListData = clockQuestListData;
                                if (data.size() > 0) {
                                    if ("last".equals(loadDirection)) {
                                        practicePosition = data.size() - 1;// 指定要显示的特定位置
                                    }
                                    if (data.size() % 3 != 0) {
                                        lastPageReached = true;// 标记已无下一页
                                    }
                                    setupFragments(questListData); // 设置页面的切换和显示
                                }
                                clockSeekbar.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty favourites page only sets the end flag and shows no toast.
                            lastPageReached = true;
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast("获取数据异常，" + response.code());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLastPageData(LastPageDataEvent event) {
        if (practiceType == -1) {
            loadDirection = "last";
            lastPageReached = false;
            if (practicePage > 1) {
                practicePage--;
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                clockQuetsVp.removeAllViewsInLayout();
                onDialogDismissed();
            } else {
                loadingDialog.dismiss();
                showToast("当前是第一题");
            }
        } else if (practiceType == -2) {
            loadDirection = "last";
            lastPageReached = false;
            if (practicePage > 1) {
                practicePage--;
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                clockQuetsVp.removeAllViewsInLayout();
                loadCollectedQuestions();
            } else {
                loadingDialog.dismiss();
                showToast("当前是第一题");
            }
            Log.i(logTag, "practicePage: " + practicePage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNextPageData(NextPageDataEvent event) {
        if (practiceType == -1) {
            if (!lastPageReached) {
                loadDirection = "next";
                practicePage++;
                onDialogDismissed();
            } else {
                loadingDialog.dismiss();
                showToast(lastProblemTip);
            }
        } else if (practiceType == -2) {
            if (!lastPageReached) {
                loadDirection = "next";
                practicePage++;
                loadCollectedQuestions();
            } else {
                loadingDialog.dismiss();
                showToast(lastProblemTip);
            }
            Log.i(logTag, "practicePage: " + practicePage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoUnfoldEvent(VideoFraUnfoldEvent event) {
        videoUnfoldCount = 0;
    }


    @Override
    protected void handleMessage(Message msg) {
        // 处理消息
        switch (msg.what) {
            // The timer loop. Each tick adds 1000 and posts itself again after 1000 ms; removing
            // message 100 is the only way to stop it.
            case 100:
                // 处理每隔一秒钟发送的计时器消息
                elapsedMillis += 1000;
                handler.sendEmptyMessageDelayed(100, 1000);
                break;
            // Moves to the next question without animation. onPageSelected then stops the old page
            // and sets up the new one.
            case 233: {
                // 跳到下一题
                int currentPosition = clockQuetsVp.getCurrentItem();
                Log.i(logTag, "initViewPager: " + currentPosition);
                clockQuetsVp.setCurrentItem(currentPosition + 1, false);
                break;
            }
            // Jumps to the 1-based order in arg1, which matches the order i + 1 given to each
            // fragment; arg1 3 selects index 2.
            case 234:
                int pageOrder = msg.arg1;
                clockQuetsVp.setCurrentItem(pageOrder - 1);
                break;
            // Turns swiping on for the question pager, which setupFragments turned off.
            case 236:
                clockQuetsVp.setPagingEnabled(true);
                break;
            // Moves back one question, with the pager's default animation.
            case 322: {
                int currentPosition = clockQuetsVp.getCurrentItem();
                clockQuetsVp.setCurrentItem(currentPosition - 1);
                break;
            }
            // Finishing a run. It deletes the saved progress row, then, if obj holds the response
            // JSON, parses it as ClockCompleteData. When the code is not 0, sumDay goes into
            // HttpUrl.loginType and sumTime into HttpUrl.status. It then raises HttpUrl.examType,
            // records pte_clock_finish, posts ClockSuccesEvent and opens ClockFinishActivity with
            // the raw JSON and isclock false. A null obj only shows a retry toast.
            case 811: {
                ClockSavaDataDao savaDataDao = DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao();
                //如果有数据 则删除数据
                if (savaDataDao.loadAll() != null && savaDataDao.loadAll().size() > 0) {
                    savaDataDao.deleteAll();
                }
                if (msg.obj != null) {
                    ClockCompleteData data = GsonUtil.fromJson(msg.obj.toString(), ClockCompleteData.class);
                    if (data.getCode() != 0) {
                        HttpUrl.loginType = data.getData().getSumDay();
                        HttpUrl.status = data.getData().getSumTime();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("data", msg.obj.toString());
                    bundle.putBoolean("isclock", false);
                    Map<String, String> map = new HashMap<>();
                    map.put("pager", "" + clockQuetsVp.getCurrentItem());
                    map.put("userId", "" + HttpUrl.userId);
                    MobclickAgent.onEvent(this, "pte_clock_finish", map);
                    HttpUrl.examType++;
                    EventBus.getDefault().post(new ClockSuccesEvent());
                    navigateToWithBundle(ClockFinishActivity.class, bundle);
                } else {
                    showToast("网络出现了点问题，请稍后重试");
                }
                break;
            }
            // In mode 2, jumps to the saved startPosition once per instance, and only while a
            // saved row still exists. startPosition was read from that row in bindContent.
            case 812:
                if (practiceType == 2) {
                    if (clockSavaDataDao != null && clockSavaDataDao.loadAll() != null && clockSavaDataDao.loadAll().size() > 0) {
                        if (restoreCount == 0) {
                            clockQuetsVp.setCurrentItem(startPosition);
                            restoreCount++;
                        }
                    }
                }
                break;
            // arg1 selects the payload type: 1 SummarizeSpokenTextData, 2 WriteFromDictationData,
            // 3 SummarizeWrittenTextData, 4 WriteEssayData. Only the first entry of datas is read,
            // and it must exist. With a null payload (or, for 1, an empty list), quesId stays 0 and
            // the texts stay empty.
            case 942: {
                // These defaults mean that an arg1 outside 1 to 4 still builds a popup, with
                // question id 0 and the empty-text fallbacks.
                int quesId = 0;
                String answer = "";
                String userWrite = "";
                String postContent = "";
                switch (msg.arg1) {
                    case 1:
                        //听力
                        SummarizeSpokenTextData summarizeSpokenTextData = (SummarizeSpokenTextData) msg.obj;
                        if (summarizeSpokenTextData != null && summarizeSpokenTextData.getData() != null && summarizeSpokenTextData.getData().getDatas() != null && !summarizeSpokenTextData.getData().getDatas().isEmpty()) {
                            quesId = summarizeSpokenTextData.getData().getDatas().get(0).getId();
                            answer = summarizeSpokenTextData.getData().getDatas().get(0).getAnswer();
                            userWrite = summarizeSpokenTextData.getData().getDatas().get(0).getUserWrite();
                        }
                        break;
                    case 2:
                        WriteFromDictationData listDatasBean = (WriteFromDictationData) msg.obj;
                        if (listDatasBean != null && listDatasBean.getData() != null && listDatasBean.getData().getDatas() != null && !listDatasBean.getData().getDatas().isEmpty()) {
                            quesId = listDatasBean.getData().getDatas().get(0).getId();
                            answer = listDatasBean.getData().getDatas().get(0).getAnswer();
                            userWrite = listDatasBean.getData().getDatas().get(0).getUserWrite();
                        }
                        break;
                    case 3:
                        SummarizeWrittenTextData summarizeWrittenTextData = (SummarizeWrittenTextData) msg.obj;
                        if (summarizeWrittenTextData != null && summarizeWrittenTextData.getData() != null && summarizeWrittenTextData.getData().getDatas() != null && !summarizeWrittenTextData.getData().getDatas().isEmpty()) {
                            quesId = summarizeWrittenTextData.getData().getDatas().get(0).getId();
                            answer = summarizeWrittenTextData.getData().getDatas().get(0).getAnswer();
                            userWrite = summarizeWrittenTextData.getData().getDatas().get(0).getUserWrite();
                            postContent = summarizeWrittenTextData.getData().getDatas().get(0).getPostContent();
                        }
                        break;
                    case 4:
                        WriteEssayData essayData = (WriteEssayData) msg.obj;
                        if (essayData != null && essayData.getData() != null && essayData.getData().getDatas() != null && !essayData.getData().getDatas().isEmpty()) {
                            quesId = essayData.getData().getDatas().get(0).getId();
                            answer = essayData.getData().getDatas().get(0).getAnswer();
                            userWrite = essayData.getData().getDatas().get(0).getUserWrite();
                        }
                        break;
                }
                // popContentLayout is non-null only after an earlier build, so this clears the
                // previous popup's views and fragment lists before they are filled again. On the
                // first 942 the lists are already empty.
                if (popContentLayout != null) {
                    popContentLayout.removeAllViews();
                    popBottomViewPager.removeAllViewsInLayout();
                    popTopViewPager.removeAllViewsInLayout();
                    commentFragments.clear();
                    popFragments.clear();
                }
                // An SWTFragment page gets the three-page popup with the original text; every
                // other page type gets the two-page popup.
                if (fragments.get(clockQuetsVp.getCurrentItem()) instanceof SWTFragment) {
                    showOriginalTextPopup(quesId, postContent, answer);
                } else {
                    showAnswerPopup(quesId, answer);
                }
                break;
            }
            case 1026:
                // Shows the popup built by the last 942.
                showResultPopup(this);
                break;
            // Dismisses the popup and sends pendingAnswer as message 1157 to the current page, but
            // only for the writeFromDictation, summarizeSpokenText, writeEssay and
            // summarizeWrittenText pages; other types are only closed. popupWindow must already
            // have been built.
            case 1454:
                popupWindow.dismiss();
                switch (questListData.getData().get(clockQuetsVp.getCurrentItem()).getQuestionsTypeCode()) {
                    case "writeFromDictation":
                        WFDFragment writeFragment = (WFDFragment) fragments.get(clockQuetsVp.getCurrentItem());
                        Message msg2 = Message.obtain(writeFragment.handler, 1157, pendingAnswer);
                        msg2.sendToTarget();
                        break;
                    case "summarizeSpokenText":
                        SSTFragment sstFragment = (SSTFragment) fragments.get(clockQuetsVp.getCurrentItem());
                        Message msg3 = Message.obtain(sstFragment.handler, 1157, pendingAnswer);
                        msg3.sendToTarget();
                        break;
                    case "writeEssay":
                        WEFragment essayFragment = (WEFragment) fragments.get(clockQuetsVp.getCurrentItem());
                        Message msg4 = Message.obtain(essayFragment.handler, 1157, pendingAnswer);
                        msg4.sendToTarget();
                        break;
                    case "summarizeWrittenText":
                        SWTFragment swtFragment = (SWTFragment) fragments.get(clockQuetsVp.getCurrentItem());
                        Message msg5 = Message.obtain(swtFragment.handler, 1157, pendingAnswer);
                        msg5.sendToTarget();
                        break;
                }
                break;
            // Forwards obj's text as message 1158, but only to summarizeSpokenText and writeEssay
            // pages; other page types ignore it.
            case 1552:
                if (msg.obj.toString() != null) {
                    switch (questListData.getData().get(clockQuetsVp.getCurrentItem()).getQuestionsTypeCode()) {
                        case "summarizeSpokenText":
                            SSTFragment writeFragment = (SSTFragment) fragments.get(clockQuetsVp.getCurrentItem());
                            // 使用obtain方法创建一个新Message对象
                            Message msg2 = Message.obtain(writeFragment.handler, 1158, msg.obj.toString());
                            // 发送消息到目标Handler
                            msg2.sendToTarget();
                            break;
                        case "writeEssay":
                            WEFragment essayFragment = (WEFragment) fragments.get(clockQuetsVp.getCurrentItem());
                            Message msg4 = Message.obtain(essayFragment.handler, 1158, msg.obj.toString());
                            msg4.sendToTarget();
                            break;
                    }
                }
                break;
            // Calls both comment handlers directly, not through the message queue, with codes 253
            // and 254 and the current question id cast to int. It then switches the tab strip to
            // the second tab. It does nothing until a popup has created the comment fragments.
            case 1551:
                if (popCommentFragment1 != null) {
                    Message message1 = new Message();
                    Message message2 = new Message();
                    message1.what = 253;
                    message2.what = 254;
                    message1.obj = (int) questListData.getData().get(clockQuetsVp.getCurrentItem()).getId();
                    message2.obj = (int) questListData.getData().get(clockQuetsVp.getCurrentItem()).getId();
                    popCommentFragment1.handler.handleMessage(message1);
                    popCommentFragment2.handler.handleMessage(message2);
                    slidingTabLayout.setCurrentTab(1);
                }
                break;
            case 1241:
                // Caches the text until message 1454 passes it on; a later 1241 replaces the
                // earlier text.
                pendingAnswer = msg.obj.toString();//缓存起来
                break;
            // Only repeatSentence pages receive 1749; arg1 is passed on as both arguments of the
            // new message.
            case 1749:
                switch (questListData.getData().get(clockQuetsVp.getCurrentItem()).getQuestionsTypeCode()) {
                    case "repeatSentence":
                        RSSFragment rssFragment = (RSSFragment) fragments.get(clockQuetsVp.getCurrentItem());
                        Message msg3 = Message.obtain(rssFragment.handler, 1749, msg.arg1, msg.arg1);
                        msg3.sendToTarget();
                        break;
                }
                break;
            // Closes the popup only if one exists and is showing. Unlike 1454, it sends nothing to
            // the current page.
            case 2240:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popContentLayout.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * The adapter for the popup's bottom pager, backed by commentFragments and popTitles. getCount
     * follows commentFragments, so popTitles needs at least that many entries. Returning
     * POSITION_NONE from getItemPosition makes each notifyDataSetChanged drop and recreate the
     * pages, so a rebuild that replaces the lists shows the new comment fragments.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return commentFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return popTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances that message 1551 addresses through popCommentFragment1
            // and popCommentFragment2.
            return commentFragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
