/*
 * Shows a popup panel for one practice question, either as an answer editor with a commit button
 * (type 0) or as read-only plain text (any other type). initData sets up the mode from the "type",
 * "id" and "edit" arguments. onHandleMessage swaps in new editor or answer text and lifts the
 * submit lock. submitComment posts the answer and shows a result popup from the reply, and the
 * views are bound through PopEditFragment1_ViewBinding.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.practice.WFDErrorData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.KeyboardUtils;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyEditView;

public class PopEditFragment1 extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.pop_edit_tv)
    TextView popEditTv;
    @BindView(R.id.pop_edit_et)
    MyEditView popEditEt;
    Unbinder unbinder;
    @BindView(R.id.pop_edit_l)
    LinearLayout popEditL;
    @BindView(R.id.pop_edit_answer)
    TextView popEditAnswer;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * 0 allows a submit; a click sets it to 1, and message 1119, sent 3000 ms later, resets it.
     */
    private int submitCount = 0;
    private String inputTooShortTip;
    //点击太过频繁
    private String clickTooOftenTip;
    //暂无解析
    private String noAnswersTip;
    //"提交成功"
    private String submitSuccessTip;
    //"提交成功，去开通VIP服务"
    private String submitSuccessVipTip;

    private int questionId;

    private String logTag = "PopEditFragment1";


    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Loads a new question into the editor: arg1 becomes the submit id and msg.obj must be
            // non-null. Unlike the type-0 setup, this does not change the editor's visibility. The
            // text watcher forwards this change as message 1241.
            case 251:
                questionId = msg.arg1;
                String edit = msg.obj.toString();
                if (popEditEt != null) {
                    if (!TextUtils.isEmpty(edit)) {
                        popEditEt.setText("" + edit);
                    } else {
                        popEditEt.setText("");
                    }
                }
                break;
            case 252:
                String content = msg.obj.toString();
                if (popEditAnswer != null) {
                    // content is the receiver of equals, so a tip that is still null just falls to
                    // the else branch.
                    if (content.equals(noAnswersTip)) {
                        popEditAnswer.setGravity(Gravity.CENTER);

                    } else {
                        popEditAnswer.setGravity(Gravity.LEFT);
                        popEditAnswer.setGravity(Gravity.TOP);
                    }
                    // The text is set as given, with no HTML conversion. The host must be a
                    // BaseMvcActivity for makeWordsClickable to be reached.
                    popEditAnswer.setText(content);
                    popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                    BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                    activity.makeWordsClickable(popEditAnswer, activity);
                }
                break;
            case 1119:
                submitCount = 0;
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pop_edit1;
    }

    /**
     * Needs the bound views and the fragment arguments. The tip strings are read before the mode
     * branches that use them.
     */
    @Override
    protected void initData(View view) {
        //"提交成功"
        submitSuccessTip = getResources().getString(R.string.submit_successfully);
        //"提交成功，去开通VIP服务"
        submitSuccessVipTip = getResources().getString(R.string.submit_successfully_toVip);

        inputTooShortTip = getResources().getString(R.string.input_text_short);
        //点击太过频繁
        clickTooOftenTip = getResources().getString(R.string.Click_too_often);
        //暂无解析
        noAnswersTip = getResources().getString(R.string.no_answers);
        if (getArguments().getInt("type") == 0) {
            questionId = getArguments().getInt("id");
            popEditEt.setText(getArguments().getString("edit"));
            popEditTv.setVisibility(View.VISIBLE);
            popEditL.setBackgroundResource(R.drawable.pop_edit_bg);
            popEditEt.setVisibility(View.VISIBLE);
            popEditAnswer.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = popEditEt.getText().toString();
                    int length = comment.length();
                    // Same gate as in PopEditFragment: under 10 characters shows inputTooShortTip;
                    // otherwise the first click in each three-second window submits and later
                    // clicks show clickTooOftenTip.
                    if (length < 10) {
                        showToast(inputTooShortTip);
                        return;
                    }
                    KeyboardUtils.hideKeyboard(getActivity());
                    if (submitCount == 0) {
                        submitComment(comment, 0);
                        submitCount++;
                        handler.sendEmptyMessageDelayed(1119, 3000);
                    } else {
                        showToast(clickTooOftenTip);
                    }
                }
            });
        } else {
            questionId = getArguments().getInt("id");
            if (!getArguments().getString("edit").equals("")) {
                popEditAnswer.setText(getArguments().getString("edit"));
                popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                activity.makeWordsClickable(popEditAnswer, activity);
            } else {
                popEditAnswer.setText(noAnswersTip);
                popEditAnswer.setGravity(Gravity.CENTER);
            }
            tvCommit.setVisibility(View.GONE);
            popEditTv.setVisibility(View.GONE);
            popEditL.setBackgroundResource(R.color.write);
            popEditEt.setVisibility(View.GONE);
            popEditAnswer.setVisibility(View.VISIBLE);
        }
        // Added after setup in both modes, so only later changes are forwarded. Each change sends
        // the full text to the host BaseCompatActivity's handler as message 1241.
        popEditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Message.obtain(((BaseCompatActivity) getActivity()).handler, 1241, s.toString()).sendToTarget();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onItemClick(View item, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields through PopEditFragment1_ViewBinding. onDestroyView later unbinds,
        // which sets them to null, and that is why message handling checks them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void submitComment(String comment, int correctStatus) {
        // Same request as in PopEditFragment: tagged with uuid, with a body of "3", the answer,
        // correctStatus 0 and questionId.
        PostRequest<String> request = OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(uuid);

        request.upJson(GsonUtil.toJson(new PostPracticeCommentBody("3", comment, correctStatus, questionId)))
                .execute((new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: "+response.body());

                        LogUtil.printJson(logTag,response.body(), "");
                        // The reply is logged raw and as formatted JSON before being parsed into
                        // WFDErrorData.
                        WFDErrorData errorData = GsonUtil.fromJson(response.body(), WFDErrorData.class);

                        BaseCompatActivity activity = (BaseCompatActivity) getActivity();

                        // A result popup appears only with data, non-zero members and an
                        // articleTestDomain that has a content section. It gets the content total
                        // and score, unscaled, plus the answer and answer analysis.
                        if(errorData.getData() != null)
                        {
                            if (errorData.getData().getMembers() != 0) {
                                if (errorData.getData().getArticleTestDomain() != null
                                        && errorData.getData().getArticleTestDomain().getContent() != null) {

                                    ShowPopWinowUtil.showWfdResult(activity,
                                            errorData.getData().getArticleTestDomain().getContent().getTotal(),
                                            errorData.getData().getArticleTestDomain().getContent().getScore(),errorData.getData().getArticleTestDomain().getAnswer(),errorData.getData().getArticleTestDomain().getAnswerAnalysis());

                                }
                            }
                        }



                        // userType 1 gets the plain success tip and any other value gets the VIP
                        // tip. Message 1551 then goes to the host whether or not a popup was
                        // shown.
                        if (HttpUrl.userType == 1) {
                            showToast(submitSuccessTip);
                        } else {
                            showToast(submitSuccessVipTip);
                        }

                        Message.obtain(activity.handler, 1551).sendToTarget();
                    }
                }));
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {

    }
}
