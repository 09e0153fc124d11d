/*
 * Shows the detail screen for one item passed in the launching Intent under "datumCirclesBean":
 * its title, introduction, a horizontal strip of preview images and a server-paged list of
 * feedback with a reply box. initView builds both lists, then initData reads the extras into
 * fields and views and finally calls initPtrFrame, which wires pull-to-refresh and allows a pull
 * only while the app bar is fully expanded. Paging lives in pageIndex: a refresh resets it to 1,
 * loadFeedbackPage requests that page ten rows at a time, and handleFeedback replaces or appends
 * rows and advances the page. The reply popup keeps its draft in replyContent, and submitReply
 * posts replyText, then reloads page 1 on success or restores the draft on error.
 */
package com.lormetix.client.ui.activity.social;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DateUtils;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.FeedbackData;
import com.lormetix.client.entity.social.InformationCircleListData;
import com.lormetix.client.entity.social.PreviewData;
import com.lormetix.client.entity.social.SavaFeedbackJson;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.adapter.FeedbackListAdapter;
import com.lormetix.client.ui.activity.social.adapter.PreviewAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ClipboardHelper;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.AppBarStateChangeListener;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 文件作用：【资料详情】
 */
public class InformationCircleDetailsA extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener {

    /**
     * These views are assigned by InformationCircleDetailsA_ViewBinding from the ids in their
     * annotations and set back to null by its unbind, which is why delayed callbacks below
     * null-check ptrframe and optimumUsageFeedback.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_copyLink)
    TextView tvCopyLink;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.optimum_preview)
    OptimumRecyclerView optimumPreview;
    @BindView(R.id.ll_publishedFeedback)
    LinearLayout llPublishedFeedback;
    @BindView(R.id.ll_usageFeedback)
    LinearLayout llUsageFeedback;
    @BindView(R.id.optimum_usageFeedback)
    OptimumRecyclerView optimumUsageFeedback;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;

    private PreviewAdapter previewAdapter;
    private FeedbackListAdapter feedbackAdapter;
    /**
     * Draft reply text, updated on every edit in the popup and written back into the EditText when
     * the popup reopens; set to null after confirm and refilled from replyText when sending fails.
     */
    private String replyContent;
    /**
     * Text captured when confirm is pressed; submitReply sends this value and onError copies it
     * back into replyContent.
     */
    private String replyText;
    /**
     * Replaced in initData by the item's own preview list, which may be null; only used to build
     * previewBeans.
     */
    private List<String> previewUrls = new ArrayList<>();
    /**
     * One bean per preview URL in the same order, so an adapter position is also an index into
     * this list for openPreviewPic.
     */
    private List<PreviewData.PreviewBean> previewBeans = new ArrayList<>();
    /**
     * 1-based number of the next feedback page to request; handleFeedback increments it after a
     * non-empty page, and refresh and a successful reply reset it to 1.
     */
    private int pageIndex = 1;
    private String wxUrl;
    private String windowIntroduce;
    /**
     * A null or empty value hides the copy-link button in initData; otherwise onViewClicked copies
     * this value to the clipboard.
     */
    private String claimUrl;
    private String windowDiscoloration;
    private String sendDate;
    /**
     * Item id, sent as "fid" when listing feedback and inside SavaFeedbackJson when posting a
     * reply.
     */
    private int circleId = 0;
    private LoadingDialog loadingDialog;
    private String logTag = "InformationCircleDetailsA";
    /**
     * Holds only the rows of the most recent response, since handleFeedback reassigns it; it is
     * not the list the adapter accumulates.
     */
    private List<FeedbackData.DataBean> feedbackList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_circle_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始化loading
        loadingDialog = ShowPopWinowUtil.initDialog(InformationCircleDetailsA.this);
        // Previews scroll horizontally, while the feedback list below uses the default vertical
        // layout.
        LinearLayoutManager linearLayoutManagerPm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        optimumPreview.setLayoutManager(linearLayoutManagerPm);
        previewAdapter = new PreviewAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes previewBeans and becomes the "selected" extra of the image
                // viewer.
                openPreviewPic(position);
            }
        });
        optimumPreview.setAdapter(previewAdapter);

        optimumUsageFeedback.getRecyclerView().setVerticalScrollBarEnabled(false);
        optimumUsageFeedback.setLayoutManager(new LinearLayoutManager(InformationCircleDetailsA.this));
        // Taps on feedback rows are ignored.
        feedbackAdapter = new FeedbackListAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        optimumUsageFeedback.setAdapter(feedbackAdapter);
        optimumUsageFeedback.getLoadMoreContainer().setAutoLoadMore(false);
        optimumUsageFeedback.setNumberBeforeMoreIsCalled(1);
        // With auto load-more turned off, load-more requests arrive through this activity's
        // a(LoadMoreContainer) override, which fetches the current pageIndex.
        optimumUsageFeedback.setLoadMoreHandler(this);

        // Runs last because initData passes previewBeans to previewAdapter and initPtrFrame leads
        // to loads into feedbackAdapter, both created above.
        initData();
    }

    private void initPtrFrame() {
        MyCustomRefHeadView headerView = new MyCustomRefHeadView(this);
        ptrframe.setHeaderView(headerView);
        ptrframe.a(headerView);
        ptrframe.setPtrHandler(new PtrHandler() {

            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                // 仅在展开状态下允许下拉刷新
                return appbarState == 1;
            }

            @Override
            public void a(PtrFrameLayout frame) {
                // Refresh restarts paging: page back to 1, existing rows and the last page's list
                // cleared, then page 1 requested.
                pageIndex = 1;
                if (feedbackAdapter != null)
                    feedbackAdapter.g();
                if (feedbackList != null)
                    feedbackList.clear();
                loadFeedbackPage();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Runs 100 ms later, and the null check skips the call if unbind has already cleared
        // ptrframe in that window.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.d();
                }
            }
        }, 100);
        // Only EXPANDED maps to 1; COLLAPSED and any in-between state map to 0, which blocks
        // pulling.
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    appbarState = 1;
                } else if (state == State.COLLAPSED) {//折叠
                    appbarState = 0;
                } else
                    appbarState = 0;//中间状态
            }
        });
    }

    /**
     * Declared after its use in initPtrFrame; field order does not affect Java initialization
     * here, and it starts at 0.
     */
    private int appbarState = 0;//0折叠或中间状态 1展开

    private void initData() {

        // Requires extras holding a serialized bean under "datumCirclesBean"; without one,
        // getTitle throws NullPointerException.
        InformationCircleListData.DataBean.DatumCirclesBean datumCirclesBean = (InformationCircleListData.DataBean
                .DatumCirclesBean) getIntent().getExtras().getSerializable("datumCirclesBean");

        if (datumCirclesBean.getTitle() != null) {
            tvTitle.setText(datumCirclesBean.getTitle());
        }

        if (datumCirclesBean.getWx() != null) {
            wxUrl = datumCirclesBean.getWx();
        } else {
            wxUrl = "";
        }
        // Pattern "1" overrides whatever wx value was read above with HttpUrl.examCode.
        if ("1".equals(datumCirclesBean.getPattern())) {
            wxUrl = HttpUrl.examCode;
        }
        windowIntroduce = datumCirclesBean.getWindowIntroduce();
        windowDiscoloration = datumCirclesBean.getWindowDiscoloration();

        circleId = datumCirclesBean.getId();

        previewUrls = datumCirclesBean.getPreviews();

        if (datumCirclesBean.getInsideIntroduce() != null) {
            tvIntroduce.setText(datumCirclesBean.getInsideIntroduce());
        }
        // 没有领取链接时隐藏复制链接
        claimUrl = datumCirclesBean.getClaimUrl();
        // An empty string counts the same as null; tvGet is shown in both branches, and only its
        // background changes when there is no link.
        if (claimUrl != null && claimUrl.length() > 0) {
            tvCopyLink.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.VISIBLE);
        } else {
            tvCopyLink.setVisibility(View.GONE);
            tvGet.setBackgroundResource(R.drawable.sigle_btoon190701);
            tvGet.setVisibility(View.VISIBLE);
        }

        // Each URL is wrapped in its own PreviewBean, so three URLs give three beans at indices 0
        // to 2.
        if (previewUrls != null && previewUrls.size() > 0) {
            for (int i = 0; i < previewUrls.size(); i++) {
                PreviewData.PreviewBean previewBean = new PreviewData.PreviewBean();
                previewBean.setPreviewUrl(previewUrls.get(i));
                previewBeans.add(previewBean);
            }
        }

        // Called even when no previews exist, with the empty list.
        previewAdapter.a(previewBeans);

        // Set up after circleId is known, because every refresh sends circleId as "fid".
        initPtrFrame();

    }

    /**
     * Bound by the ViewBinding class, which forwards clicks on these four ids here through
     * debouncing listeners.
     */
    @OnClick({R.id.iv_left, R.id.tv_copyLink, R.id.tv_get, R.id.ll_publishedFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_copyLink:
                /* 【资料详情】复制链接 */
                MobclickAgent.onEvent(this, "copy_information_circle");
                // Reached only when claimUrl is non-empty, since initData hides this button
                // otherwise.
                ClipboardHelper.getInstance(InformationCircleDetailsA.this).copyText("Label", claimUrl);
                showToast("已复制链接，使用浏览器粘贴链接下载\n如有问题可点击“顾问领取”");
                break;
            case R.id.tv_get:
                /* 【资料详情】顾问领取 */
                MobclickAgent.onEvent(this, "ConsultantReceive_information_circle");
                contactConsultant("知识圈详情");
                break;
            case R.id.ll_publishedFeedback:
                showReplyPopup();
                break;
        }
    }


    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        // Requests whatever pageIndex handleFeedback left, so after page 1 returned rows this asks
        // for page 2.
        loadFeedbackPage();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Rebuilds the URL list from previewBeans and opens SocialPicDetailActivity at the tapped
     * index.
     */
    private void openPreviewPic(int position) {
        // 图片浏览器
        Intent intent = new Intent(this, SocialPicDetailActivity.class);
        List<String> urls = new ArrayList<>();
        for (int j = 0; j < previewBeans.size(); j++) {
            urls.add(previewBeans.get(j).getPreviewUrl());
        }
        // The cast holds because urls is created as an ArrayList.
        intent.putStringArrayListExtra("path", (ArrayList<String>) urls);
        intent.putExtra("selected", position);
        startActivity(intent);
    }

    private void showReplyPopup() {
        View contentView = LayoutInflater.from(InformationCircleDetailsA.this).inflate(R.layout.layout_input_reply2, null);
        EditText editText = contentView.findViewById(R.id.et_message);
        TextView textPush = contentView.findViewById(R.id.tv_confirm);

        // Restores an unsent draft and puts the cursor at its end, so text survives a popup
        // dismissed without confirming.
        if (!TextUtils.isEmpty(replyContent) && !replyContent.equals("")) {
            editText.setText(replyContent);
            editText.setSelection(replyContent.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps replyContent equal to the box after each change, which is what lets the
                // draft outlive the popup.
                replyContent = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText inside can receive keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // Resizes rather than overlaps, so the soft keyboard does not cover the input row at the
        // bottom.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(optimumUsageFeedback, Gravity.BOTTOM, 0, 0);
        textPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyText = editText.getText().toString();
                // Blank or whitespace-only text is not sent, yet the draft is still cleared and
                // the popup closed.
                if (!TextUtils.isEmpty(replyText.trim())) {
                    submitReply();
                }
                // Cleared before the request finishes; onError puts the text back from replyText
                // if sending fails.
                replyContent = null;
                popupWindow.dismiss();
            }
        });

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens together with the popup.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void loadFeedbackPage() {

        loadingDialog.show();
        // Page captured at send time so the reply can be matched against pageIndex when it
        // arrives.
        final int requestPage = pageIndex;

        // Requests ten rows of page pageIndex for this item, tagged with requestTag.
        OkGo.get(HttpUrl.datumFeedbackListUrl).tag(this.requestTag)
                .params("page", pageIndex)
                .params("pageSize", 10)
                .params("fid", circleId)
                .execute(new NetCallback<FeedbackData>(this) {
                    @Override
                    protected void onCallResponse(FeedbackData data) {
                        handleResponse(data);
                    }

                    protected void handleResponse(FeedbackData feedbackData) {
                        // A reply for a page that is no longer current is ignored: if page 2 was
                        // requested and a refresh then set pageIndex to 1, 1 differs from 2 and
                        // nothing is shown.
                        if (pageIndex != requestPage) {
                            return;
                        }
                        Log.i(logTag, "feedbackData: " + GsonUtil.toJson(feedbackData));
                        loadingDialog.dismiss();
                        handleFeedback(feedbackData);
                        ptrframe.c();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        loadingDialog.dismiss();
                        // 数据错误
                        showToast(msg);
                        ptrframe.c();
                        if (optimumUsageFeedback != null) {
                            optimumUsageFeedback.a(false, true);
                        }
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    private void handleFeedback(FeedbackData feedbackData) {
        // Takes this page's rows; whether they replace or extend the list depends on pageIndex
        // below.
        feedbackList = feedbackData.getData();
        // Page 1 replaces the adapter's rows or, when empty, clears them and sets the empty type;
        // later pages only append non-empty results.
        if (pageIndex == 1) {
            if (ValidateUtil.isCollectionNotEmpty(feedbackList)) {
                feedbackAdapter.a(feedbackList);
            } else {
                feedbackAdapter.g();
                optimumUsageFeedback.setEmptyType(2147483630);
            }
        } else {
            if (ValidateUtil.isCollectionNotEmpty(feedbackList)) {
                feedbackAdapter.a((Collection<FeedbackData.DataBean>) feedbackList);
            }
        }

        // Any non-empty page advances the page, even one shorter than ten rows; only an empty page
        // leaves pageIndex where it is, so page 1 with 10 rows gives 2, and an empty page 2 keeps
        // it at 2.
        if (ValidateUtil.isCollectionNotEmpty(feedbackList)) {
            pageIndex++;
            if (optimumUsageFeedback != null) {
                optimumUsageFeedback.a(false, true);
            }
        } else {
            if (optimumUsageFeedback != null) {
                optimumUsageFeedback.a(false, false);
            }
        }
    }

    /**
     * 提交评论
     */
    private void submitReply() {
        sendDate = DateUtils.d(new Date());
        // Sends replyText and circleId as a JSON body, tagged with requestTag.
        OkGo.post(HttpUrl.saveDatumFeedbackUrl).tag(this.requestTag)
                .upJson(GsonUtil.toJson(new SavaFeedbackJson(replyText, circleId))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "response =" + response.body().toString());
                // Reloads from page 1 so the new reply appears, because page 1 replaces the
                // adapter's rows.
                pageIndex = 1;
                loadFeedbackPage();
            }

            @Override
            public void onError(Response<String> response) {
                // 发送失败时保留草稿
                replyContent = replyText;
                // The restored draft fills the box the next time showReplyPopup opens.
                showToast("评论发送失败，请重试");
            }
        });
    }

}
