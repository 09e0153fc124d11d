/*
 * Shows a check-in detail screen as a RecyclerView whose header and footer are inflated once and
 * bound to holder objects, while the list body holds figure items fetched from the server.
 * initViews sets up the list, the listeners and the scroll arrow, then calls loadClockData. That
 * method stores the response in clockData and binds it through the daily variant when fromType is
 * 2, or the normal one otherwise. Tapping a figure records the selection in the adapter, and the
 * bottom buttons pass that selection to openFigure, which picks the next screen. Every resume
 * after the first reloads the data.
 */
package com.lormetix.client.ui.activity.clock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ChangeLanguageHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.database.ClockSavaDataDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.entity.clock.ClockDataBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.clock.Adapter.ClockDetailListRvAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ClockDetailNewActivity extends BaseMvcActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.iv_scroll_tab)
    ImageView ivScrollTab;
    @BindView(R.id.tv_course_study)
    TextView tvCourseStudy;
    @BindView(R.id.fl_course_study)
    FrameLayout flCourseStudy;
    @BindView(R.id.tv_clocked)
    TextView tvClocked;
    @BindView(R.id.fl_clocked)
    FrameLayout flClocked;
    @BindView(R.id.fl_clock)
    FrameLayout flClock;

    /**
     * Read from the "ftype" extra and 0 when it is absent. A value of 1 always opens the question
     * screen, and 2 selects the daily binding.
     */
    private int fromType;
    /**
     * Sent as the "type" query parameter to both the detail and the finish request; it stays null
     * if the intent has no extras.
     */
    private String clockType;
    private ClockDetailListRvAdapter adapter;
    private HeadViewHolder headHolder;
    private FootViewHolder footHolder;
    /**
     * Replaced by every detail response, even one whose msg is not success. openFigure, openBuyUrl
     * and openCustomPlan read it, and it is null until the first response arrives.
     */
    private ClockDataBean clockData;
    private boolean scrollTabShown = false;//是否显示回到顶部icon
    /**
     * Lets onResume skip the reload on the first resume, because initViews has already started
     * one.
     */
    private boolean firstResume = true;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setImmersionMode(this);
        Intent intent = getIntent();
        // Without extras, fromType keeps 0 and clockType stays null.
        if (intent.getExtras() != null) {
            fromType = intent.getExtras().getInt("ftype", 0);
            clockType = intent.getExtras().getString("type");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClockDetailListRvAdapter(new ArrayList<>());
        // createHeadView and createFootView assign headHolder and footHolder as a side effect, so
        // they must run before footHolder is used below and before any data is bound.
        adapter.b(createHeadView());
        adapter.d(createFootView());
        mRecyclerView.setAdapter(adapter);
        // The footer stays hidden until a load with a success message makes it visible.
        footHolder.layoutContent.setVisibility(View.GONE);
        //监听列表滑动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    // The arrow shows only while the first visible position equals adapter.a()
                    // minus one and hides otherwise. Both show and hide return early when the
                    // arrow is already in that state, so repeated scroll events don't restart the
                    // animation.
                    int childCount = adapter.a();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //当前在最后
                    if (firstItemPosition == childCount - 1) {
                        showScrollTab();
                    } else {
                        hideScrollTab();
                    }
                }
            }
        });
        ivScrollTab.setOnClickListener(this::scrollToTop);
        ivTips.setOnClickListener(this::scrollToFooter);
        ivBack.setOnClickListener(this::onBackClick);
        flClocked.setOnClickListener(this::onClockedClick);
        flClock.setOnClickListener(this::onLiveDialogClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        //加载数据
        loadClockData();
    }

    //回到顶部
    private void scrollToTop(View v) {
        mRecyclerView.scrollToPosition(0);
        hideScrollTab();
    }

    //滑动到条件尾部
    private void scrollToFooter(View view) {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (manager != null) {
            // Offset 0 aligns the top of item adapter.a() minus one with the top of the list.
            manager.scrollToPositionWithOffset(adapter.a() - 1, 0);
        }
    }

    //点击退出按钮
    private void onBackClick(View v) {
        finish();
    }

    //点击已打卡开始上课
    private void onClockedClick(View view) {
        // Both bottom buttons open the figure the adapter currently has selected.
        openFigure(adapter.getSelectedPosition());
    }

    private void onLiveDialogClick(View v) {
        openFigure(adapter.getSelectedPosition());
    }

    //勾选人物
    private void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
    }

    //打开人物
    private void openFigure(int position) {
        // Returns without action for a selection beyond the loaded list, for example a tap before
        // any figures have arrived, when the size is 0, or for a null entry.
        if (position >= adapter.n().size()) return;
        if (adapter.n().get(position) == null) return;
        //选中的人物模型
        ClockDataBean.DataBean.ClockFigureTypeListBean pickFigure =
                adapter.n().get(position);
        // The bundle is captured by the async callback below and filled only when the finish
        // response arrives.
        Bundle bundle = new Bundle();
        // When fromType is 1 the question screen opens directly. Otherwise the route depends on
        // clockData, and nothing opens while it or its data is null, though the analytics event
        // below is still sent.
        if (fromType != 1) {
            if (clockData != null && clockData.getData() != null) {
                //已经打卡
                if (clockData.getData().getClock() == 1) {
                    // The finish screen receives the raw response body as "data" instead of the
                    // picked figure. Only onSuccess is overridden, so a failed request opens
                    // nothing.
                    OkGo.<String>get(HttpUrl.CLOCK_FINISH)
                            .tag(requestTag)
                            .params("type", clockType)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    bundle.putString("data", response.body());
                                    bundle.putBoolean("isclock", true);
                                    openActivity(ClockFinishActivity.class, bundle);
                                }
                            });
                } else {
                    // The question screen gets the figure's id and parent type; these two lines
                    // match the fromType 1 branch.
                    bundle.putLong("exam", pickFigure.getId());//考卷ID
                    bundle.putInt("type", pickFigure.getParentType());//类型
                    openActivity(ClockQuestionActivity.class, bundle);
                }
            }
        } else {
            bundle.putLong("exam", pickFigure.getId());//考卷ID
            bundle.putInt("type", pickFigure.getParentType());//类型
            openActivity(ClockQuestionActivity.class, bundle);
        }
        // Sent on every call that passes the two guards above, whichever branch ran.
        MobclickAgent.onEvent(this, "pte_clock_request");
    }

    //显示移动位置的arrow
    private void showScrollTab() {
        if (scrollTabShown) {
            return;
        }
        scrollTabShown = true;
        ivScrollTab.clearAnimation();
        // Slides the arrow from one parent width to the right (fromX 1f) back to its own place
        // (toX 0f) over 1000 ms; setFillAfter keeps the end position after the animation.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        mShowAction.setDuration(1000);
        mShowAction.setFillAfter(true);
        ivScrollTab.setVisibility(View.VISIBLE);
        //执行显示动画
        ivScrollTab.startAnimation(mShowAction);
    }

    //隐藏arrow
    private void hideScrollTab() {
        if (!scrollTabShown) {
            return;
        }
        scrollTabShown = false;
        ivScrollTab.clearAnimation();
        // The reverse slide, from its place to one parent width to the right; setFillAfter leaves
        // the arrow at that off-screen end position.
        TranslateAnimation mHideAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        mHideAction.setDuration(1000);
        mHideAction.setFillAfter(true);
        ivScrollTab.setVisibility(View.VISIBLE);
        //执行隐藏动画
        ivScrollTab.startAnimation(mHideAction);
    }

    private void loadClockData() {
        OkGo.<String>get(HttpUrl.CLOCK_DETAIL)
                .tag(requestTag)
                .params("type", clockType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The field is overwritten before the checks below, so even a null parse
                        // or a failure message replaces the earlier data.
                        clockData = GsonUtil.fromJson(response.body(), ClockDataBean.class);
                        // A body that fails to parse or has no data is ignored without a message,
                        // and the footer stays as it was.
                        if (clockData == null || clockData.getData() == null) return;
                        // Only a msg equal to "success" binds data; any other msg is shown as a
                        // toast.
                        if ("success".equals(clockData.getMsg())) {
                            if (fromType == 2) {
                                bindDailyData(clockData.getData());
                            } else {
                                bindClockData(clockData.getData());
                            }
                            footHolder.layoutContent.setVisibility(View.VISIBLE);
                        } else {
                            showToast(clockData.getMsg());
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void bindClockData(ClockDataBean.DataBean data) {
        headHolder.tvNormalTitle.setVisibility(View.VISIBLE);
        headHolder.llDailyTitle.setVisibility(View.GONE);
        // Day counts above 99 are capped: 120 shows "99+", while 7 shows "7".
        headHolder.tvDays.setText(data.getClockDay() > 99 ? "99+" : "" + data.getClockDay());
        headHolder.tvClockTitle.setText(data.getTitle());
        headHolder.tvClockTab.setText(data.getViceName());
        // When getDefaultLanguage() returns false, the English text is shown; when it returns
        // true, the Chinese text is shown.
        if (!ChangeLanguageHelper.getDefaultLanguage()) {
            headHolder.tvContent.setText("Click “Contact us” and ask our consultants for more detail");
        } else {
            headHolder.tvContent.setText("添加小助手微信号，参与群内答疑~");
        }
        //设置上课按钮背景色
        GradientDrawable clock = (GradientDrawable) flClock.getBackground();
        clock.setColor(Color.parseColor("#4c8bf2"));
        //获取人物模型
        List<ClockDataBean.DataBean.ClockFigureTypeListBean> figureList = data.getClockFigureTypeList();
        if (figureList != null) {
            //默认选中第一个未完成的人物
            int pickPos = -1;
            // Marks every figure as item type 1 and picks the first one whose status is not 1. For
            // example, statuses [1,1,0,0] give pickPos 2, while all 1s leave -1 and Math.max falls
            // back to 0.
            for (int i = 0; i < figureList.size(); i++) {
                figureList.get(i).setItemType(1);
                if (figureList.get(i).getStatus() != 1 && pickPos == -1) {
                    pickPos = i;
                }
            }
            adapter.setSelectedPosition(Math.max(pickPos, 0));
            adapter.b(figureList);
        }
    }

    //每日一句
    @SuppressLint("SetTextI18n")
    private void bindDailyData(ClockDataBean.DataBean data) {
        headHolder.tvNormalTitle.setVisibility(View.GONE);
        headHolder.llDailyTitle.setVisibility(View.VISIBLE);
        headHolder.tvDays.setText(data.getClockDay() > 99 ? "99+" : "" + data.getClockDay());
        headHolder.tvClockTitle.setText(data.getTitle());
        headHolder.tvClockTab.setText(data.getViceName());
        // Unlike the normal variant, this text embeds HttpUrl.WX_ASSISTANT and does not change
        // with the language setting.
        headHolder.tvContent.setText(String.format("添加小助手微信号：%s，参与群内答疑~", HttpUrl.WX_ASSISTANT));
        //设置上课按钮背景色
        GradientDrawable clock = (GradientDrawable) flClock.getBackground();
        clock.setColor(Color.parseColor("#5a69c9"));
        //已学习图标颜色
        GradientDrawable clocked = (GradientDrawable) flClocked.getBackground();
        clocked.setColor(Color.parseColor("#5a69c9"));
        //获取人物模型
        List<ClockDataBean.DataBean.ClockFigureTypeListBean> figureList = data.getClockFigureTypeList();
        if (figureList != null) {
            // Daily items use type 2, and no default selection is computed here, so the adapter
            // keeps whatever selection it already had.
            for (ClockDataBean.DataBean.ClockFigureTypeListBean figure : figureList) {
                figure.setItemType(2);
            }
            adapter.b(figureList);
        }
        //已打卡
        if (data.getClock() == 1) {
            flClocked.setVisibility(View.VISIBLE);
            flClock.setVisibility(View.GONE);
        }
    }

    private View createFootView() {
        // Inflated with no parent. Building the holder here is what assigns footHolder, so this
        // must run before any access to footHolder.
        View view = View.inflate(this, R.layout.item_clock_detail_foot, null);
        footHolder = new FootViewHolder(view);
        return view;
    }

    private View createHeadView() {
        View view = View.inflate(this, R.layout.item_clock_detail_head, null);
        headHolder = new HeadViewHolder(view);
        return view;
    }

    private void openBuyUrl() {
        if (clockData == null || clockData.getData() == null || clockData.getData().getBuyUrl() == null) return;
        if (!clockData.getData().getBuyUrl().contains("http")) {
            Uri uri = Uri.parse("https://" + clockData.getData().getBuyUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            Uri uri = Uri.parse(clockData.getData().getBuyUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void openCustomPlan() {
        ClockSavaDataDao dao = DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao();
        // Any saved plan row blocks opening a new custom plan and shows a tip instead.
        if (dao != null && dao.loadAll().size() > 0 && dao.loadAll() != null) {
            showTip(getResources().getString(R.string.project_is_launched));
        } else {
            Bundle bundle = new Bundle();
            // Returns before opening anything while no detail data has loaded.
            if (clockData == null || clockData.getData() == null) return;
            List<ClockDataBean.DataBean.ClockFigureTypeListBean> figureList = clockData.getData().getClockFigureTypeList();
            // Passes the first figure's image, or "" when the list is empty or absent.
            bundle.putString("img", figureList != null && figureList.size() > 0 ? figureList.get(0).getImageUrl() : "");
            openActivity(ClockCustomPlanActivity.class, bundle);
        }
    }

    class HeadViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_clock_title)
        TextView tvClockTitle;
        @BindView(R.id.tv_clock_tab)
        TextView tvClockTab;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.tv_copy_wx)
        TextView tvCopyWx;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_insist)
        TextView tvInsist;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.tv_text_day)
        TextView tvTextDay;
        @BindView(R.id.rl_days)
        RelativeLayout rlDays;
        @BindView(R.id.tv_normal_title)
        TextView tvNormalTitle;
        @BindView(R.id.ll_daily_title)
        LinearLayout llDailyTitle;
        @BindView(R.id.tv_change_plan)
        TextView tvChangePlan;

        @SuppressLint("SetTextI18n")
        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves three header views and tells them apart by id; the binding class
         * attaches the debounced listeners that call it.
         */
        @OnClick({R.id.tv_change_plan, R.id.tv_copy_wx, R.id.tv_course})
        public void onClick(View v) {
            // Ids not listed fall through without action.
            switch (v.getId()) {
                //自定义练习
                case R.id.tv_change_plan:
                    openCustomPlan();
                    break;
                //打卡签到复制微信
                case R.id.tv_copy_wx:
                    handleWxJump("打卡签到");
                    break;
                //跳转课程购买界面
                case R.id.tv_course:
                    openBuyUrl();
                    break;
            }
        }
    }

    /**
     * Static because it needs no activity reference, whereas HeadViewHolder stays an inner class
     * because its onClick calls activity methods.
     */
    static class FootViewHolder {
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_detail_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after initViews has loaded. Later resumes, such as
        // returning from the question or finish screen, reload so the clock state and day count
        // are refreshed.
        if (!firstResume) loadClockData();
        firstResume = false;
    }
}
