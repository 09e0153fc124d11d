/*
 * Shows a popup panel for one practice question in one of three modes chosen by the "type"
 * argument: an editor that submits a written answer, a read-only view of HTML text, or a read-only
 * view of plain text with a fallback message. newInstance packs the type, question id and text
 * into the arguments, and initData reads them once the views are bound and lays out the chosen
 * mode. Later updates arrive as handler messages in onHandleMessage, which replace the editor or
 * answer text and reset the submit lock. submitComment posts the answer, turns the reply into
 * score popups, and sends messages to the host activity.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.KeyboardUtils;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyEditView;

/**
 * LoadMoreHandler and ItemClickListener are implemented with empty bodies (a and onItemClick), so
 * neither interface changes behaviour here.
 */
public class PopEditFragment extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.pop_edit_tv)
    TextView popEditTv;
    @BindView(R.id.pop_edit_et)
    MyEditView popEditEt;
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release the
     * bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.pop_edit_l)
    LinearLayout popEditL;
    @BindView(R.id.pop_edit_answer)
    TextView popEditAnswer;
    @BindView(R.id.web_content)
    WebView webContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Lock for the commit button: 0 allows a submit, a click sets it to 1, and message 1119, sent
     * three seconds later, puts it back to 0.
     */
    private int submitCount = 0;
    private String inputTooShortTip;
    private String clickTooOftenTip;
    private String noAnswersTip;//暂无解析
    private String submitSuccessTip;
    private String submitSuccessVipTip;
    /**
     * Id sent with each submitted answer. It is set from the "id" argument in initData and
     * replaced by msg.arg1 when message 251 arrives, so a submit after 251 goes out for the new
     * question.
     */
    private int questionId;

    private String logTag = "PopEditFragment";

    /**
     * The title parameter is stored under the key "type" and selects the mode in initData: 0 for
     * the editor, 1 for HTML text, and any other value for plain text. edit is the starting text
     * for whichever view that mode shows.
     */
    public static PopEditFragment newInstance(int title, int id, String edit) {
        Bundle args = new Bundle();
        args.putInt("type", title);
        args.putInt("id", id);
        args.putString("edit", edit);
        PopEditFragment fragment = new PopEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        String string;
        switch (msg.what) {
            // Reuses the panel for another question: arg1 becomes the id for later submits and obj
            // becomes the editor text, so msg.obj must be non-null. The null check covers messages
            // that arrive after the views were unbound. Because the text watcher is already
            // attached, this setText is also forwarded to the host activity as message 1241.
            case 251:
                questionId = msg.arg1;
                String edit = msg.obj.toString();
                if (popEditEt != null) {
                    if (!TextUtils.isEmpty(edit)) {
                        popEditEt.setVisibility(View.VISIBLE);
                        popEditEt.setText("" + edit);
                    } else {
                        popEditEt.setText("");
                    }
                }
                break;
            case 252:
                String content = msg.obj.toString();
                if (popEditAnswer != null) {
                    // The noAnswersTip fallback text is centred; any other content takes the
                    // non-centred gravity.
                    if (noAnswersTip.equals(content)) {
                        popEditAnswer.setGravity(Gravity.CENTER);

                    } else {
                        popEditAnswer.setGravity(Gravity.LEFT);
                        popEditAnswer.setGravity(Gravity.TOP);
                    }

                    // A SPANNABLE buffer lets spans be attached to the stored text afterwards, and
                    // LinkMovementMethod is what makes clickable spans in it respond to taps. The
                    // host activity must be a BaseMvcActivity or the cast throws.
                    popEditAnswer.setText(content, TextView.BufferType.SPANNABLE);
                    BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                    activity.makeWordsClickable(popEditAnswer, activity);
                    popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                    Log.i(logTag, "answer =" + popEditAnswer.getText().toString());
                }
                break;
            case 255:
                string = msg.obj.toString();
                if (popEditAnswer != null) {
                    // Compares against a fixed placeholder string rather than noAnswersTip, so
                    // only that exact text is centred in this case.
                    if (string.equals("该题暂时没有原文")) {
                        popEditAnswer.setGravity(Gravity.CENTER);
                    } else {
                        popEditAnswer.setGravity(Gravity.LEFT);
                        popEditAnswer.setGravity(Gravity.TOP);
                    }
                    // Html.fromHtml renders a font color tag as coloured text, so the red
                    // inline-style span markup is rewritten to that form first. Every closing span
                    // tag in the string becomes a closing font tag.
                    string = string.replace("<span style=\"color: red;\">", "<font color='#ff0000'>")
                            .replace("</span>", "</font>");
                    popEditAnswer.setText(Html.fromHtml(string), TextView.BufferType.SPANNABLE);
                    BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                    activity.makeWordsClickable(popEditAnswer, activity);
                    popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                    Log.i(logTag, "passage =" + popEditAnswer.getText().toString());
                }
                break;
            case 258://显示原文
                string = msg.obj.toString();
                // Renders exactly as message 255 does, into popEditAnswer.
                if (webContent != null) {
                    if (string.equals("该题暂时没有原文")) {
                        popEditAnswer.setGravity(Gravity.CENTER);
                    } else {
                        popEditAnswer.setGravity(Gravity.LEFT);
                        popEditAnswer.setGravity(Gravity.TOP);
                    }
                    string = string.replace("<span style=\"color: red;\">", "<font color='#ff0000'>")
                            .replace("</span>", "</font>");
                    popEditAnswer.setText(Html.fromHtml(string), TextView.BufferType.SPANNABLE);
                    BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                    activity.makeWordsClickable(popEditAnswer, activity);
                    popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                    Log.i(logTag, "passage =" + popEditAnswer.getText().toString());
                }
                break;
            case 1119:
                // Ends the three-second lock set by the commit click, so the next click submits
                // again.
                submitCount = 0;
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pop_edit;
    }

    /**
     * Dereferences the bound views and getArguments() directly, so it needs the bindings from
     * onCreateView and arguments shaped as newInstance builds them. The tip strings are loaded
     * first because the mode branches and later messages compare against them or show them.
     */
    @Override
    protected void initData(View view) {
        inputTooShortTip = getResources().getString(R.string.input_text_short);
        //点击太过频繁
        clickTooOftenTip = getResources().getString(R.string.Click_too_often);
        //暂无解析
        noAnswersTip = getResources().getString(R.string.no_answers);
        //"提交成功"
        submitSuccessTip = getResources().getString(R.string.submit_successfully);
        //"提交成功，去开通VIP服务"
        submitSuccessVipTip = getResources().getString(R.string.submit_successfully_toVip);

        // Editor mode: the argument text prefills the editor, both read-only views are hidden, and
        // the commit button is wired up.
        if (getArguments().getInt("type") == 0) {
            questionId = getArguments().getInt("id");
            popEditEt.setText(getArguments().getString("edit"));
            popEditTv.setVisibility(View.VISIBLE);
            popEditL.setBackgroundResource(R.drawable.pop_edit_bg);
            popEditEt.setVisibility(View.VISIBLE);
            popEditAnswer.setVisibility(View.GONE);
            webContent.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = popEditEt.getText().toString();
                    int length = comment.length();
                    // Answers shorter than 10 characters are refused before the keyboard is hidden
                    // or anything is sent; for example, 9 characters only shows inputTooShortTip.
                    if (length < 10) {
                        showToast(inputTooShortTip);
                        return;
                    }
                    KeyboardUtils.hideKeyboard(getActivity());
                    // The first click submits and schedules message 1119 for 3000 ms later. Any
                    // click before that message arrives sees submitCount 1 and only gets
                    // clickTooOftenTip. The request is asynchronous, so the lock runs on the timer
                    // and does not wait for the reply.
                    if (submitCount == 0) {
                        submitComment(comment, 0);
                        submitCount++;
                        handler.sendEmptyMessageDelayed(1119, 3000);
                    } else {
                        showToast(clickTooOftenTip);
                    }
                }
            });
        } else if (getArguments().getInt("type") == 1) {
            questionId = getArguments().getInt("id");
            tvCommit.setVisibility(View.GONE);
            popEditTv.setVisibility(View.GONE);
            popEditL.setBackgroundResource(R.color.write);
            popEditEt.setVisibility(View.GONE);
            popEditAnswer.setVisibility(View.VISIBLE);
            String text = getArguments().getString("edit");
            text = text.replace("<span style=\"color: red;\">", "<font color='#ff0000'>")
                    .replace("</span>", "</font>");
            popEditAnswer.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
            BaseMvcActivity activity = (BaseMvcActivity) getActivity();
            activity.makeWordsClickable(popEditAnswer, activity);
            popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            questionId = getArguments().getInt("id");
            if (!getArguments().getString("edit").equals("")) {
                popEditAnswer.setText(getArguments().getString("edit"), TextView.BufferType.SPANNABLE);
                BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                activity.makeWordsClickable(popEditAnswer, activity);
                popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                popEditAnswer.setText(noAnswersTip);
                popEditAnswer.setGravity(Gravity.CENTER);
            }
            tvCommit.setVisibility(View.GONE);
            popEditTv.setVisibility(View.GONE);
            popEditL.setBackgroundResource(R.color.write);
            popEditEt.setVisibility(View.GONE);
            popEditAnswer.setVisibility(View.VISIBLE);
            webContent.setVisibility(View.GONE);
        }
        // Attached after the mode setup, so the initial setText calls above are not forwarded.
        // From here on, every change, whether typed or set by message 251, sends the whole text to
        // the host activity's handler as message 1241. The host must be a BaseCompatActivity.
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
        // Binds the @BindView fields against the view the base class returns, and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the base teardown. This is why the handler branches guard
        // their views with null checks: messages can still arrive after this point.
        unbinder.unbind();
    }

    private void submitComment(String comment, int correctStatus) {
        // Tagged with uuid so OkGo can cancel or group requests by that tag. The body carries the
        // fixed string "3", the answer text, correctStatus (0 from the commit click) and the
        // current questionId.
        PostRequest<String> request = OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(uuid);
        request.upJson(GsonUtil.toJson(new PostPracticeCommentBody("3", comment, correctStatus, questionId)))
                .execute(new StringCallback() {
                    // Only success is overridden. The host activity is fetched up front and gets
                    // message 1551 after the toast whatever the parsed data holds.
                    @Override
                    public void onSuccess(Response<String> response) {

                        WritePracticeErrorData errorData = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);

                        // grammarErrorCount counts errors whose type is "grammar", and
                        // otherErrorCount counts every other error. Both stay 0 when the list is
                        // null or empty. getType() must be non-null for each error.
                        int grammarErrorCount = 0, otherErrorCount = 0;
                        BaseCompatActivity activity = (BaseCompatActivity) getActivity();
                        // Scores and popups appear only when data is present, members is non-zero
                        // and an articleTestDomain exists; otherwise the flow goes straight to the
                        // toast.
                        if (errorData != null && errorData.getData() != null) {
                            if (errorData.getData().getMembers() != 0) {
                                if (errorData.getData().getArticleTestDomain() != null) {
                                    if (errorData.getData().getArticleTestDomain().getErrors() != null &&
                                            errorData.getData().getArticleTestDomain().getErrors().size() > 0) {
                                        for (int i = 0; i < errorData.getData().getArticleTestDomain().getErrors().size(); i++) {
                                            if (errorData.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")) {
                                                grammarErrorCount++;
                                            } else {
                                                otherErrorCount++;
                                            }
                                        }
                                    }

                                    // A non-null spelling section selects the five-score radar.
                                    // Otherwise, with content and form present, the four-score
                                    // radar is shown. The spelling branch reads the content, form,
                                    // vocabulary and grammar sections without null checks.
                                    if (errorData.getData().getArticleTestDomain().getSpelling() != null) {
                                        float con, form, voca, gra, speN;
                                        // Each score is rescaled as score*k+2. Content out of 3
                                        // uses k=1.3333, so 3 gives about 6.0 and 0 gives 2. Other
                                        // totals use k=2, so 2 gives 6.
                                        if (errorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                            con = errorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333f + 2f;
                                        } else {
                                            con = errorData.getData().getArticleTestDomain().getContent().getScore() * 2 + 2;
                                        }
                                        int formScore;
                                        // Form out of 1 uses k=4, so 1 gives 6; otherwise k=2. The
                                        // result is computed as an int and then widened to float.
                                        if (errorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                            formScore = errorData.getData().getArticleTestDomain().getForm().getScore() * 4 + 2;
                                        } else {
                                            formScore = errorData.getData().getArticleTestDomain().getForm().getScore() * 2 + 2;
                                        }

                                        form = formScore;
                                        // Spelling, vocabulary and grammar always use score*2+2;
                                        // for example, 1 gives 4.
                                        speN = errorData.getData().getArticleTestDomain().getSpelling().getScore() * 2 + 2;
                                        voca = errorData.getData().getArticleTestDomain().getVocabulary().getScore() * 2 + 2;
                                        gra = errorData.getData().getArticleTestDomain().getGrammar().getScore() * 2 + 2;

                                        ShowPopWinowUtil.showRadarView(activity, errorData.getData().getId(), con,
                                                form, voca, gra, speN, grammarErrorCount, otherErrorCount, questionId);

                                    } else if (errorData.getData().getArticleTestDomain().getContent() != null) {
                                        float con, form, voca, gra;
                                        if (errorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                            con = errorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333f + 2f;
                                        } else {
                                            con = errorData.getData().getArticleTestDomain().getContent().getScore() * 2 + 2;
                                        }
                                        // Without a form section, no radar is shown in this
                                        // branch.
                                        if (errorData.getData() != null && errorData.getData().getArticleTestDomain() != null) {
                                            if (errorData.getData().getArticleTestDomain().getForm() != null) {
                                                int formScore;
                                                if (errorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                                    formScore = errorData.getData().getArticleTestDomain().getForm().getScore() * 4 + 2;
                                                } else {
                                                    formScore = errorData.getData().getArticleTestDomain().getForm().getScore() * 2 + 2;
                                                }
                                                form = formScore;
                                                voca = errorData.getData().getArticleTestDomain().getVocabulary().getScore() * 2 + 2;
                                                gra = errorData.getData().getArticleTestDomain().getGrammar().getScore() * 2 + 2;

                                                ShowPopWinowUtil.showRadarView1(activity, errorData.getData().getId(), con,
                                                        form, voca, gra, grammarErrorCount, otherErrorCount, questionId);
                                            }
                                        }
                                    }

                                    // The raw response body goes to the host as message 1552
                                    // whenever articleTestDomain was present, whether or not a
                                    // radar was shown.
                                    Message.obtain(activity.handler, 1552, response.body()).sendToTarget();
                                }
                            }
                        }


                        // userType 1 gets the plain success tip; any other value gets the tip that
                        // also mentions VIP.
                        if (HttpUrl.userType == 1) {
                            showToast(submitSuccessTip);
                        } else {
                            showToast(submitSuccessVipTip);
                        }
                        // Message 1551 goes to the host after every successful response, scored or
                        // not.
                        Message.obtain(activity.handler, 1551).sendToTarget();
                    }
                });
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {

    }
}
