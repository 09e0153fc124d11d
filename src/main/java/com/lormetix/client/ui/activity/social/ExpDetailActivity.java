/*
 * Shows the detail screen for one social item (an exam recollection, a post, a confirmed-exam post
 * or a message) followed by its comment thread in one recycler list. initData picks one of three
 * adapters from the intent extras. It then either fetches the item from the server or takes it
 * from the intent, and in both cases goes on to loadComments. Comments are paged by a cursor that
 * holds the id of the last comment received. Every handler picks its branch the same way:
 * expAdapter if it is non-null, then sourceType 5 with examAdapter, otherwise dyAdapter. Like,
 * reply and delete requests go out through OkGo and change the active adapter only after the
 * server succeeds, and EventBus events carry the position extra out of this screen.
 */
package com.lormetix.client.ui.activity.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.experience.CommentData0;
import com.lormetix.client.entity.social.AddSocialComments;
import com.lormetix.client.entity.social.DyDetailBean;
import com.lormetix.client.entity.social.SocialCommentLike;
import com.lormetix.client.entity.social.SocialDyLike;
import com.lormetix.client.entity.social.SocialExpDetailData;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.eventbus.CommenRefreshEvent;
import com.lormetix.client.eventbus.DeleteCommenEvent;
import com.lormetix.client.eventbus.LikeRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.adapter.SocialDyDetailAdapter;
import com.lormetix.client.ui.activity.social.adapter.SocialExamDetailAdapter;
import com.lormetix.client.ui.activity.social.adapter.SocialExpDetailAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 考场回忆和动态详情
 */
public class ExpDetailActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener, ItemLongListener {

    /**
     * ButterKnife fills these view fields in onCreate from R.layout.activity_expdetail, so they
     * stay null until ButterKnife.bind has run.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.iv_like_second)
    ImageView ivLikeSecond;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Read from the "cardId" extra with a default of -1. Only the value 10 changes behaviour, and
     * only when sourceType is none of 1, 9 or 5; it then selects the message layout, which has
     * three header rows.
     */
    private int cardId;
    /**
     * Id of the item shown on this screen. It is sent with every detail, comment, like and share
     * request. It comes from the "dynamicId" extra for types 1, 9 and message, and from the
     * serialized bean for type 5 and personal posts.
     */
    private int dynamicId;
    /**
     * The "position" extra, shadowed by the position parameters of several methods. It is the
     * index put into LikeRefreshEvent, CommenRefreshEvent and the second argument of
     * DeleteCommenEvent, so receivers can tell which row changed.
     */
    private int position;

    /**
     * Set only by the first page of comments and then read only by buildCommentList; comments from
     * later pages go straight to the adapter and never pass through this list.
     */
    private List<CommentBean> commentList;//初始加载的评论列表
    /**
     * 1 means no page has loaded yet. After each non-empty page it holds the id of that page's
     * last comment. loadComments uses it both to pick the first-page or next-page request and as
     * the commentId parameter.
     */
    private long commentCursor = 1;
    /**
     * 1 is an exam recollection and 9 a post, both fetched from the server; 5 is a confirmed-exam
     * post and any other value a personal post, both passed in the intent. The same value picks
     * which of the three adapters is used everywhere below, except that cardId 10 also uses the
     * recollection adapter.
     */
    private int sourceType;
    /**
     * The "vip" extra, default 0. It is copied into server-fetched detail data through setMembers;
     * the beans passed in the intent are not touched.
     */
    private int vipLevel = 0;

    private String TAG = "ExpDetailActivity";

    /**
     * Kept in a field because the delete dialog's callback runs later and reads it to build the
     * DELETE_COMMENT request.
     */
    private CommentBean selectedComment = null;
    private SocialExpDetailAdapter expAdapter;//考场回忆
    private SocialDyDetailAdapter dyAdapter;//动态布局
    private SocialExamDetailAdapter examAdapter;//确认考过
    /**
     * Set only by loadExpDetail's success handler, which also hands this same object to
     * expAdapter.
     */
    private SocialExpDetailData expDetailData;

    private String replyText;
    private String successText;
    private String deleteText;
    private String deletedText;
    /**
     * Draft text of the reply popup. The TextWatcher updates it on every keystroke, a confirm
     * clears it, and a failed send puts the sent text back, so reopening the popup restores unsent
     * text.
     */
    private String inputText;


    /**
     * Reads the extras, installs exactly one adapter and starts the first load. The branches are
     * tested in order 1, 9, 5, cardId 10, then the rest, so a missing "parent" extra (-1) lands in
     * the personal-post branch unless cardId is 10.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        replyText = getResources().getString(R.string.Reply);
        successText = getResources().getString(R.string.Success_message);
        deleteText = getResources().getString(R.string.Delete);
        deletedText = getResources().getString(R.string.deleted_successfully);

        Intent intent = getIntent();
        sourceType = intent.getIntExtra("parent", -1);
        cardId = intent.getIntExtra("cardId", -1);
        // getExtras() is dereferenced directly here, so the launching intent must carry at least
        // one extra.
        vipLevel = intent.getExtras().getInt("vip", 0);
        position = intent.getExtras().getInt("position");

        // Exam recollection. The title is fixed here; the like icon and comments wait for
        // loadExpDetail, which calls loadComments only on success.
        if (sourceType == 1) {
            dynamicId = intent.getIntExtra("dynamicId", -1);
            tvTitle.setText("考场回忆");
            expAdapter = new SocialExpDetailAdapter(this, this, this, position);
            optimumRv.setAdapter(expAdapter);
            optimumRv.setLayoutManager(new LinearLayoutManager(this));
            // Each branch repeats these list settings. This activity is registered as the
            // LoadMoreHandler, so later comment pages are requested through a(LoadMoreContainer).
            optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
            optimumRv.setNumberBeforeMoreIsCalled(1);
            optimumRv.setLoadMoreHandler(this);
            loadExpDetail();
        } else if (sourceType == 9) {
            dynamicId = intent.getIntExtra("dynamicId", -1);

            dyAdapter = new SocialDyDetailAdapter(this, this, this, position);
            optimumRv.setAdapter(dyAdapter);
            optimumRv.setLayoutManager(new LinearLayoutManager(this));
            optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
            optimumRv.setNumberBeforeMoreIsCalled(1);
            optimumRv.setLoadMoreHandler(this);
            loadDyDetail();
        } else if (sourceType == 5) {
            //确认考过
            SocialExperienceData1.DataBean.DynamicDomainBean dynamicDomainBean =
                    (SocialExperienceData1.DataBean.DynamicDomainBean) intent.getSerializableExtra("data");
            tvTitle.setText(dynamicDomainBean.getUserName() + "的确认考过");

            dynamicId = dynamicDomainBean.getDynamicId();
            examAdapter = new SocialExamDetailAdapter(this, this, this, position);
            optimumRv.setAdapter(examAdapter);
            optimumRv.setLayoutManager(new LinearLayoutManager(this));
            optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
            optimumRv.setNumberBeforeMoreIsCalled(1);
            optimumRv.setLoadMoreHandler(this);

            examAdapter.setDetailData(dynamicDomainBean);
            // The bottom-bar like icon is set from the passed bean right away, since
            // refreshLikeIcon is not called on this path.
            if (dynamicDomainBean.getLike() == 0) {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
            } else {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
            }
            loadComments();
        } else if (cardId == 10) {
            //留言
            dynamicId = intent.getIntExtra("dynamicId", -1);
            tvTitle.setText("留言");
            expAdapter = new SocialExpDetailAdapter(this, this, this, position);
            expAdapter.setType(10);
            optimumRv.setAdapter(expAdapter);
            optimumRv.setLayoutManager(new LinearLayoutManager(this));
            optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
            optimumRv.setNumberBeforeMoreIsCalled(1);
            optimumRv.setLoadMoreHandler(this);
            loadExpDetail();

        } else {
            //个人动态
            SocialExperienceData1.DataBean.DynamicDomainBean dynamicDomainBean =
                    (SocialExperienceData1.DataBean.DynamicDomainBean) intent.getSerializableExtra("data");
            tvTitle.setText(dynamicDomainBean.getUserName() + "的动态");
            dynamicId = dynamicDomainBean.getDynamicId();
            dyAdapter = new SocialDyDetailAdapter(this, this, this, position);
            optimumRv.setAdapter(dyAdapter);
            optimumRv.setLayoutManager(new LinearLayoutManager(this));
            optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
            optimumRv.setNumberBeforeMoreIsCalled(1);
            optimumRv.setLoadMoreHandler(this);

            dyAdapter.setDetailData(dynamicDomainBean);
            if (dynamicDomainBean.getLike() == 0) {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
            } else {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
            }
            loadComments();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expdetail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_send_msg, R.id.iv_like_second, R.id.iv_share, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_send_msg:
                if (AppContext.isLogin) {
                    showReplyPopup(0, -1);
                } else {
                    LoginActivity.launch(this, true);
                }
                break;
            //点赞
            case R.id.iv_like_second:
                // Toggles the item's like state: likeDynamic(1) when the active adapter's data has
                // like 0, otherwise likeDynamic(0). Branch order matches every other handler:
                // expAdapter, then sourceType 5, then dyAdapter.
                if (AppContext.isLogin) {
                    if (expAdapter != null) {
                        if (expAdapter.getDetailData().getData().getLike() == 0) {
                            likeDynamic(1);
                        } else {
                            likeDynamic(0);
                        }
                    } else if (sourceType == 5) {
                        if (examAdapter.getDetailData().getLike() == 0) {
                            likeDynamic(1);
                        } else {
                            likeDynamic(0);
                        }
                    } else {
                        if (dyAdapter.getDetailData().getLike() == 0) {
                            likeDynamic(1);
                        } else {
                            likeDynamic(0);
                        }
                    }

                } else {
                    LoginActivity.launch(this, true);
                }
                break;
            //分享
            case R.id.iv_share:
                // The third argument to shareAppDy is 1 for recollections and messages (expAdapter
                // set) and 2 for confirmed-exam and other posts, whose share title is built from
                // the author name in the adapter's detail data.
                if (expAdapter != null)
                    WxShareUtil.shareAppDy(this, dynamicId, 1, "考场回忆", "");//过来人的分享
                else if (sourceType == 5)//确过的分享
                    WxShareUtil.shareAppDy(this, dynamicId, 2, examAdapter.getDetailData().getUserName() + "的确认考过", "");
                else//动态分享
                    WxShareUtil.shareAppDy(this, dynamicId, 2, dyAdapter.getDetailData().getUserName() + "的动态", "");
                break;
        }
    }

    @Override//评论列表点击
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_dynamicComment:
                //删除评论
                if (expAdapter != null) {
                    // The comment is cast from g(position) of the active adapter and stored before
                    // the dialog opens, because the dialog's callback reads selectedComment later.
                    selectedComment = (CommentBean) expAdapter.g(position);
                } else if (sourceType == 5) {
                    selectedComment = (CommentBean) examAdapter.g(position);
                } else {
                    selectedComment = (CommentBean) dyAdapter.g(position);
                }

                List<String> list = new ArrayList<>();
                list.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
                        // The dialog lists only deleteText, so index 0 is its one option. The GET
                        // request sends the stored comment's id, and the rows change only after
                        // success.
                        if (index == 0) {
                            OkGo.<String>get(HttpUrl.DELETE_COMMENT)
                                    .tag(requestTag)
                                    .params("commentId", selectedComment.getId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            if (expAdapter != null) {
                                                expAdapter.f(position);
                                            } else if (sourceType == 5) {
                                                examAdapter.f(position);
                                            } else {
                                                dyAdapter.f(position);
                                            }
                                            // Comments follow the header rows (2 for a confirmed
                                            // exam, else 4); the first two are the feed's preview.
                                            showToast(deletedText);
                                            //前排评论被删时通知列表页
                                            int firstComment = sourceType == 5 ? 2 : 4;
                                            // Worked example: for a confirmed exam, firstComment
                                            // is 2, so deleting row 3 gives 3 < 4 and posts
                                            // DeleteCommenEvent(1, position), while row 4 posts
                                            // nothing. For other types, rows 4 and 5 post indexes
                                            // 0 and 1.
                                            if (position < firstComment + 2)
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteCommenEvent(position - firstComment,
                                                        ExpDetailActivity.this.position));
                                        }
                                    });
                        }
                    }
                }, list);
                break;
            //给评论点赞
            case R.id.iv_msg_like:
                if (expAdapter != null) {
                    if (AppContext.isLogin) {
                        likeComment(((CommentBean) expAdapter.g(position)).getId(), position);
                    } else {
                        LoginActivity.launch(this, true);
                    }
                } else if (sourceType == 5) {
                    if (AppContext.isLogin) {
                        likeComment(((CommentBean) examAdapter.g(position)).getId(), position);
                    } else {
                        LoginActivity.launch(this, true);
                    }
                } else {
                    if (AppContext.isLogin) {
                        likeComment(((CommentBean) dyAdapter.g(position)).getId(), position);
                    } else {
                        LoginActivity.launch(this, true);
                    }
                }
                break;
            //给动态点赞
            case R.id.layout_like:
                // Same toggle as the bottom-bar like button, but reached from the like area inside
                // the list's header row.
                if (AppContext.isLogin) {
                    if (expAdapter != null) {
                        if (expAdapter.getDetailData().getData().getLike() == 0) {
                            likeDynamic(1);
                        } else {
                            likeDynamic(0);
                        }
                    } else if (sourceType == 5) {
                        if (examAdapter.getDetailData().getLike() == 0) {
                            likeDynamic(1);
                        } else {
                            likeDynamic(0);
                        }
                    } else {
                        if (dyAdapter.getDetailData().getLike() == 0) {
                            likeDynamic(1);
                        } else {
                            likeDynamic(0);
                        }
                    }
                } else {
                    LoginActivity.launch(this, true);
                }
                break;
            // Any other clicked child starts a reply to that row's comment, passing its id as the
            // parent and the row index for the hint. A logged-out user gets no login prompt here;
            // nothing happens.
            default:
                //回复评论
                if (AppContext.isLogin) {
                    if (expAdapter != null) {
                        showReplyPopup(((CommentBean) expAdapter.g(position)).getId(), position);
                    } else if (sourceType == 5) {
                        showReplyPopup(((CommentBean) examAdapter.g(position)).getId(), position);
                    } else {
                        showReplyPopup(((CommentBean) dyAdapter.g(position)).getId(), position);
                    }
                }
                break;
        }

    }

    @Override
    public boolean a(View view, int position) {
        return false;
    }

    /**
     * 过来人的动态详情
     */
    private void loadExpDetail() {
        // Fetches the recollection or message detail for dynamicId. Comments are requested only
        // from the success handler, so on error nothing is shown and the comment list stays empty.
        OkGo.<String>get(HttpUrl.EXP_DETAIL)
                .tag(requestTag)
                .params("dynamicId", dynamicId)
                .execute(new NetCallback<SocialExpDetailData>(this) {
                    @Override
                    protected void onCallResponse(SocialExpDetailData response) {
                        handleDetail(response);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                    }

                    // Order matters: the detail must be set on expAdapter before refreshLikeIcon,
                    // which reads expAdapter.getDetailData(), and before loadComments builds the
                    // rows under the header.
                    protected void handleDetail(SocialExpDetailData data) {
                        expDetailData = data;
                        // The VIP level from the intent is written into the fetched data before
                        // the adapter receives it.
                        expDetailData.getData().setMembers(vipLevel);
                        expAdapter.setDetailData(expDetailData);
                        refreshLikeIcon();
                        loadComments();
                    }
                });
    }

    /**
     * 普通动态的详情
     */
    private void loadDyDetail() {
        // Fetches a post's detail for dynamicId with a plain StringCallback, so only success is
        // handled; on any failure no title, like icon or comments appear.
        OkGo.<String>get(HttpUrl.DYNAMIC_DETAIL)
                .tag(requestTag)
                .params("dynamicId", dynamicId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed with GsonUtil into DyDetailBean, then the adapter
                        // data, title, like icon and first comment page follow in that order.
                        DyDetailBean detailBean = GsonUtil.fromJson(response.body(), DyDetailBean.class);
                        detailBean.getData().setMembers(vipLevel);
                        dyAdapter.setDetailData(detailBean.getData());
                        tvTitle.setText(detailBean.getData().getUserName() + "的动态");
                        if (detailBean.getData().getLike() == 0) {
                            ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
                        } else {
                            ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
                        }
                        loadComments();
                    }
                });
    }


    @Override
    public void a(final LoadMoreContainer loadMoreContainer) {
        loadComments();
    }

    //存在加载更多的情况
    private void loadComments() {
        //第一次进来加载评论
        if (commentCursor == 1) {
            // First page: ten comments per page and no commentId parameter, since commentCursor is
            // still 1.
            OkGo.<String>get(HttpUrl.COMMENT_LIST)
                    .tag(requestTag)
                    .params("perPage", 10)
                    .params("dynamicId", dynamicId)
                    .execute(new NetCallback<CommentData0>(this) {
                        @Override
                        protected void onCallResponse(CommentData0 response) {
                            handleComments(response);
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            showToast(msg);
                            optimumRv.a(false, true);
                        }

                        @Override
                        protected void onAfter() {
                        }


                        // Updates the comment count, fills the rows, then advances the cursor.
                        // Inside it, the three adapter branches differ only in which adapter they
                        // use.
                        protected void handleComments(CommentData0 data) {
                            if (expAdapter != null) {//过来人回忆详情
                                if (data.getData() != null && expAdapter != null)
                                    expAdapter.setCommentCount(data.getData().getTotalCommentCount());

                                // commentCursor is read when the response arrives, not when the
                                // request was sent. On the first page it is still 1, so the
                                // adapter gets buildCommentList: header placeholders plus these
                                // comments.
                                if (commentCursor == 1) {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        commentList = data.getData().getCommentBeanList();
                                    else
                                        commentList = new ArrayList<>();
                                    expAdapter.a(buildCommentList());

                                } else {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        expAdapter.a((Collection) data.getData().getCommentBeanList());
                                }

                                if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList())) {
                                    // Worked example: if a page of 10 ends with a comment of id
                                    // 873, the cursor becomes 873 and the next load-more request
                                    // sends commentId=873. An empty or missing page leaves the
                                    // cursor unchanged.
                                    commentCursor = data.getData().getCommentBeanList().get(data.getData().getCommentBeanList().size() - 1).getId();
                                    // The second argument to optimumRv.a is true after a non-empty
                                    // page and false after an empty one. The error callback above
                                    // always passes true.
                                    optimumRv.a(false, true);
                                } else {
                                    optimumRv.a(false, false);
                                }

                            } else if (sourceType == 5) {
                                // Confirmed-exam branch: same steps as above against examAdapter,
                                // whose header takes two rows.
                                if (data.getData() != null && examAdapter != null)
                                    examAdapter.setCommentCount(data.getData().getTotalCommentCount());

                                if (commentCursor == 1) {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        commentList = data.getData().getCommentBeanList();
                                    else
                                        commentList = new ArrayList<>();
                                    examAdapter.a(buildCommentList());
                                } else {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        examAdapter.a((Collection) data.getData().getCommentBeanList());
                                }

                                if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList())) {
                                    commentCursor = data.getData().getCommentBeanList().get(data.getData().getCommentBeanList().size() - 1).getId();
                                    optimumRv.a(false, true);
                                } else {
                                    optimumRv.a(false, false);
                                }

                            } else {//动态详情
                                // Post branch, covering sourceType 9 and personal posts: same
                                // steps against dyAdapter.
                                if (data.getData() != null && dyAdapter != null)
                                    dyAdapter.setCommentCount(data.getData().getTotalCommentCount());

                                if (commentCursor == 1) {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        commentList = data.getData().getCommentBeanList();
                                    else
                                        commentList = new ArrayList<>();
                                    dyAdapter.a(buildCommentList());
                                } else {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        dyAdapter.a((Collection) data.getData().getCommentBeanList());
                                }

                                if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList())) {
                                    commentCursor = data.getData().getCommentBeanList().get(data.getData().getCommentBeanList().size() - 1).getId();
                                    optimumRv.a(false, true);
                                } else {
                                    optimumRv.a(false, false);
                                }

                            }
                        }
                    });
        } else {
            // Next page: the same ten-per-page request, plus commentId set to the cursor, the id
            // of the last comment already shown.
            OkGo.<String>get(HttpUrl.COMMENT_LIST)
                    .tag(requestTag)
                    .params("perPage", 10)
                    .params("commentId", commentCursor)
                    .params("dynamicId", dynamicId)
                    .execute(new NetCallback<CommentData0>(this) {
                        @Override
                        protected void onCallResponse(CommentData0 response) {
                            handleComments(response);
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            showToast(msg);
                            optimumRv.a(false, true);
                        }

                        @Override
                        protected void onAfter() {
                        }


                        // Same logic as the first-page handler. The commentCursor == 1 branch is
                        // reached here only if the cursor is 1 when this response arrives.
                        protected void handleComments(CommentData0 data) {
                            if (expAdapter != null) {
                                if (data.getData() != null && expAdapter != null)
                                    expAdapter.setCommentCount(data.getData().getTotalCommentCount());

                                if (commentCursor == 1) {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        commentList = data.getData().getCommentBeanList();
                                    else
                                        commentList = new ArrayList<>();
                                    expAdapter.a(buildCommentList());
                                } else {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        expAdapter.a((Collection) data.getData().getCommentBeanList());
                                }

                                if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList())) {
                                    commentCursor = data.getData().getCommentBeanList().get(data.getData().getCommentBeanList().size() - 1).getId();
                                    optimumRv.a(false, true);
                                } else {
                                    optimumRv.a(false, false);
                                }

                            } else if (sourceType == 5) {
                                if (data.getData() != null && examAdapter != null)
                                    examAdapter.setCommentCount(data.getData().getTotalCommentCount());

                                if (commentCursor == 1) {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        commentList = data.getData().getCommentBeanList();
                                    else
                                        commentList = new ArrayList<>();
                                    examAdapter.a(buildCommentList());
                                } else {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        examAdapter.a((Collection) data.getData().getCommentBeanList());
                                }

                                if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList())) {
                                    commentCursor = data.getData().getCommentBeanList().get(data.getData().getCommentBeanList().size() - 1).getId();
                                    optimumRv.a(false, true);
                                } else {
                                    optimumRv.a(false, false);
                                }

                            } else {
                                if (data.getData() != null && dyAdapter != null)
                                    dyAdapter.setCommentCount(data.getData().getTotalCommentCount());

                                if (commentCursor == 1) {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        commentList = data.getData().getCommentBeanList();
                                    else
                                        commentList = new ArrayList<>();
                                    dyAdapter.a(buildCommentList());
                                } else {
                                    if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList()))
                                        dyAdapter.a((Collection) data.getData().getCommentBeanList());
                                }

                                if (data.getData() != null && ValidateUtil.isNotEmpty(data.getData().getCommentBeanList())) {
                                    commentCursor = data.getData().getCommentBeanList().get(data.getData().getCommentBeanList().size() - 1).getId();
                                    optimumRv.a(false, true);
                                } else {
                                    optimumRv.a(false, false);
                                }

                            }
                        }
                    });
        }

    }

    /**
     * Builds the first-page rows: empty CommentBean placeholders for the header rows, then
     * commentList. Placeholders are 4 for sourceType 1, 2 for sourceType 5, 3 for cardId 10 and 4
     * otherwise. Example: a confirmed exam with 10 comments gives 12 rows, the first comment at
     * index 2.
     */
    private List<CommentBean> buildCommentList() {
        if (sourceType == 1) {
            List<CommentBean> list = new ArrayList<>();
            list.add(new CommentBean());
            list.add(new CommentBean());
            list.add(new CommentBean());
            list.add(new CommentBean());
            if (ValidateUtil.isNotEmpty(commentList))
                list.addAll(commentList);
            return list;
        } else if (sourceType == 5) {
            List<CommentBean> list = new ArrayList<>();
            list.add(new CommentBean());
            list.add(new CommentBean());
            if (ValidateUtil.isNotEmpty(commentList))
                list.addAll(commentList);
            return list;

        } else {
            // Reached only when sourceType is neither 1 nor 5, so a message screen (cardId 10)
            // gets three placeholders.
            if (cardId == 10) {
                List<CommentBean> list = new ArrayList<>();
                list.add(new CommentBean());
                list.add(new CommentBean());
                list.add(new CommentBean());
                if (ValidateUtil.isNotEmpty(commentList))
                    list.addAll(commentList);
                return list;
            } else {
                List<CommentBean> list = new ArrayList<>();
                list.add(new CommentBean());
                list.add(new CommentBean());
                list.add(new CommentBean());
                list.add(new CommentBean());
                if (ValidateUtil.isNotEmpty(commentList))
                    list.addAll(commentList);
                return list;
            }

        }
    }

    /**
     * Posts like = 1 to like the item or 0 to unlike it. The local count and icon change only
     * after the server succeeds; on error only a toast shows.
     */
    private void likeDynamic(final int like) {
        OkGo.<String>post(HttpUrl.LIKE_DYNAMIC)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new SocialDyLike(dynamicId, like)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        handleLike(response);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    // Applies the change locally. Example: likeCount 7 with like 1 becomes 8 and
                    // like becomes 1; with like 0 it becomes 6. The count is read from, and
                    // written back to, the active adapter's detail data.
                    protected void handleLike(BaseData data) {
                        if (expAdapter != null) {
                            int likeCount = expAdapter.getDetailData().getData().getLikeCount();
                            if (like == 1) {
                                likeCount++;
                            } else {
                                likeCount--;

                            }
                            expAdapter.getDetailData().getData().setLike(like);
                            expAdapter.getDetailData().getData().setLikeCount(likeCount);
                            expAdapter.d();
                        } else if (sourceType == 5) {
                            int likeCount = examAdapter.getDetailData().getLikeCount();
                            if (like == 1) {
                                likeCount++;
                            } else {
                                likeCount--;
                            }
                            examAdapter.getDetailData().setLike(like);
                            examAdapter.getDetailData().setLikeCount(likeCount);
                            examAdapter.d();
                        } else {
                            int likeCount = dyAdapter.getDetailData().getLikeCount();
                            if (like == 1) {
                                likeCount++;
                            } else {
                                likeCount--;

                            }
                            dyAdapter.getDetailData().setLike(like);
                            dyAdapter.getDetailData().setLikeCount(likeCount);
                            dyAdapter.d();
                        }
                        // The icon is refreshed after the adapter data is updated, because
                        // refreshLikeIcon reads the like flag from that data.
                        refreshLikeIcon();

                        // The event's second argument is 1 after an unlike and 0 after a like,
                        // together with the position extra.
                        if (like == 0)
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LikeRefreshEvent(ExpDetailActivity.this.position, 1));
                        else
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LikeRefreshEvent(ExpDetailActivity.this.position, 0));
                    }
                });
    }

    /**
     * Syncs the bottom-bar like icon with the active adapter's like flag: ic_dianzan_grey_0211
     * when the flag is 0, otherwise ic_dianzan_hong_0211. The detail data must already be set.
     */
    private void refreshLikeIcon() {
        if (expAdapter != null) {
            if (expAdapter.getDetailData().getData().getLike() == 0) {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
            } else {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
            }
        } else if (sourceType == 5) {
            if (examAdapter.getDetailData().getLike() == 0) {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
            } else {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
            }
        } else {
            if (dyAdapter.getDetailData().getLike() == 0) {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
            } else {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
            }
        }

    }

    //回复评论,parentId为0时为添加评论
    private void showReplyPopup(final long parentId, final int position) {
        //底部弹出的输入框
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);

        // Opens a bottom input popup. parentId 0 means a new top-level comment; otherwise it is
        // the id of the comment replied to, and position is that comment's row, or -1 for no hint.
        final EditText input = contentView.findViewById(R.id.et_message);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        // The button reads "send" for a new comment and "Reply" for a reply. A reply with a row
        // index also gets a hint of replyText plus "@" and the author name of that row's comment.
        if (expAdapter != null) {
            if (parentId == 0)
                tvConfirm.setText(R.string.send);
            else {//回复评论
                tvConfirm.setText(R.string.Reply);
                if (position != -1) {
                    input.setHint(replyText + "@" + ((CommentBean) expAdapter.g(position)).getAuthorName());
                }
            }
        } else if (sourceType == 5) {
            if (parentId == 0)
                tvConfirm.setText(R.string.send);
            else {//回复评论
                tvConfirm.setText(R.string.Reply);
                if (position != -1) {
                    input.setHint(replyText + "@" + ((CommentBean) examAdapter.g(position)).getAuthorName());
                }
            }
        } else {
            if (parentId == 0)
                tvConfirm.setText(R.string.send);
            else {//回复评论
                tvConfirm.setText(R.string.Reply);
                if (position != -1) {
                    input.setHint(replyText + "@" + ((CommentBean) dyAdapter.g(position)).getAuthorName());
                }
            }
        }

        // Pre-fills the saved draft with the cursor at its end. The draft is not tied to parentId,
        // so text typed for one target reappears when replying to another.
        if (!TextUtils.isEmpty(inputText) && !inputText.equals("")) {
            input.setText(inputText);
            input.setSelection(inputText.length());
        }
        // Every change is copied into inputText, so dismissing the popup without confirming keeps
        // the draft.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                inputText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT size constants: full width, height of
        // its content. The popup is made focusable so its EditText can take keyboard input.
        final PopupWindow popup = new PopupWindow(contentView, -1, -2);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new PaintDrawable());
        // ADJUST_RESIZE lets the popup, anchored at the bottom of the list, sit above the soft
        // keyboard instead of under it.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(optimumRv, Gravity.BOTTOM, 0, 0);

        // Blank or whitespace-only text sends nothing. In every case the draft is cleared and the
        // popup closed, and sendComment restores the draft itself if the request fails.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyText = input.getText().toString();
                if (!TextUtils.isEmpty(replyText.trim()))
                    //POST评论回复到后台
                    sendComment(replyText, parentId);
                inputText = null;
                popup.dismiss();
            }
        });

        //设置能获得焦点
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens together with the focused input.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //添加评论和回复评论,传0为评论动态
    private void sendComment(final String commentInput, long parenId) {
        // Posts an AddSocialComments body of text, dynamicId and parent id, where 0 means a
        // top-level comment. Success inserts the returned comment locally, so no reload is needed.
        OkGo.<String>post(HttpUrl.ADD_COMMENT)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new AddSocialComments(commentInput, dynamicId, parenId)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData response) {
                        handleAddComment(response);

                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                        // On failure the sent text goes back into inputText, so the next popup
                        // opens with it pre-filled.
                        inputText = commentInput;
                    }

                    @Override
                    protected void onAfter() {
                    }

                    // The server's returned CommentBean is inserted at the first comment slot and
                    // shown without refetching.
                    protected void handleAddComment(CommentAddData data) {
                        showToast(successText);
                        //刷新列表，放在第一条评论的位置
                        CommentBean bean = data.getData();
                        if (expAdapter != null) {
                            // Index 4 here and 2 for the confirmed exam equal the number of header
                            // placeholders buildCommentList adds for those types, so the new
                            // comment lands directly under the header.
                            expAdapter.a(bean, 4);
                        } else if (sourceType == 5) {
                            //确认过
                            examAdapter.a(bean, 2);
                        } else {
                            dyAdapter.a(bean, 4);
                        }
                        // Here position is the activity's field, since sendComment has no
                        // parameter of that name. The event carries the new comment's author and
                        // content for that index.
                        EventBus.getDefault().post(new CommenRefreshEvent(bean.getAuthorName(), bean.getContent(), position));
                    }
                });
    }

    //给评论点赞
    private void likeComment(final long commentId, final int position) {
        // Likes one comment. commentId and dynamicId are sent both in the JSON body and as request
        // parameters. position is the comment's row in the active adapter and is updated on
        // success.
        OkGo.<String>post(HttpUrl.LIKE_COMMENT)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new SocialCommentLike(commentId, dynamicId)))
                .params("commentId", commentId)
                .params("dynamicId", dynamicId)
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        handleLike(response);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    // Reads the comment at position again after the response, so the row must
                    // still be at that index.
                    protected void handleLike(BaseData data) {

                        if (expAdapter != null) {
                            // Only an unliked comment changes: like becomes 1 and the count rises
                            // by one, for example 3 to 4. A comment already liked keeps its
                            // values.
                            if (((CommentBean) expAdapter.g(position)).getLike() == 0) {
                                ((CommentBean) expAdapter.g(position)).setLike(1);
                                int likeCount = ((CommentBean) expAdapter.g(position)).getLikeCount();
                                likeCount++;
                                ((CommentBean) expAdapter.g(position)).setLikeCount(likeCount);
                            }
                            // c(position) is called whether or not the comment's values changed
                            // above.
                            expAdapter.c(position);
                        } else if (sourceType == 5) {
                            if (((CommentBean) examAdapter.g(position)).getLike() == 0) {
                                ((CommentBean) examAdapter.g(position)).setLike(1);
                                int likeCount = ((CommentBean) examAdapter.g(position)).getLikeCount();
                                likeCount++;
                                ((CommentBean) examAdapter.g(position)).setLikeCount(likeCount);
                            }
                            examAdapter.c(position);
                        } else {
                            if (((CommentBean) dyAdapter.g(position)).getLike() == 0) {
                                ((CommentBean) dyAdapter.g(position)).setLike(1);
                                int likeCount = ((CommentBean) dyAdapter.g(position)).getLikeCount();
                                likeCount++;
                                ((CommentBean) dyAdapter.g(position)).setLikeCount(likeCount);
                            }
                            dyAdapter.c(position);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
