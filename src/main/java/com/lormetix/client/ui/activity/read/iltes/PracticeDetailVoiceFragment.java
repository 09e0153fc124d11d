/*
 * Shows one post's comments or replies in a RecyclerView, with the behaviour picked by the "type"
 * argument that initViews reads once. Type 1 pages comments through loadComments into adapter,
 * whose list always begins with a blank placeholder row. Types 3 and 4 use adapter2 or adapter3
 * and loadReplies, while types 0 and 2 only set up adapter1 and the empty view. Item clicks lead
 * to showReplyInput, likeComment or likeReply, and the popup's confirm button calls postComment or
 * postReply, whose results are inserted at index 1. Every request shares the fields postId, page
 * and type, and handleMessage lets the host switch postId and reset paging.
 */
package com.lormetix.client.ui.activity.read.iltes;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallavel.lib.frame.base.BaseCompatActivity;
import com.rallavel.lib.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentBody;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.experience.CommentData;
import com.lormetix.client.entity.netbody.AddCommentBody;
import com.lormetix.client.entity.netbody.CommentLikeBody;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter1;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter2;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseFragment;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

public class PracticeDetailVoiceFragment extends BaseFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener {
    @BindView(R.id.voice_rv)
    OptimumRecyclerView voiceRv;



    Unbinder unbinder;
    @BindView(R.id.no_data)
    TextView noData;

    private String qtype;
    private PracticeDetailAdapter adapter;
    private PracticeDetailAdapter1 adapter1;
    private PracticeDetailAdapter2 adapter2;
    private PracticeDetailAdapter3 adapter3;
    /**
     * One-based page number that loadComments sends. It is reset to 1 by message 1417 and moves
     * forward only after a page that returned items.
     */
    private int page = 1;
    /**
     * Holds the comments of the first page only, and buildCommentList reads it. Later pages go
     * straight into the adapter and are not added here.
     */
    private List<CommentBean> comments;
    private List<CommentBean> cachedComments = new ArrayList<>();
    /**
     * Post id sent with every request. A value of -1 from the arguments makes types 0 and 2 hide
     * the list and show noData instead.
     */
    private int postId;
    private String replyPrefix;
    private String successMessage;
    private int spare = 0;
    /**
     * Mode read from the arguments. Values 0 to 4 choose the adapter and decide which branches run
     * in each click, load and response handler. Any other value sets up nothing.
     */
    private int type = 0;
    private String tag2 = "PracticeDetailVoiceFragment";
    /**
     * Set from the Integer carried by message 1645.
     */
    public int selectedPosition = -1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_practicevoice;
    }


    public int itemCount = 0;
    public int pageSize = 0;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1417) {
            page = 1;
            if (type == 0 || type == 2) {
                adapter1.clear();
                postId = (int) msg.obj;
            } else if (type == 3) {
                adapter2.clear();
                postId = (int) msg.obj;
                loadReplies();
            } else if (type == 4) {
                adapter3.clear();
                page = 1;
                postId = (int) msg.obj;
                loadReplies();
            }

        } else if (msg.what == 1645) {
            selectedPosition = (int) msg.obj;
        }
    }


    @Override
    public void initViews(View view) {
        replyPrefix = getResources().getString(R.string.Reply);
        successMessage = getResources().getString(R.string.Success_message);
        type = getArguments().getInt("type");

        if (type == 0) {
            qtype = getArguments().getString("qtype");
            postId = getArguments().getInt("id");
            PracticeDetailActivity activity = (PracticeDetailActivity) getActivity();
            adapter1 = new PracticeDetailAdapter1(activity, this);
            voiceRv.setEmptyOnClick(this);
            voiceRv.setAdapter(adapter1);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            // An id of -1 means there is no post to show, so the empty view takes the place of the
            // list.
            if (postId == -1) {
                voiceRv.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            postId = getArguments().getInt("id");
            PracticeDetailActivity activity = (PracticeDetailActivity) getActivity();
            adapter = new PracticeDetailAdapter(activity, this);
            voiceRv.setAdapter(adapter);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            // Type 1 fetches its first page straight away, because page starts at 1.
            loadComments();
        } else if (type == 2) {
            qtype = getArguments().getString("qtype");
            postId = getArguments().getInt("id");
            BaseCompatActivity activity = (BaseCompatActivity) getActivity();
            adapter1 = new PracticeDetailAdapter1(activity, this);
            voiceRv.setEmptyOnClick(this);
            voiceRv.setAdapter(adapter1);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);

            Log.i(tag2, "initViews: " +postId);
            if (postId==-1){
                voiceRv.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            postId = getArguments().getInt("id");
            BaseCompatActivity activity = (BaseCompatActivity) getActivity();
            adapter2 = new PracticeDetailAdapter2(activity, this);
            voiceRv.setAdapter(adapter2);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            loadReplies();
            // A tap on the empty view opens the top-level input, since parentId 0 selects the
            // Comment label.
            noData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReplyInput(0, -1);
                }
            });
        } else if (type == 4) {
            postId = getArguments().getInt("id");
            BaseCompatActivity activity = (BaseCompatActivity) getActivity();
            adapter3 = new PracticeDetailAdapter3(activity, this);
            voiceRv.setAdapter(adapter3);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            loadReplies();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (type == 1) {
            loadComments();
        } else if (type == 3) {
            loadReplies();
        } else if (type == 4) {
            loadReplies();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.comment_edit: {
                if (AppContext.isLogin) {
                    showReplyInput(0, -1);
                } else {
                    LoginActivity.launch(this,true);
                }
                break;
            }
            case R.id.iv_msg_like: {
                if (AppContext.isLogin) {
                    if (type == 1) {
                        // For type 1, position counts the placeholder at index 0, so position 1 is
                        // the first real comment.
                        likeComment(adapter.getItem(position).getId(), position);
                    } else if (type == 3) {
                        likeReply(adapter2.getItem(position).getId(), position);
                    } else if (type == 4) {
                        likeReply(adapter3.getItem(position).getId(), position);
                    }
                } else {
                    LoginActivity.launch(this,true);
                }

                break;
            }
            default: {
                if (AppContext.isLogin) {
                    if (type == 1) {
                        showReplyInput(adapter.getItem(position).getId(), position);
                    } else if (type == 3) {
                        showReplyInput(adapter2.getItem(position).getId(), position);
                    } else if (type == 4) {
                        showReplyInput(adapter3.getItem(position).getId(), position);
                    }
                }
            }
        }
    }

    private void loadComments() {
        // Requests page number page of ten comments for postId. Whether the call succeeds or
        // fails, message 1135 is sent to the host activity's handler when it has one. On success
        // that happens at the end of handleCommentList.
        OkGo.<CommentData>get(HttpUrl.COMMENT_LIST)
                .tag(this.tag)
                .params("postId", postId)
                .params("page", page)
                .params("perPage", 10)
                .execute(new NetCallback<CommentData>(this) {
                    @Override
                    public void onCallError(int statusCode, String message, Call call, Exception e) {
                        showToast(message);
                        PracticeDetailActivity activity = (PracticeDetailActivity) getActivity();
                        if (activity != null && activity.handler != null) {
                            Message.obtain(activity.handler, 1135).sendToTarget();
                        }
                    }

                    @Override
                    public void onCallResponse(CommentData response) {
                        handleCommentList(response);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void loadReplies() {
        // Requests the list for postId with id 0, type 1 and a size of 20, and writes the response
        // body to the log. The page field is not sent.
        OkGo.<String>get(HttpUrl.COMMENT_LIST)
                .tag(this.tag)
                .params("eid", postId)
                .params("id", 0)
                .params("type", 1)
                .params("size", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(tag2, "onSuccess: "+response.body());
                    }
                });
    }

    private void handleCommentList(CommentData body) {
        // The code runs only when ValidateUtil.a accepts the body and its code is 0. Message 1135
        // is sent at the end either way.
        if (ValidateUtil.a(body)) {
            if (body.getCode() == 0) {
                Collection<CommentBean> commentList = body.getData();
                // The first page replaces the whole adapter list with the placeholder followed by
                // the comments. Later pages are appended. For example, a first page [A, B] gives
                // [blank, A, B], and a second page [C] then gives [blank, A, B, C].
                if (page == 1) {
                    if (ValidateUtil.a(commentList))
                        comments = (List<CommentBean>) commentList;
                    else {
                        comments = new ArrayList<CommentBean>();
                    }
                    adapter.setData(buildCommentList());
                } else {
                    if (ValidateUtil.a(commentList)) {
                        adapter.addAll(commentList);
                    }
                }
                // An empty page leaves page unchanged and passes false as voiceRv.a's second
                // argument. A page with items advances page and passes true.
                if (ValidateUtil.a(commentList)) {
                    page++;
                    if (voiceRv != null)
                        voiceRv.a(false, true);
                } else {
                    if (voiceRv != null)
                        voiceRv.a(false, false);
                }
            }
        }
        PracticeDetailActivity activity = (PracticeDetailActivity) getActivity();
        if (activity != null && activity.handler != null) {
            Message.obtain(activity.handler, 1135).sendToTarget();
        }
    }

    /**
     * A parentId of 0 means a top-level comment with the Comment label. Any other value is the id
     * of the item being replied to. When position is not -1 the hint becomes the reply string,
     * then "@", then that item's author name, for example "Reply@Sam".
     */
    private void showReplyInput(int parentId, int position) {
        View group = LayoutInflater.from(this.getContext())
                .inflate(R.layout.layout_input_reply, null);
        EditText input = (EditText) group.findViewById(R.id.et_message);
        input.setTextIsSelectable(true);
        final TextView confirm = (TextView) group.findViewById(R.id.tv_confirm);
        if (parentId == 0) {
            confirm.setText(R.string.Comment);
        } else {
            confirm.setText(R.string.Reply);
            if (position != -1) {
                if (type == 1) {
                    input.setHint(replyPrefix + "@" + adapter.getItem(position).getAuthorName());
                } else if (type == 3) {
                    input.setHint(replyPrefix + "@" + adapter2.getItem((int) position).getAuthorName());
                } else if (type == 4) {
                    input.setHint(replyPrefix + "@" + adapter3.getItem(position).getAuthorName());
                }


            }
        }

        if (!TextUtils.isEmpty("")) {
            input.setText("");
            input.setSelection("".length());
        }
        // The focusable popup spans the full width at the bottom. ADJUST_RESIZE lets the keyboard
        // push it up instead of covering the input box.
        final PopupWindow popup = new PopupWindow(group, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popup.setFocusable(true);
        popup.setBackgroundDrawable(new PaintDrawable());
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View mRootView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.activity_main, null);
        popup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = input.getText().toString();
                // Text that is empty or only spaces is not sent, but the popup is still dismissed.
                // Types 0 and 2 send nothing even when text is present.
                if (!TextUtils.isEmpty(text.trim())) {
                    if (type == 1) {
                        postComment(text, parentId);
                    } else if (type == 3) {
                        postReply(text, parentId);
                    } else if (type == 4) {
                        postReply(text, parentId);
                    }
                }

                popup.dismiss();
            }
        });

        // Opens the soft keyboard for the input box, so the user can type as soon as the popup
        // appears.
        InputMethodManager imm = (InputMethodManager) this.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(input, 0);
    }

    private void postComment(String text, int parentId) {
        // Posts the text with parentId and postId, plus a fixed 1, as JSON. Only a successful
        // response reaches handleCommentAdded, while an error only shows its message.
        OkGo.<CommentAddData>post(HttpUrl.ADD_COMMENT)
                .tag(this.tag)
                .upJson(GsonUtil.toJson(new AddCommentBody(text, parentId, postId, 1)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    public void onCallError(int statusCode, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    public void onCallResponse(CommentAddData response) {
                        handleCommentAdded(response);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void postReply(String text, int parentId) {
        // Same flow as postComment, but against the reply endpoint with a body that has no fixed
        // fourth field. Types 3 and 4 share this method.
        OkGo.<CommentAddData>post(HttpUrl.ADD_REPLY)
                .tag(this.tag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(text, parentId, postId)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    public void onCallError(int statusCode, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    public void onCallResponse(CommentAddData response) {
                        handleReplyAdded(response);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Inserts the new comment at index 1, just after the placeholder, so the newest comment comes
     * first. The list is made visible in case noData was showing.
     */
    protected void handleCommentAdded(CommentAddData body) {
        showToast(successMessage);
        CommentBean comment = body.getData();
        if (voiceRv != null) {
            voiceRv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        adapter.add(comment, 1);
    }

    protected void handleReplyAdded(CommentAddData body) {
        showToast(successMessage);
        if (voiceRv != null) {
            voiceRv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        CommentBean reply = body.getData();
        // Index 1 is only valid once the placeholder at 0 exists. An empty list gets a
        // blank placeholder first.
        if (type == 3) {
            if (adapter2.getData().size() > 0) {
                adapter2.add(reply, 1);
            } else {
                adapter2.add(new CommentBean());
                adapter2.add(reply, 1);
            }

        } else if (type == 4) {
            if (adapter3.getData().size() > 0) {
                adapter3.add(reply, 1);
            } else {
                adapter3.add(new CommentBean());
                adapter3.add(reply, 1);
            }
        }

    }

    private List<CommentBean> buildCommentList() {
        List<CommentBean> commentList = new ArrayList<>();
        commentList.add(new CommentBean());//占位数据
        if (ValidateUtil.a(comments)) {
            commentList.addAll(comments);
        }
        return commentList;
    }

    /**
     * Keeps position so that on success handleLikeResponse can update and redraw that exact row
     * without reloading the list.
     */
    private void likeComment(int commentId, int position) {
        OkGo.<BaseData>post(HttpUrl.COMMENT_LIKE)
                .tag(this.tag)
                .upJson(GsonUtil.toJson(new CommentLikeBody(commentId, postId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallError(int statusCode, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    public void onCallResponse(BaseData response) {
                        handleLikeResponse(response, position);
                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }

    private void likeReply(int replyId, int position) {
        OkGo.<BaseData>post(HttpUrl.REPLY_LIKE)
                .tag(this.tag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(replyId, postId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallError(int statusCode, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    public void onCallResponse(BaseData response) {
                        handleReplyLikeResponse(response, position);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * The response body is not checked, and reaching this method counts as success. The count
     * rises only when the item was not already liked, for example like 0 and likeCount 4 become 1
     * and 5. A repeat success for a liked item changes nothing but still redraws the row.
     */
    protected void handleLikeResponse(BaseData body, int position) {
        if (adapter.getItem(position).getLike() == 0) {
            adapter.getItem(position).setLike(1);
            int count = adapter.getItem(position).getLikeCount();
            count += 1;
            adapter.getItem(position).setLikeCount(count);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Applies the like rule from handleLikeResponse to adapter2 for type 3 and adapter3 for type
     * 4. Position indexes that adapter's list, including its placeholder at 0.
     */
    protected void handleReplyLikeResponse(BaseData body, int position) {
        if (type == 3) {
            if (adapter2.getItem(position).getLike() == 0) {
                adapter2.getItem(position).setLike(1);
                int count = adapter2.getItem(position).getLikeCount();
                count += 1;
                adapter2.getItem(position).setLikeCount(count);
            }
            adapter2.notifyItemChanged(position);
        } else if (type == 4) {
            if (adapter3.getItem(position).getLike() == 0) {
                adapter3.getItem(position).setLike(1);
                int count = adapter3.getItem(position).getLikeCount();
                count += 1;
                adapter3.getItem(position).setLikeCount(count);
            }
            adapter3.notifyItemChanged(position);
        }

    }
}
