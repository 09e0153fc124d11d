/*
 * Hosts the net school main screen: a radio group of three buttons switches a view pager between
 * the my-course page, the exclusive course page and the course centre, setting a status bar style
 * for each. Main-thread EventBus subscribers let other screens restart the course timer, refresh
 * class time, show the contract-finished dialog, switch pages with optional scrolling, and show a
 * guide overlay. On every resume it reads stored study records; when the first one's duration
 * exceeds 1000, it asks the presenter to play that lesson. The presenter's reply updates the
 * record and reloads. Opening contracts and downloading a contract image both wait for storage
 * permissions. release clears the static test flag and dismisses dialogs exactly once, from
 * onPause when finishing or from onDestroy.
 */
package com.client.ytkorean.netschool.ui.main;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.db.dbutils.CourseStudyRecordUtils;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.ShowGuideViewEvent;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.client.ytkorean.netschool.ui.my.runnable.MyCourseTimerRunnable;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.client.ytkorean.netschool.widget.component.ThreeComponent;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.rxjava.rxlife.RxLife;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can open it by path instead of by
 * class reference.
 */
@Route(path = "/NetSchool/NetSchoolMain")
public class NetSchoolMainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, NetSchoolMainContract.View {
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.rb_my_course)
    RadioButton rb_my_course;
    @BindView(R.id.rb_my_1v1)
    RadioButton rb_my_1v1;
    @BindView(R.id.rb_curriculum_center)
    RadioButton rb_curriculum_center;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    /**
     * Kept so the event handlers can call updateClassTime, scrollToTop and scrollToBottom on the
     * first page directly.
     */
    private MyCourseFragment myCourseFragment;
    private NewCourseCenterFragment courseCenterFragment;
    /**
     * One shared instance: startMyCourseTimer removes it before posting, so at most one run is
     * pending on the handler.
     */
    private MyCourseTimerRunnable courseTimerRunnable;
    private Handler handler;
    private DialogCurrency currencyDialog;
    /**
     * Set at the end of release so its work runs once, even though onPause (when finishing) and
     * onDestroy both call it.
     */
    private boolean released;

    /**
     * createPresenter delegates here, so a subclass can override this to supply its own presenter.
     */
    protected NetSchoolMainPresenter newPresenter() {
        return new NetSchoolMainPresenter(this);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // testMode is a process-wide static flag that stays set while this screen lives and is
        // cleared in release.
        BaseApplication.testMode = true;
        courseTimerRunnable = new MyCourseTimerRunnable();
        // Bound to the main looper, so the timer runnable always runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_main;
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    /**
     * Page order 0, 1, 2 must match the radio buttons in onCheckedChanged and the child index that
     * switchFragment checks.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        myCourseFragment = MyCourseFragment.newInstance();
        courseCenterFragment = NewCourseCenterFragment.newInstance();
        fragments.add(myCourseFragment);
        fragments.add(ExclusiveCourseFragment.newInstance());
        fragments.add(courseCenterFragment);
        // The pages hear their visibility through setUserVisibleHint (the course centre loads lazily).
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            // Every page the adapter creates or restores is explicitly shown in its own
            // transaction, pairing with destroyItem, which only hides.
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return attachFragment(container,position);
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so each position always maps to the same
                // fragment object.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            public Fragment attachFragment(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            // super is not called, so a page leaving the adapter's window is hidden but stays
            // added to the fragment manager with its state.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                Fragment fragment = (Fragment) object;
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        });
        rg_group.setOnCheckedChangeListener(this);
        // The listener is attached first, so this check fires onCheckedChanged, which selects page
        // 0 and applies its status bar mode.
        rb_my_course.setChecked(true);
    }

    /**
     * Smooth scrolling is off, so the page changes at once. Page 1 gets a white status bar through
     * setMode; pages 0 and 2 use immersion mode, and page 2 also switches to light mode.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_my_course) {
            mViewPager.setCurrentItem(0, false);
            StatusBarUtil.setImmersionMode(mActivity);
        } else if (checkedId == R.id.rb_my_1v1) {
            mViewPager.setCurrentItem(1, false);
            StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));
        } else if (checkedId == R.id.rb_curriculum_center) {
            mViewPager.setCurrentItem(2, false);
            StatusBarUtil.setImmersionMode(mActivity);
            StatusBarUtil.setLightMode(mActivity);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Clears the static flag and dismisses both dialogs. The download dialog is only dismissed if
     * it exists and is still showing.
     */
    private void release() {
        if (released)
            return;
        BaseApplication.testMode = false;
        dismissCurrencyDialog();
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing())
            downloadProgressDialog.dismiss();
        released = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing while finishing clears the flag and dialogs at pause time rather than waiting
        // for onDestroy.
        if (isFinishing()) {
            release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMyCourseTimer(StartMyCourseTimerEvent event){
        LogUtil.d("ClassTime", "startMyCourseTimer");
        // Removing first restarts the countdown when the event repeats, instead of stacking a
        // second pending run.
        handler.removeCallbacks(courseTimerRunnable);
        // The delay is read from preferences on each event and used as milliseconds, as
        // postDelayed expects.
        handler.postDelayed(courseTimerRunnable, DataPreferences.getInstance().getCourseIntervalTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent event){
        LogUtil.d("ClassTime", "updateClassTime");
        // Skips the refresh once the activity is finishing, since the fragment update is no longer
        // useful then.
        if (getActivity() != null && !getActivity().isFinishing() ) {
            if (myCourseFragment != null){
                myCourseFragment.updateClassTime();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event){
        LogUtil.d("ClassTime", "updateClassTime");
        if (event.isShowDialog()) {
            ShowDialogUtils.showContractsFinishDialog(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(SwitchFragmentEvent event){
        LogUtil.d("ClassTime", "updateClassTime");
        // The page and radio change is posted to run after the current event dispatch. The scroll
        // calls below run immediately, before this posted switch.
        rg_group.post(new Runnable() {
            @Override
            public void run() {
                int position = event.getPosition();
                mViewPager.setCurrentItem(position, false);
                // The group's child at the page index must be the matching radio button. Checking
                // it fires onCheckedChanged whenever the button was not already checked, repeating
                // the page and status bar change.
                rg_group.check(rg_group.getChildAt(position).getId());
                // Any position other than 0 or 1 gets the page-2 status bar style; for example, 2
                // sets immersion plus light mode.
                if (position == 0) {
                    StatusBarUtil.setImmersionMode(mActivity);
                } else if (position == 1) {
                    StatusBarUtil.setMode(NetSchoolMainActivity.this, true, Color.parseColor("#ffffff"));
                }else {
                    StatusBarUtil.setImmersionMode(mActivity);
                    StatusBarUtil.setLightMode(mActivity);
                }
            }
        });
        // Scroll requests apply only when the target is page 0. If both flags are set, scrollToTop
        // runs first, then scrollToBottom.
        if (myCourseFragment != null && event.getPosition() == 0 && event.isScrollToTop()){
            myCourseFragment.scrollToTop();
        }

        if (myCourseFragment != null && event.getPosition() == 0 && event.isScrollToBottom()){
            myCourseFragment.scrollToBottom();
        }
    }

    /**
     * Dropping the reference after dismissing means a later call does nothing.
     */
    private void dismissCurrencyDialog() {
        if (currencyDialog != null) {
            if (currencyDialog.isShowing())
                currencyDialog.dismiss();
            currencyDialog = null;
        }
    }

    @Override
    public void showJudgeResult(JudgeUserContractsBean result) {

    }

    @Override
    public void showJudgeError(String error) {
        showToast(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen re-checks the study records.
        loadStudyRecord();
    }

    @Override
    public void showLessonPlay(LessonPlayBean result, CourseStudyRecord record) {
        // Acts only while MyActivityManager reports this activity as current, so a reply that
        // arrives after navigating away leaves the record alone.
        if (MyActivityManager.getInstance().getCurrentActivity() instanceof NetSchoolMainActivity) {
            CourseStudyRecordUtils.updateStudyRecord(getActivity(), record);
            // Reloading feeds the updated records back into handleStudyRecords, which may call
            // playLesson again.
            loadStudyRecord();
        }
    }

    @Override
    public void showLessonError(String error) {

    }

    /**
     * The query is routed through RxLife with this activity; records go to handleStudyRecords and
     * any error to ignoreError, which drops it.
     */
    public void loadStudyRecord() {
        CourseStudyRecordUtils
                .queryStudyRecords(getActivity())
                .as(RxLife.a(this))
                .a(this::handleStudyRecords, NetSchoolMainActivity::ignoreError);
    }

    /**
     * Only the first entry is considered. A null or empty list, a null first record, or a duration
     * of 1000 or less ends here. For example, 1500 leads to playLesson, but 1000 does not.
     */
    private void handleStudyRecords(List<CourseStudyRecord> list) {
        if (list == null || list.size() <= 0)
            return;
        CourseStudyRecord record = list.get(0);
        if (record == null || record.duration <= 1000) {
            return;
        }
        ((NetSchoolMainPresenter)mPresenter).playLesson(record);
    }

    private static void ignoreError(Throwable error) {

    }

    @Override
    public void showBaseData(BaseData baseData) {

    }

    /**
     * Set through setContractImageUrl; while it is null or empty, downloadContractImage returns
     * without doing anything.
     */
    private String contractImageUrl;

    /**
     * Opens the contracts screen only after both storage permissions are granted; otherwise a
     * toast asks for them. position becomes the course type, with last period 0.
     */
    public void requestOpenContracts(int position) {
        PermissionHelper.runOnPermissionGranted(this,
                () -> doOpenContracts(position),
                this::showStoragePermissionHint,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void doOpenContracts(int position) {
        openContracts(position);
    }

    private void showStoragePermissionHint() {
        showToast(getString(R.string.check_storage_permission));
    }

    /**
     * from becomes the course type and to becomes the last period passed to ContractsActivity.
     */
    public void requestOpenContractsRange(int from, int to) {
        PermissionHelper.runOnPermissionGranted(this,
                ()->doOpenContractsRange(from,to),
                this::showStoragePermissionHintRange,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void doOpenContractsRange(int courseType, int lastPeriod) {
        openContractsRange(courseType, lastPeriod);
    }

    private void showStoragePermissionHintRange() {
        showToast(getString(R.string.check_storage_permission));
    }

    public void openContracts(int courseType) {
        ContractsActivity.start(getActivity(), courseType,0);
    }

    public void openContractsRange(int courseType, int lastPeriod) {
        ContractsActivity.start(getActivity(), courseType, lastPeriod);
    }

    /**
     * Starts the image download only once both storage permissions are granted; otherwise a toast
     * is shown.
     */
    public void requestDownloadContract() {
        PermissionHelper.runOnPermissionGranted(this,
                this::downloadContractImage,
                this::showStoragePermissionHintDownload,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void showStoragePermissionHintDownload() {
        showToast(getString(R.string.check_storage_permission));
    }

    private void downloadContractImage() {
        if (TextUtils.isEmpty(contractImageUrl))
            return;
        // The name embeds TimeUtil's current time string. It is appended to the download directory
        // with no separator added here, so that directory value must end with one.
        String fileName = "contracts_" + TimeUtil.getCurrentTime() + ".jpg";
        final String filePath = Constants.getDownloadDir() + fileName;
        // The dialog is created before the download starts, because every listener callback below
        // uses downloadProgressDialog.
        showDownloadProgress();
        DownloadUtil.download(contractImageUrl, filePath, new DownloadListener() {
            @Override
            public void onProgress(final int progress) {
                // Each callback is re-posted through a view, so dialog and toast work runs on the
                // main thread whichever thread the listener reports on.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is cancelable, so progress is dropped once the user has
                        // dismissed it.
                        if (downloadProgressDialog.isShowing())
                            downloadProgressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(String path) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(mActivity, R.string.download_success_tip);
                        downloadProgressDialog.dismiss();
                        try {
                            // After the toast and dismissal, the saved file is also inserted into
                            // the system image store. A missing file only prints a stack trace.
                            MediaStore.Images.Media.insertImage(getContentResolver(),
                                    filePath, fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(final String message) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(message);
                        downloadProgressDialog.dismiss();
                    }
                });
            }
        });
    }

    public void setContractImageUrl(String contractImageUrl) {
        this.contractImageUrl = contractImageUrl;
    }

    /**
     * Replaced by a new dialog on each download; release dismisses whichever one is still showing.
     */
    private DownloadProgressDialog downloadProgressDialog;

    private void showDownloadProgress() {
        downloadProgressDialog = new DownloadProgressDialog(this);
        downloadProgressDialog.show();
        downloadProgressDialog.setMessage(getString(R.string.download_ing_tip));
        // The back key can cancel the dialog, but touches outside it cannot.
        downloadProgressDialog.setCancelable(true);
        downloadProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.d(TAG, "onBackPressed");
    }

    /**
     * The back key finishes the activity directly and consumes the event, so the default back
     * handling is bypassed for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuideView(ShowGuideViewEvent event){
        // The guide is posted with a 100 ms delay so it runs after the current event, because
        // rb_my_1v1's on-screen position is the highlight target.
        rb_my_1v1.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(rb_my_1v1)
                        .setAlpha(150)
                        .setHighTargetCorner(10)
                        .setHighTargetGraphStyle(1);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                builder.addComponent(new ThreeComponent());
                builder.createGuide().show(getActivity());
            }
        }, 100);
    }

    /**
     * Dialog button listener that carries the page position and the activity it acts on. Both
     * fields must be set before a click, because activity is used without a null check.
     */
    static class OpenContractsOnOk implements DialogCurrency.OnOneBtClickListener {
        int position;
        NetSchoolMainActivity activity;

        @Override
        public void onBtOkClick(View v) {
            activity.requestOpenContracts(position);
        }
    }
}
