/*
 * Shows one article with its paged comment list and lets the user like it, collect it, share it,
 * comment on it and step on to the following article. readArguments stores the opening id in
 * nextArticleId, and initViews builds the views and calls refresh. refresh requests that article,
 * and its response makes the id current, takes the server's next id, and records browse history
 * when logged in. The response also updates the like and collect icons and fetches the first
 * comment page. The shared state is commentPage, the two article ids, articleData and replyDraft,
 * and any caller that reloads must set the page and next id before calling refresh. A full-screen
 * popup shows an image sent through handler message 1406 and can save it to external storage.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.BrowseHistory;
import com.lormetix.client.database.BrowseHistoryDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.experience.ArticleData;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.experience.CommentData;
import com.lormetix.client.entity.netbody.AddCommentBody;
import com.lormetix.client.entity.netbody.ArticleCollectBody;
import com.lormetix.client.entity.netbody.ArticleLikeBody;
import com.lormetix.client.entity.netbody.CommentLikeBody;
import com.lormetix.client.eventbus.BrowseRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.ExperienceDetailAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.PinchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the load-more handler for the comment list and as the click and long-click listener
 * that the adapter calls back with a row position.
 */
public class ExperienceDetailActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener, ItemLongListener {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.recycler_view)
    OptimumRecyclerView mOptimumRecyclerView;
    private ExperienceDetailAdapter adapter;
    /**
     * One-based page the next requestComments call asks for. The tv_article_next click and
     * loginSuc reset it to 1 before refresh, and it only advances when a page returns at least one
     * comment.
     */
    private int commentPage = 1;
    /**
     * Id of the article on screen, used by the comment, like, collect and send requests. It takes
     * the value of nextArticleId only once an article response arrives.
     */
    private long currentArticleId;
    /**
     * Id the next requestArticle call fetches. readArguments seeds it, and each response replaces
     * it with the server's next id. Example: opened with 42 and the response reports next 43, so
     * current becomes 42 and the next-article click fetches 43.
     */
    private long nextArticleId;
    /**
     * Text typed in the reply popup, kept across popups so a dismissed popup does not lose it. It
     * is cleared only when the confirm button is pressed.
     */
    private String replyDraft;
    private String replyText, successMessage,saveSuccessMessage;
    /**
     * Comments of page 1 only. Later pages go straight to the adapter and are not added here.
     */
    private List<CommentBean> comments;
    @BindView(R.id.iv_like_second)
    ImageView ivLikeSecond;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.user_like_num_second)
    TextView tvLikeNumSecond;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Latest article response, null until the first one arrives. Successful like and collect calls
     * edit its fields in place instead of reloading it.
     */
    private ArticleData articleData;
    private BrowseHistoryDao browseHistoryDao;


    /**
     * Loading dialog shown by refresh and dismissed by the article callback, or by either error
     * callback.
     */
    private LoadingDialog loadingDialog9;

    private PopupWindow popupWindow;
    private PinchImageView photoView;
    private ImageView savePhotoView;

    private List<String> stringList = new ArrayList<>();

    /**
     * Milliseconds counted by handler message 187301544. refresh resets it to 0.
     */
    private long shareCountdown = 0;
    /**
     * Url of the image last shown in the popup. The save button derives the file name from it.
     */
    private String imageUrl="";
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Expects a String url in msg.obj. It loads that url into the zoomable view and shows
            // the popup full-screen over the decor view.
            case 1406:
                imageUrl = (String) msg.obj;
                GlideUtil.loadUrl(imageUrl, photoView);
                View myView = getWindow().getDecorView();
                popupWindow.showAtLocation(myView, Gravity.NO_GRAVITY, 0, 0);
                break;

            // share icon becomes active after five one-second ticks
            case 187301544:
                // refresh sends the first tick at once and later ticks follow at one-second
                // delays. The value runs 1000, 2000, and so on, and on reaching exactly 5000 the
                // icon changes and no further tick is scheduled.
                shareCountdown = shareCountdown + 1000;
                if (shareCountdown == 5000) {
                    ivShare.setImageResource(R.drawable.share_wechat20180810);
                } else {
                    handler.sendEmptyMessageDelayed(187301544, 1000);
                }
                break;

        }
    }

    /**
     * The three launchers all store the id under "articleId", the key readArguments reads back.
     */
    public static void launchFromActivity(BaseCompatActivity activity, long articleId) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        activity.startActivity(ExperienceDetailActivity.class, bundle);
    }


    public static void launchFromFragment(BaseCompatFragment fragment, long articleId) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        fragment.startActivity(ExperienceDetailActivity.class, bundle);
    }

    /**
     * Builds the Intent directly, so it works from any Context rather than through the base
     * activity or fragment helper.
     */
    public static void launchFromContext(Context context, long articleId) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Falls back to 1 when the bundle has no "articleId".
        nextArticleId = arguments.getLong("articleId", 1);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        replyText = getResources().getString(R.string.Reply);
        successMessage = getResources().getString(R.string.Success_message);
        saveSuccessMessage = getResources().getString(R.string.save_successfully);
        loadingDialog9 = ShowPopWinowUtil.initDialog(this);
        browseHistoryDao = DaoUtil.INSTANCE.getDaoSession().getBrowseHistoryDao();
        tvTitle.setText("文章");
        // The activity is passed in three times, presumably as context, click listener and
        // long-click listener.
        adapter = new ExperienceDetailAdapter(this, this, this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Automatic loading is off, and onLoadMore is the handler that fetches the next comment
        // page.
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);

        // The full-size image popup is built once here and reused each time message 1406 arrives.
        // It fills the screen and is focusable.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        photoView = (PinchImageView) contentView.findViewById(R.id.pic);
        savePhotoView = (ImageView) contentView.findViewById(R.id.sava_photo);
        savePhotoView.setVisibility(View.VISIBLE);
        savePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is attempted only when external storage reports MEDIA_MOUNTED. Otherwise
                // the click does nothing.
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    boolean dirExists = FileUtils.isFileExist("/sdcard/pteclient/");
                    if (!dirExists) {
                        FileUtils.creatSDDir("/sdcard/pteclient/");
                    }

                    String fileName = imageUrl;
                    // Keeps everything from the last "/" onward, the slash included. Example:
                    // ".../p/a.png" gives "/a.png", and ".jpg" is then appended to form
                    // "/a.png.jpg".
                    fileName=fileName.substring(fileName.lastIndexOf("/"),fileName.length());
                    downloadImage(imageUrl, "/sdcard/pteclient/", fileName + ".jpg");

                }
            }
        });
        ImageView back18 = (ImageView) contentView.findViewById(R.id.pop18_back);
        back18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Loads the article whose id came from readArguments.
        refresh();
    }

    /**
     * Reloads using whatever nextArticleId holds, so callers set that id (and commentPage) first.
     * Removing any pending tick before sending a new one keeps a single countdown chain running.
     */
    private void refresh() {
        if (loadingDialog9 != null) {
            loadingDialog9.show();
        }
        ivShare.setImageResource(R.drawable.share_grey20180810);
        shareCountdown = 0;
        handler.removeMessages(187301544);
        handler.sendEmptyMessage(187301544);
        requestArticle();
    }

    private void requestArticle() {
        // Fetches the article by nextArticleId with the fixed query values "pte" and type 1, and
        // tags the call with requestTag like every request here.
        OkGo.<ArticleData>get(HttpUrl.ARTICLE_DETAIL).tag(requestTag).params("id", nextArticleId).params("categoriesSlug", "pte").params("type", 1).execute(new NetCallback<ArticleData>(this) {
            @Override
            protected void onCallResponse(ArticleData response) {
                handleArticle(response);
            }

            protected void handleArticle(ArticleData data) {
                articleData = data;
                // Must run before nextArticleId is overwritten on the next line, or the shown
                // article's id would be lost.
                currentArticleId = nextArticleId;
                nextArticleId = data.getData().getNextId();
                adapter.setArticleData(data);
                // Logged-in users only. Any existing row for this article is deleted before a
                // fresh one is inserted with the current time, so each article keeps one history
                // row.
                if (AppContext.isLogin) {
                    List<BrowseHistory> browseHistories = browseHistoryDao.queryBuilder().where(BrowseHistoryDao.Properties.ArticleId.eq(currentArticleId)).list();
                    if (ValidateUtil.isCollectionNotEmpty(browseHistories)) {
                        BrowseHistory history = browseHistories.get(0);
                        browseHistoryDao.delete(history);
                    }

                    BrowseHistory history = new BrowseHistory();
                    history.setArticleId(currentArticleId);
                    history.setContent(GsonUtil.toJson(data));
                    history.setType(0);
                    history.setBaseUrl(HttpUrl.BASE_URL);
                    history.setBrowseTime(System.currentTimeMillis());
                    browseHistoryDao.insertOrReplace(history);
                }

                // Needs articleData, which is assigned above. requestComments then uses the
                // currentArticleId just set and the commentPage the caller prepared.
                refreshLikeAndCollect();
                requestComments();
                loadingDialog9.dismiss();
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                showToast(message);
                loadingDialog9.dismiss();
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    private void requestComments() {
        // Requests ten comments of page commentPage for the current article.
        OkGo.<CommentData>get(HttpUrl.ARTICLE_COMMENTS).tag(requestTag).params("postId", currentArticleId).params("page", commentPage).params("perPage", 10).execute(new NetCallback<CommentData>(this) {
            @Override
            protected void onCallResponse(CommentData response) {
                handleComments(response);
            }

            protected void handleComments(CommentData data) {
                List<CommentBean> dataComments = data.getData();
                // Page 1 replaces the whole list with the placeholder row plus the comments, even
                // when none came back. Later pages only append, and only when non-empty.
                if (commentPage == 1) {
                    if (ValidateUtil.isCollectionNotEmpty(dataComments)) {
                        comments = dataComments;
                    } else {
                        comments = new ArrayList<>();
                    }
                    adapter.a(buildCommentList());
                } else {
                    if (ValidateUtil.isCollectionNotEmpty(dataComments)) {
                        adapter.a((Collection) dataComments);
                    }
                }

                // Example: page 1 returns 10, so commentPage becomes 2. Page 2 returns 3, which
                // are appended and the page becomes 3. Page 3 returns none, so nothing is appended
                // and the page stays 3. The second argument passed to the list is true when items
                // arrived and false otherwise.
                if (ValidateUtil.isCollectionNotEmpty(dataComments)) {
                    commentPage++;
                    if (mOptimumRecyclerView != null) {
                        mOptimumRecyclerView.a(false, true);
                    }
                } else {
                    if (mOptimumRecyclerView != null) {
                        mOptimumRecyclerView.a(false, false);
                    }
                }
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                showToast(message);
                loadingDialog9.dismiss();
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Returns just the placeholder when comments is null or empty.
     */
    private List<CommentBean> buildCommentList() {
        List<CommentBean> sourceList = new ArrayList<>();
        // first item is an empty placeholder ahead of the comments
        sourceList.add(new CommentBean());
        if (ValidateUtil.isCollectionNotEmpty(comments))
            sourceList.addAll(comments);

        return sourceList;
    }

    /**
     * A value of 0 means not collected or not liked, and any other value shows the active icon.
     * Callers must have a non-null articleData.
     */
    private void refreshLikeAndCollect() {
        if (articleData.getData().getCollect() == 0) {
            ivCollect.setImageResource(R.drawable.collect_grey20190730);
        } else {
            ivCollect.setImageResource(R.drawable.collect_yellow20190730);
        }

        if (articleData.getData().getLike() == 0) {
            ivLikeSecond.setImageResource(R.drawable.aixin_05105);
        } else {
            ivLikeSecond.setImageResource(R.drawable.aixin2_05105);
        }
        tvLikeNumSecond.setText(String.valueOf(articleData.getData().getLikeCount()));
    }

    /**
     * Fetches page commentPage, which the previous successful page already advanced.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        requestComments();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Branches on which child view inside the row was clicked.
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    // Likes the comment at the tapped row, using that row's comment id. Logged-out
                    // users are sent to login.
                    requestCommentLike(adapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;

            case R.id.experience_like:
                if (AppContext.isLogin) {
                    // Requests the opposite of the article's current like flag, as held by the
                    // adapter's copy.
                    if (adapter.getArticleData().getData().getLike() == 0) {
                        requestArticleLike(1, position);
                    } else {
                        requestArticleLike(0, position);
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;

            case R.id.tv_article_next:
                // Resets paging before refresh loads nextArticleId, the id the last response
                // reported.
                commentPage = 1;
                refresh();
                break;

            default:
                // Any other view in a row opens a reply to that row's comment, but only for
                // logged-in users. Logged-out taps are ignored with no login prompt.
                if (AppContext.isLogin) {
                    showReplyInput(adapter.g(position).getId(), position);
                }
        }
    }

    /**
     * Sends 1 to collect and 0 to remove the collection. The local flag and icon change only after
     * success, and errors are silently ignored.
     */
    private void requestCollect(final int collect) {
        OkGo.<BaseData>post(HttpUrl.ARTICLE_COLLECT).tag(requestTag).upJson(GsonUtil.toJson(new ArticleCollectBody(currentArticleId, 0, collect))).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData response) {
                handleResult(response);
            }

            protected void handleResult(BaseData dataRsp) {
                articleData.getData().setCollect(collect);
                refreshLikeAndCollect();
            }

            @Override
            protected void onAfter() {

            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
            }
        });
    }

    /**
     * like is the requested new state, 1 or 0. After success the count moves by one, for example 7
     * becomes 8 when liking. The adapter gets the edited article, its row at position is
     * refreshed, and the bottom bar is redrawn.
     */
    private void requestArticleLike(final int like, final int position) {
        OkGo.<BaseData>post(HttpUrl.ARTICLE_LIKE).tag(requestTag).upJson(GsonUtil.toJson(new ArticleLikeBody(currentArticleId, 0, like))).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData response) {
                handleResult(response);
            }

            protected void handleResult(BaseData dataRsp) {
                int likeCount = articleData.getData().getLikeCount();
                if (like == 1) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                articleData.getData().setLike(like);
                articleData.getData().setLikeCount(likeCount);
                adapter.setArticleData(articleData);
                adapter.c(position);
                refreshLikeAndCollect();
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                showToast(message);
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Sends the comment id with the constant 1L.
     */
    private void requestCommentLike(final long replyId, final int position) {
        OkGo.<BaseData>post(HttpUrl.COMMENT_LIKE).tag(requestTag).upJson(GsonUtil.toJson(new CommentLikeBody(replyId, 1L))).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData response) {
                handleResult(response);
            }

            // Only a comment whose flag is 0 changes, to 1 with its count raised by one. A comment
            // already liked keeps its state, though its row is still refreshed.
            protected void handleResult(BaseData dataRsp) {
                if (adapter.g(position).getLike() == 0) {
                    adapter.g(position).setLike(1);
                    int likeCount = adapter.g(position).getLikeCount();
                    likeCount++;
                    adapter.g(position).setLikeCount(likeCount);
                }
                adapter.c(position);
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                showToast(message);
            }

            @Override
            protected void onAfter() {

            }
        });
    }


    /**
     * parentId is 0 for a comment on the article itself, or the id of the comment being answered.
     */
    private void sendComment(String content, long parentId) {
        OkGo.<CommentAddData>post(HttpUrl.ADD_COMMENT).tag(requestTag).upJson(GsonUtil.toJson(new AddCommentBody(content, parentId, currentArticleId, 0, 1))).execute(new NetCallback<CommentAddData>(this) {
            @Override
            protected void onCallResponse(CommentAddData response) {
                handleResult(response);
            }

            protected void handleResult(CommentAddData dataRsp) {
                showToast(successMessage);
                CommentBean comment = dataRsp.getData();
                adapter.a(comment, 1); // first under the article (row 0)
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                showToast(message);
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * parentId 0 labels the button Comment. Otherwise it reads Reply, and when position is not -1
     * the hint names that row's author.
     */
    private void showReplyInput(final long parentId, final int position) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        final EditText input = (EditText) contentView.findViewById(R.id.et_message);
        final TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        if (parentId == 0) {
            confirm.setText(R.string.Comment);
        } else {
            confirm.setText(R.string.Reply);
            if (position != -1) {
                input.setHint(replyText + "@" + adapter.g(position).getAuthorName());
            }
        }

        // Restores a draft left by a popup closed without confirming, with the cursor placed at
        // its end.
        if (!TextUtils.isEmpty(replyDraft) && !replyDraft.equals("")) {
            input.setText(replyDraft);
            input.setSelection(replyDraft.length());
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved on every change, so dismissing the popup by touching outside keeps the
                // text for next time.
                replyDraft = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        String edit = "";
        if (!TextUtils.isEmpty(edit)) {
            input.setText(edit);
            input.setSelection(0);
        }

        // Shown at the bottom of the list. ADJUST_RESIZE lets the keyboard push the input up
        // instead of covering it.
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new PaintDrawable());
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(mOptimumRecyclerView, Gravity.BOTTOM, 0, 0);
        // Text that is empty or only whitespace is not sent. Either way the draft is cleared and
        // the popup closes.
        confirm.setOnClickListener(v -> {
            String message = input.getText().toString();
            if (!TextUtils.isEmpty(message.trim())) {
                sendComment(message, parentId);
            }
            replyDraft = null;
            window.dismiss();
        });
        // Toggles the soft keyboard so it appears along with the popup.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick({R.id.iv_left, R.id.iv_collect, R.id.iv_like_second, R.id.tv_send_msg, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.iv_collect:
                if (AppContext.isLogin) {
                    // Ignores the tap until an article response has arrived.
                    if (articleData == null || articleData.getData() == null) {
                        break;
                    }
                    if (articleData.getData().getCollect() == 0) {
                        requestCollect(1);
                    } else {
                        requestCollect(0);
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;

            case R.id.iv_like_second:
                if (AppContext.isLogin) {
                    if (articleData != null && articleData.getData() != null) {
                        if (articleData.getData().getLike() == 0) {
                            // Passes row 0 as the position to refresh along with the bottom bar.
                            requestArticleLike(1, 0);
                        } else {
                            requestArticleLike(0, 0);
                        }
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;

            case R.id.iv_share:
                // Sharing needs the loaded article's id, title and content.
                if (articleData == null || articleData.getData() == null) {
                    break;
                }
                WxShareUtil.shareAppMasg(this,articleData.getData().getId(),articleData.getData().getTitle(),articleData.getData().getContent());
                break;

            case R.id.tv_send_msg:
                if (AppContext.isLogin) {
                    // Opens a top-level comment. -1 tells showReplyInput there is no row whose
                    // author to name.
                    showReplyInput(0, -1);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
        }
    }

    /**
     * After login, reloads the same article so that per-user like and collect flags and browse
     * history are applied. It does this by pointing nextArticleId back at the current id before
     * calling refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        commentPage = 1;
        nextArticleId = currentArticleId;
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so other screens can reload browse history this screen may
        // have changed.
        postEvent(new BrowseRefreshEvent());
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_detail;
    }

    /**
     * The analytics onResume and onPause calls are paired with the lifecycle so that page time is
     * recorded.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Long presses on any row are left unhandled and return false.
     */
    @Override
    public boolean a(View view, int position) {
        return false;
    }

    //保存图片
    private void downloadImage(String url, String path, String fileName) {
        // Downloads url to path/fileName. On success it toasts, copies the file into the system
        // image store, and broadcasts a media scan of the saved file.
        OkGo.<File>get(url).tag(requestTag).execute(new FileCallback(path, fileName) {  //文件下载时，可以指定下载的文件目录和文件名
            @Override
            public void onSuccess(Response<File> response) {
                showToast(saveSuccessMessage);
                savePhotoView.setVisibility(View.VISIBLE);
                try {
                    // A FileNotFoundException here is only printed, and the scan broadcast below
                    // still runs.
                    MediaStore.Images.Media.insertImage(getContentResolver(), response.body().getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                //发送系统广播更新媒体库
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + response.body().getAbsolutePath())));

            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);

            }
        });
    }


}
