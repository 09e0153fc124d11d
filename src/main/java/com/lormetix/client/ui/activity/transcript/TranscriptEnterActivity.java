/*
 * Drives the transcript-entry screen: a two-column grid with a header showing the user's profile
 * and five target scores, followed by the uploaded reports and an entry for adding a new one. init
 * builds the header and adapter, then loadUserData fetches the profile and the report list, but
 * only when logged in; a login event or a TranscriptResultEvent reloads them. The user picks a
 * photo, sets goals through a five-column picker whose choice is saved to the server, then
 * commits. Commit checks the photo and goals, uploads the image and hands the recognition result
 * to the edit screen. Manage mode turns report taps from preview into delete, and resetReportList
 * reconciles the add entry and the manage button after each list change.
 */
package com.lormetix.client.ui.activity.transcript;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.builder.CommonOptionsPickerBuilder;
import com.bigkoo.pickerview.view.CommonOptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.UserCollectInfoBodyData;
import com.lormetix.client.entity.me.UserCollectInfoData;
import com.lormetix.client.entity.transcript.TranscriptImgTestData;
import com.lormetix.client.entity.transcript.TranscriptResultData;
import com.lormetix.client.entity.transcript.TranscriptResultData.DataBean.SchoolReportsBean;
import com.lormetix.client.eventbus.TranscriptResultEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.transcript.adapter.TranscriptEnterRvAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 成绩单录入页面
 * */

public class TranscriptEnterActivity extends BaseMvcActivity {

    /**
     * Only one delete dialog exists at a time. showDeleteDialog dismisses the previous one before
     * replacing it, and the cancel and confirm handlers dismiss whichever is current.
     */
    private Dialog deleteDialog;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_we_free_mode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.iv_information_circle)
    ImageView ivInformationCircle;

    /**
     * Set by createHeaderView during init. Every header update and isGoalUnset go through it, so
     * it must not be used before init has run.
     */
    private HeadHolder headHolder;

    private TranscriptEnterRvAdapter adapter;
    /**
     * Path of the chosen photo. Empty means nothing has been picked yet, which greys the commit
     * button and blocks uploadReport.
     */
    private String photoPath = "";
    /**
     * Last profile stored by showTargetScore and forwarded with the upload result. It stays null
     * until a profile or goal-save response arrives.
     */
    private UserCollectInfoData.DataBean targetScoreData;
    private LoadingDialog loadingDialog;

    /**
     * The header must exist before headHolder is used below. loadingDialog must be created
     * before loadUserData, because requestReports shows it. Loading comes last because the
     * responses write into headHolder and the adapter.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("成绩单分析");
        tvRight.setText("管理");
        // The manage button stays hidden until resetReportList finds at least one report.
        tvRight.setVisibility(View.GONE);
        // Only opens login and does not stop setup. The LoginSucEvent handler loads the data
        // later, since loadUserData does nothing while logged out.
        checkLogin();
        // Two columns; CustomItemDecoration sets the spacing between them.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TranscriptEnterRvAdapter(new ArrayList<>());
        adapter.b(createHeaderView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new CustomItemDecoration());
        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                onItemChildClick(adapter1, view, position));
        headHolder.ivVipIcon.setImageResource(getVipIconRes());

        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // No photo is chosen yet, so the commit button starts with the greyed background.
        updateCommitButton();
        initScoreOptions();
        loadUserData();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item type for the tapped row picks the action. Type 0 asks for storage permission
        // and then opens the gallery; type 1 either previews or deletes the report at that
        // position.
        int itemViewType = adapter.a(adapter.o() + position);
        switch (itemViewType) {
            case 0:
                // The gallery opens only after both storage permissions are granted. The analytics
                // event below is logged on every tap, granted or not.
                PermissionHelper.runOnPermissionGranted(getActivity(), () -> openGallery(), () -> onStoragePermissionDenied(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                MobclickAgent.onEvent(this, "transtript_upload_pic");
                break;
            case 1:
                SchoolReportsBean reportsBean = TranscriptEnterActivity.this.adapter.n().get(position);
                // In manage mode a tap asks to delete the report instead of opening it.
                if (TranscriptEnterActivity.this.adapter.isDeleteMode()) {
                    MobclickAgent.onEvent(this, "transtript_delete");
                    //打开删除提示框
                    showDeleteDialog(reportsBean, position);
                } else {
                    //进入预览页面
                    int resultId = reportsBean.getId();
                    // The preview screen receives only the report id, under the key result_id.
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_id", resultId);
                    openActivity(TranscriptResultActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    private void openGallery() {
        // Applies the app-wide gallery configuration from BaseApplication before every opening.
        GalleryFinal.init(BaseApplication.multiCoreConfig);
        GalleryFinal.openGalleryMuti(1, 1, photoResultCallback);
    }

    GalleryFinal.OnHanlderResultCallback photoResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first photo is used. A null or empty result leaves the current selection
            // and button state unchanged.
            if (resultList != null && resultList.size() > 0) {
                PhotoInfo info = resultList.get(0);
                photoPath = info.getPhotoPath();
                adapter.setPicPath(photoPath);
                updateCommitButton();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast("图片选取失败" + errorMsg);
        }
    };

    private void onStoragePermissionDenied() {
        // Records the refusal in shared preferences as true, using the read-permission name as the
        // key.
        SharedPreferenceUtil.put(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, true);
        showToast("内存卡存储权限被拒绝，该功能无法正常使用");
    }

    private void loadUserData() {
        // Both requests start together and fill different parts of the screen. Neither runs while
        // logged out.
        if (AppContext.isLogin) {
            requestUserInfo();
            requestReports();
        }
    }

    private void checkLogin() {
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, false);
        }
    }

    private int getVipIconRes() {
        // A user type of 1 shows the VIP badge. Any other value passes 0, which leaves the
        // ImageView with no image.
        return HttpUrl.userType == 1
                ? R.drawable.havavip_190829 : 0;
    }

    private void updateCommitButton() {
        // The background reflects only whether a photo path is set, not whether the file still
        // exists.
        tvCommit.setBackgroundResource(TextUtils.isEmpty(photoPath) ?
                R.drawable.shape_common_uncheck_round_btn_bg :
                R.drawable.shape_transcrip_enter_commit_bg);
    }

    @OnClick({R.id.iv_left, R.id.tv_commit, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_commit:
                // Uploading is refused while manage mode is on, but the analytics event below is
                // logged either way.
                if (adapter.isDeleteMode()) {
                    showToast("请先退出管理模式");
                } else {
                    uploadReport();
                }

                MobclickAgent.onEvent(this, "transtript_upload_report");
                break;
            case R.id.tv_right:
                toggleManageMode();
                break;
            default:
                break;
        }
    }

    private void toggleManageMode() {
        // Any pending request carrying requestTag is cancelled before the mode changes.
        OkGo.getInstance().cancelTag(requestTag);
        if (adapter.isDeleteMode()) {
            tvRight.setText("管理");
            adapter.setDeleteMode(false);
        } else {
            tvRight.setText("完成");
            adapter.setDeleteMode(true);
        }
    }

    /**
     * 计算当前成绩单-总成绩下拉选项选项
     */
    private List<String> scoreOptions = new ArrayList<>();

    /**
     * Fills scoreOptions in descending order from 90 to 10: 81 entries, where index 0 is "90" and
     * index 80 is "10". A second call would append another copy, and init calls it once.
     */
    private void initScoreOptions() {
        int min = 10;
        int max = 90;
        for (int i = max; i >= min; i--) {
            scoreOptions.add(String.valueOf(i));
        }
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // Shows no loading dialog and has an empty onAfter, unlike the report and write requests.
        OkGo.<UserCollectInfoData>get(HttpUrl.userInfoUrl2)
                .tag(requestTag)
                .execute(new NetCallback<UserCollectInfoData>(this) {
                    @Override
                    protected void onCallError(int type, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onCallResponse(UserCollectInfoData data) {
                        handleData(data);
                    }

                    protected void handleData(UserCollectInfoData data) {
                        if (data != null && data.getData() != null) {
                            UserCollectInfoData.DataBean dataBean = data.getData();
                            // Fills the header name and avatar. showTargetScore then fills the
                            // five goals and stores the profile for later uploads.
                            headHolder.tvUsername.setText(dataBean.getNickName());
                            GlideUtil.loadUrl(dataBean.getIcon(), headHolder.ivHead, 0);
                            showTargetScore(dataBean);
                        }
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /***
     * 加载已上传的成绩单截图列表
     */
    private void requestReports() {
        // Shown before the request starts and dismissed in onAfter below.
        loadingDialog.show();
        OkGo.<TranscriptResultData>get(HttpUrl.schoolReportUrl2)
                .tag(requestTag)
                .execute(new NetCallback<TranscriptResultData>(this) {
                    @Override
                    protected void onCallError(int type, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onCallResponse(TranscriptResultData data) {
                        handleData(data);
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();
                    }

                    protected void handleData(TranscriptResultData data) {
                        if (data != null && data.getData() != null
                                && data.getData().getSchoolReports() != null) {
                            List<SchoolReportsBean> list = data.getData().getSchoolReports();
                            // The server's list replaces the adapter's data before resetReportList
                            // adds the entry for a new picture.
                            adapter.b(list);
                        }

                        // Runs even when the response carried no list, so the add entry and manage
                        // button are still reconciled against what the adapter already holds.
                        resetReportList();
                    }
                });
    }

    /**
     * Checks run in this order: report limit, photo chosen, file exists, file size, goals set. The
     * first failure shows a toast and returns without sending any request. The limit check fires
     * when at least 9 items are listed and the first one is not the type-0 add entry. That is the
     * state resetReportList leaves once 9 reports exist.
     */
    private void uploadReport() {
        //判断要不要录入弹窗（最高十条，其中有一条是我要录入）
        if (adapter != null
                && adapter.n().size() >= 9
                && adapter.n().get(0).getItemType() != 0) {
            showToast("成绩单已达上限，若需继续上传分析请删除部分往期成绩单");
            return;
        }
        if (TextUtils.isEmpty(photoPath)) {
            showToast("请先添加成绩单");
            return;
        }
        ArrayList<File> fileList = new ArrayList<>();
        // The path is checked again at commit time because the picked file may have been removed
        // since it was chosen.
        File file = new File(photoPath);
        if (!file.exists()) {
            showToast("选择的图片不存在，请重新选择");
            return;
        }
        // The limit is 3 * 1024 * 1024 = 3,145,728 bytes; a file of exactly that size is accepted.
        if (file.length() > 3 * 1024 * 1024) {
            showToast("图片大小不得超过3M，请重新上传");
            return;
        }
        fileList.add(file);
        // Goals are read back from the header text, so this only passes after showTargetScore has
        // filled it with non-zero values.
        if (isGoalUnset()) {//用户未设置目标分数，先去设置
            showToast("请先选择我的目标分");
            return;
        }

        loadingDialog.show();
        OkGo.<TranscriptImgTestData>post(HttpUrl.reportImgTestUrl2)
                .tag(requestTag)
                .addFileParams("file", fileList)
                .execute(new NetCallback<TranscriptImgTestData>(this) {
                    @Override
                    protected void onCallError(int type, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onCallResponse(TranscriptImgTestData data) {
                        handleData(data);
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();
                    }

                    protected void handleData(TranscriptImgTestData data) {
                        if (data != null && data.getData() != null) {
                            TranscriptImgTestData.DataBean dataBean = data.getData();
                            Bundle bundle = new Bundle();
                            // The edit screen receives the recognition result, the profile last
                            // stored by showTargetScore, and the local path of the uploaded photo.
                            bundle.putSerializable("imgtest_data", dataBean);
                            bundle.putSerializable("target_score_data", targetScoreData);
                            bundle.putString("target_file_path", photoPath);
                            openActivity(TranscriptEditScoreActivity.class, bundle);
                        } else {
                            // A response without data is treated as an unrecognised report.
                            showToast("无法识别的成绩单，请重新上传");
                        }
                    }
                });
    }

    /**
     * Returns true when any of the five header goals is empty or exactly "0". For example, listen
     * "6" with read "0" gives true.
     */
    private boolean isGoalUnset() {
        String listen = headHolder.tvNumListen.getText().toString();
        String read = headHolder.tvNumRead.getText().toString();
        String total = headHolder.tvNumTotal.getText().toString();
        String write = headHolder.tvNumWrite.getText().toString();
        String speak = headHolder.tvNumSpeak.getText().toString();
        return TextUtils.isEmpty(listen) || "0".equals(listen) ||
                TextUtils.isEmpty(read) || "0".equals(read) ||
                TextUtils.isEmpty(total) || "0".equals(total) ||
                TextUtils.isEmpty(write) || "0".equals(write) ||
                TextUtils.isEmpty(speak) || "0".equals(speak);
    }

    private View createHeaderView() {
        // Inflated without a parent. Constructing HeadHolder binds its views and click handler, so
        // headHolder can be used as soon as this returns.
        View headerView = View.inflate(this, R.layout.head_transcrip_enter, null);
        headHolder = new HeadHolder(headerView);
        return headerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transcriptResultEvent(TranscriptResultEvent event) {
        requestReports();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        loadUserData();
    }

    /**
     * 显示删除成绩单dialog
     */
    private void showDeleteDialog(SchoolReportsBean reportsBean, int position) {
        // Pending tagged requests are cancelled before the dialog is shown.
        OkGo.getInstance().cancelTag(requestTag);
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        deleteDialog = new Dialog(this, R.style.BaseDialogStyle);
        deleteDialog.setContentView(R.layout.dialog_transcript_delete);
        deleteDialog.show();
        deleteDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> onLiveDialogClick(view));
        // The confirm handler captures the report and its adapter position at the time of the tap.
        // deleteReport removes that position once the server confirms.
        deleteDialog.findViewById(R.id.tv_ok).setOnClickListener(v -> onDeleteConfirmed(reportsBean, position, v));
    }

    private void onLiveDialogClick(View view) {
        deleteDialog.dismiss();
    }

    private void onDeleteConfirmed(SchoolReportsBean reportsBean, int position, View v) {
        deleteReport(reportsBean, position);
        deleteDialog.dismiss();
    }

    /**
     * 删除当前按钮对应的成绩单截图
     */
    private void deleteReport(SchoolReportsBean reportsBean, int position) {
        loadingDialog.show();
        OkGo.<UserCollectInfoData>post(HttpUrl.delSchoolReportUrl2)
                .tag(requestTag)
                .upJson(String.format("{\"id\":\"%s\"}", reportsBean.getId()))
                .execute(new NetCallback<UserCollectInfoData>(this) {
                    @Override
                    protected void onCallError(int type, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onCallResponse(UserCollectInfoData data) {
                        handleData(data);
                    }

                    protected void handleData(UserCollectInfoData dataBean) {
                        // Only a msg of exactly "success" changes the list. Any other reply leaves
                        // the list as it was and shows no toast.
                        if ("success".equals(dataBean.getMsg())) {
                            // The report is removed locally at the captured position rather than
                            // reloaded from the server. resetReportList then reconciles the add
                            // entry and the manage button.
                            adapter.n().remove(position);
                            adapter.e(position);
                            adapter.d();
                            showToast("删除成功");
                            resetReportList();
                        }
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 重置剩余的历史成绩单
     */
    private void resetReportList() {
        if (adapter == null) return;

        List<SchoolReportsBean> datas = adapter.n();
        SchoolReportsBean addPictureEntry = null;

        // 调整要显示的历史记录
        if (datas.size() > 0 && datas.get(0).getItemType() == 0) {
            // The existing add entry is kept for reuse, and the following steps work only on the
            // reports after it.
            addPictureEntry = datas.get(0);
            datas = datas.subList(1, datas.size());
        }

        // 控制管理按钮的显示状态
        if (datas.isEmpty()) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }

        // 判要不要显示TYPE_TEXT部分
        if (datas.size() < 9 && (!adapter.isDeleteMode() || datas.isEmpty())) {
            // With no reports left, manage mode is switched off and its button label reset, so the
            // screen cannot stay in delete mode with nothing to delete.
            if (datas.isEmpty()) {
                tvRight.setText("管理");
                adapter.setDeleteModeAnimated(false, false);
            }
            // Reaching this point means fewer than 9 reports and either manage mode is off or no
            // reports remain. For example, 9 reports, or 3 reports in manage mode, get no entry
            // here. The old entry is reused if there was one, otherwise a new bean is made; either
            // way it is forced to type 0 and placed first.
            SchoolReportsBean schoolReportsBean = addPictureEntry != null ? addPictureEntry :
                    new SchoolReportsBean();
            schoolReportsBean.setItemType(0);
            datas.add(0, schoolReportsBean);
        }


        adapter.b(datas);
    }

    /**
     * 显示目标分数选择器
     */
    private void showGoalPicker() {
        CommonOptionsPickerView pickerView = new CommonOptionsPickerBuilder(this,
                R.layout.pickerview_options_test_plan, R.layout.layout_basepickerview_new).a();
        pickerView.a(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions);
        // Each column starts at the current header value, in the order total, listen, read, speak,
        // write, which is the order onGoalPicked reads back. A value not among the options, such
        // as "0" before any goal is set, starts at index 40, i.e. "50".
        pickerView.a(
                indexOfScore(headHolder.tvNumTotal.getText().toString()),
                indexOfScore(headHolder.tvNumListen.getText().toString()),
                indexOfScore(headHolder.tvNumRead.getText().toString()),
                indexOfScore(headHolder.tvNumSpeak.getText().toString()),
                indexOfScore(headHolder.tvNumWrite.getText().toString())
        );
        pickerView.a((indexList) -> {
            onGoalPicked(indexList);
        });
        pickerView.d();
    }

    private void onGoalPicked(List<Integer> indexList) {
        // Indices map back through scoreOptions; for example, index 5 is "85".
        String total = scoreOptions.get(indexList.get(0));
        String listen = scoreOptions.get(indexList.get(1));
        String read = scoreOptions.get(indexList.get(2));
        String speak = scoreOptions.get(indexList.get(3));
        String write = scoreOptions.get(indexList.get(4));
        saveTargetScore(total, listen, read, speak, write);
    }

    /**
     * 保存当前设置的目标分数
     */
    private void saveTargetScore(String total, String listen, String read, String speak, String write) {
        MobclickAgent.onEvent(this, "transtript_target_setting");
        loadingDialog.show();
        // The body's constructor takes listen, read, speak, write, total, which differs from the
        // picker's column order. parseInt always gets one of the numeric strings from
        // scoreOptions.
        OkGo.<UserCollectInfoData>post(HttpUrl.saveUserInfoUrl2)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new UserCollectInfoBodyData.TargetScoreOnly(
                        Integer.parseInt(listen),
                        Integer.parseInt(read),
                        Integer.parseInt(speak),
                        Integer.parseInt(write),
                        Integer.parseInt(total))))
                .execute(new NetCallback<UserCollectInfoData>(this) {
                    @Override
                    protected void onCallError(int type, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onCallResponse(UserCollectInfoData data) {
                        handleData(data);
                    }

                    protected void handleData(UserCollectInfoData data) {
                        // On success the header shows the goals returned by the server rather than
                        // the picked values, and targetScoreData is replaced.
                        if (data == null || data.getData() == null) return;

                        showTargetScore(data.getData());
                        showToast("目标分数保存成功");
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 显示当前设置好的目标分数
     */
    private void showTargetScore(UserCollectInfoData.DataBean dataBean) {
        // Stored so uploadReport can forward it. The header text set below is what isGoalUnset and
        // the picker read back.
        targetScoreData = dataBean;
        headHolder.tvNumListen.setText(String.valueOf(dataBean.getGoalListening()));
        headHolder.tvNumRead.setText(String.valueOf(dataBean.getGoalReading()));
        headHolder.tvNumSpeak.setText(String.valueOf(dataBean.getGoalSpeaking()));
        headHolder.tvNumWrite.setText(String.valueOf(dataBean.getGoalWriting()));
        headHolder.tvNumTotal.setText(String.valueOf(dataBean.getGoalTotal()));
    }

    private int indexOfScore(String score) {
        // Linear search over the 81 options; for example, "85" returns 5.
        for (int i = 0; i < scoreOptions.size(); i++) {
            String value = scoreOptions.get(i);
            if (score.equals(value)) {
                return i;
            }
        }

        // No match falls back to the middle index, 81 / 2 = 40, which holds "50".
        return scoreOptions.size() / 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transcript_enter;
    }

    /**
     * Holder for the header views. Its fields are filled and cleared by
     * TranscriptEnterActivity$HeadHolder_ViewBinding. It is a non-static inner class, so its click
     * handler can call the activity's showGoalPicker.
     */
    public class HeadHolder {
        @BindView(R.id.iv_head_bg)
        ImageView ivHeadBg;
        @BindView(R.id.iv_head)
        RoundedImageView ivHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.iv_vip_icon)
        ImageView ivVipIcon;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_num_listen)
        TextView tvNumListen;
        @BindView(R.id.tv_num_speak)
        TextView tvNumSpeak;
        @BindView(R.id.tv_num_read)
        TextView tvNumRead;
        @BindView(R.id.tv_num_write)
        TextView tvNumWrite;
        @BindView(R.id.tv_num_total)
        TextView tvNumTotal;
        @BindView(R.id.fl_num)
        FrameLayout flNum;

        HeadHolder(View view) {
            // Binds this holder's fields and click handler using the header view as the source.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.fl_num})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fl_num:
                    showGoalPicker();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Spaces the grid cells horizontally, alternating by adapter position. Position 0 gets no
     * offsets, odd positions get 15dp left and 7dp right, and even positions get 7dp left and 15dp
     * right.
     */
    private static class CustomItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Position 0 keeps all-zero offsets.
            if (position == 0) {
                return;
            }

            outRect.top = 0;
            outRect.bottom = 0;
            // For example, position 3 gets 15dp/7dp and position 4 gets 7dp/15dp. A view without
            // an adapter position reports -1, and since -1 % 2 is -1 it takes the odd branch.
            if (parent.getChildAdapterPosition(view) % 2 != 0) {
                // left
                outRect.left = DensityUtil.dip2px(parent.getContext(), 15);
                outRect.right = DensityUtil.dip2px(parent.getContext(), 7);
            } else {
                outRect.left = DensityUtil.dip2px(parent.getContext(), 7);
                outRect.right = DensityUtil.dip2px(parent.getContext(), 15);
            }
        }
    }
}
