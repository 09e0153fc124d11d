/*
 * Shows one practice article: loadArticle fetches its detail over HTTP, fills the header text
 * views, renders the cleaned HTML body in a web view, builds the Interact/Comment pager once, and
 * sets up an embedded video player when the article has a video URL. reloadData is the usual entry
 * point; it configures the web view before loading, so the script bridge and page client are in
 * place when content arrives. The parsed response is kept in articleData, which the public
 * accessors, setCollected and the exam handlers read and change. Image taps in the page reach
 * JsInterface, which posts messages to handleMessage to load the image into a full-screen popup
 * and show it. EventBus subscribers update the exam label, the first tab title and video
 * visibility, while onStart/onStop suspend or release the player depending on whether the home key
 * was pressed.
 */
package com.lormetix.client.ui.activity.experience;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.rallavel.lib.frame.base.BaseCompatActivity;
import com.rallavel.lib.frame.util.TimeUtil;
import com.rallavel.lib.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.action.web.ActionSelectListener;
import com.shuyu.action.web.CustomActionWebView;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.BrowseHistory;
import com.lormetix.client.database.BrowseHistoryDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.experience.ArticleData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.eventbus.ExamedEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.ReadRefreshEvent;
import com.lormetix.client.eventbus.SurlNameRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.social.ConfirmExamActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.base.BaseFragment;
import com.lormetix.client.ui.base.HomeKeyWatcher;
import com.lormetix.client.ui.base.CustomBehavior;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.CustomViewPager;
import com.lormetix.client.widgets.PinchImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Pages are kept in the parallel fragments/pageTitles lists and shown through MyPagerAdapter. The
 * LoadMoreHandler and ItemClickListener callbacks have empty bodies here.
 */
public class PracticeDetailFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.appbar_view)
    AppBarLayout appbarView;
    @BindView(R.id.wv_load)
    CustomActionWebView wvLoad;
    @BindView(R.id.kaoguo)
    TextView kaoguo;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    @BindView(R.id.tv_cate)
    TextView tvCate;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.niceVideoPlayer)
    NiceVideoPlayer niceVideoPlayer;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.videoLayout)
    ConstraintLayout videoLayout;
    @BindView(R.id.tv_packUp)
    TextView tvPackUp;
    @BindView(R.id.ll_pack_up)
    LinearLayout llPackUp;
    @BindView(R.id.ll_add_detail)
    LinearLayout llAddDetail;
    @BindView(R.id.iv_pack_up)
    ImageView ivPackUp;
    Unbinder unbinder;
    /**
     * Null until the first successful load. Every method that calls getData() on it without a null
     * check needs that load to have finished.
     */
    public ArticleData articleData;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Stays 0 until a response with code 0 copies argArticleId into it. Until then, Examed and the
     * kaoguo click use 0.
     */
    private int articleId;
    int articleType;
    private String slug;
    private int articleCategories;
    private PopupWindow popupWindow;
    private PinchImageView picView;
    /**
     * Shared by three paths. loadArticle sets it to the first image found in the content,
     * JsInterface sets it to the tapped image, and message 1405 in handleMessage loads whatever it
     * holds into picView.
     */
    private String imageUrl;
    private int pageIndex = 1;
    private String logTag = "PracticeDetailFragment";
    /**
     * Only onError sets this, and nothing in this class sets it back to false. After one failed
     * request, handlerLeaveMessageSum no longer renames the tab.
     */
    private boolean loadFailed = false;
    private BrowseHistoryDao browseHistoryDao;
    private boolean needFlag = false;
    /**
     * Read from the "postion" argument. It is -1 when the fragment was built by the newInstance
     * overload that does not store that key.
     */
    private int position = -1;
    /**
     * Counts successful builds of the tab pager. Tabs are only added while it is 0, so later
     * reloads do not add duplicate pages.
     */
    private int loadedCount = 0;

    /**
     * Index i of fragments pairs with index i of pageTitles. Both are appended together in
     * loadArticle, and MyPagerAdapter reads them by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    /**
     * Raw request arguments read in initView. They are copied into articleId/articleCategories
     * only after the server answers with code 0.
     */
    private int argArticleId;
    private int argCategories;
    private int selectedIndex = 0;
    private LoadingDialog loadingDialog;
    /**
     * True while the player is hidden and the button offers to expand it. The name describes the
     * button's pending action, not the player's state.
     */
    private boolean isExpanded = false;
    private int lastIndex = 0;

    /**
     * Text of the Confirmed2 string. onViewClicked looks for it inside the kaoguo label to tell
     * whether the exam was already taken.
     */
    String confirmedText;
    private String commentText;
    private String copiedText;

    private String videoTitle;
    private int videoId;
    private int videoHot;
    private String videoUrl;
    private int videoStatus;
    private String printScreenUrl;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Set by the HomeKeyWatcher listener and cleared on start and player setup. onStop reads it to
     * choose between suspending and releasing the player.
     */
    private boolean homeKeyPressed;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sent before 1406 in both callers, so the image load into picView is requested before
            // the popup appears.
            case 1405:
                GlideUtil.loadUrl0(imageUrl, picView);
                break;
            // Shows the full-screen popup centred on the fragment root. It is skipped when the
            // fragment no longer has a view.
            case 1406:
                //动态加载pop
                View rootView = getView();
                if (rootView != null) {
                    popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }

                break;
        }
    }

    /**
     * The value passed as position is stored under the "articleId" key, and postion1 under
     * "postion". The activity argument is not read.
     */
    public static PracticeDetailFragment newInstance(BaseCompatActivity mActivity, String slug, int position, int categories, int type, int postion1, boolean need) {
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", position);
        bundle.putInt("categories", categories);
        bundle.putInt("type", type);
        bundle.putInt("postion", postion1);
        bundle.putString("slug", slug);
        bundle.putBoolean("need", need);
        PracticeDetailFragment fragment = new PracticeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same bundle as the other overload but without "postion", so initView reads -1 and the
     * first-page notifications are never sent.
     */
    public static PracticeDetailFragment newInstance(Context mActivity, String slug, int position, int categories, int type, boolean need) {
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", position);
        bundle.putInt("categories", categories);
        bundle.putInt("type", type);
        bundle.putString("slug", slug);
        bundle.putBoolean("need", need);
        PracticeDetailFragment fragment = new PracticeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after the layout is bound. It reads the arguments with their fallback values: 1 for id,
     * categories and type, false for need, -1 for position, and "" for slug. It also prepares the
     * image popup and the tab colours. Neither the web view nor the network request is touched
     * here; reloadData does that.
     */
    @Override
    public void initView(View rootView) {
        confirmedText = getResources().getString(R.string.Confirmed2);
        commentText = getResources().getString(R.string.Comment);
        copiedText = getResources().getString(R.string.Successfully_copied);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        browseHistoryDao = DaoUtil.INSTANCE.getDaoSession().getBrowseHistoryDao();
        argArticleId = getArguments().getInt("articleId", 1);
        argCategories = getArguments().getInt("categories", 1);
        needFlag = getArguments().getBoolean("need", false);
        articleType = getArguments().getInt("type", 1);
        position = getArguments().getInt("postion", -1);
        slug = getArguments().getString("slug", "");
        Log.i(logTag, "slugStr = " + slug);
        PracticeDetailActivity mActivity = (PracticeDetailActivity) getActivity();
        // Replaces the app bar's coordinator behaviour with CustomBehavior. The params must be set
        // back for the new behaviour to take effect.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarView.getLayoutParams();
        layoutParams.setBehavior(new CustomBehavior());
        appbarView.setLayoutParams(layoutParams);
        // Only the first page (position 0) with the need flag notifies the host activity, using
        // message 1417. It also requires the host to be a PracticeDetailActivity with a handler.
        if (needFlag && position == 0 && mActivity != null) {
            if (mActivity.handler != null) {
                Message.obtain(mActivity.handler, 1417).sendToTarget();
            }
        }
        //初始化pop
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //获取用来显示大图的ImageView，用于加载大图
        picView = (PinchImageView) view.findViewById(R.id.pic);
        ImageView cancel = (ImageView) view.findViewById(R.id.pop18_back);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // The adapter is created here but attached to the pager only after the first successful
        // load, when its lists have content.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tablayout.setTextSelectColor(Color.parseColor("#0081ff"));
        tablayout.setTextUnselectColor(Color.parseColor("#b3b3b3"));

        // The watcher is started in initVideoPlayer and onStart and stopped in onStop. Its
        // listener is only set once a video is set up.
        homeKeyWatcher = new HomeKeyWatcher(getActivity());

    }


    /**
     * Must run after loadArticle has filled the video fields it reads: URL, title, cover, status,
     * id and hot count. It resets the home-key flag and starts watching so a later onStop can tell
     * a home press from leaving the page.
     */
    private void initVideoPlayer() {
        tvVideoName.setText(this.videoTitle);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                homeKeyPressed = true;
            }
        });
        homeKeyPressed = false;
        homeKeyWatcher.startWatch();

        //万能播放器
        niceVideoPlayer.setPlayerType(111);
        niceVideoPlayer.setUp(this.videoUrl, null);
        MyVideoPlayerController controller = new MyVideoPlayerController(getActivity());
        controller.setTitle("");
        GlideUtil.loadUrl(printScreenUrl, controller.imageView());

        // Hands the controller this fragment together with the video's status, id and hot count.
        controller.setVideoInfo(this, niceVideoPlayer, videoStatus, videoId, videoHot);

        niceVideoPlayer.setController(controller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views exist only between this bind and unbind in onDestroyView. The null checks in
        // network and event callbacks cover responses that arrive after the view is gone.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.kaoguo, R.id.ll_more, R.id.ll_packUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kaoguo:
                // Logged-out users are sent to login instead of the exam screen.
                if (AppContext.isLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", articleId);
                    // Chooses isExam 1 when the label contains the Confirmed2 text, which
                    // loadArticle sets when getExam() is non-zero and which the exam handlers set
                    // after an exam. Otherwise it chooses 0.
                    if (kaoguo.getText().toString().indexOf(confirmedText) != -1) {
                        bundle.putInt("isExam", 1);
                        openActivity(ConfirmExamActivity.class, bundle);
                    } else {
                        bundle.putInt("isExam", 0);
                        openActivity(ConfirmExamActivity.class, bundle);
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.ll_more:
                openActivity(VideoListActivity.class);
                break;
            case R.id.ll_packUp:
                // Expanding also resets the shared video-page counter to 0, so later pages start
                // with the player shown until the counter passes 3 again.
                if (isExpanded) {
                    PracticeDetailActivity.lastPosition = 0;
                    updatePackUp("收起", View.VISIBLE, false, R.drawable.arrw_up_190730);
                } else {
                    updatePackUp("展开", View.GONE, true, R.drawable.arrw_down_190730);
                }
                break;
        }
    }

    /**
     * Applies one collapse/expand state: the button label, the arrow icon, the player visibility
     * and the isExpanded flag. Callers pass matching pairs: "收起"/VISIBLE/false or "展开"/GONE/true.
     */
    private void updatePackUp(String action, int visibility, boolean expanded, int drawableId) {
        if (tvPackUp != null) {
            tvPackUp.setText(action);
        }
        if (ivPackUp != null) {
            ivPackUp.setImageResource(drawableId);
        }
        if (ivPackUp != null) {
            niceVideoPlayer.setVisibility(visibility);
        }
        isExpanded = expanded;
    }

    /**
     * Shows the loading dialog and requests the article by id, categories and type. The request
     * carries the fragment's request tag. onFinish dismisses the dialog after both success and
     * error.
     */
    private void loadArticle() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = ShowPopWinowUtil.initDialog(this);
            loadingDialog.show();
        }

        OkGo.<String>get(HttpUrl.PRACTICE_DETAIL)
                .tag(this.requestTag)
                .params("id", argArticleId)
                .params("categories", argCategories)
                .params("type", articleType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "response = " + response.body().toString());
                        articleData = GsonUtil.fromJson(
                                response.body(),
                                ArticleData.class);
                        // Only a response that passes ValidateUtil.a and has code 0 updates the
                        // screen. Other responses leave the previous state unchanged.
                        if (ValidateUtil.a(articleData)) {
                            if (articleData.getCode() == 0) {
                                articleId = argArticleId;
                                articleCategories = argCategories;
                                // Reads the argument again rather than the position field. Only
                                // the first page sends message 187251820 to the activity after
                                // each successful load.
                                if (getArguments().getInt("postion", -1) == 0) {
                                    PracticeDetailActivity mActivity = (PracticeDetailActivity) getActivity();
                                    if (mActivity != null) {
                                        if (mActivity.handler != null)
                                            Message.obtain(mActivity.handler, 187251820).sendToTarget();
                                    }
                                }
                                if (tvAuthor != null) {
                                    // Shows the author name, two spaces, then the date formatted
                                    // as yyyy-MM-dd. If the name is missing or the date is 0, it
                                    // shows a single space instead.
                                    if (articleData.getData() != null && articleData.getData().getPostAuthorName() != null && articleData.getData().getDate() != 0) {
                                        String author = articleData.getData().getPostAuthorName() + "  " + TimeUtil.a(articleData.getData().getDate(), "yyyy-MM-dd");
                                        tvAuthor.setText("" + author);
                                    } else {
                                        tvAuthor.setText(" ");
                                    }
                                }
                                if (tvTitle0 != null) {
                                    if (articleData.getData().getTitle() != null)
                                        tvTitle0.setText(articleData.getData().getTitle());
                                    else
                                        tvTitle0.setText(" ");
                                }
                                if (tvCate != null) {
                                    if (articleData.getData().getCategoryName() != null) {
                                        tvCate.setText(articleData.getData().getCategoryName());
                                        // Also posts the category name as a sticky
                                        // SurlNameRefreshEvent, the event surlNameRefresh handles
                                        // to show or hide the video area.
                                        EventBus.getDefault().postSticky(new SurlNameRefreshEvent(articleData.getData().getCategoryName()));
                                    } else
                                        tvCate.setText(" ");
                                }
                                if (tvNum != null)
                                    tvNum.setText(String.valueOf(articleData.getData().getPostNumber()));
                                // The count appears only from 5 comments up. For example, 7 gives
                                // the Comment text plus "(7)", while 3 gives the plain Comment
                                // text.
                                if (articleData.getData().getTotalComments() >= 5 && commentNum != null)
                                    commentNum.setText(commentText + "(" + articleData.getData().getTotalComments() + ")");
                                else if (commentNum != null)
                                    commentNum.setText(R.string.Comment);
                                imageUrl = articleData.getData().getContent();
                                // Takes the text between the first `img src="` and two characters
                                // before the first "alt=". For `<img src="a.png" alt="x">`, the
                                // match starts at 1, so the substring runs from 10 to 17-2=15 and
                                // yields "a.png". An "alt=" that comes before the src leaves
                                // imageUrl null.
                                int srcIndex = imageUrl.indexOf("img src=\"");
                                if (srcIndex != -1 && srcIndex < imageUrl.indexOf("alt=")) {
                                    imageUrl = imageUrl.substring(imageUrl.indexOf("img src=\"") + 9, imageUrl.indexOf("alt=") - 2);
                                    handler.sendEmptyMessage(1405);
                                } else {
                                    //若没有图片，则让它为空
                                    imageUrl = null;
                                }
                                // Removes only these opening paragraph tags; their closing tags
                                // stay. It then extends every "font-size: 14pt;" style with line
                                // height, word breaking and padding.
                                String content = articleData.getData().getContent().replace("<p style=\"text-align:justify;font-size:14pt;\">", "").replace("<p>", "");
                                articleData.getData().setContent(content.replace("font-size: 14pt;", "font-size: 14pt; line-height: 22pt; word-break:break-all; padding:2px;"));
                                if (wvLoad != null) {
                                    // 0 is a fully transparent ARGB colour, so the layout behind
                                    // the page shows through.
                                    wvLoad.setBackgroundColor(0); //这就是透明色。
                                    // With a null base URL the page loads as about:blank, which
                                    // MyWebViewClient ignores. Image sizes are rewritten first by
                                    // wrapImageSize.
                                    wvLoad.loadDataWithBaseURL(null, wrapImageSize(articleData.getData().getContent()), "text/html", "utf-8", null);
                                }
                                String string;
                                // The label uses Confirmed when getExam() is 0 and Confirmed2
                                // otherwise, with the count appended when it is non-zero. For
                                // example, exam 1 with count 4 gives the Confirmed2 text plus
                                // "(4)".
                                if (articleData.getData().getExam() == 0)
                                    string = getResources().getString(R.string.Confirmed);
                                else
                                    string = getResources().getString(R.string.Confirmed2);
                                if (articleData.getData().getExamCount() != 0) {
                                    string = string + "(" + String.valueOf(articleData.getData().getExamCount()) + ")";
                                }
                                if (kaoguo != null)
                                    kaoguo.setText(string);
                                // When logged in, the history keeps one fresh entry per article.
                                // The first stored record with this id is deleted, then a new
                                // record holding the raw response body and the current time is
                                // inserted.
                                if (AppContext.isLogin) {
                                    List<BrowseHistory> browseHistoryList = browseHistoryDao.queryBuilder().where(BrowseHistoryDao.Properties.ArticleId.eq(articleId)).list();
                                    if (ValidateUtil.a(browseHistoryList)) {
                                        BrowseHistory browseHistory = browseHistoryList.get(0);
                                        browseHistoryDao.delete(browseHistory);
                                    }
                                    BrowseHistory browseHistory = new BrowseHistory();
                                    browseHistory.setArticleId(articleId);
                                    browseHistory.setContent(response.body());
                                    browseHistory.setStatus(1);
                                    browseHistory.setBaseUrl(HttpUrl.BASE_URL);
                                    browseHistory.setCategories(articleCategories);
                                    browseHistory.setSlug(slug);
                                    browseHistory.setType(articleType);
                                    browseHistory.setBrowseTime(System.currentTimeMillis());
                                    browseHistoryDao.insertOrReplace(browseHistory);
                                }
                                // Builds the tabs only on the first successful load. When the
                                // question type is a speaking type, Interact is added before
                                // Comment, so Interact sits at index 0, the tab
                                // handlerLeaveMessageSum renames.
                                if (loadedCount == 0) {
                                    //口语
                                    if (articleData.getData().getQuestionsTypeCode() != null) {
                                        if (articleData.getData().getQuestionsTypeCode().equals("readAloud")
                                                || articleData.getData().getQuestionsTypeCode().equals("answerShortQuestion")
                                                || articleData.getData().getQuestionsTypeCode().equals("retellLecture")
                                                || articleData.getData().getQuestionsTypeCode().equals("describeImage")
                                                || articleData.getData().getQuestionsTypeCode().equals("repeatSentence")
                                        ) {
                                            String interact = getResources().getString(R.string.Interact);
                                            pageTitles.add(interact);
                                            fragments.add(PracticeDetailVoiceFragment.newInstance(0, articleData.getData().getQuestionsId()));
                                        }

                                    }
                                    //评论
                                    pageTitles.add(commentText);
                                    // The Comment page is always added, using mode 1 and the
                                    // article id. The Interact page uses mode 0 and the questions
                                    // id.
                                    fragments.add(PracticeDetailVoiceFragment.newInstance(1, articleData.getData().getId()));

                                    vpB.setAdapter(pagerAdapter);
                                    vpB.setPagingEnabled(true);
                                    tablayout.setViewPager(vpB);
                                    vpB.setCurrentItem(0);
                                    loadedCount++;
                                }
                            videoTitle = articleData.getData().getHtitle();
                            videoId = articleData.getData().getHid();
                            videoHot = articleData.getData().getHhot();
                            videoUrl = articleData.getData().getHvideoUrl();
                            videoStatus = articleData.getData().getHstatus();
                            printScreenUrl = articleData.getData().getHprintscreen();
                            if (videoUrl != null) {
                                //打开过的视频页多于3个时默认收起播放器
                                if (++PracticeDetailActivity.lastPosition > 3) {
                                    updatePackUp("展开", View.GONE, true, R.drawable.arrw_down_190730);
                                }

                                // The video area is made visible before the player is set up with
                                // the fields just read.
                                videoLayout.setVisibility(View.VISIBLE);
                                initVideoPlayer();
                            } else {
                                videoLayout.setVisibility(View.GONE);
                            }
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only marks the failure. The dialog is closed by onFinish.
                        loadFailed = true;
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 将html的body中的img的宽度设为特定值
     * 直接在webview中设置图片不超过手机宽度
     *
     * @return 设置后的HTML
     */
    private String wrapImageSize(String html) {
        // Jsoup.parse wraps the fragment in a full html/head/body document, and toString returns
        // that whole document. Every img gets width 100% and height auto so images fit the page
        // width.
        Document jsoupDoc = Jsoup.parse(html);
        //Set width and height
        Elements imageElements = jsoupDoc.select("img");

        for (Element imageElement : imageElements) {
            imageElement.attr("width", "100%").attr("height", "auto");
        }

        Log.i("VACK", jsoupDoc.toString());
        return jsoupDoc.toString();
    }

    private void initWebView() {
        // These labels become the text-selection menu. The selection callback compares the chosen
        // title against the same literal "复制", so the two must stay identical.
        List<String> actions = new ArrayList<>();
        actions.add("复制");
        actions.add("翻译");
        if (wvLoad != null) {
            wvLoad.setWebViewClient(new WebViewClient() {
                //重写此方法可以让webview处理https请求
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("ssl证书验证失败");
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    builder.create().show();

                }
            });
            wvLoad.setActionList(actions);
            wvLoad.a();
            //取消显示原生缩放
            wvLoad.getSettings().setDisplayZoomControls(false);
            //适应屏幕
            WebSettings webSettings = wvLoad.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 设置自适应屏幕，两者合用
            webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件
            // 若上面是false，则该WebView不可缩放，这个不管设置什么都不能缩放
            webSettings.setSupportZoom(false);

            // JavaScript must be on for the injected click script and for the bridge registered
            // next.
            wvLoad.getSettings().setJavaScriptEnabled(true);
            //设置图片点击的js接口
            wvLoad.addJavascriptInterface(new JsInterface(getContext()), "imagelistner");
            //点击页面链接跳转
            wvLoad.setWebViewClient(new MyWebViewClient());
            // 防止图片不能加载
            wvLoad.getSettings().setBlockNetworkImage(false);
            wvLoad.getSettings().setDomStorageEnabled(true);
            wvLoad.setActionSelectListener(new ActionSelectListener() {
                @Override
                public void a(String title, final String selectText) {
                    // "复制" copies the selection to the clipboard. Any other action translates it.
                    if (title.equals("复制")) {
                        // 得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(selectText);
                        showToast(copiedText);
                    } else {
                        // Only a single word is looked up: the text must contain no space, period,
                        // comma, colon or semicolon. "hello" is sent, "hello," is rejected with a
                        // toast.
                        if (selectText.indexOf(" ") == -1 && selectText.indexOf(".") == -1 && selectText.indexOf(",") == -1 && selectText.indexOf(":") == -1 && selectText.indexOf(";") == -1) {
                            PracticeDetailActivity mActivity = (PracticeDetailActivity) getActivity();

                            // The lookup carries the fragment's request tag. On success, the word
                            // popup shows the selection, the phonetic as "英 [..]", the translation
                            // and the audio.
                            OkGo.<String>get(HttpUrl.WORD_TRANSLATE)
                                    .tag(PracticeDetailFragment.this.requestTag)
                                    .params("word", selectText)
                                    .execute(new NetCallback<WordPhonetic>(mActivity) {

                                        @Override
                                        public void onCallResponse(WordPhonetic response) {
                                            showWord((WordPhonetic) response);
                                        }


                                        protected void showWord(final WordPhonetic wordPhonetic) {
                                            //弹出pop
                                            ShowPopWinowUtil.showWordPopWindow(PracticeDetailFragment.this, selectText, "英 [" + wordPhonetic.getData().getPhonetic() + "]",
                                                    wordPhonetic.getData().getTranslation(), wordPhonetic.getData().getAudio(), wordPhonetic);
                                        }

                                        @Override
                                        public void onCallError(int code, String msg, Call call, Exception e) {
                                            showToast(msg);
                                        }

                                        @Override
                                        public void onAfter() {

                                        }

                                    });
                        } else {
                            showToast("只支持单词翻译哦，不包含符号和汉字");
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps every navigation inside the article page. Any link other than about:blank opens
     * PlayVideoWebActivity instead, and returning true stops the web view from leaving the
     * article.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.i(logTag, "shouldOverrideUrlLoading: " + url);
            if (!"about:blank".equals(url)) {//解决播放链接的方法
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", url);
                openActivity(PlayVideoWebActivity.class, bundle);
            }
            return true;
        }

        //网页加载完成之后调用js获取所有img的标签的url
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            Log.i("chen", "加载完成-----" + url);
            injectImageClickJs();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("ssl证书验证失败");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            builder.create().show();
        }

    }

    /**
     * 注入js函数监听
     */
    public void injectImageClickJs() {
        if (wvLoad != null) {
            wvLoad.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
        }
    }

    /**
     * Bridge object that page scripts reach as window.imagelistner.
     */
    class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /**
         * Called by page script on the web view's own background thread. That is why it only posts
         * messages 1405 and 1406 to the handler instead of touching views, and a null src does
         * nothing.
         */
        @JavascriptInterface
        public void openImage(String img) {
            if (img != null) {
                imageUrl = img;
                handler.sendEmptyMessage(1405);
                handler.sendEmptyMessage(1406);
            }
        }
    }


    /**
     * False before data is loaded. Only a collect value of 1 counts as collected.
     */
    public boolean isCollected() {
        if (articleData != null && articleData.getData() != null) {
            return articleData.getData().getCollect() == 1;
        } else return false;
    }

    public boolean hasQuestionType() {

        if (articleData != null && articleData.getData() != null) {
            return articleData.getData().getQuestionsTypeCode() != null;
        }
        return false;
    }

    /**
     * Needs articleData to be non-null. If the loaded data has no body, it starts another load and
     * returns an empty bundle. With a question type present, the bundle carries the questions id
     * as a string together with the type code.
     */
    public Bundle buildQuestionBundle() {
        Bundle bundle = new Bundle();
        if (articleData.getData() != null) {
            if (articleData.getData().getQuestionsTypeCode() != null) {
                bundle.putString("id", articleData.getData().getQuestionsId() + "");
                bundle.putString("questionsTypeCode", articleData.getData().getQuestionsTypeCode());
            }
        } else {
            loadArticle();
        }
        return bundle;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Examed(ExamedEvent event) {
        if (event.articleId == articleId) {
            kaoguo.setText(confirmedText + "(" + String.valueOf(articleData.getData().getExamCount() + 1) + ")");
        }
    }


    /**
     * Needs a successful load first, since it writes into articleData's body directly.
     */
    public void setCollected(boolean collected) {
        if (collected) {
            articleData.getData().setCollect(1);
        } else {
            articleData.getData().setCollect(0);
        }
    }


    public ArticleData getArticleData() {
        if (articleData != null)
            return articleData;
        else return null;
    }

    /**
     * The web view is configured before the request so settings, the selection menu, the script
     * bridge and the page client are all in place when content is loaded.
     */
    public void reloadData() {
        initWebView();
        loadArticle();
    }

    /**
     * True only while the views are bound, between onCreateView and onDestroyView.
     */
    public boolean isWebViewReady() {
        return wvLoad != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_new;
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {

    }

    @Override
    public void onItemClick(View view, int i) {

    }

    /**
     * Serves pages straight from the fragment's lists. Because destroyItem does not call super,
     * pages are never detached when they leave the offscreen range.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * 更新第一个标签（互动）上显示的数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent event) {
        if (!loadFailed)
            if (tablayout != null && tablayout.getTabCount() != 0 && tablayout.a(0) != null) {
                String titleText = getResources().getString(R.string.Interact);
                tablayout.a(0).setText(titleText + "(" + event.getSum() + ")");
            }

    }

    @Override
    public void onStart() {
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatch();
        }
        homeKeyPressed = false;
        super.onStart();
        NiceVideoPlayerManager.instance().resumePlayer();
    }

    @Override
    public void onStop() {

        // After a home press the player is only suspended, so onStart can resume it. Any other
        // stop releases it.
        if (homeKeyPressed) {
            NiceVideoPlayerManager.instance().suspendPlayer();
        } else {
            NiceVideoPlayerManager.instance().releasePlayer();
        }
        super.onStop();
        // Watching stops after the player decision, so a home press that arrives during the stop
        // still counts.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatch();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void surlNameRefresh(SurlNameRefreshEvent surlNameRefreshEvent) {
        String name = surlNameRefreshEvent.getName();
        if ("RA".equals(name) || "DI".equals(name) || "SST".equals(name)) {
            if (videoLayout != null)
                videoLayout.setVisibility(View.VISIBLE);
        } else {
            if (videoLayout != null)
                videoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Network callback for marking an exam done. Its fragment field must be set before a response
     * arrives, since every handler dereferences it.
     */
    static class ExamedCallback extends NetCallback<BaseData> {
        PracticeDetailFragment fragment;

        protected ExamedCallback() {
            super(false);
        }

        /**
         * Marks the exam as taken, shows the count plus one behind the Confirmed2 text, and posts
         * a ReadRefreshEvent with the article id, 2, the article type and the new exam value.
         */
        protected void onExamSuccess(BaseData baseData) {
            fragment.articleData.getData().setExam(1);
            fragment.kaoguo.setText(fragment.confirmedText + "(" + String.valueOf(fragment.articleData.getData().getExamCount() + 1) + ")");
            fragment.postEvent(new ReadRefreshEvent(fragment.articleData.getData().getId(), 2, fragment.articleType, fragment.articleData.getData().getExam()));
        }

        @Override
        public void onCallError(int i, String msg, Call call, Exception e) {
            fragment.showToast(msg);
        }

        @Override
        public void onAfter() {

        }

        @Override
        public void onCallResponse(BaseData baseData) {
            onExamSuccess(baseData);
        }
    }
}
