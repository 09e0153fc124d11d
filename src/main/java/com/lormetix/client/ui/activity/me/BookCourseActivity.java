/*
 * Lists the course entries returned for the user, with pull-to-refresh and buttons for free and
 * advanced booking. initData sets the title and click handlers and opens the booking dialog when
 * the showDialog extra is true. It then builds the list and the refresh frame, whose setup posts
 * the first load. Every load runs requestCourses, whose response either rebuilds the adapter's
 * items with header rows ahead of the courses or swaps in the empty view. The adapter holds timers
 * that onDestroy cancels before the activity is torn down.
 */
package com.lormetix.client.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrDefaultHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.CourseRefuelListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.AllCoursesActivity;
import com.lormetix.client.ui.activity.me.Adapter.CourseRefuelListAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookCourseActivity extends BaseMvcActivity {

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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_book_free)
    TextView tvBookFree;
    @BindView(R.id.tv_book_advance)
    TextView tvBookAdvance;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;

    private CourseRefuelListAdapter courseAdapter;


    /**
     * Opens this screen with showDialog set to true, so the booking dialog appears on arrival.
     */
    public static void createWordClickSpan(BaseMvcActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showDialog", true);
        activity.openActivityWithExtras(BookCourseActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_course;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // False when the extra is absent, as with any launch other than createWordClickSpan.
        boolean showDialog = intent.getBooleanExtra("showDialog", false);

        tvTitle.setText(getString(R.string.mine_classical_course));
        ivLeft.setOnClickListener(this::onBackClicked);
        tvBookAdvance.setOnClickListener(this::onAdvanceClicked);
        tvBookFree.setOnClickListener(this::onLiveDialogClick);

        if (showDialog) {
            ShowPopWinowUtil.showBookDialog(this);
        }
        initRecyclerView();
        initRefresh();
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void onAdvanceClicked(View view) {
        openAllCourses();
    }

    /**
     * ReferenceBasisA replaces this screen rather than stacking on it, since finish follows.
     */
    private void onLiveDialogClick(View view) {
        openActivity(ReferenceBasisA.class);
        finish();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; items arrive only through the response handler.
        courseAdapter = new CourseRefuelListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Each child click opens its target and records a named MobclickAgent analytics event.
            case R.id.tv_btn:
                ShowPopWinowUtil.showBookDialog(this);
                MobclickAgent.onEvent(this, "course_refuel_study");
                break;
            case R.id.tv_book_advance:
                openAllCourses();
                MobclickAgent.onEvent(this, "course_refuel_advanced");
                break;
            default:
                break;
        }
    }

    private void openAllCourses() {
        AllCoursesActivity.createWordClickSpan(this);
    }

    private void initRefresh() {
        final MyCustomRefHeadView headerView = new MyCustomRefHeadView(this);

        ptrframe.setHeaderView(headerView);
        ptrframe.a(headerView);
        // The handler's b defers to PtrDefaultHandler.a with the recycler as content, and its a
        // reissues requestCourses, so a pull repeats the same request as the first load.
        ptrframe.setPtrHandler(new PtrHandler() {

            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.a(ptrframe, mRecyclerView, header);
            }

            @Override
            public void a(PtrFrameLayout frame) {
                requestCourses();
            }

        });

        // Posting defers the first request to a queued main-thread message, so it runs after
        // initData returns.
        ptrframe.post(this::loadCourses);
    }

    private void loadCourses() {
        requestCourses();
    }

    private void requestCourses() {
        OkGo.get(HttpUrl.courseRefuelByUserListUrl)
                .tag(requestTag)
                .execute(new NetCallback<CourseRefuelListData>(this) {
                    @Override
                    protected void onCallResponse(CourseRefuelListData response) {
                        handleCourses(response);
                    }

                    protected void handleCourses(CourseRefuelListData data) {
                        CourseRefuelListData.DataBean dataBean = data.getData();
                        // A null bean, a null list or an empty list shows llEmpty and hides the
                        // recycler instead.
                        if (dataBean != null && dataBean.getCourseRefuels() != null && !dataBean.getCourseRefuels().isEmpty()) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            long startTime = dataBean.getStartTime();
                            long endTime = dataBean.getEndTime();
                            long appointmentTime = dataBean.getAppointmentTime();
                            // Times and type go to the adapter before the new items are handed
                            // over.
                            courseAdapter.setTimes(startTime, endTime, appointmentTime, dataBean.getType());

                            List<CourseRefuelListData.DataBean.CourseRefuelsBean> courseRefuels = dataBean.getCourseRefuels();
                            // A raw list, because it mixes Title rows, an Empty placeholder and
                            // course beans.
                            List items = new ArrayList<>();

                            // Once the appointment time has passed, the rows are "My
                            // appointments", a placeholder, then "Expired" above the courses. For
                            // example, appointmentTime 1000 with now 2000 gives Title, Empty,
                            // Title, course1, course2 for two courses, while now 500 gives Title,
                            // course1, course2.
                            if (System.currentTimeMillis() > appointmentTime) {
                                items.add(new CourseRefuelListData.DataBean.Title("我的预约"));
                                items.add(new CourseRefuelListData.DataBean.Empty());
                                items.add(new CourseRefuelListData.DataBean.Title("已过期"));
                            } else {
                                items.add(new CourseRefuelListData.DataBean.Title("我的预约"));
                            }

                            items.addAll(courseRefuels);
                            // The list reaches the adapter's b with the headers ahead of every
                            // course.
                            courseAdapter.b(items);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Errors only show the message; nothing here changes the list, so it keeps
                        // its previous rows.
                        BookCourseActivity.this.showMessage(msg);
                    }

                    @Override
                    protected void onAfter() {
                        // The frame's c is called here instead of in onCallResponse or
                        // onCallError.
                        ptrframe.c();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled before super.onDestroy so none fire into a destroyed screen.
        courseAdapter.cancelTimers();
        super.onDestroy();
    }

}
