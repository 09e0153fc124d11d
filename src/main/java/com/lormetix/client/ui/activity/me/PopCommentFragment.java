/*
 * Shows a list inside a question screen in one of two modes chosen by the "type" argument. With 1
 * it pages practice answers into PopCommentAdapter1. Otherwise it builds a comment list in
 * PopCommentAdapter from three chained requests: the revise section, the handpick section, then
 * paged newest comments. All requests are tagged with uuid, and the shared page counter advances
 * only after a non-empty page. Handler messages 253 and 254 and RefreshListDataEvent switch to
 * another question by clearing state and reloading from page 1. Likes, deletions and new comments
 * from the two input popups update the adapters in place, and draftText carries unsent text from
 * one popup to the next.
 */
package com.lormetix.client.ui.activity.me;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.InnerRecyclerView;
import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.MyPracticeListData;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentBody;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.experience.HandpickCommentData;
import com.lormetix.client.entity.experience.NewestCommentData;
import com.lormetix.client.entity.experience.ReviseCommentData;
import com.lormetix.client.eventbus.RefreshListDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the load-more, item-click and intercept callbacks itself, so initData passes the
 * fragment as listener to both adapters and to the recycler view.
 */
public class PopCommentFragment extends BaseMvcFragment implements View.OnClickListener, LoadMoreHandler, InnerRecyclerView.NeedIntercepectListener, ItemClickListener {

    /**
     * Comment-mode adapter, set only when type is not 1; package-visible because
     * PracticeCommentCallback reads it.
     */
    PopCommentAdapter commentAdapter;
    /**
     * Practice-mode adapter, set only when type is 1.
     */
    private PopCommentAdapter1 practiceAdapter;

    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.sl_nodata)
    NestedScrollView slNodata;
    @BindView(R.id.optimum_rv)
    NewOptimumRecyclerView optimumRv;
    private SelectDialog dialog;
    /**
     * Rows pushed to the comment adapter for page 1. The order is a blank CommentBean first, then
     * up to two revise items, up to two handpick items, then the newest comments.
     */
    private List<CommentBean> headerList = new ArrayList<>();
    /**
     * Full section lists. loadTopComments replaces them with the parsed server lists, and
     * resetSections swaps in new empty lists rather than clearing them.
     */
    private List<CommentBean> reviseList = new ArrayList<>();
    private List<CommentBean> handpickList = new ArrayList<>();
    private List<CommentBean> newestList = new ArrayList<>();

    /**
     * A top list holds the first two items of its section only when the section has more than two.
     * An empty top list makes toggleReviseFold add that section in full; foldedList is the scratch
     * list it rebuilds on each call.
     */
    private List<CommentBean> reviseTopList = new ArrayList<>();
    private List<CommentBean> handpickTopList = new ArrayList<>();
    private List<CommentBean> foldedList = new ArrayList<>();
    /**
     * Every newest comment loaded so far, across all pages. Newly posted comments are inserted at
     * the front and deleted ones removed; toggleReviseFold appends this list after the sections.
     */
    private List<CommentBean> newestTopList = new ArrayList<>();

    /**
     * Flipped by toggleReviseFold: false while a section shows its top two items, true while it
     * shows all of them.
     */
    private boolean reviseFolded = false;
    private boolean handpickFolded = false;
    /**
     * Localized strings read once in initData. moreText and foldText double as the unfold labels
     * that onFirstHidden compares against.
     */
    private String replyText;
    private String successMessage;
    private int questionId;
    /**
     * Value 1 selects practice mode. initData treats every other value as comment mode, while
     * onLoadMore and the like handler test for 0.
     */
    private int type;
    private String moreText;
    private String foldText;
    private String deletedText;
    private String deleteText;
    /**
     * Unsent input shared by both popups. It is updated on every keystroke and cleared on confirm;
     * when postComment fails, it is restored from the posted text.
     */
    private String draftText;

    /**
     * Stores type and question id in the arguments. isShow is left absent, so initData reads its
     * default of 0.
     */
    public static PopCommentFragment newInstance(int type, int id) {
        final Bundle args = new Bundle();
        //传递参数
        args.putInt("type", type);
        args.putInt("id", id);
        final PopCommentFragment fragment = new PopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, plus the isShow flag that initData passes to both
     * adapters.
     */
    public static PopCommentFragment newInstance(int type, int id, int isShow) {
        final Bundle args = new Bundle();
        //传递参数
        args.putInt("type", type);
        args.putInt("id", id);
        args.putInt("isShow", isShow);
        final PopCommentFragment fragment = new PopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles three message codes. For 253 and 254, msg.obj must hold an Integer question id,
     * which replaces questionId before the reload.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 254:
                // reload the practice answer list for another question
                questionId = (int) msg.obj;
                if (practiceAdapter != null) {
                    practiceAdapter.clear();
                }
                // Resetting page first makes the following request ask for page 1.
                page = 1;
                loadPracticeComments();
                break;
            case 253:
                // reload the comment list for another question
                questionId = (int) msg.obj;
                if (commentAdapter != null) {
                    commentAdapter.clear();
                }
                page = 1;
                // All comment-mode state is cleared before the blank header row is re-added, so
                // the chained revise, handpick and newest loads rebuild headerList from scratch.
                headerList.clear();
                newestTopList.clear();
                resetSections();
                headerList.add(new CommentBean());
                loadTopComments();
                break;
            // A logged-in user gets a top-level comment input (id 0, no row position); anyone else
            // is sent to login.
            case 1514:
                if (AppContext.isLogin) {
                    showReplyPopup(0, -1);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Reads the strings and arguments, sets up the recycler the same way in both modes and starts
     * the first load. The branch on type picks the adapter, the loader and what a tap on the empty
     * view does.
     */
    @Override
    protected void initData(View v) {
        replyText = getResources().getString(R.string.Reply);
        successMessage = getResources().getString(R.string.Success_message);
        moreText = getResources().getString(R.string.More3);
        foldText = getResources().getString(R.string.Fold);
        deleteText = getResources().getString(R.string.Delete);
        deletedText = getResources().getString(R.string.deleted_successfully);
        type = getArguments().getInt("type");
        isShow = getArguments().getInt("isShow", 0);

        if (type == 1) {
            questionId = getArguments().getInt("id");
            practiceAdapter = new PopCommentAdapter1(this, this, isShow, questionId);
            optimumRv.setEmptyOnClick(this);
            optimumRv.setAdapter(practiceAdapter);
            // maxY is the status bar height plus 185dp in pixels. Example: a 72px status bar at
            // density 3 (185dp is about 555px) gives about 627px.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
            int maxY = statusBarHeight + DensityUtil.dip2px(activity, 185);
            optimumRv.getRecyclerView().setMaxY(maxY);
            optimumRv.getRecyclerView().setNeedIntercepectListener(this);

            optimumRv.setLayoutManager(new LinearLayoutManager(activity));
            optimumRv.getLoadMoreContainer().setAutoLoadMore(false);//关闭自动加载更多
            optimumRv.setNumberBeforeMoreIsCalled(1);
            optimumRv.setLoadMoreHandler(this);

            // In practice mode the empty view acts as a retry: it clears the list, swaps the empty
            // view for the list and reloads from page 1.
            noData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    practiceAdapter.clear();
                    slNodata.setVisibility(View.GONE);
                    optimumRv.setVisibility(View.VISIBLE);
                    loadPracticeComments();
                }
            });

            loadPracticeComments();
        } else {
            questionId = getArguments().getInt("id");
            commentAdapter = new PopCommentAdapter(this, this, isShow, questionId);
            optimumRv.setEmptyOnClick(this);
            optimumRv.setAdapter(commentAdapter);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
            int maxY = statusBarHeight + DensityUtil.dip2px(activity, 185);
            optimumRv.getRecyclerView().setMaxY(maxY);
            optimumRv.getRecyclerView().setNeedIntercepectListener(this);

            optimumRv.setLayoutManager(new LinearLayoutManager(activity));
            optimumRv.getLoadMoreContainer().setAutoLoadMore(false);//关闭自动加载更多
            optimumRv.setNumberBeforeMoreIsCalled(1);
            optimumRv.setLoadMoreHandler(this);
            // The blank CommentBean becomes row 0 of the comment list, and loadTopComments appends
            // the sections after it.
            headerList.add(new CommentBean());
            loadTopComments();

            // In comment mode the empty view opens the comment input instead of retrying, after a
            // login check.
            noData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppContext.isLogin) {
                        showCommentPopup();
                    } else {
                        LoginActivity.openLogin(PopCommentFragment.this, true);
                    }
                }
            });
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Further pages reload only the newest section, because the revise and handpick requests send
     * no page parameter.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (type == 0) {
            loadNewestComments();
        } else {
            loadPracticeComments();
        }
    }

    /**
     * Registered as the recycler's empty-view listener in initData; taps routed here do nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Dispatches on the id of the tapped child view, and position indexes the adapter of the
     * current mode.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            // Like and comment actions need a logged-in user; otherwise the login screen opens
            // instead.
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    if (type == 0) {
                        likeComment(commentAdapter.getItem(position).getId(), position);
                    } else {
                        likeComment(practiceAdapter.getItem(position).getId(), position);
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    if (type == 0) {
                        showReplyPopup(commentAdapter.getItem(position).getId(), position);
                    } else {
                        // A practice row gets a top-level comment input, not a reply to that row.
                        showReplyPopup(0, -1);
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            // Remembers the row in currentComment, then shows a one-item dialog whose item 0 is
            // the delete label.
            case R.id.iv_dynamicComment:
                if (type == 1) {
                    currentComment = practiceAdapter.getItem(position);
                } else {
                    currentComment = commentAdapter.getItem(position);
                }
                List list = new ArrayList<>();
                list.add(deleteText);
                // Any dialog still showing is dismissed first, so only one is open at a time.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                dialog = ShowPopWinowUtil.showDialog(this, (parent, view, position1, id) -> {
                    if (position1 == 0) {
                        HttpParams params = new HttpParams();
                        params.put("commentId", currentComment.getId());
                        params.put("postId", questionId);
                        // The delete request sends type 2 for practice answers and 0 for comments,
                        // with questionId as postId.
                        if (type == 1) {
                            params.put("type", 2);
                        } else {
                            params.put("type", 0);
                        }
                        GetRequest<String> request = OkGo.get(HttpUrl.delCommentsUrl2).tag(uuid);
                        request.params(params).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                // When the body is missing or the code is non-zero, the
                                // request-failed toast is shown and the list is left unchanged.
                                if (result == null || result.getCode() != 0) {
                                    showToast("请求失败，请稍后重试");
                                    return;
                                }
                                if (type == 1) {
                                    practiceAdapter.remove(position);
                                    showToast(deletedText);
                                    if (practiceAdapter.getItems().size() == 0) {
                                        slNodata.setVisibility(View.VISIBLE);
                                        noData.setText("还没有答题记录，快去答题吧");
                                        optimumRv.setVisibility(View.GONE);
                                    }
                                } else {
                                    // If the deleted row carried its section's header and a
                                    // following row exists, the header flag moves to that row so
                                    // the section keeps its title.
                                    if (commentAdapter.getItem(position).isShowHeadView() && commentAdapter.getItems().size() > 2 && position + 1 < commentAdapter.getItems().size()) {
                                        commentAdapter.getItem(position + 1).setShowHeadView(true);
                                    }
                                    // The row is dropped from the section bookkeeping lists before
                                    // it leaves the adapter, so a later fold toggle does not bring
                                    // it back.
                                    CommentBean removed = commentAdapter.getItem(position);
                                    removeFromSection(removed, reviseList, reviseTopList);
                                    removeFromSection(removed, handpickList, handpickTopList);
                                    newestTopList.remove(removed);
                                    commentAdapter.remove(position);
                                    // latestCount is lowered by one for every deleted row,
                                    // whatever its section.
                                    commentAdapter.setLatestCount(commentAdapter.getLatestCount() - 1);
                                    commentAdapter.notifyDataSetChanged();
                                    showToast(deletedText);
                                    // One row or fewer left means only the blank header row
                                    // remains, so the empty state with the first-comment prompt
                                    // replaces the list.
                                    if (commentAdapter.getItems().size() <= 1) {
                                        slNodata.setVisibility(View.VISIBLE);
                                        noData.setText(R.string.firstComment);
                                        optimumRv.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                }, list);
                break;
            case R.id.comment_edit:
                if (AppContext.isLogin) {
                    showCommentPopup();
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            // The unfold row toggles the revise and handpick sections together.
            case R.id.item_unfold:
                toggleReviseFold();
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds the comment list as: blank row, revise section, handpick section, then every loaded
     * newest comment, and hands it to the adapter. A section with a top list flips between its
     * first two items and all items, moves its foot marker between item 1 and the last item, and
     * swaps its label between moreText and foldText. Example: five revise items shown as two
     * become five; item 1 loses its foot, item 5 gets one, the label becomes foldText and
     * reviseFolded turns true.
     */
    private void toggleReviseFold() {
        foldedList.clear();
        foldedList.add(new CommentBean());
        if (reviseTopList.size() != 0) {
            if (reviseFolded) {
                foldedList.addAll(reviseTopList);
                reviseTopList.get(1).setShowFootView(true);
                reviseList.get(reviseList.size() - 1).setShowFootView(false);
                commentAdapter.setReviseUnfoldText(moreText);
                reviseFolded = false;
            } else {
                foldedList.addAll(reviseList);
                reviseTopList.get(1).setShowFootView(false);
                reviseList.get(reviseList.size() - 1).setShowFootView(true);
                commentAdapter.setReviseUnfoldText(foldText);
                reviseFolded = true;
            }
        } else {
            foldedList.addAll(reviseList);
        }

        if (handpickTopList.size() != 0) {
            if (handpickFolded) {
                foldedList.addAll(handpickTopList);
                handpickTopList.get(1).setShowFootView(true);
                handpickList.get(handpickList.size() - 1).setShowFootView(false);
                commentAdapter.setMsgUnfoldText(moreText);
                handpickFolded = false;
            } else {
                foldedList.addAll(handpickList);
                handpickTopList.get(1).setShowFootView(false);
                handpickList.get(handpickList.size() - 1).setShowFootView(true);
                commentAdapter.setMsgUnfoldText(foldText);
                handpickFolded = true;
            }
        } else {
            foldedList.addAll(handpickList);
        }
        foldedList.addAll(newestTopList);
        commentAdapter.update(foldedList);
    }

    /**
     * Returns both sections to an unloaded, collapsed state. headerList and newestTopList are
     * cleared by the callers, and foldedList is rebuilt on every toggle.
     */
    private void resetSections() {
        reviseList = new ArrayList<>();
        handpickList = new ArrayList<>();
        newestList = new ArrayList<>();
        reviseTopList.clear();
        handpickTopList.clear();
        reviseFolded = false;
        handpickFolded = false;
    }

    /**
     * Drops bean from one section. If bean was one of the top two, the top list is rebuilt from
     * the first two remaining items, or left empty when two or fewer remain. Example: [a,b,c,d]
     * with top [a,b]; deleting a gives [b,c,d] with top [b,c]. Deleting one of three items leaves
     * an empty top list, so the section then shows in full.
     */
    private void removeFromSection(CommentBean bean, List<CommentBean> list, List<CommentBean> topList) {
        list.remove(bean);
        if (topList.remove(bean)) {
            topList.clear();
            if (list.size() > 2) {
                topList.add(list.get(0));
                topList.add(list.get(1));
            }
        }
    }

    /**
     * Fetches one page of ten practice answers for questionId at the current page. On error it
     * toasts the message and finishes the load-more footer with its second flag true.
     */
    private void loadPracticeComments() {
        final GetRequest<MyPracticeListData> request = OkGo.get(HttpUrl.questionsCommentAnswersUrl)//
                .tag(uuid)
                .params("questionsId", questionId)
                .params("perPage", 10)
                .params("page", page);

        request.execute(new NetCallback<MyPracticeListData>(this) {
            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
                if (optimumRv != null) {
                    optimumRv.loadMoreFinish(false, true);
                }
            }

            @Override
            protected void onCallResponse(MyPracticeListData o) {
                handlePracticeList(o);
            }

            @Override
            protected void onAfter() {

            }

            // On page 1, answers show the list and hide the empty view. On page 1 with no answers,
            // one blank CommentBean is added instead of switching to the empty view. On later
            // pages, an empty result only finishes the footer.
            protected void handlePracticeList(MyPracticeListData data) {
                if (page == 1) {
                    if (ValidateUtil.isCollectionNotEmpty(data.getData())) {
                        practiceAdapter.addAll(data.getData());
                        if (optimumRv != null) {
                            optimumRv.setVisibility(View.VISIBLE);
                        }
                        if (noData != null) {
                            slNodata.setVisibility(View.GONE);
                        }
                    } else {
                        practiceAdapter.add(new CommentBean());
                        if (optimumRv != null) {
                        }
                    }
                } else {
                    if (ValidateUtil.isCollectionNotEmpty(data.getData())) {
                        practiceAdapter.addAll(data.getData());
                    } else {
                        if (optimumRv != null) {
                            optimumRv.loadMoreFinish(false, false);
                        }
                    }
                }

                // page advances only after a non-empty page. Ten answers on page 1 make the next
                // request ask for page 2, while an empty page repeats the same page number next
                // time.
                if (ValidateUtil.isCollectionNotEmpty(data.getData())) {
                    page++;
                    if (optimumRv != null) {
                        optimumRv.loadMoreFinish(false, true);
                    }
                } else {
                    if (optimumRv != null) {
                        optimumRv.loadMoreFinish(false, false);
                    }
                }

            }
        });
    }

    /**
     * 练习题评论点赞
     */
    private void likeComment(long commentId, int position) {
        // Posts the like for commentId together with questionId. Both modes use this method, and
        // the handler picks the adapter by type.
        final PostRequest<BaseData> request = OkGo.post(HttpUrl.questionsCommentLikeUrl)//
                .tag(uuid)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(commentId, questionId)));

        request.execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            protected void onCallResponse(BaseData o) {
                handleLikeResult(o);
            }

            // Any successful response counts as a like. A row with like 0 becomes liked and its
            // count rises by one (7 becomes 8); an already liked row keeps its count, and the row
            // is redrawn either way.
            protected void handleLikeResult(BaseData data) {
                if (type == 0) {
                    if (commentAdapter.getItem(position).getLike() == 0) {
                        commentAdapter.getItem(position).setLike(1);
                        int likeCount = commentAdapter.getItem(position).getLikeCount() + 1;
                        commentAdapter.getItem(position).setLikeCount(likeCount);
                    }
                    commentAdapter.notifyItemChanged(position);
                } else {
                    if (practiceAdapter.getItem(position).getLike() == 0) {
                        practiceAdapter.getItem(position).setLike(1);
                        int likeCount = practiceAdapter.getItem(position).getLikeCount() + 1;
                        practiceAdapter.getItem(position).setLikeCount(likeCount);
                    }
                    practiceAdapter.notifyItemChanged(position);
                }
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Loads the comment list in a fixed order by chaining requests through onFinish: revise, then
     * handpick, then the first newest page, so headerList fills in that order. OkGo runs onFinish
     * after either success or error, so a failed section is skipped and the chain still continues.
     */
    private void loadTopComments() {
        // Fold labels are set back to moreText first, because the sections are rebuilt collapsed.
        onFirstHidden();
        final GetRequest<String> request = OkGo.get(HttpUrl.postsReviseUrl)//
                .tag(uuid)
                .params("questionsId", questionId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "reviseList = " + response.body().toString());
                ReviseCommentData reviseCommentData = GsonUtil.fromJson(response.body(), ReviseCommentData.class);
                // A non-zero code toasts the server message and leaves the revise section empty.
                if (reviseCommentData.getCode() == 0) {
                    if (ValidateUtil.isCollectionNotEmpty(reviseCommentData.getData())) {
                        reviseList = reviseCommentData.getData();
                        // The first item shows the section header. With more than two items, the
                        // first two go into headerList and the top list, and both item 1 and the
                        // last item carry foot markers that toggleReviseFold later swaps.
                        reviseCommentData.getData().get(0).setShowHeadView(true);
                        commentAdapter.setReviseCount(reviseList.size());
                        headerList.add(reviseCommentData.getData().get(0));

                        if (reviseList.size() > 2) {
                            headerList.add(reviseCommentData.getData().get(1));

                            reviseList.get(1).setShowFootView(true);
                            reviseList.get(reviseList.size() - 1).setShowFootView(true);

                            for (int i = 0; i < 2; i++) {
                                reviseTopList.add(reviseList.get(i));
                            }

                        } else {
                            // Exactly two items are both shown and get no top list, so toggleReviseFold
                            // adds them in full with no toggle.
                            if (reviseList.size() == 2) {
                                headerList.add(reviseCommentData.getData().get(1));

                            }
                        }


                        // dataType 1 marks revise rows, 2 handpick rows and 3 newest rows.
                        // handleAddResult relies on 3 to find where the newest section starts.
                        for (int i = 0; i < reviseList.size(); i++) {
                            reviseList.get(i).setDataType(1);
                        }
                    }
                } else {
                    showToast("GETREVISE：" + reviseCommentData.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                final GetRequest<String> request = OkGo.get(HttpUrl.commentsHandpickUrl)//
                        .tag(uuid)
                        .params("questionsId", questionId);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "handpickList = " + response.body().toString());
                        HandpickCommentData handpickCommentData = GsonUtil.fromJson(response.body(), HandpickCommentData.class);
                        if (handpickCommentData.getCode() == 0) {
                            // Follows the same rules as the revise section: header on the first
                            // item, up to two items in headerList, and a top list only when there
                            // are more than two items.
                            if (ValidateUtil.isCollectionNotEmpty(handpickCommentData.getData())) {
                                handpickList = handpickCommentData.getData();


                                commentAdapter.setSelectionCount(handpickList.size());

                                handpickCommentData.getData().get(0).setShowHeadView(true);
                                headerList.add(handpickCommentData.getData().get(0));
                                if (handpickList.size() > 2) {

                                    headerList.add(handpickCommentData.getData().get(1));

                                    handpickList.get(1).setShowFootView(true);
                                    handpickList.get(handpickList.size() - 1).setShowFootView(true);

                                    for (int i = 0; i < 2; i++) {
                                        handpickTopList.add(handpickList.get(i));
                                    }
                                } else {
                                    if (handpickList.size() == 2) {
                                        headerList.add(handpickCommentData.getData().get(1));

                                    }
                                }


                                for (int i = 0; i < handpickList.size(); i++) {
                                    handpickList.get(i).setDataType(2);
                                }
                            }
                        } else {
                            showToast("HANDPICK：" + handpickCommentData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        loadNewestComments();

                    }
                });
            }
        });
    }

    /**
     * Fetches a page of ten newest comments. On page 1, reached through loadTopComments,
     * headerList replaces the adapter contents; on later pages, reached from onLoadMore, the items
     * are appended to the adapter.
     */
    private void loadNewestComments() {
        final GetRequest<String> request = OkGo.get(HttpUrl.newestCommentsUrl2)//
                .tag(uuid)
                .params("questionsId", questionId)
                .params("page", page)
                .params("perPage", 10);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "newestList = " + response.body().toString());
                NewestCommentData commentData = GsonUtil.fromJson(response.body(), NewestCommentData.class);
                if (ValidateUtil.isNotNull(commentData.getData()) && ValidateUtil.isCollectionNotEmpty(commentData.getData().getCommentsDomains())) {
                    // latestCount takes the server's total, not the page size.
                    commentAdapter.setLatestCount(commentData.getData().getTotal());
                    newestList = commentData.getData().getCommentsDomains();
                    for (int i = 0; i < commentData.getData().getCommentsDomains().size(); i++) {
                        commentData.getData().getCommentsDomains().get(i).setDataType(3);
                    }
                    // headerList grows with every page, but only page 1 pushes it to the adapter.
                    headerList.addAll(commentData.getData().getCommentsDomains());

                    if (page == 1) {
                        // Only the first newest comment on page 1 carries the section header.
                        newestList.get(0).setShowHeadView(true);
                        newestTopList.addAll(newestList);
                        commentAdapter.update(headerList);

                    } else {
                        if (ValidateUtil.isCollectionNotEmpty(newestList)) {
                            newestTopList.addAll(newestList);
                            commentAdapter.addAll((Collection) newestList);
                        }
                    }
                } else {
                    // On an empty first page the header list (blank row, revise and handpick
                    // sections) is shown and page still advances.
                    if (page == 1) {
                        commentAdapter.update(headerList);
                        if (optimumRv != null) {
                        }
                        page++;
                    }
                }

                // As with practice answers, page advances only after a non-empty page, and the
                // footer keeps its second flag true only then.
                if (ValidateUtil.isNotNull(commentData.getData()) && ValidateUtil.isCollectionNotEmpty(commentData.getData().getCommentsDomains())) {
                    page++;
                    if (optimumRv != null) {
                        optimumRv.loadMoreFinish(false, true);
                    }
                } else {
                    if (optimumRv != null) {
                        optimumRv.loadMoreFinish(false, false);
                    }
                }

            }
        });
    }

    /**
     * Returns a new list holding a blank header row followed by pinnedComments, if any are held;
     * PracticeCommentCallback feeds it to the comment adapter.
     */
    final List<CommentBean> buildDisplayList() {
        List<CommentBean> displayList = new ArrayList<>();
        displayList.add(new CommentBean());
        if (ValidateUtil.isCollectionNotEmpty(pinnedComments)) {
            displayList.addAll(pinnedComments);
        }
        return displayList;
    }

    /**
     * Posts a top-level comment (questionCommentId 0) or a reply (the parent comment id) with the
     * sync flag. On error, the text goes back into draftText, since the popup's confirm handler
     * has already cleared it.
     */
    private void postComment(String text, long questionCommentId, int isSync) {
        final PostRequest<CommentAddData> request = OkGo.post(HttpUrl.questionsCommentAddUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(text, questionCommentId, questionId, isSync)));
        request.execute(new NetCallback<CommentAddData>(this) {
            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
                draftText = text;
            }

            @Override
            protected void onCallResponse(CommentAddData o) {
                handleAddResult(o);
            }

            @Override
            protected void onAfter() {

            }

            protected void handleAddResult(CommentAddData data) {
                // The new row is made the first row of the newest section: dataType 3 with the
                // header flag set.
                showToast(successMessage);
                CommentBean bean = data.getData();
                bean.setDataType(3);
                bean.setShowHeadView(true);
                if (commentAdapter != null) {

                    // Finds the first newest row, takes its header flag away and inserts the new
                    // comment at that index. Example: rows [blank, r1, r2, h1, n1, n2] give index
                    // 4, and the result is [blank, r1, r2, h1, new, n1, n2].
                    int index = 0;
                    for (int i = 0; i < commentAdapter.getItems().size(); i++) {
                        if (commentAdapter.getItems().get(i).getDataType() == 3) {
                            commentAdapter.getItems().get(i).setShowHeadView(false);
                            index = i;
                            break;
                        }

                    }
                    Log.i(logTag, "index = " + index);
                    newestTopList.add(0, bean);
                    if (index != 0) {
                        commentAdapter.setLatestCount(commentAdapter.getLatestCount() + 1);
                        commentAdapter.insert(bean, index);
                        commentAdapter.notifyDataSetChanged();
                    } else {

                        // No newest row was found, so index stayed 0. The empty view is hidden,
                        // the count starts at 1, a blank row is added if the adapter is empty, and
                        // the comment is appended last.
                        slNodata.setVisibility(View.GONE);
                        optimumRv.setVisibility(View.VISIBLE);

                        commentAdapter.setLatestCount(1);
                        if (commentAdapter.getItems().size() == 0) {
                            commentAdapter.insert(new CommentBean(), 0);
                        }
                        commentAdapter.insert(bean, commentAdapter.getItems().size());
                    }
                } else {
                    // With no comment adapter (practice mode), the new answer goes to the top of
                    // the list.
                    practiceAdapter.insert(bean, 0);
                    practiceAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Opens a bottom input popup for a top-level comment (questionCommentId 0) or a reply.
     * Position -1 skips the author hint; otherwise the hint reads the author from commentAdapter.
     */
    private void showReplyPopup(final long questionCommentId, int position) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply, null);
        final EditText et_message = contentView.findViewById(R.id.et_message);
        et_message.setTextIsSelectable(true);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);

        if (questionCommentId == 0) {
            tv_confirm.setText(R.string.Comment);

        } else {
            tv_confirm.setText(R.string.Reply);
            if (position != -1) {
                et_message.setHint(replyText + "@" + commentAdapter.getItem(position).getAuthorName());
            }
        }

        //互动草稿，返显
        if (!TextUtils.isEmpty(draftText) && !draftText.equals("")) {
            et_message.setText(draftText);
            et_message.setSelection(draftText.length());

        }
        // Every change is copied into draftText, so a popup dismissed without confirming leaves
        // its text for the next popup.
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                draftText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (!TextUtils.isEmpty("")) {
            et_message.setText("");
            et_message.setSelection(0);
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the popup spans the full width and is as
        // tall as its content.
        PopupWindow popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // ADJUST_RESIZE keeps the input field above the soft keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = et_message.getText().toString();
                // Empty or whitespace-only text is not posted, and replies always send sync flag
                // 1.
                if (!TextUtils.isEmpty(message.trim())) {
                    postComment(message, questionCommentId, 1);
                }
                // The draft is cleared and the popup closed whether or not anything was posted.
                draftText = null;
                popupWindow.dismiss();
            }
        });
        et_message.requestFocus();
        // Once the field has focus, the soft keyboard is toggled open.
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Works like showReplyPopup for a top-level comment, and adds a sync toggle whose state is
     * stored under "comment_sync_social".
     */
    private void showCommentPopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_comment, null);
        final EditText et_message = contentView.findViewById(R.id.et_message);
        et_message.setTextIsSelectable(true);
        ImageView iv_choose = contentView.findViewById(R.id.iv_choose);
        // A one-element array lets the click lambda change the flag. The default 1 shows the
        // unselected icon, and 2 shows the selected one.
        final int[] checked = {PreferencesUtil.getInt(getContext(), "comment_sync_social", 1)};
        if (checked[0] == 1) {
            iv_choose.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            iv_choose.setImageResource(R.drawable.icon_choice190906);
        }
        contentView.findViewById(R.id.rl_sync).setOnClickListener(v -> {
            if (checked[0] == 1) {
                checked[0] = 2;
                iv_choose.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(getContext(), "comment_sync_social", 2);
            } else {
                checked[0] = 1;
                iv_choose.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(getContext(), "comment_sync_social", 1);
            }
        });
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        //互动草稿，返显
        if (!TextUtils.isEmpty(draftText) && !draftText.equals("")) {
            et_message.setText(draftText);
            et_message.setSelection(draftText.length());

        }

        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                draftText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (!TextUtils.isEmpty("")) {
            et_message.setText("");
            et_message.setSelection(0);
        }
        PopupWindow popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        tv_confirm.setOnClickListener(v -> {
            String message = et_message.getText().toString();
            if (!TextUtils.isEmpty(message.trim())) {
                // Posts with the current flag, 1 or 2, as isSync.
                postComment(message, 0, checked[0]);
            }
            draftText = null;
            popupWindow.dismiss();
        });
        et_message.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    Unbinder unbinder;

    /**
     * Sets both unfold labels back to moreText if they show foldText; does nothing when
     * commentAdapter is null.
     */
    public void onFirstHidden() {
        if (commentAdapter != null) {
            if (foldText.equals(commentAdapter.getReviseUnfoldText())) {
                commentAdapter.setReviseUnfoldText(moreText);
            }
            if (foldText.equals(commentAdapter.getMsgUnfoldText())) {
                commentAdapter.setMsgUnfoldText(moreText);
            }

        }
    }

    /**
     * Passes the inverted flag to NewPracticeActivity when that activity is the host; any other
     * host is ignored.
     */
    @Override
    public void setRecyclerInterceptEnabled(boolean ret) {
        if (getActivity() != null) {
            if (getActivity() instanceof NewPracticeActivity) {
                ((NewPracticeActivity) getActivity()).setRecyclerInterceptEnabled(!ret);
            }
        }
    }

    /**
     * Row picked for deletion, read by the delete callback.
     */
    CommentBean currentComment = null;
    /**
     * Set by PracticeCommentCallback and read by buildDisplayList.
     */
    List<CommentBean> pinnedComments = new ArrayList<>();
    /**
     * Next page to request. Both loaders and PracticeCommentCallback share it, and every reload
     * resets it to 1.
     */
    int page = 1;
    /**
     * Taken from the isShow argument (default 0) and passed to both adapters.
     */
    private int isShow = 0;

    /**
     * Delivered by EventBus on the main thread. It performs the same reload as message 254 or 253,
     * chosen by mode, using the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListData(RefreshListDataEvent refreshListDataEvent) {
        if (type == 1) {
            questionId = refreshListDataEvent.getId();
            if (practiceAdapter != null) {
                practiceAdapter.clear();
            }
            page = 1;
            loadPracticeComments();
        } else {
            questionId = refreshListDataEvent.getId();
            if (commentAdapter != null) {
                commentAdapter.clear();
            }
            page = 1;
            headerList.clear();
            newestTopList.clear();
            resetSections();
            headerList.add(new CommentBean());
            loadTopComments();
        }

    }
}
