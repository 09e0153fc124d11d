/*
 * Drives the course detail and lesson playback screen. It reads course, lesson and goods ids from
 * the launching Intent, asks ClassesCoursePresenter for the course detail, and builds the tab
 * pages and bottom bars from that detail's status. Choosing a lesson first goes through the
 * presenter's play-status check, and its answer in showLessonPlayStatus reaches playLesson, which
 * updates titles, the schedule page and the tip views and then starts the video at a resume
 * position. While a lesson plays, study time is kept in a local CourseStudyRecord table and passed
 * to the presenter by saveStudyProgress, both steps being rescheduled on one main-thread handler.
 * Leaving sets exitRequested, and the activity finishes only from the callbacks of that save
 * chain, so the last progress is handled before it closes.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.ActivityController;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.module_experience.widgets.NormalVideoInitHelper;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.db.dbutils.CourseStudyRecordUtils;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonIsPlayBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesScheduleFragment;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCoursePresenter;
import com.client.ytkorean.netschool.ui.my.runnable.CourseHideTipRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.CourseTimerRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.SaveLessonRunnable;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.rxjava.rxlife.RxLife;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts both as the click listener for every button wired in initViews and as the presenter's view,
 * so presenter results arrive through the show... methods below.
 */
@SuppressLint("NonConstantResourceId")
public class ClassesCourseActivity extends BaseActivity implements View.OnClickListener, ClassesCourseContract.View {
    /**
     * The keys are suffixed with the class name so they cannot clash with other extras; start()
     * fills only the course and lesson ids, and the goods id is read only when a caller adds it.
     */
    public static final String EXTRA_COURSE_ID = "COURSE_ID_" + ClassesCourseActivity.class.getName();
    public static final String EXTRA_LESSON_ID = "LESSONS_ID_" + ClassesCourseActivity.class.getName();
    public static final String EXTRA_GOODS_ID = "GOODS_ID_" + ClassesCourseActivity.class.getName();
    @BindView(R.id.vp_classes)
    CustomViewPager vp_classes;

    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout tab_layout;

    @BindView(R.id.tv_classes_audition)
    TextView tv_classes_audition;
    @BindView(R.id.bt_collection)
    TextView bt_collection;

    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;

    @BindView(R.id.bt_feedback)
    LinearLayout bt_feedback;
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.tv_tip_record)
    TextView tv_tip_record;
    @BindView(R.id.bt_go_last)
    TextView bt_go_last;
    @BindView(R.id.bt_hide)
    ImageView bt_hide;
    @BindView(R.id.rl_video_bottom)
    RelativeLayout rl_video_bottom;
    @BindView(R.id.rl_video_bottom_sign_up)
    LinearLayout rl_video_bottom_sign_up;

    @BindView(R.id.ll_audition)
    LinearLayout ll_audition;

    @BindView(R.id.tv_live_tip)
    TextView tv_live_tip;
    @BindView(R.id.bn_live)
    TextView bn_live;
    @BindView(R.id.ll_tip_bottom)
    FrameLayout ll_tip_bottom;
    @BindView(R.id.bt_buy_now)
    TextView btBuyNow;
    @BindView(R.id.tv_apply_count)
    TextView tv_apply_count;
    @BindView(R.id.tv_online_count)
    TextView tv_online_count;
    @BindView(R.id.video_player)
    NormalGSYVideoPlayer videoPlayer;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_video_title_sign_up)
    TextView tv_video_title_sign_up;
    @BindView(R.id.tv_lessens_index)
    TextView tv_lessens_index;


    /**
     * Titles for the tab strip, appended by setupTabs in the same order as the pages;
     * updateCollectState may rewrite the second title with a new collect count.
     */
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Lesson selection, progress, collect state and the go-to-last button all drive the schedule
     * page through this field; it stays null until the first non-repeat course detail arrives.
     */
    private ClassesScheduleFragment scheduleFragment;
    /**
     * Created only for a nonzero course status and null otherwise, which is why each use is
     * guarded.
     */
    private ClassesCollectionFragment collectionFragment;
    /**
     * Created only for status 0; it is refreshed whenever its page, the last tab, is selected.
     */
    private ClassesEvaluateFragment evaluateFragment;

    /**
     * goodsId keeps 0 when the Intent has no goods extra, while courseId falls back to -1;
     * lessonId -1 means no lesson was requested, so the first lesson of the first section is
     * opened.
     */
    private long goodsId;
    private long courseId;
    private long lessonId = -1;

    /**
     * The lesson last chosen through selectLesson; the buttons, collect toggling and playLesson
     * read it even when its playback is blocked by a tip.
     */
    private MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson;


    private DialogCurrency contractDialog;

    private DialogCurrency feedbackDialog;

    private DownloadProgressDialog downloadProgressDialog;

    private MyCourseDetailBean courseDetail;

    /**
     * Set by exit(); every callback of the save chain checks it and calls finish() once the last
     * progress has been handled.
     */
    private boolean exitRequested;

    /**
     * The three runnables are built with this activity in initViews and posted on handler;
     * releaseRunnables releases and removes them in onDestroy.
     */
    private CourseTimerRunnable courseTimerRunnable;
    private CourseHideTipRunnable hideTipRunnable;
    private SaveLessonRunnable saveLessonRunnable;

    private Handler handler;

    /**
     * The lesson whose video playLesson actually started. Study records are keyed by its id, so
     * the saveStudyProgress call at the top of playLesson still saves the previous lesson.
     */
    private MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean playingLesson;

    /**
     * Filled by either showBackFlowInfo or showBackFlowDetail; the consult, feedback and QR-code
     * actions read it and request it again when it is missing.
     */
    private BackFlowInfoBean backFlowInfo;

    /**
     * Becomes true on the first selectLesson call and is passed to the schedule page each time a
     * lesson opens.
     */
    private boolean hasSelectedLesson;

    /**
     * Delegates to the protected buildPresenter, so a subclass can supply a different presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Opens the screen for a course, with lessonId naming the lesson to open first; -1 lets the
     * first lesson of the first section open.
     */
    public static void start(Activity activity, long courseId, long lessonId) {
        Intent intent = new Intent(activity, ClassesCourseActivity.class);
        intent.putExtra(ClassesCourseActivity.EXTRA_LESSON_ID, lessonId);
        intent.putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    protected ClassesCoursePresenter buildPresenter() {
        return new ClassesCoursePresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_course;
    }


    @Override
    protected void initData() {
        super.initData();
        // courseId -1 marks a missing course extra; refreshCourse then loads by goodsId instead.
        courseId = getIntent().getLongExtra(EXTRA_COURSE_ID, -1);
        if (getIntent().hasExtra(EXTRA_LESSON_ID)) {
            lessonId = getIntent().getLongExtra(EXTRA_LESSON_ID, -1);
        }
        if (getIntent().hasExtra(EXTRA_GOODS_ID)) {
            goodsId = getIntent().getLongExtra(EXTRA_GOODS_ID, -1);
        }
    }


    @Override
    protected void initViews() {
        StatusBarUtil.setMode(getContext(), false, Color.parseColor("#1a1a1a"));

        // The runnables and the handler are created before any course data arrives, because
        // showCourseDetail, recordStudyProgress and saveStudyProgress post to them.
        courseTimerRunnable = new CourseTimerRunnable(this);

        hideTipRunnable = new CourseHideTipRunnable(this);
        saveLessonRunnable = new SaveLessonRunnable(this);
        handler = new Handler(Looper.getMainLooper());
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        findViewById(R.id.bt_consultant).setOnClickListener(this);
        findViewById(R.id.bt_consultant_now).setOnClickListener(this);
        findViewById(R.id.mShare).setOnClickListener(this);
        bt_collection.setOnClickListener(this);
        findViewById(R.id.bt_feedback).setOnClickListener(this);
        bt_back.setOnClickListener(this);
        bt_hide.setOnClickListener(this);
        bt_go_last.setOnClickListener(this);
        bn_live.setOnClickListener(this);
        btBuyNow.setOnClickListener(this);
        findViewById(R.id.bt_audition).setOnClickListener(this);
        // The player is configured with this activity before playCourseIntro or playLesson hands
        // it a url.
        NormalVideoInitHelper init = new NormalVideoInitHelper();
        init.initPlayer(videoPlayer, this);
    }


    /**
     * Builds the tabs, the fragments and the bottom bars from the detail's status, and requests
     * back-flow data. Status 0 gives optional introduction, schedule and evaluation pages with the
     * buy and audition bars; any other status gives schedule and collection pages with the sign-up
     * bar and the feedback button. The introduction title and its fragment depend on the same
     * non-empty check, so titles and pages stay aligned.
     */
    private void setupTabs(MyCourseDetailBean.DataBean data) {
        ArrayList<MvpBaseFragment> list = new ArrayList<>();
        // For status 0 the back-flow info is requested, and the other branch asks for the detail
        // variant; both answers land in backFlowInfo.
        if (data.getStatus() == 0) {
            ((ClassesCoursePresenter) presenter).loadBackFlowInfo(courseId);
            if (!TextUtils.isEmpty(data.getCourseIntroduce())) {
                tabTitles.add(getString(R.string.course_detail_tab_1));
            }
            tabTitles.add(getString(R.string.course_detail_tab_2));
            tabTitles.add(getString(R.string.course_detail_tab_3));
            if (!TextUtils.isEmpty(data.getCourseIntroduce())) {
                list.add(ClassesIntroduceFragment.newInstance(data.getCourseIntroduce()));
            }
            scheduleFragment = ClassesScheduleFragment.newInstance();
            evaluateFragment = ClassesEvaluateFragment.newInstance(courseId);
            list.add(scheduleFragment);
            list.add(evaluateFragment);
            rl_video_bottom.setVisibility(View.VISIBLE);
            ll_tip_bottom.setVisibility(View.VISIBLE);
            ll_audition.setVisibility(View.VISIBLE);

            // The buy button shows only when payment is enabled and the course has a nonzero
            // commodity id; the consult button switches between two background drawables depending
            // on whether the buy button sits beside it.
            if (Constants.User.payEnabled == 1) {
                if (data.getCommotidyId() != 0) {
                    btBuyNow.setVisibility(View.VISIBLE);
                    findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_left);
                } else {
                    btBuyNow.setVisibility(View.GONE);
                    findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
                }
            } else {
                btBuyNow.setVisibility(View.GONE);
                findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
            }
            rl_video_bottom_sign_up.setVisibility(View.GONE);
        } else {
            ((ClassesCoursePresenter) presenter).loadBackFlowDetail(courseId);

            tabTitles.add(getString(R.string.course_detail_tab_2));
            // The second title embeds the current collect count, which updateCollectState rewrites
            // after each toggle.
            tabTitles.add(getString(R.string.course_detail_tab_4, data.getCollectNum()));
            scheduleFragment = ClassesScheduleFragment.newInstance();
            collectionFragment = ClassesCollectionFragment.newInstance(courseId);
            list.add(scheduleFragment);
            list.add(collectionFragment);
            ll_tip_bottom.setVisibility(View.GONE);
            rl_video_bottom.setVisibility(View.GONE);
            rl_video_bottom_sign_up.setVisibility(View.VISIBLE);
            bt_feedback.setVisibility(View.VISIBLE);
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), list, tabTitles);
        vp_classes.setAdapter(adapter);
        tab_layout.setViewPager(vp_classes);
        // Page selection controls the feedback button. With status 0 the button is always hidden
        // and the last page, the evaluation page, is refreshed when selected; otherwise the button
        // shows only on the first page.
        vp_classes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (data.getStatus() == 0) {
                    bt_feedback.setVisibility(View.GONE);
                    if (position == tabTitles.size() - 1) {
                        if (evaluateFragment != null) {
                            evaluateFragment.onRefreshDelayed();
                        }
                    }
                } else {
                    if (position == 0) {
                        bt_feedback.setVisibility(View.VISIBLE);
                    } else {
                        bt_feedback.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With status 0, more than two pages means an introduction page sits at index 0, so the
        // schedule page at index 1 opens first; for example, three pages select item 1 and two
        // pages select item 0.
        if (data.getStatus() == 0 && list.size() > 2) {
            vp_classes.setCurrentItem(1);
        } else {
            vp_classes.setCurrentItem(0);
        }
        vp_classes.setOffscreenPageLimit(1);
        vp_classes.setPagingEnabled(true);
    }


    /**
     * The first load passes repeatSelected false, so the tabs are built and either a lesson or the
     * introduction starts playing.
     */
    @Override
    protected void onPostCreate() {
        refreshCourse(false);
    }

    /**
     * 刷新课程
     */
    public void refreshCourse(boolean repeatSelected) {
        // The loading indicator stays up until a presenter callback such as showCourseDetail or
        // showMessage hides it. The course id is used when known, and otherwise the detail is
        // loaded by goods id; with repeatSelected true, showCourseDetail only refreshes the
        // schedule data.
        showLoading();
        if (courseId != -1) {
            ((ClassesCoursePresenter) presenter).loadCourseDetail(courseId, repeatSelected);
        } else if (goodsId != -1) {
            ((ClassesCoursePresenter) presenter).loadMyCourseDetail(goodsId, repeatSelected);
        }
    }

    /**
     * A single handler for all buttons wired in initViews, dispatched on the view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_back) {
            exit();
        } else if (v.getId() == R.id.bt_consultant || v.getId() == R.id.bt_consultant_now) {
            onBackFlowClick();
        } else if (v.getId() == R.id.bt_collection) { //收藏
            // The presenter toggles the collect state of the selected lesson; showCourseResult
            // then flips the local flag and the counters.
            if (currentLesson != null) {
                ((ClassesCoursePresenter) presenter).loadCourseStatus(currentLesson.getId(), currentLesson.getCourseId(), currentLesson.getLessonsIndex());
            }

        } else if (v.getId() == R.id.bt_feedback) {
            showFeedbackDialog();
        } else if (v.getId() == R.id.bt_go_last) {
            // Jumps the schedule to the lesson number stored as the last studied one and closes
            // the resume tip.
            if (scheduleFragment != null)
                scheduleFragment.seekToLessonIndex(courseDetail.getData().getLastLessonNumber(), true);
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_hide) {
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_audition) {
            // Audition plays the first lesson of the first section and hides the audition bar, but
            // only when both the section list and that section's lessons are non-empty.
            if (courseDetail.getData().getSections() != null && courseDetail.getData().getSections().size() > 0) {
                if (courseDetail.getData().getSections().get(0).getLessons() != null && courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                    ll_audition.setVisibility(View.GONE);
                    selectLesson(courseDetail.getData().getSections().get(0).getLessons().get(0));
                }
            }
        } else if (v.getId() == R.id.bn_live) {
            // The live button opens the lesson's course url as a web page, or shows a no-url toast
            // when no lesson is selected or its url is empty.
            if (currentLesson == null || TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                showToast(getString(R.string.nourl));
            } else {
                AppUtils.openWeb(getContext(), currentLesson.getCourseUrl());
            }

        } else if (v.getId() == R.id.bt_buy_now) {//立即购买
            if (courseDetail != null) {
                OrderInfoActivity.startWithProductId(getContext(), courseDetail.getData().getCommotidyId());
            }
        } else if (v.getId() == R.id.mShare) {

            // Shares a link built from courseId and the course's commodity id, using the course
            // name as its title.
            if (courseDetail != null) {
                ShowPopWinowUtil.showShareLink(getContext(), String.format("http://ke.example/mobile/course_info/%d?commodityId=%d", courseId, courseDetail.getData().getCommotidyId()), courseDetail.getData().getCourseName(), "学在示例网校，与百万学员一起进步！", R.mipmap.ic_launcher);
            }

        }
    }

    /**
     * With refluxType 1 the common dialog opens showing the wxNum value, texts and images, but
     * only when a wxNum is set; any other type opens the mini program path when one is set. When
     * no info is cached, the tap only requests it, so the user must tap again after
     * showBackFlowInfo stores the answer.
     */
    public void onBackFlowClick() {
        if (backFlowInfo != null && backFlowInfo.getData() != null) {
            if (backFlowInfo.getData().getRefluxType() == 1) {
                if (!TextUtils.isEmpty(backFlowInfo.getData().getWxNum())) {
                    ShowFlowDialogUtils.showCommonDialog(ActivityController.getCurrentActivity(), backFlowInfo.getData().getWxText(), backFlowInfo.getData().getTopImage(), backFlowInfo.getData().getBaseImage(), backFlowInfo.getData().getWxNum(), null, false);
                }
            } else {
                if (!TextUtils.isEmpty(backFlowInfo.getData().getMiniprogramPath())) {
                    WxShareUtil.openMiniProgram(backFlowInfo.getData().getMiniprogramPath());
                }
            }
        } else {
            ((ClassesCoursePresenter) presenter).loadBackFlowInfo(courseId);
        }
    }

    /**
     * Shows the feedback dialog with the QR code from backFlowInfo; when there is no QR code, it
     * requests the back-flow detail instead and shows nothing on this tap.
     */
    public void showFeedbackDialog() {
        if (backFlowInfo != null && backFlowInfo.getData() != null && !TextUtils.isEmpty(backFlowInfo.getData().getQrCode())) {
            // The dialog is built once and reused, so it keeps the QR code url present at first
            // build until dismissFeedbackDialog clears the field.
            if (feedbackDialog == null) {
                feedbackDialog = new DialogCurrency.Builder(context)
                        .setTitle(getString(R.string.feedback_dialog_title))
                        .setButtonText(getString(R.string.feedback_dialog_bt))
                        .setQrCodeUrl(backFlowInfo.getData().getQrCode())
                        .setOnOneBtClickListener(view -> ClassesCourseActivity.this.onFeedbackDialogClick(view))
                        .build();
            }
            feedbackDialog.setCanceledOnTouchOutside(true);
            feedbackDialog.show();
        } else {
            ((ClassesCoursePresenter) presenter).loadBackFlowDetail(courseId);
        }
    }


    /**
     * The dialog's single button saves the QR code image after storage permission is granted.
     */
    private void onFeedbackDialogClick(View view) {
        saveQrCodeWithPermission();
    }

    private void dismissFeedbackDialog() {
        if (feedbackDialog != null) {
            if (feedbackDialog.isShowing()) {
                feedbackDialog.dismiss();
            }
            // Clearing the field makes the next showFeedbackDialog build a fresh dialog.
            feedbackDialog = null;
        }
    }

    /**
     * 检查权限并保存二维码
     */
    public void saveQrCodeWithPermission() {
        // Both storage permissions are requested; the save runs only when they are granted, and
        // otherwise onSaveQrCodeDenied shows a toast.
        PermissionHelper.runOnPermissionGranted(this, () -> {
            saveQrCode();
        }, this::onSaveQrCodeDenied, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void onSaveQrCodeDenied() {
        showToast(getString(R.string.check_storage_permission));
    }

    /**
     * Downloads the QR code image into the download directory behind a progress dialog, then
     * inserts it into the system gallery. Each listener callback goes through videoPlayer.post, so
     * the dialog and the toasts are touched on the UI thread whichever thread the listener runs
     * on.
     */
    private void saveQrCode() {
        if (TextUtils.isEmpty(backFlowInfo.getData().getQrCode())) {
            return;
        }

        // The name embeds the current time, so saves made at different times produce different
        // file names.
        String imageName = "qr_" + TimeUtil.getCurrentTime() + ".jpg";
        String filePath = Constants.getDownloadDir() + imageName;
        // The dialog has to exist before the download starts, because the progress, complete and
        // error callbacks all dereference downloadProgressDialog.
        showDownloadProgress();
        DownloadUtil.download(backFlowInfo.getData().getQrCode(), filePath, new DownloadListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                videoPlayer.post(() -> updateProgress(progress));
            }

            private void updateProgress(int progress) {
                // Progress is ignored once the dialog is no longer showing, for example after the
                // user cancels it with back, which showDownloadProgress allows.
                if (downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.setProgress(progress);
                }
            }

            @Override
            public void onComplete(String path) {
                videoPlayer.post(() -> saveImageToGallery(filePath, imageName));

            }

            // Works with the path and name chosen before the download, not with the path passed to
            // onComplete.
            private void saveImageToGallery(String filePath, String imageName) {
                ToastUtil.showToastShort(context, R.string.download_success_tip);
                downloadProgressDialog.dismiss();
                //保存图片到系统相册
                try {
                    // Inserts the saved file into the media store images; a missing file only
                    // prints the stack trace.
                    MediaStore.Images.Media.insertImage(getContentResolver(), filePath, imageName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                videoPlayer.post(() -> showDownloadError(errorMsg));
            }

            private void showDownloadError(String msg) {
                showToast(msg);
                downloadProgressDialog.dismiss();
            }
        });
    }

    private void showDownloadProgress() {
        // A new dialog is created for every download and replaces the field; it can be cancelled
        // with back but not by touching outside it.
        downloadProgressDialog = new DownloadProgressDialog(this);
        downloadProgressDialog.show();
        downloadProgressDialog.setMessage(getString(R.string.download_ing_tip));
        downloadProgressDialog.setCancelable(true);
        downloadProgressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Handles the course detail result; a null result or null data leaves the screen unchanged.
     * With repeatSelected and an existing schedule page, only the schedule data is refreshed.
     * Otherwise the tabs are built, the counters formatted and the lesson to open chosen, and then
     * either the introduction video or that lesson starts.
     */
    @Override
    public void showCourseDetail(MyCourseDetailBean myCourseDetailBean, boolean repeatSelected) {
        hideLoading();
        if (myCourseDetailBean == null || myCourseDetailBean.getData() == null) {
            return;
        }
        // Stored before the repeat check, so later clicks and playLesson always read the newest
        // detail.
        courseDetail = myCourseDetailBean;
        if (repeatSelected && scheduleFragment != null) {
            scheduleFragment.setCourseDetail(myCourseDetailBean.getData());
            return;
        }
        setupTabs(myCourseDetailBean.getData());

        boolean noData = TextUtils.isEmpty(myCourseDetailBean.getData().getCourseName());

        // Counts of 10000 or more go through numFormatToWan with the "w" suffix, counts from 1000
        // to 9999 through numFormatToThousand with "k", and smaller counts print as they are; for
        // example, 999 shows as "999" and 2500 takes the "k" branch. The online count below uses
        // the same thresholds.
        long applyCount = myCourseDetailBean.getData().getApplyNum();
        String applyStr;
        if (applyCount >= 10000) {
            applyStr = FormatUtils.numFormatToWan(applyCount, "w");
        } else if (applyCount >= 1000) {
            applyStr = FormatUtils.numFormatToThousand(applyCount, "k");
        } else {
            applyStr = String.valueOf(applyCount);
        }
        tv_apply_count.setText(getString(R.string.course_detail_apply_count, applyStr));

        long studyingCount = myCourseDetailBean.getData().getStudyingNum();
        String studyingStr;
        if (studyingCount >= 10000) {
            studyingStr = FormatUtils.numFormatToWan(studyingCount, "w");
        } else if (studyingCount >= 1000) {
            studyingStr = FormatUtils.numFormatToThousand(studyingCount, "k");
        } else {
            studyingStr = String.valueOf(studyingCount);
        }
        tv_online_count.setText(getString(R.string.course_detail_online_count, studyingStr));

        // Without sections nothing is opened, and neither the introduction nor a lesson plays.
        if (courseDetail.getData().getSections() != null) {
            scheduleFragment.setCourseDetail(courseDetail.getData());
            MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean openedLesson = null;
            // A lesson is opened only when the first section has at least one lesson; otherwise
            // openedLesson stays null and only the introduction can play.
            if (courseDetail.getData().getSections().size() > 0) {//打开第一个章节

                if (courseDetail.getData().getSections().get(0).getLessons() != null && courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                    // Searches every section for the requested lesson id and skips sections
                    // without lessons. The break ends only the inner loop, so if the same id
                    // appeared in several sections, the match from the later section would stand.
                    if (lessonId != -1) {//打开课程表记录的课程
                        for (int i = 0; i < courseDetail.getData().getSections().size(); i++) {
                            if (courseDetail.getData().getSections().get(i).getLessons() == null) {
                                continue;
                            }
                            for (int y = 0; y < courseDetail.getData().getSections().get(i).getLessons().size(); y++) {
                                if (courseDetail.getData().getSections().get(i).getLessons().get(y).getId() == lessonId) {
                                    openedLesson = courseDetail.getData().getSections().get(i).getLessons().get(y);
                                    break;
                                }
                            }
                        }
                    }
                    // Falls back to the first lesson of the first section when no id was requested
                    // or no lesson matched it.
                    if (openedLesson == null) {
                        openedLesson = courseDetail.getData().getSections().get(0).getLessons().get(0);
                    }

                    // The indicator spans lesson numbers from 1 to the total count and shows only
                    // for more than 50 lessons; 51 lessons show it and 50 hide it.
                    scheduleFragment.getIndicator().setMin(1.0F);
                    scheduleFragment.getIndicator().setMax(courseDetail.getData().getLessonTotalNum());
                    if (courseDetail.getData().getLessonTotalNum() > 50) {
                        scheduleFragment.setIndicatorVisibility(View.VISIBLE);
                    } else {
                        scheduleFragment.setIndicatorVisibility(View.GONE);
                    }
                    tv_classes_audition.setText(courseDetail.getData().getSections().get(0).getLessons().get(0).getSubTitle());
                }
            }
            //状态为0且有介绍视频时, 播放介绍视频
            if (courseDetail.getData().getStatus() == 0 && !TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
                // With status 0 and an introduction url, the introduction takes priority: no
                // lesson is selected and the resume tip is left as it is.
                playCourseIntro();
            } else {
                if (openedLesson != null) {
                    // The resume tip appears only when a last lesson id is recorded and the status
                    // is nonzero.
                    if (courseDetail.getData().getLastLessonId() != 0 && courseDetail.getData().getStatus() != 0) {
                        ll_tip.setVisibility(View.VISIBLE);
                        // When the opened lesson is the last studied one, the tip states the saved
                        // time and hideTipRunnable is posted 5000 ms later; otherwise the tip
                        // names the last lesson number and offers the go-to-last button, with
                        // nothing scheduled to hide it.
                        if (courseDetail.getData().getLastLessonId() == openedLesson.getId()) {
                            tv_tip_record.setText(getString(R.string.course_detail_tip_5, TimeUtil.stringForTime(courseDetail.getData().getLastLessonTime())));
                            bt_go_last.setVisibility(View.GONE);
                            handler.postDelayed(hideTipRunnable, 5000);
                        } else {
                            tv_tip_record.setText(getString(R.string.course_detail_tip_2, courseDetail.getData().getLastLessonNumber()));
                            bt_go_last.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_tip.setVisibility(View.GONE);
                    }

                    // Playback does not start here: selectLesson asks the presenter first, and
                    // playLesson runs from showLessonPlayStatus.
                    selectLesson(openedLesson);
                }
            }


        }

    }


    /**
     * 播放课程介绍视频
     */
    public void playCourseIntro() {
        // Hides the live tip, back and live views, shows the player titled with the introduction
        // tab's string, and loads the introduction url with the course name as title, or an empty
        // title when the name is empty.
        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        tv_video_title.setText(R.string.course_detail_tab_1);
        if (!TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
            String url = courseDetail.getData().getCourseIntroUrl();
            String title = !TextUtils.isEmpty(courseDetail.getData().getCourseName()) ? courseDetail.getData().getCourseName() : "";
            // The same fixed Referer header accompanies every playback request, as in playLesson.
            Map<String, String> header = new HashMap();
            header.put("Referer", "http://kt.example");
            videoPlayer.setMapHeadData(header);
            videoPlayer.a(url, true, title);
            videoPlayer.s();
            // Without a connection the user only gets a toast; the play calls above have already
            // been made.
            if (!NetWorkUtil.isConnected(context)) {
                showToast(getString(R.string.course_detail_toast_2));
            }
        }
    }

    /**
     * 选择课节
     *
     * @param lesson
     */
    public void selectLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        // The lesson is recorded before the request, so playLesson and the buttons act on it when
        // the presenter answers.
        currentLesson = lesson;
        hasSelectedLesson = true;
        // The presenter's answer comes back through showLessonPlayStatus, whose boolean becomes
        // playLesson's classStatus.
        if (presenter != null) {
            ((ClassesCoursePresenter) presenter).loadLessonIsPlay(lesson.getId());
        }
    }


    /**
     * 显示合同对话框
     *
     * @param success 是否强制签约
     */
    public void showContractDialog(int domain, boolean success) {
        // The dialog is built once, so its button keeps the domain from the first call, and later
        // calls reuse that listener.
        if (contractDialog == null) {
            contractDialog = new DialogCurrency.Builder(context)
                    .setTitle(getString(R.string.contracts_dialog_title))
                    .setTip(getString(R.string.contracts_dialog_tip_1))
                    .setSubTip(getString(R.string.contracts_dialog_tip_2))
                    .setButtonText(getString(R.string.contracts_dialog_bt))
                    .setBackgroundRes(R.drawable.window_hetong_bg)
                    .setOnOneBtClickListener(new DialogCurrency.OnOneBtClickListener() {
                        @Override
                        public void onBtOkClick(View view) {
                            signContractWithPermission(domain);
                        }
                    })
                    .build();
        }
        contractDialog.show();
        // The dismiss listener is set again on every call, after show.
        contractDialog.setOnDismissListener(dialog -> ClassesCourseActivity.this.onContractDialogDismiss(dialog));
        // success true means signing is forced: the close control is hidden and touching outside
        // cannot cancel the dialog; otherwise both are allowed.
        if (!success) {
            contractDialog.setCloseVisibility(View.VISIBLE);
            contractDialog.setCanceledOnTouchOutside(true);
        } else {
            contractDialog.setCloseVisibility(View.GONE);
            contractDialog.setCanceledOnTouchOutside(false);
        }
    }

    private void onContractDialogDismiss(DialogInterface dialog) {
        // The player is called again only when coerceSign is not 1 and the player reports a
        // positive duration, that is, when a video was loaded.
        if (courseDetail.getData().getCoerceSign() != 1 && videoPlayer != null && videoPlayer.getDuration() > 0) {
            videoPlayer.s();
        }
    }

    /**
     * 检查权限并签署合同
     */
    public void signContractWithPermission(int domain) {
        // Requests the same two permissions as the QR save; when they are granted the contracts
        // page opens, and otherwise a toast asks for storage permission.
        PermissionHelper.runOnPermissionGranted(this, () -> {
            signContract(domain);
        }, this::onSignContractDenied, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void signContract(int domain) {
        openContractPage(domain);
    }

    private void onSignContractDenied() {
        showToast(getString(R.string.check_storage_permission));
    }


    /**
     * Opens ContractsActivity for the given domain, with the fixed second argument 2.
     */
    public void openContractPage(int domain) {
        ContractsActivity.start(getContext(), domain, 2);
    }

    /**
     * 播放课节
     */
    public void playLesson(boolean classStatus) {
        // The order of steps matters here. The previous lesson's progress is saved first, then the
        // titles, lesson index and schedule position are updated. Next the authorization and the
        // lesson type decide between a tip and playback, and only a video that actually starts
        // becomes playingLesson and starts the study timer.
        if (currentLesson == null) {
            return;
        }
        GSYVideoManager.b();
        // Runs while playingLesson still holds the previous lesson, so that lesson's record is the
        // one saved; the call also restarts the periodic save timer.
        saveStudyProgress();
        // isCollect 1 selects the collected label, and any other value selects the collect label.
        if (currentLesson.getIsCollect() == 1) {
            bt_collection.setText(R.string.course_detail_bt_10);
        } else {
            bt_collection.setText(R.string.course_detail_bt_5);
        }
        if (!TextUtils.isEmpty(currentLesson.getSubTitle())) {
            tv_video_title.setText(currentLesson.getSubTitle());
            tv_video_title_sign_up.setText(currentLesson.getSubTitle());
        }
        // Colours the lesson index number inside the formatted count string using
        // CourseDetailTxStyle.
        tv_lessens_index.setText(StringUtils.getColorStr(context, getString(R.string.course_detail_lessens_count, currentLesson.getLessonsIndex()), String.valueOf(currentLesson.getLessonsIndex()), R.style.CourseDetailTxStyle));
        // Moves the indicator to the lesson index and opens the lesson's section in the schedule,
        // marking the lesson by its id.
        if (scheduleFragment != null) {
            scheduleFragment.getIndicator().setProgress(currentLesson.getLessonsIndex());
            scheduleFragment.setOpenSection(currentLesson.getSectionId(), currentLesson.getId(), hasSelectedLesson);
        }
        if (collectionFragment != null) {
            collectionFragment.setCollectionId(currentLesson.getId());
        }
        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);
        // Authorization values 1 and 3 lead to the lesson-type checks below; any other value shows
        // live_tip_3 over a hidden player.
        if (currentLesson.getIsAuthorization() == 3 || currentLesson.getIsAuthorization() == 1) {

            // A live lesson never plays in the player. Before class it shows a tip; during class
            // it also shows the live button and opens the course url at once. In both cases it
            // returns with the player hidden.
            if (currentLesson.getLessonType() == 1) {//直播课节
                if (!classStatus) {//未开始上课
                    tv_live_tip.setText(R.string.live_tip);
                } else {//直播听课中
                    tv_live_tip.setText(R.string.live_tip_2);
                    bn_live.setVisibility(View.VISIBLE);
                    if (currentLesson != null && !TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                        AppUtils.openWeb(getContext(), currentLesson.getCourseUrl());
                    } else {
                        showToast(getString(R.string.nourl));
                    }
                }
                tv_live_tip.setVisibility(View.VISIBLE);
                bt_back.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                return;
            } else if (currentLesson.getLessonType() == 2) {//录播课节
                if (!classStatus) {
                    tv_live_tip.setText(R.string.recording_tip);
                    tv_live_tip.setVisibility(View.VISIBLE);
                    bt_back.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        } else {
            tv_live_tip.setText(R.string.live_tip_3);
            tv_live_tip.setVisibility(View.VISIBLE);
            bt_back.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);
        }
        // An empty record url ends here with a toast, leaving playingLesson and the timer
        // unchanged.
        String url = currentLesson.getRecordUrl();
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.nourl));
            return;
        }
        // The start offset is the lesson's own saved frame time, replaced by the course's last
        // lesson time when this lesson is the last studied one; the value is cast to int for the
        // player.
        long seek = currentLesson.getProgressFrameTime();
        if (courseDetail.getData().getLastLessonId() == currentLesson.getId()) {
            seek = courseDetail.getData().getLastLessonTime();
        }
        // The course name is the player title for every lesson, and an empty name becomes an empty
        // string.
        String title = !TextUtils.isEmpty(courseDetail.getData().getCourseName()) ? courseDetail.getData().getCourseName() : "";
        videoPlayer.setVisibility(View.VISIBLE);
        Map<String, String> header = new HashMap();
        header.put("Referer", "http://kt.example");
        videoPlayer.setMapHeadData(header);
        videoPlayer.a(url, true, title);
        videoPlayer.setSeekOnStart((int) seek);
        videoPlayer.s();
        // An unsigned contract on a nonzero-status course opens the contract dialog, forced when
        // coerceSign is 1, and the player is called right after.
        if (courseDetail.getData().getContractStatus() == 0 && courseDetail.getData().getStatus() != 0) {
            showContractDialog(currentLesson.getDomain(), courseDetail.getData().getCoerceSign() == 1);
            videoPlayer.h();
        }
        // Set only once playback has started, so the records written from now on belong to this
        // lesson.
        playingLesson = currentLesson;
        recordStudyProgress();
        // The offline toast comes after playback starts and does not stop it.
        if (!NetWorkUtil.isConnected(context)) {
            showToast(getString(R.string.course_detail_toast_2));
        }
        // With status 0, playing any lesson hides the audition bar.
        if (courseDetail.getData().getStatus() == 0) {
            ll_audition.setVisibility(View.GONE);
        }
    }

    /**
     * 开始播放课程开始记录学习进度
     */
    public void recordStudyProgress() {
        // Builds a record for playingLesson and merges it with the stored one. Duration and
        // position are taken only when the player reports a positive duration, so right after a
        // start they may stay 0 and the stored duration is kept.
        CourseStudyRecord record = new CourseStudyRecord();
        record.videoId = playingLesson.getId();
        record.lessonsIndex = playingLesson.getLessonsIndex();
        if (videoPlayer != null && videoPlayer.getDuration() > 0) {
            record.duration = videoPlayer.getDuration();
            record.currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
        }
        // The lookup either emits the stored record or fails, and a failure inserts a new row
        // through onStudyRecordLoadFailed.
        CourseStudyRecordUtils.getRecord(getContext(), playingLesson.getId())
                .as(RxLife.a(ClassesCourseActivity.this))
                .a(storedRecord -> updateStudyRecord(record, storedRecord),
                        throwable -> onStudyRecordLoadFailed(record, throwable));
        // Removing the timer before posting it keeps a single pending copy, posted 1000 ms ahead.
        handler.removeCallbacks(courseTimerRunnable);
        handler.postDelayed(courseTimerRunnable, 1000);

    }

    /**
     * Keeps the stored row id so the update overwrites that row, and adds 1000 ms per call,
     * matching the 1000 ms timer delay; for example, a stored playTime of 59000 becomes 60000.
     */
    private void updateStudyRecord(CourseStudyRecord record, CourseStudyRecord storedRecord) {
        record.id = storedRecord.id;
        record.playTime = storedRecord.playTime + 1000;
        // A duration of 0 or less means the player had none yet, so the stored duration survives.
        if (record.duration <= 0) {
            record.duration = storedRecord.duration;
        }
        CourseStudyRecordUtils.updateRecord(getContext(), record);
    }

    private void onStudyRecordLoadFailed(CourseStudyRecord record, Throwable throwable) {
        // A fresh record starts at 1000 ms of play time.
        record.playTime = 1000;
        CourseStudyRecordUtils.insertRecord(ClassesCourseActivity.this, record)
                .as(RxLife.a(this))
                .a(this::logSaveSuccess);
    }

    private void logSaveSuccess(Long id) {
        LogUtil.d(TAG, "成功");
    }


    public void hideTip() {
        ll_tip.setVisibility(View.GONE);
    }

    /**
     * 保存学习记录
     */
    public void saveStudyProgress() {
        // Rescheduling first means every save, including the one from playLesson, pushes the next
        // periodic save back by the full interval.
        handler.removeCallbacks(saveLessonRunnable);
        handler.postDelayed(saveLessonRunnable, 300000);//5分钟保存一次
        // With nothing played there is nothing to save, so an exit in progress finishes at once.
        if (playingLesson == null) {
            if (exitRequested) {
                finish();
            }
            return;
        }
        CourseStudyRecordUtils.getRecord(getContext(), playingLesson.getId())
                .as(RxLife.a(this))
                .a(this::onStudyRecordLoaded, this::onStudyRecordMissing);
    }

    /**
     * Only records whose duration is above 1000 ms are sent through loadLessonPlay; a duration of
     * 800 skips the upload. The answer arrives in showLessonPlay or showLoadError, and both finish
     * when exiting; when no upload happens, an exit finishes right here.
     */
    private void onStudyRecordLoaded(CourseStudyRecord record) {
        if (record != null && record.duration > 1000) {
            if (exitRequested) {
                showLoading();
            }
            ((ClassesCoursePresenter) presenter).loadLessonPlay(record);
        } else if (exitRequested) {
            finish();
        }
    }

    /**
     * A failed lookup is handled like having nothing to save.
     */
    private void onStudyRecordMissing(Throwable throwable) {
        if (exitRequested) {
            finish();
        }
    }


    @Override
    public void showMessage(String message) {
        hideLoading();
        showToast(message);
    }

    /**
     * Once the presenter has reported the played progress, the local record is deleted. When
     * exiting, the activity then finishes; otherwise the schedule shows the returned progress for
     * that video id.
     */
    @Override
    public void showLessonPlay(LessonPlayBean lessonPlayBean, CourseStudyRecord studyRecord) {
        hideLoading();
        CourseStudyRecordUtils.deleteRecord(getContext(), studyRecord);
        if (exitRequested) {
            finish();
        } else {
            if (scheduleFragment != null) {
                scheduleFragment.updateProgress(studyRecord.videoId, lessonPlayBean.getData().getData());
            }
        }
    }

    /**
     * Also ends an exit, so a failed upload does not keep the user on the screen.
     */
    @Override
    public void showLoadError(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
        if (exitRequested) {
            finish();
        }
    }

    /**
     * The presenter's result is not inspected: the local collect flag of currentLesson is flipped
     * and stored as the string "0" or "1".
     */
    @Override
    public void showCourseResult(BaseData baseData) {
        if (currentLesson.getIsCollect() == 1) {
            currentLesson.setIsCollect("0");
            updateCollectState(false);
        } else {
            currentLesson.setIsCollect("1");
            updateCollectState(true);
        }
    }

    /**
     * Updates the label, the toast, the schedule page and the collection list, then stores the
     * adjusted count; for example, 12 becomes 13 after adding and 11 after removing.
     */
    public void updateCollectState(boolean add) {
        int collectNum = courseDetail.getData().getCollectNum();
        if (add) {
            showToast(getString(R.string.collect_success));
            bt_collection.setText(R.string.course_detail_bt_10);
            collectNum++;
            if (scheduleFragment != null) {
                scheduleFragment.onCollectSuccess();
            }
        } else {
            showToast(getString(R.string.collect_cancel_success));
            bt_collection.setText(R.string.course_detail_bt_5);
            collectNum--;
            if (scheduleFragment != null) {
                scheduleFragment.onCancelCollect();
            }
        }
        refreshCollectionFragment();
        courseDetail.getData().setCollectNum(String.valueOf(collectNum));
        // Only when exactly two titles exist is the second tab title rewritten with the new count.
        if (tabTitles.size() == 2) {
            tab_layout.getTitleView(1).setText(getString(R.string.course_detail_tab_4, collectNum));
        }
    }

    public void refreshCollectionFragment() {
        if (collectionFragment != null) {
            collectionFragment.loadData();
        }
    }

    @Override
    public void showEmptyMessage(String message) {
        showToast(message);
    }

    /**
     * Both back-flow callbacks write to the same field, so whichever answer arrives last is kept.
     */
    @Override
    public void showBackFlowInfo(BackFlowInfoBean backFlowInfoBean) {
        backFlowInfo = backFlowInfoBean;
    }

    @Override
    public void showNetworkError(String message) {
        showToast(message);
    }

    @Override
    public void showBackFlowDetail(BackFlowInfoBean backFlowInfoBean) {
        backFlowInfo = backFlowInfoBean;
    }

    @Override
    public void showRecordError(String message) {
        showToast(message);
    }

    /**
     * The boolean from the presenter becomes classStatus, which decides the live and
     * recorded-lesson branches in playLesson.
     */
    @Override
    public void showLessonPlayStatus(LessonIsPlayBean isPlayBean) {
        hideLoading();
        playLesson(isPlayBean.getData());
    }

    @Override
    public void showPlayError(String message) {
        showToast(message);
    }

    /**
     * Stops the pending runnables and dismisses all three dialogs, so none of them outlives the
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseRunnables();
        dismissFeedbackDialog();
        if (contractDialog != null && contractDialog.isShowing()) {
            contractDialog.dismiss();
        }
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
            downloadProgressDialog.dismiss();
        }
        GSYVideoManager.b();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Shared by the back button and the system back key. When GSYVideoManager.a(this) returns
     * true, nothing else happens. Otherwise the exit flag is set and a final save starts, and
     * finish() is called later from one of the save chain's callbacks, not here.
     */
    @Override
    public void exit() {
        if (GSYVideoManager.a(this)) {
            return;
        }
        exitRequested = true;
        saveStudyProgress();

    }

    /**
     * Each runnable is released and removed, then removeCallbacksAndMessages(null) clears whatever
     * this handler still holds; it affects only messages posted through this handler, not others
     * on the main looper.
     */
    private void releaseRunnables() {
        if (handler != null) {
            if (courseTimerRunnable != null) {
                courseTimerRunnable.release();
                handler.removeCallbacks(courseTimerRunnable);
                courseTimerRunnable = null;
            }
            if (hideTipRunnable != null) {
                hideTipRunnable.release();
                handler.removeCallbacks(hideTipRunnable);
                hideTipRunnable = null;
            }
            if (saveLessonRunnable != null) {
                saveLessonRunnable.release();
                handler.removeCallbacks(saveLessonRunnable);
                saveLessonRunnable = null;
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.b(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.c();
    }

    /**
     * Returns null until a course detail has been delivered through showCourseDetail.
     */
    public MyCourseDetailBean getCourseDetail() {
        return courseDetail;
    }


    /**
     * Returns null until selectLesson has run.
     */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean getCurrentLesson() {
        return currentLesson;
    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        // Dropping the saved fragment state stops the system from restoring old tab fragments;
        // setupTabs creates fresh ones after the detail loads.
        outState.remove("android:support:fragments");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which initViews and every later view access rely on.
        ButterKnife.bind(this);
    }

    /**
     * Runs on the main thread when a RefreshContractsEvent is posted. The cached detail's contract
     * status is set to "1" so later lessons skip the contract dialog, and the player is called if
     * it exists. The finish dialog is shown even when no detail is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
        if (courseDetail != null && courseDetail.getData() != null) {
            courseDetail.getData().setContractStatus("1");
            if (videoPlayer != null) {
                videoPlayer.i();
            }
        }
        ShowDialogUtils.showContractsFinishDialog(getContext());
    }
}
