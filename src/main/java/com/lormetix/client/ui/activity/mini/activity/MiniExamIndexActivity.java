/*
 * Lists mini exams and decides how the user enters one. initViews sets up the header and an empty
 * adapter, then loadExamList fetches the exam categories, flattens them into one list and hands
 * that list to the adapter. A tap on an item goes to onExamItemClick. It either opens
 * MiniExamPerpareActivity straight away, or first shows the activation bottom sheet. A code typed
 * there goes through verifyActivationCode, which opens the same page on success. The adapter and
 * the activationDialog field are shared between these steps.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.OnInputListener;
import com.client.ytkorean.library_base.widgets.SplitEditTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.mini.MiniExamListBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.mini.adapter.MiniExamListAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowFlowDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MiniExamIndexActivity extends BaseMvcActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;


    /**
     * Holds the most recently parsed list response. Each load replaces it, and it stays null until
     * a response parses.
     */
    private MiniExamListBean examListBean;

    private MiniExamListAdapter adapter;

    /**
     * Most recent activation sheet, set only in showActivationDialog, so that a successful
     * verifyActivationCode can close it. It stays null if no sheet was ever shown.
     */
    private ExpandBottomSheetDialog activationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_exam_index;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvRight.setText(getString(R.string.exam_last_exam));
        tvRight.setTextColor(Color.parseColor("#1a1a1a"));
        // The right-hand header text opens the exam history page.
        tvRight.setOnClickListener(this::openExamHistory);
        tvTitle.setText(getString(R.string.exam_mini));
        ivLeft.setOnClickListener(this::onBackClick);
        initRecyclerView();
        // Must run after initRecyclerView, because onSuccess writes into the adapter created
        // there.
        loadExamList();
    }

    private void openExamHistory(View view) {
        startPage(MiniExamHistoryActivity.class);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 获取考试列表数据
     */
    private void loadExamList() {
        // The loading dialog is hidden in onFinish rather than onSuccess, so an early return below
        // still closes it.
        showLoadingDialog();
        OkGo.<String>get(HttpUrl.miniExamListUrl)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        examListBean = GsonUtil.fromJson(response.body(), MiniExamListBean.class);
                        // An unparsable body or missing data leaves the list as it was, with no
                        // message to the user.
                        if (examListBean == null || examListBean.getData() == null) {
                            return;
                        }
                        // Categories are flattened in order. For example, categories A [e1, e2]
                        // and B [e3] become [e1, e2, e3], with e1 carrying A's title and e3
                        // carrying B's.
                        List<MiniExamListBean.DataBean.ExamListBean> examList = new ArrayList<>();
                        for (int i = 0; i < examListBean.getData().size(); i++) {
                            if (examListBean.getData().get(i) != null && examListBean.getData().get(i).getExamList() != null
                                    && examListBean.getData().get(i).getExamList().size() > 0) {
                                // Only the first exam of each non-empty category receives the
                                // category title. The others keep whatever title they already had.
                                examListBean.getData().get(i).getExamList().get(0).setCategoryTitle(examListBean.getData().get(i).getCategoryTitle());
                            }
                            // A null category or a null exam list is skipped. An empty list adds
                            // nothing.
                            if (examListBean.getData().get(i) != null && examListBean.getData().get(i).getExamList() != null) {
                                examList.addAll(examListBean.getData().get(i).getExamList());
                            }

                        }
                        adapter.b(examList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 验证激活码
     *
     * @param code     用户输入的激活码
     * @param position 适配器选择item的位置
     */
    public void verifyActivationCode(String code, final int position) {
        showLoadingDialog();
        // Sends the typed code together with the id of the exam at the tapped position. That item
        // is read again when the response arrives.
        OkGo.<String>get(HttpUrl.updateExamCodeUrl)
                .tag(requestTag)
                .params("code", code)
                .params("examId", adapter.getItem(position).getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData resultBean = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (resultBean == null) {
                            return;
                        }
                        // Only the exact message "success" counts as a valid code. Any other
                        // message is shown to the user as a toast.
                        if ("success".equals(resultBean.getMsg())) {
                            // Closes both the shared mini check dialog and this page's activation
                            // sheet before moving on.
                            ShowFlowDialogUtils.dismissMiniCheckDialog();
                            if (activationDialog != null) {
                                activationDialog.dismiss();
                            }
                            // Builds the same bundle as the direct path in onExamItemClick.
                            // MiniExamPerpareActivity reads "id" and "content".
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", adapter.getItem(position).getId());
                            bundle.putStringArrayList("content", (ArrayList<String>) adapter.getItem(position).getMattersNeedAttention());
                            startPageWithBundle(MiniExamPerpareActivity.class, bundle);
                        } else {
                            showToast(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list. loadExamList later supplies the real items.
        adapter = new MiniExamListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Only clicks on item children are handled here, not clicks on the whole row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onExamItemClick(adapter, view, position));
    }

    private void onExamItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every tap is counted as an analytics event before any branching.
        MobclickAgent.onEvent(getActivity(), "MINI_EXAM", "查看考卷的按钮点击量");
        // When HttpUrl.pageNumber is 1, no activation check is made and the exam opens directly.
        if (HttpUrl.pageNumber == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", this.adapter.getItem(position).getId());
            bundle.putStringArrayList("content", (ArrayList<String>) this.adapter.getItem(position).getMattersNeedAttention());
            startPageWithBundle(MiniExamPerpareActivity.class, bundle);
        } else {
            // The code sheet appears only when the category is non-zero and isActivate is not 1.
            // For example, category 0 opens directly, category 2 with isActivate 0 asks for a
            // code, and category 2 with isActivate 1 opens directly.
            if (this.adapter.getItem(position).getCategory() != 0 && this.adapter.getItem(position).getIsActivate() != 1) {
                showActivationDialog(getActivity(), this.adapter.getItem(position).getExamName(), new OnInputListener() {
                    @Override
                    public void onInputComplete(String code) {
                        // The tapped position is captured here and reused to look up the exam once
                        // the code is entered.
                        verifyActivationCode(code, position);
                    }
                });
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("id", this.adapter.getItem(position).getId());
                bundle.putStringArrayList("content", (ArrayList<String>) this.adapter.getItem(position).getMattersNeedAttention());
                startPageWithBundle(MiniExamPerpareActivity.class, bundle);
            }
        }
    }
    /**
     * 弹出激活码弹框
     */
    public void showActivationDialog(Context context, String examName, final OnInputListener onInputListener) {
        final ExpandBottomSheetDialog bottomSheetDialog = new ExpandBottomSheetDialog(context, R.style.BaseDialogStyle);
        // Stored before showing so that verifyActivationCode can dismiss it later.
        activationDialog = bottomSheetDialog;
        bottomSheetDialog.setContentView(R.layout.dialog_mini_intr);
        Window window = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Pins the sheet to the bottom edge at full width and content height. Zeroing the decor
        // padding lets the content reach the screen edges.
        layoutParams.gravity = Gravity.BOTTOM;     //对齐底部
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        TextView tvTitle = (TextView) bottomSheetDialog.findViewById(R.id.tv_title);
        TextView tvGet = (TextView) bottomSheetDialog.findViewById(R.id.mGet);
        // The title reads 立即激活, then a full-width colon, then the exam name.
        tvTitle.setText(String.format("%s：%s", "立即激活", examName));
        SplitEditTextView splitEditTextView = (SplitEditTextView) bottomSheetDialog.findViewById(R.id.mCode);
        ImageView ivClose = (ImageView) bottomSheetDialog.findViewById(R.id.iv_close);
        // The caller's listener receives the completed code. From onExamItemClick, that leads to
        // verifyActivationCode.
        splitEditTextView.setOnInputListener(onInputListener);
        tvGet.setOnClickListener(this::onLiveDialogClick);
        // Closes this particular sheet instance, not whatever activationDialog points to.
        ivClose.setOnClickListener(v -> MiniExamIndexActivity.dismissDialog(bottomSheetDialog,v));
        bottomSheetDialog.show();
    }

    private void onLiveDialogClick(View view) {
        // Passes a fixed label identifying the mini activation-code entry point.
        handleWxJump("mini模块激活码");
    }

    private static void dismissDialog(ExpandBottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }
}
