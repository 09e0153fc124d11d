/*
 * Shows a paged list of videos that can be filtered by question type, and opens the matching
 * practice screen when a video is tapped. Each load goes through loadVideoList(), which reads the
 * shared page and termName fields and hands the reply to handleVideoData(). A reply is applied
 * only if those fields have not changed since the request was made. The four category buttons read
 * their sub-codes from the last applied reply and show them in the pop22Rv grid. Picking a code
 * resets paging and reloads the list. Tapping a locked video sends the user to the privilege page
 * instead of a practice screen.
 */
package com.lormetix.client.ui.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lormetix.client.R;
import com.lormetix.client.entity.VideoListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.hearing.FIBActivity;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCMActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.SMWActivity;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.ASQQActivity;
import com.lormetix.client.ui.activity.oral.DIIActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RLLActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.read.CMAActivity;
import com.lormetix.client.ui.activity.read.CSAActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.ROPActivity;
import com.lormetix.client.ui.activity.read.RWFIBActivity;
import com.lormetix.client.ui.activity.video.adapter.VideoListAdapter;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.WarpLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

/**
 * Registered with the recycler view as both its load-more handler and its item-click listener, so
 * paging and item taps both come back into this activity.
 */
public class VideoListActivity extends BaseMvcActivity
        implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_keyCode)
    TextView tvKeyCode;
    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    @BindView(R.id.filter_btn1)
    RadioButton filterBtn1;
    @BindView(R.id.filter_btn3)
    RadioButton filterBtn3;
    @BindView(R.id.filter_btn2)
    RadioButton filterBtn2;
    @BindView(R.id.filter_btn5)
    RadioButton filterBtn5;
    @BindView(R.id.filter_btn4)
    RadioButton filterBtn4;
    @BindView(R.id.menu_all)
    RadioGroup menuAll;
    @BindView(R.id.optimumRecyclerView)
    OptimumRecyclerView optimumRecyclerView;
    @BindView(R.id.pop22_rv)
    WarpLinearLayout pop22Rv;
    @BindView(R.id.menu_line)
    TextView menuLine;
    /**
     * Created in initData() and shown before each load. A reply, an error or onStop() dismisses
     * it.
     */
    private LoadingDialog loadingDialog;
    private VideoListAdapter adapter;
    /**
     * Read only by showFilterPopup() and set back to false after a code is picked.
     */
    private boolean popupVisible = false;
    /**
     * Next page number to request. It starts at 1, goes back to 1 on every filter change, and goes
     * up by one after each reply that contains videos.
     */
    private int page = 1;
    /**
     * Filter sent as the termName parameter. null means no filter; otherwise it is one code picked
     * from the pop22Rv grid.
     */
    private String termName = null;
    /**
     * Last reply accepted by handleVideoData(). getCodesByParent() reads it, so until the first
     * reply arrives every category button finds no codes.
     */
    private VideoListData videoListData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // VideoListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Built before setupViews(), because setupViews() shows it right away.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        setupViews();
    }

    private void setupViews() {
        filterBtn5.setVisibility(View.VISIBLE);
        optimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new VideoListAdapter(this);
        optimumRecyclerView.setAdapter(adapter);
        // Adds a horizontal divider in colour #f2f2f2 between list rows.
        optimumRecyclerView.a(new HorizontalDividerItemDecoration.Builder(this)
                .a(Color.parseColor("#f2f2f2"))
                .c());

        // Auto load-more is off. More pages are asked for through the handler set two lines down,
        // which is this activity's a(LoadMoreContainer).
        optimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        optimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        optimumRecyclerView.setLoadMoreHandler(this);
        // Sets up the wrapping grid that holds the sub-filter cells built by populatePopup().
        pop22Rv.setGrivate(1);
        pop22Rv.setIsFull(true);
        // Starts on the "all" button, which matches the initial termName of null and page of 1.
        filterBtn1.setChecked(true);

        // First load. It asks for page 1 with no filter.
        loadingDialog.show();
        loadVideoList();
    }

    @OnClick({R.id.iv_left, R.id.tv_unlock, R.id.filter_btn1,
            R.id.filter_btn3, R.id.filter_btn2, R.id.filter_btn5, R.id.filter_btn4})
    public void onViewClicked(View view) {
        // Every click ends up here through the debounced listeners set in
        // VideoListActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_unlock:
                openVideoListPage();
                break;

            // Clears the filter, goes back to page 1 and restores the default labels on the four
            // category buttons. It then reloads and hides the sub-filter grid.
            case R.id.filter_btn1:
                termName = null;
                page = 1;
                filterBtn2.setText(R.string.oral);
                filterBtn3.setText(R.string.hearing);
                filterBtn4.setText(R.string.written);
                filterBtn5.setText(R.string.read);
                loadingDialog.show();
                loadVideoList();
                pop22Rv.setVisibility(View.GONE);
                break;

            case R.id.filter_btn2:
                // Each category button looks up the codes whose parent code matches its string. If
                // there are any, it shows them in the grid with a type tag that later tells the
                // cell click which button to relabel. If there are none, for example before the
                // first reply, it hides the grid, sets the list's empty type and clears the
                // adapter.
                if (getCodesByParent("口语").size() > 0) {
                    showFilterPopup(getCodesByParent("口语"), "speak");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    optimumRecyclerView.setEmptyType(2147483630);
                    adapter.a((List) null);
                }
                break;

            case R.id.filter_btn3:
                if (getCodesByParent("听力").size() > 0) {
                    showFilterPopup(getCodesByParent("听力"), "hearing");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    optimumRecyclerView.setEmptyType(2147483630);
                    adapter.a((List) null);
                }
                break;

            case R.id.filter_btn4:
                if (getCodesByParent("写作").size() > 0) {
                    showFilterPopup(getCodesByParent("写作"), "writing");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    optimumRecyclerView.setEmptyType(2147483630);
                    adapter.a((List) null);
                }
                break;

            case R.id.filter_btn5:
                if (getCodesByParent("阅读").size() > 0) {
                    showFilterPopup(getCodesByParent("阅读"), "read");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    optimumRecyclerView.setEmptyType(2147483630);
                    adapter.a((List) null);
                }
                break;
        }
    }

    private void openVideoListPage() {
        openUnlockPage("videoList");
    }

    /** The VIP page, where the locked videos are unlocked; from names the entry that opens it. */
    private void openUnlockPage(String from) {
        PrivilegeCenterActivity.start(this, 0);
    }

    /**
     * Makes the grid visible when popupVisible is false, then rebuilds its contents from list in
     * both cases.
     */
    private void showFilterPopup(final List<String> list, String filterId) {
        if (popupVisible) {
            populatePopup(this, list, pop22Rv, filterId);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            populatePopup(this, list, pop22Rv, filterId);
        }
    }

    /**
     * Clears the grid and adds one cell per code. It then pads with invisible cells so the count
     * is a multiple of four. A null or empty list leaves the grid with no cells.
     */
    public void populatePopup(Context context, List<String> list, WarpLinearLayout warpLinearLayout, String filterType) {
        warpLinearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, warpLinearLayout, false);
                final TextView textView = view.findViewById(R.id.item_tv);
                TextView numView = view.findViewById(R.id.item_num);
                RelativeLayout pop22All = view.findViewById(R.id.pop22_all);
                textView.setText(list.get(i));
                // Copies i into a final local so each click listener keeps its own index.
                final int position = i;
                pop22All.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts the picked code on the button that opened the grid and resets the
                        // other three buttons to their default labels, so only one category shows
                        // a selection.
                        if ("speak".equals(filterType)) {
                            filterBtn2.setText(list.get(position));
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(filterType)) {
                            filterBtn3.setText(list.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(filterType)) {
                            filterBtn4.setText(list.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);
                        } else if ("read".equals(filterType)) {
                            filterBtn5.setText(list.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }

                        // Starts the new filter from page 1. Because page and termName change
                        // here, any reply still in flight for the old filter fails the check in
                        // handleVideoData() and is dropped.
                        page = 1;
                        termName = list.get(position);
                        loadingDialog.show();
                        loadVideoList();
                        pop22Rv.setVisibility(View.GONE);
                        popupVisible = false;
                    }

                });
                warpLinearLayout.addView(view);
            }
        }
        // Pad the last row with invisible placeholders so it has four cells
        if (list != null && list.size() % 4 != 0) {
            // Adds 4 - size % 4 blank cells. For 6 codes, 6 % 4 = 2, so 2 blanks are added and the
            // grid shows 8 cells. For 4 or 8 codes this block is skipped by the check above.
            for (int i = 0; i < 4 - list.size() % 4; i++) {
                View view = inflater.inflate(R.layout.item_pop22rv, warpLinearLayout, false);
                final TextView textView = view.findViewById(R.id.item_tv);
                TextView numView = view.findViewById(R.id.item_num);
                RelativeLayout pop22All = view.findViewById(R.id.pop22_all);
                textView.setVisibility(View.INVISIBLE);
                numView.setVisibility(View.INVISIBLE);
                // The empty listener makes taps on a padding cell do nothing.
                pop22All.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }

                });
                warpLinearLayout.addView(view);
            }
        }
    }

    /**
     * Goes through every type in the last reply and returns the code list of the last type whose
     * parent code equals parentCode. It returns a new empty list when nothing matches or no data
     * has arrived.
     */
    private List<String> getCodesByParent(String parentCode) {
        List<String> list = new ArrayList<>();
        if (videoListData != null && videoListData.getData().getTypes() != null && videoListData.getData().getTypes().size() > 0) {
            for (int i = 0; i < videoListData.getData().getTypes().size(); i++) {
                // getParentCode() is called on every type, so a type with a null parent code would
                // throw here.
                if (videoListData.getData().getTypes().get(i).getParentCode().equals(parentCode)) {
                    list = videoListData.getData().getTypes().get(i).getCode();
                }
            }
        }
        return list;
    }

    private void loadVideoList() {
        // Stores the page and filter in effect when the request is built. handleVideoData()
        // compares them with the current fields to spot out-of-date replies.
        final int requestPage = page;
        final String requestTerm = termName;
        // Sends a GET with page, termName and a fixed page size of 10, tagged with requestTag. A
        // null termName is passed as it stands.
        GetRequest<VideoListData> request = OkGo.<VideoListData>get(HttpUrl.highFrequencyListInfoUrl).tag(requestTag)
                .params("page", page)
                .params("termName", termName)
                .params("perPage", 10);

        request.execute(new NetCallback<VideoListData>(this) {

            @Override
            protected void onCallResponse(VideoListData data) {
                handleVideoData(data);
            }

            protected void handleVideoData(VideoListData data) {
                // A response for a page or filter that is no longer current is ignored.
                if (requestPage != page || !TextUtils.equals(requestTerm, termName)) {
                    return;
                }
                // Saved only after the freshness check, so the sub-filter codes always come from
                // the current filter's reply.
                videoListData = data;
                // Page 1 replaces the adapter's contents and sets the list's empty type when no
                // videos came back. Later pages append through the Collection overload, and only
                // if the page has videos.
                if (page == 1) {
                    if (ValidateUtil.isNotEmpty(data.getData().getVideos())) {
                        adapter.a(data.getData().getVideos());
                    } else {
                        optimumRecyclerView.setEmptyType(2147483630);
                    }
                    adapter.a(data.getData().getVideos());
                } else {
                    if (ValidateUtil.isNotEmpty(data.getData().getVideos())) {
                        adapter.a((Collection) data.getData().getVideos());
                    }
                }

                // Example: page 1 returns 10 videos, so page becomes 2 and the next load-more asks
                // for page 2. An empty page leaves page unchanged and calls a(false, false)
                // instead of a(false, true).
                if (ValidateUtil.isNotEmpty(data.getData().getVideos())) {
                    page++;
                    if (optimumRecyclerView != null) {
                        optimumRecyclerView.a(false, true);
                    }
                } else {
                    if (optimumRecyclerView != null) {
                        optimumRecyclerView.a(false, false);
                    }
                }

                // Dismissed only after a reply that passed the check. A dropped stale reply leaves
                // the dialog open for the newer request.
                if (VideoListActivity.this.loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void onCallError(int code, String errorMsg, Call call, Exception e) {
                // Errors skip the freshness check and do not change page, so the next load asks
                // for the same page again.
                VideoListActivity.this.showMessage(errorMsg);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void onAfter() {

            }
        });

    }


    @Override
    public void a(LoadMoreContainer container) {
        loadVideoList();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Reads the tapped row's video from the adapter at the given position.
        VideoListData.DataBean.VideosBean videosBean = (VideoListData.DataBean.VideosBean) adapter.g(position);
        // A video with a non-zero status counts as locked unless HttpUrl.isUnlocked is set. Locked
        // videos open the privilege page instead.
        if (!HttpUrl.isUnlocked && videosBean.getStatus() != 0) {
            openVideoListPage();
        } else {
            Bundle bundle = new Bundle();
            // The question id is sent as a string, built by concatenating it with an empty string.
            bundle.putString("id", videosBean.getQuestionsId() + "");
            bundle.putString("questionsTypeCode", videosBean.getCode());
            openQuestionActivity(videosBean.getCode(), bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the sub-filter grid each time the screen comes back to the foreground.
        pop22Rv.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the dialog from staying on screen after the activity is no longer visible.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void openQuestionActivity(String tag, Bundle bundle) {
        // Maps a question type code to its practice screen and stores the same code under
        // videoIntentTag. An unmatched code opens nothing. A null code throws NullPointerException
        // in this string switch.
        switch (tag) {
            case "readAloud":
                bundle.putString("videoIntentTag", "readAloud");
                openActivity(RAAAActivity.class, bundle);
                break;
            case "repeatSentence":
                bundle.putString("videoIntentTag", "repeatSentence");
                openActivity(RSSActivity.class, bundle);
                break;
            case "describeImage":
                bundle.putString("videoIntentTag", "describeImage");
                openActivity(DIIActivity.class, bundle);
                break;
            case "retellLecture":
                bundle.putString("videoIntentTag", "retellLecture");
                openActivity(RLLActivity.class, bundle);
                break;
            case "answerShortQuestion":
                bundle.putString("videoIntentTag", "answerShortQuestion");
                openActivity(ASQQActivity.class, bundle);
                break;
            case "rFillInTheBlanks":
                bundle.putString("videoIntentTag", "rFillInTheBlanks");
                openActivity(RFIBActivity.class, bundle);
                break;
            case "rwFillInTheBlanks":
                bundle.putString("videoIntentTag", "rwFillInTheBlanks");
                openActivity(RWFIBActivity.class, bundle);
                break;
            case "reOrderParagraphs":
                bundle.putString("videoIntentTag", "reOrderParagraphs");
                openActivity(ROPActivity.class, bundle);
                break;
            case "readingSingleChose":
                bundle.putString("videoIntentTag", "readingSingleChose");
                openActivity(CSAActivity.class, bundle);
                break;
            case "readingMultipleChose":
                bundle.putString("videoIntentTag", "readingMultipleChose");
                openActivity(CMAActivity.class, bundle);
                break;
            case "summarizeSpokenText":
                bundle.putString("videoIntentTag", "summarizeSpokenText");
                openActivity(SSTActivity.class, bundle);
                break;
            case "highlightIncorrectWords":
                bundle.putString("videoIntentTag", "highlightIncorrectWords");
                openActivity(HIWActivity.class, bundle);
                break;
            case "writeFromDictation":
                bundle.putString("videoIntentTag", "writeFromDictation");
                openActivity(WFDActivity.class, bundle);
                break;
            case "lFillInTheBlanks":
                bundle.putString("videoIntentTag", "lFillInTheBlanks");
                openActivity(FIBActivity.class, bundle);
                break;
            case "listeningMultipleChoose":
                bundle.putString("videoIntentTag", "listeningMultipleChoose");
                openActivity(MCMActivity.class, bundle);
                break;
            case "highlightCorrectSummary":
                bundle.putString("videoIntentTag", "highlightCorrectSummary");
                openActivity(HCSActivity.class, bundle);
                break;
            case "listeningSingleChose":
                bundle.putString("videoIntentTag", "listeningSingleChose");
                openActivity(MCSActivity.class, bundle);
                break;
            case "selectMissingWords":
                bundle.putString("videoIntentTag", "selectMissingWords");
                openActivity(SMWActivity.class, bundle);
                break;
            case "writeEssay":
                bundle.putString("videoIntentTag", "writeEssay");
                openActivity(WEActivity.class, bundle);
                break;
            case "summarizeWrittenText":
                bundle.putString("videoIntentTag", "summarizeWrittenText");
                openActivity(SWTActivity.class, bundle);
                break;
        }
    }
}
