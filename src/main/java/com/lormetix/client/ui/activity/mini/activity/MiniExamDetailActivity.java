/*
 * Shows one finished mini exam as tabbed pages, one page per recognised question section.
 * initViews reads the paper id from the launching intent. loadExamDetail then fetches the detail
 * and sums the question counts of all sections. onFinish builds the pager whether or not the
 * request succeeded, so a failed or empty response leaves a pager with no pages. MyPagerAdapter
 * turns each section into a MiniPracticeAnswerFragment, passing the section, the overall question
 * total and a short code that also serves as its tab title. The lifecycle methods and the home key
 * watcher decide whether the shared video player is paused or released when the screen stops.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.mini.MiniExamDetailBean;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.mini.fragment.MiniPracticeAnswerFragment;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.HomeKeyWatcher;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;

/**
 * @desc：迷你考试详情界面
 */
public class MiniExamDetailActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Set from the intent extra "paperId", which defaults to 0 when absent, and sent to the server
     * as the "recordId" parameter.
     */
    private int paperId;
    /**
     * Null until the detail request succeeds and parses. The pager adapter reads it in its
     * constructor, so the adapter is only useful when built after the response arrives.
     */
    private MiniExamDetailBean examDetail;
    /**
     * Sum of question counts across all sections; sections with 3, 2 and 5 questions give 10.
     * Every page fragment receives this same total.
     */
    private int totalQuestions;

    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Set by the home key listener and cleared in onStart and onRestart. onStop reads it to choose
     * between pausing and releasing the player.
     */
    private boolean homePressed;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        homeKeyWatcher = new HomeKeyWatcher(this);
        // The listener only records the press; the player is handled later, in onStop.
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                homePressed = true;
            }
        });
        super.initViews(savedInstanceState);
        paperId = getIntent().getIntExtra("paperId", 0);
        ivLeft.setOnClickListener(this::onLiveDialogClick);
        tvTitle.setText(getString(R.string.exam_detail));
        loadExamDetail();
    }

    private void onLiveDialogClick(View view) {
        finish();
    }

    private void loadExamDetail() {
        // The loading dialog is dismissed in onFinish, which OkGo calls after either success or
        // error.
        showLoadingDialog();
        // Tagged with requestTag, which OkGo uses to cancel requests by tag.
        OkGo.<String>get(HttpUrl.MINI_EXAM_DETAIL)
                .tag(requestTag)
                .params("recordId", paperId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If parsing yields null or no data list, the loop is skipped and
                        // totalQuestions stays 0.
                        examDetail = GsonUtil.fromJson(response.body(), MiniExamDetailBean.class);
                        if (examDetail != null && examDetail.getData() != null) {
                            for (int i = 0; i < examDetail.getData().size(); i++) {
                                totalQuestions += examDetail.getData().get(i).getQuestions().size();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                        // Runs after error as well as success. On error examDetail is still null,
                        // so the adapter is built with no pages.
                        setupViewPager();
                    }
                });
    }

    private void setupViewPager() {
        // The adapter is set before setViewPager because the tab layout builds its tabs from the
        // titles of the pager's adapter.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewPager.setPagingEnabled(true);
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Pages are fixed once built. The constructor fills fragments from examDetail, and getItem,
     * getCount and getPageTitle only read that list.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseMvcFragment> fragments = null;
        /**
         * These are the tab titles, looked up by page position. Entry i is overwritten with the
         * code of the section shown on page i as sections are read.
         */
        String[] pageCodes = new String[]{"RA", "RS", "DI", "RL", "ASQ"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();

            if (examDetail != null && examDetail.getData() != null) {
                for (int i = 0; i < examDetail.getData().size(); i++) {
                    MiniExamDetailBean.DataBean dataBean = examDetail.getData().get(i);
                    // A section with any other question code gets no page and leaves pageCodes
                    // untouched, so page and title indices stay aligned. For example, sections
                    // describeImage, an unknown code, then readAloud produce pages DI and RA at
                    // positions 0 and 1.
                    switch (dataBean.getQuestionCode()) {
                        case "readAloud":
                            // fragments.size() is the position the next fragment will take, which
                            // is why the title is written before add.
                            pageCodes[fragments.size()] = "RA";
                            fragments.add(MiniPracticeAnswerFragment.newInstance(dataBean, totalQuestions, "RA"));
                            break;
                        case "repeatSentence":
                            pageCodes[fragments.size()] = "RS";
                            fragments.add(MiniPracticeAnswerFragment.newInstance(dataBean, totalQuestions, "RS"));
                            break;
                        case "describeImage":
                            pageCodes[fragments.size()] = "DI";
                            fragments.add(MiniPracticeAnswerFragment.newInstance(dataBean, totalQuestions, "DI"));
                            break;
                        case "retellLecture":
                            pageCodes[fragments.size()] = "RL";
                            fragments.add(MiniPracticeAnswerFragment.newInstance(dataBean, totalQuestions, "RL"));
                            break;
                        case "answerShortQuestion":
                            pageCodes[fragments.size()] = "ASQ";
                            fragments.add(MiniPracticeAnswerFragment.newInstance(dataBean, totalQuestions, "ASQ"));
                            break;

                        default:
                            break;
                    }
                }
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Entries past the last built page keep their initial values but are never asked for,
            // since getCount bounds the positions.
            return pageCodes[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * notifyDataSetChanged,调用后更新所有的UI
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager drop every current page and call getItem
            // again after a data change.
            return POSITION_NONE;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_exam_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 按下home键时只暂停播放器，否则释放播放器
    @Override
    protected void onStop() {
        if (homePressed) {
            // A home press pauses the player so onStart can resume it. Any other kind of stop
            // releases it.
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        // Watching stops while the screen is stopped and starts again in onStart or onRestart.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
    }

    @Override
    protected void onStart() {
        //开启监听home键被按下事件
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        //置为false
        homePressed = false;
        // The flag is cleared before resuming, so a later stop caused by anything other than the
        // home key releases the player.
        super.onStart();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    protected void onRestart() {
        //开启监听home键被按下事件
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        //置为false
        homePressed = false;
        super.onRestart();
        // When the screen returns from stopped, Android calls onRestart and then onStart, so this
        // watch, reset and resume sequence runs twice in a row.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // When the player handles back itself, it is released and super is not called, so the
            // activity's own back handling does not run for this key event.
            if (NiceVideoPlayerManager.instance().onBackPressed()) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                return false;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
