/*
 * Shows the user's study plan as a task list under a header with progress figures and days left
 * until the exam, or a no-plan panel when no plan comes back. loadPlanPractice leads to
 * onPlanLoaded, which fills the header views made by createHeaderView and refills one shared task
 * list. The edit dialog pairs a goal-range wheel with an exam-date wheel backed by lists built
 * once in initPickerData. Each wheel change requests a daily-task preview, which onSearchLoaded
 * writes into the dialog, and submit saves the choice. onDataSaved reloads the plan and posts
 * AddStudyPlanEvent.
 */
package com.lormetix.client.ui.activity.plan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.TimeWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.contrarywind.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.experience.ExpPracticeBean;
import com.lormetix.client.entity.netbody.AddPlanBody;
import com.lormetix.client.entity.plan.PlanPracticeBean;
import com.lormetix.client.entity.plan.SearchResultBean;
import com.lormetix.client.entity.plan.SuggestBean;
import com.lormetix.client.eventbus.AddStudyPlanEvent;
import com.lormetix.client.ui.activity.experience.CategoriesNewActivity;
import com.lormetix.client.ui.activity.experience.NewExpAndPracticeActivity;
import com.lormetix.client.ui.activity.plan.adapter.UserPlanAdapter;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MathUtils;
import com.lormetix.client.utils.ShowFlowDialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPlanFragment extends BaseFragment implements UserPlanContract.View {
    @BindView(R.id.mCl)
    ImageView mCl;
    @BindView(R.id.mCl2)
    ImageView mCl2;
    @BindView(R.id.mStartPlan)
    TextView mStartPlan;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNoPlan)
    RelativeLayout mNoPlan;

    private UserPlanAdapter planAdapter;
    /**
     * These header views are assigned in createHeaderView and stay null until initViews has run;
     * onPlanLoaded checks allView alone before writing all four.
     */
    private TextView lastTimeView;
    private TextView todayView;
    private TextView goalScoreView;
    private TextView allView;
    /**
     * Reused between loads: created on the first plan with data, then cleared and refilled.
     */
    private List<PlanPracticeBean.DataBean.SpeakingBean> planTasks;
    /**
     * Points at the text view of the most recently opened dialog, so preview results go to the
     * newest dialog.
     */
    private TextView dailyTaskView;
    /**
     * Built together by initPickerData on the first dialog; wheel positions index straight into
     * these lists.
     */
    private List<String> goalRanges;
    private List<Long> examDates;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static UserPlanFragment newInstance() {

        Bundle args = new Bundle();

        UserPlanFragment fragment = new UserPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        initRecyclerView();
        bindStartPlanClick();
    }

    private void bindStartPlanClick() {
        mStartPlan.setOnClickListener(this::onStartPlanClick);
    }

    private void onStartPlanClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "计划界面——开启计划按钮");
        showEditPlanDialog(getContext());
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        planAdapter = new UserPlanAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(planAdapter);
        // Spacing is the dp_10 dimension in pixels; SpacesItemDecoration adds three times that
        // below the last position only.
        int verticalSpaceHeight = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(verticalSpaceHeight));
        planAdapter.c(createHeaderView());
        // Clicks on a child view inside a row open the practice for that row's question type.
        planAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    /**
     * Maps the row's question type code to one of four category keys, then reads practice data
     * cached in SharedPreferences under slugExpData plus that key. For example RA gives
     * expspeaking and the key slugExpDataexpspeaking. If the cached data holds a non-empty
     * category list, the practice screen opens directly. With no cache, or with no categories in
     * it, CategoriesNewActivity opens for the key instead.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "计划任务学习—题型按钮点击" + planAdapter.getItem(position).getQuestionsTypeCode());
        String type = "";
        // A code not listed leaves type empty, so the key is just slugExpData and the fallback
        // receives an empty type.
        switch (planAdapter.getItem(position).getQuestionsTypeCode()) {
            case "SST":
            case "MCM":
            case "FIB":
            case "HCS":
            case "MCS":
            case "SMW":
            case "HIW":
            case "WFD":
                type = "explistening";
                break;
            case "RA":
            case "DI":
            case "RL":
            case "RS":
            case "ASQ":
                type = "expspeaking";
                break;
            case "RMCS":
            case "RMCM":
            case "RO":
            case "RFIB":
            case "FIBW":
                type = "expreading";
                break;
            case "SWT":
            case "WE":
                type = "expwriting";
                break;
        }
        String string = (String) SharedPreferenceUtil.get(getContext(), "slugExpData" + type, "");
        if (!TextUtils.isEmpty(string)) {
            Bundle bundle = new Bundle();
            ExpPracticeBean expPracticeBean = GsonUtil.fromJson(string, ExpPracticeBean.class);
            if (expPracticeBean != null && expPracticeBean.getData() != null &&
                    ArrayListUtil.isNotEmpty(expPracticeBean.getData().getCategoriesDomainList())) {
                List<ExpPracticeBean.DataBean.CategoriesDomainListBean> categoriesDomainList =
                        expPracticeBean.getData().getCategoriesDomainList();
                // The first category whose name equals the code wins; with no match the bundle
                // lacks data but the practice screen still opens.
                for (ExpPracticeBean.DataBean.CategoriesDomainListBean item : categoriesDomainList) {
                    if (planAdapter.getItem(position).getQuestionsTypeCode().equals(item.getName())) {
                        bundle.putSerializable("data", item);
                        break;
                    }
                }
                // A true language flag picks explain and exerciseExplain; otherwise the Eexplain
                // and EexerciseExplain values are used.
                if (ChangeLanguageHelper.getDefaultLanguage()) {
                    bundle.putString("explain", expPracticeBean.getData().getExplain());
                    bundle.putString("exerciseExplain", expPracticeBean.getData().getExerciseExplain());
                } else {
                    bundle.putString("explain", expPracticeBean.getData().getEexplain());
                    bundle.putString("exerciseExplain", expPracticeBean.getData().getEexerciseExplain());
                }
                startActivity(NewExpAndPracticeActivity.class, bundle);
            } else {
                CategoriesNewActivity.launchFromFragment(this, type);
            }
        } else {
            CategoriesNewActivity.launchFromFragment(this, type);
        }
    }

    /**
     * Inflated without a parent and handed to the adapter as the list header; it keeps references
     * to the figure views that onPlanLoaded writes later.
     */
    private View createHeaderView() {
        View view = View.inflate(getContext(), R.layout.head_user_plan_top, null);
        TextView updatePlanView = view.findViewById(R.id.mUpdatePlan);
        lastTimeView = view.findViewById(R.id.mLastTime);
        todayView = view.findViewById(R.id.mToday);
        goalScoreView = view.findViewById(R.id.mGoalScore);
        allView = view.findViewById(R.id.mAll);
        TextView helpView = view.findViewById(R.id.mHelp);
        TextView nameView = view.findViewById(R.id.mName);
        ImageView coverView = view.findViewById(R.id.mCover);
        // The header shows HttpUrl.userName as the name and the avatar as a circle.
        nameView.setText(HttpUrl.userName);
        ImageLoader.getInstance().loadCircleImage(coverView, HttpUrl.avatarUrl);
        updatePlanView.setOnClickListener(this::onUpdatePlanClick);
        helpView.setOnClickListener(this::onHelpClick);
        return view;
    }

    /**
     * Opens the same dialog as the start button, but records no analytics event.
     */
    private void onUpdatePlanClick(View view) {
        showEditPlanDialog(getContext());
    }

    private void onHelpClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "调整计划按钮点击");
        ShowFlowDialogUtils.showStudyPlanHelp(getContext());
    }

    /**
     * Fetches the plan; the result arrives in onPlanLoaded.
     */
    @Override
    protected void loadData() {

        ((UserPlanPresenter) presenter).loadPlanPractice();
    }

    protected UserPlanPresenter newPresenter() {
        return new UserPlanPresenter(this);
    }

    @Override
    public void onSuggestLoaded(SuggestBean bean) {

    }

    /**
     * The presence of data decides between the no-plan panel and the header figures; the list is
     * refilled only when data is present, so an empty answer leaves earlier tasks in place.
     */
    @Override
    public void onPlanLoaded(PlanPracticeBean bean) {
        if (bean.getData() != null) {
            mNoPlan.setVisibility(View.GONE);
            if (allView != null) {
                allView.setText(String.format("%d", bean.getData().getTotalratio()));
                todayView.setText(String.format("%d", bean.getData().getTodayratio()));
                goalScoreView.setText(String.format("%s", bean.getData().getSubsection()));
                // The exam time is compared with System.currentTimeMillis, so it is treated as
                // epoch milliseconds. Remaining days round up: 36 hours left gives 1.5 days, shown
                // as 2, and an exam already passed shows 0.
                long last = bean.getData().getExamTime() - System.currentTimeMillis();
                if (last > 0) {
                    int days = (int) Math.ceil(last / 1000.0 / 60.0 / 60.0 / 24.0);
                    lastTimeView.setText(String.format(getResources().getString(R.string.plan_have_day), days));
                } else {
                    lastTimeView.setText(String.format(getResources().getString(R.string.plan_have_day), 0));
                }
            }
        } else {
            mNoPlan.setVisibility(View.VISIBLE);
        }
        if (bean.getData() != null) {
            // The same list instance is refilled on every load, in the order speaking, writing,
            // reading, listening.
            if (planTasks == null) {
                planTasks = new ArrayList<>();
            } else {
                planTasks.clear();
            }
            if (ArrayListUtil.isNotEmpty(bean.getData().getSpeaking())) {
                planTasks.addAll(bean.getData().getSpeaking());
            }
            if (ArrayListUtil.isNotEmpty(bean.getData().getWriting())) {
                planTasks.addAll(bean.getData().getWriting());
            }
            if (ArrayListUtil.isNotEmpty(bean.getData().getReading())) {
                planTasks.addAll(bean.getData().getReading());
            }
            if (ArrayListUtil.isNotEmpty(bean.getData().getListening())) {
                planTasks.addAll(bean.getData().getListening());
            }
            planAdapter.b(planTasks);
        }
    }

    /**
     * Reloads the plan and posts AddStudyPlanEvent: this fragment then hides the no-plan panel and
     * UserPlanActivity shows the calendar button.
     */
    @Override
    public void onDataSaved(BaseData baseData) {
        ((UserPlanPresenter) presenter).loadPlanPractice();
        EventBus.getDefault().post(new AddStudyPlanEvent());
    }

    @Override
    public void onErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_plan;
    }

    /**
     * Builds a new dialog on every call; both wheels show seven rows and stop at their ends.
     * initPickerData must run before the adapters are set. The goal wheel starts on index 1, the
     * range 50-64, so the first preview request pairs that range with the date the date wheel
     * reports.
     */
    public void showEditPlanDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(R.layout.dialog_edit_plan);
        ImageView closeView = dialog.findViewById(R.id.mClose);
        TextView cancelView = dialog.findViewById(R.id.mCancel);
        TextView submitView = dialog.findViewById(R.id.mSubmit);
        dailyTaskView = dialog.findViewById(R.id.mDesc);
        final WheelView goalView = dialog.findViewById(R.id.mGoal);
        final WheelView examTimeView = dialog.findViewById(R.id.mExamTime);
        goalView.setItemsVisible(7);
        goalView.setTextSize(13);
        goalView.setTextColorCenter(Color.parseColor("#1a1a1a"));
        goalView.setTextColorOut(Color.parseColor("#666666"));
        goalView.setCyclic(false);
        examTimeView.setItemsVisible(7);
        examTimeView.setTextSize(13);
        examTimeView.setTextColorCenter(Color.parseColor("#1a1a1a"));
        examTimeView.setTextColorOut(Color.parseColor("#666666"));
        examTimeView.setCyclic(false);

        initPickerData();

        goalView.setAdapter(new ArrayWheelAdapter(goalRanges));
        examTimeView.setAdapter(new TimeWheelAdapter(examDates));
        goalView.setCurrentItem(1);
        // Each listener takes the new index for its own wheel and reads the other wheel's current
        // item, so every preview request carries both choices.
        goalView.setOnItemSelectedListener(index -> onGoalSelected(examTimeView, index));
        examTimeView.setOnItemSelectedListener(index -> onExamTimeSelected(goalView, index));

        // the daily task of the wheels' first choice (saving is the submit button's)
        ((UserPlanPresenter) presenter).loadSearchResult(new AddPlanBody(examDates.get(MathUtils.rangeOf(0, examDates.size(), examTimeView.getCurrentItem())),
                goalRanges.get(MathUtils.rangeOf(0, goalRanges.size(), goalView.getCurrentItem()))));
        closeView.setOnClickListener(v -> onCloseClick(dialog, v));
        cancelView.setOnClickListener(v -> onCancelClick(dialog, v));
        submitView.setOnClickListener(v -> onSubmitClick(examTimeView, goalView, dialog, v));
        dialog.show();
    }

    /**
     * The chosen index goes straight into goalRanges; the date comes from the other wheel passed
     * in.
     */
    private void onGoalSelected(WheelView wheelView, int index) {
        ((UserPlanPresenter) presenter).loadSearchResult(new AddPlanBody(examDates.get(MathUtils.rangeOf(0, examDates.size(), wheelView.getCurrentItem())),
                goalRanges.get(index)));
    }

    private void onExamTimeSelected(WheelView wheelView, int index) {
        ((UserPlanPresenter) presenter).loadSearchResult(new AddPlanBody(examDates.get(index), goalRanges.get(MathUtils.rangeOf(0, goalRanges.size(), wheelView.getCurrentItem()))));
    }

    private static void onCloseClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Sends the wheels' current pair to savePlan and closes the dialog at once, without waiting
     * for the response.
     */
    private void onSubmitClick(WheelView examTimeView, WheelView goalView, Dialog dialog, View v) {
        ((UserPlanPresenter) presenter).savePlan(new AddPlanBody(examDates.get(MathUtils.rangeOf(0, examDates.size(), examTimeView.getCurrentItem())),
                goalRanges.get(MathUtils.rangeOf(0, goalRanges.size(), goalView.getCurrentItem()))));
        dialog.dismiss();
    }

    /**
     * Runs its body once per fragment instance, since a non-null examDates means both lists exist;
     * the dates therefore stay anchored to the moment the dialog first opened.
     */
    private void initPickerData() {
        if (examDates != null) {
            return;
        }
        // The goal wheel lists these four ranges in this order.
        goalRanges = new ArrayList<>();
        goalRanges.add("30-49");
        goalRanges.add("50-64");
        goalRanges.add("65-78");
        goalRanges.add("79+");

        examDates = new ArrayList<>();
        Collections.synchronizedList(examDates);

        // One exam date choice per day, starting today
        long time = System.currentTimeMillis();
        // 30 * 6 + 3 gives 183 entries, offsets of 0 through 182 days; for example, i = 2 adds
        // 172,800,000 ms to the starting time.
        for (int i = 0; i < 30 * 6 + 3; i++) {
            long date = 24 * 60 * 60 * 1000L * i + time;
            examDates.add(date);
        }
    }

    /**
     * The null check covers results that arrive before any dialog has been opened; the response
     * data fills the plan_daily_task format.
     */
    @Override
    public void onSearchLoaded(SearchResultBean bean) {
        if (dailyTaskView != null) {
            dailyTaskView.setText(String.format(getResources().getString(R.string.plan_daily_task), bean.getData()));
        }
    }

    /**
     * Adds space only under the last adapter position, three times the spacing, so the 10dp
     * dimension gives 30dp; this decoration adds no offset to other items.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                rect.bottom = spacing * 3;
            }
        }
    }

    /**
     * Runs on the main thread once a plan has been saved and hides the no-plan panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStudyPlan(AddStudyPlanEvent event) {
        mNoPlan.setVisibility(View.GONE);
    }

    /**
     * Refreshes only when the list already shows tasks; an empty list is left to the loadData
     * request and to later saves.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (planAdapter != null) {
            if (ArrayListUtil.isNotEmpty(planAdapter.getData())) {
                ((UserPlanPresenter) presenter).loadPlanPractice();
            }
        }
    }
}
