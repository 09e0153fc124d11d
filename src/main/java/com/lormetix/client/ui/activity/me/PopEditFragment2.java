/*
 * Renders a passage or answer in one TextView inside a nested scroll view, turning raw text into
 * styled HTML. Text arrives two ways: from the arguments set by newInstance, rendered once in
 * initData, and from handler messages 258, 255 and 252 in onHandleMessage. Each path marks
 * newlines as "$" (and, on the red paths, red spans as "${" / "}$"), strips HTML with
 * FilterHtmlLabel.delHTMLTag, normalizes punctuation, then expands the markers into font tags and
 * indented line breaks. Views are bound in onCreateView and released in onDestroyView, which is
 * why the message handlers check the view for null. The scroll view passes intercept requests to
 * a(), which toggles recycler interception in a host NewPracticeActivity.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallavel.rvhelper.InnerRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.FilterHtmlLabel;
import com.lormetix.client.widgets.MyNetedScrollView3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopEditFragment2 extends BaseMvcFragment implements InnerRecyclerView.NeedIntercepectListener {

    /**
     * Bound by the generated PopEditFragment2_ViewBinding and set back to null on unbind, so code
     * that can run after onDestroyView must check it.
     */
    @BindView(R.id.pop_edit_answer)
    TextView popEditAnswer;
    @BindView(R.id.mScrollView)
    MyNetedScrollView3 mScrollView;
    Unbinder unbinder;
    private String inputText;
    private String clickTooOften;
    /**
     * Set in initData and compared with message text in case 252, so that case relies on initData
     * having run first.
     */
    private String noAnswers;
    private String submitSuccessfully;
    private String submitSuccessfullyToVip;
    private String tag="PopEditFragment2";

    /**
     * Keys are crossed against parameter names: rightType is stored under "type", which initData
     * checks for 1, and type is stored under "id".
     */
    public static PopEditFragment2 newInstance(int rightType, int type, String edit) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", rightType);
        bundle.putInt("id", type);
        bundle.putString("edit", edit);
        PopEditFragment2 fragment = new PopEditFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 258: {
                // The message can arrive before binding or after unbind, when the view is null.
                if (msg.obj == null || popEditAnswer == null) break;
                String s = msg.obj.toString();
                // The fixed no-source literal is centered; any other text is top-aligned.
                if (s.equals("该题暂时没有原文")) {
                    popEditAnswer.setGravity(Gravity.CENTER);
                } else {
                    popEditAnswer.setGravity(Gravity.LEFT);
                    popEditAnswer.setGravity(Gravity.TOP);
                }
                // Both red span styles, hex and named colour, map to the same "${" marker, and
                // every "</span>" becomes "}$", including one that closed a different span.
                s = s.replace("<span style=\"color: #ff0000;\">", "${");
                // Order matters: "${" and "}$" must become font tags before the bare "$" is
                // replaced, or their dollars would turn into breaks. The "&nbsp;" indents are
                // added after normalizePunctuation, which deletes "&nbsp;". Any "$" already in the
                // text also becomes a line break.
                s = normalizePunctuation(FilterHtmlLabel.delHTMLTag("    " + s.replace("<span style=\"color: red;\">", "${").replace("</span>", "}$").replace("\n", "$") + " ")).replace("${","<font color='#ff0000'>").replace("}$","</font>").replace("$"," <br>&nbsp;&nbsp;&nbsp;&nbsp;");
                popEditAnswer.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
                // Assumes the host is a BaseMvcActivity; the cast fails otherwise.
                BaseMvcActivity activity = ((BaseMvcActivity)getActivity());
                activity.makeWordsClickable(popEditAnswer, activity);
                // Needed so the clickable spans added by makeWordsClickable receive taps.
                popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            case 252:
                if (msg.obj != null) {
                    String s = msg.obj.toString();
                    if (popEditAnswer != null) {
                        if (noAnswers.equals(s)) {
                            popEditAnswer.setGravity(Gravity.CENTER);
                        } else {
                            popEditAnswer.setGravity(Gravity.LEFT);
                            popEditAnswer.setGravity(Gravity.TOP);
                        }
                        // Plain path with no colour markers, so each "$" from a newline or already
                        // in the text becomes a break plus a four-space indent. Example: "a\nb"
                        // becomes "    a$b " and, if delHTMLTag leaves it unchanged, ends as "
                        // a <br>&nbsp;&nbsp;&nbsp;&nbsp;b ".
                        s=normalizePunctuation(FilterHtmlLabel.delHTMLTag(("    " + s + " ").replace("\n", "$"))).replace("$", " <br>&nbsp;&nbsp;&nbsp;&nbsp;");
                        popEditAnswer.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
                        BaseMvcActivity activity = ((BaseMvcActivity)getActivity());
                        activity.makeWordsClickable(popEditAnswer, activity);
                        popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else if (popEditAnswer != null) {
                    // A null payload shows a fixed no-answer literal and leaves gravity as it was.
                    popEditAnswer.setText("该题暂无答案。");
                }
                break;
            case 255:
                if (msg.obj != null) {
                    String s = msg.obj.toString();
                    if (popEditAnswer != null) {
                        if (s.equals("该题暂时没有原文")) {
                            popEditAnswer.setGravity(Gravity.CENTER);
                        } else {
                            popEditAnswer.setGravity(Gravity.LEFT);
                            popEditAnswer.setGravity(Gravity.TOP);
                        }
                        // Same conversion as case 258; this case also logs the rendered text.
                        s = s.replace("<span style=\"color: #ff0000;\">", "${");
                        s = normalizePunctuation(FilterHtmlLabel.delHTMLTag("    " + s.replace("<span style=\"color: red;\">", "${").replace("</span>", "}$").replace("\n", "$") + " ")).replace("${","<font color='#ff0000'>").replace("}$","</font>").replace("$"," <br>&nbsp;&nbsp;&nbsp;&nbsp;");
                        popEditAnswer.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
                        BaseMvcActivity activity = ((BaseMvcActivity)getActivity());
                        activity.makeWordsClickable(popEditAnswer, activity);
                        popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                        Log.i(tag, "passage =" + popEditAnswer.getText().toString());
                    }
                }
                break;
        }
    }


    @Override
    protected void initData(View view) {
        // Read here rather than in a field initializer because resources need the fragment
        // attached; case 252 depends on noAnswers being set.
        inputText = getResources().getString(R.string.input_text_short);
        clickTooOften = getResources().getString(R.string.Click_too_often);
        noAnswers = getResources().getString(R.string.no_answers);
        submitSuccessfully = getResources().getString(R.string.submit_successfully);
        submitSuccessfullyToVip = getResources().getString(R.string.submit_successfully_toVip);
        // Registers this fragment so the scroll view calls a() with its intercept requests.
        mScrollView.setNeedIntercepectListener(this);
        // An argument "type" of 1 selects the red-highlight rendering; anything else takes the
        // plain path.
        if ((getArguments().getInt("type") == 1)) {
            popEditAnswer.setVisibility(View.VISIBLE);
            String s = getArguments().getString("edit");
            // Unwrap class-styled spans, keeping only their inner text
            Pattern compile = Pattern.compile("<span class=\"(?<tclass>.*?)\"[^>]*?>(?<scope>.*?)<\\/span>", Pattern.CASE_INSENSITIVE);
            Matcher matcher = compile.matcher(s);
            // The matcher scans the original s while replacements go into the current copy, so
            // each match is removed on its own. The rebuilt literal has no extra attributes, so a
            // span the regex matched with other attributes stays in s.
            while (matcher.find()) {
                // Matcher.group(String) exists from API 26; below that the loop finds matches but
                // changes nothing, and those spans are then handled by the "</span>" rule.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String group = matcher.group("scope");
                    String tclass = matcher.group("tclass");
                    // An empty span is left in place.
                    if (!TextUtils.isEmpty(group))
                        s = s.replace("<span class=\"" + tclass + "\">" + group + "</span>", group);
                }
            }
            // This path also maps "<br/>" to "$", and "$$" is replaced first so a newline beside a
            // "<br/>" gives one break, not two. Example: "x<br/>\ny" becomes "x$$y", then a single
            // break with its indent. Unlike the other paths it does not call makeWordsClickable.
            s = normalizePunctuation(FilterHtmlLabel.delHTMLTag("    " + s.replace("<span style=\"color: #ff0000;\">", "${").replace("<span style=\"color: red;\">", "${").replace("</span>", "}$").replace("\n", "$").replace("<br/>", "$") + " ")).replace("${","<font color='#ff0000'>").replace("}$","</font>")
                    .replace("$$", "<br>&nbsp;&nbsp;&nbsp;&nbsp;")
                    .replace("$" , "<br>&nbsp;&nbsp;&nbsp;&nbsp;");
            popEditAnswer.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
            popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // An empty edit string shows noAnswers centered instead.
            if (!getArguments().getString("edit").equals("")) {
                // No red-span markers are added here; "$$" again collapses a "<br/>" plus newline
                // into one break, each with a leading space.
                String s = normalizePunctuation(FilterHtmlLabel.delHTMLTag(("    " + getArguments().getString("edit") + " ").replace("\n", "$").replace("<br/>", "$")))
                        .replace("$$", " <br>&nbsp;&nbsp;&nbsp;&nbsp;")
                        .replace("$", " <br>&nbsp;&nbsp;&nbsp;&nbsp;");
                popEditAnswer.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
                BaseMvcActivity activity = ((BaseMvcActivity)getActivity());
                activity.makeWordsClickable(popEditAnswer, activity);
                popEditAnswer.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                popEditAnswer.setText( noAnswers);
                popEditAnswer.setGravity(Gravity.CENTER);
            }
            popEditAnswer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pop_edit2;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is the generated PopEditFragment2_ViewBinding, which fills
        // popEditAnswer and mScrollView from this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and a second call throws, so this must run once per
        // created view.
        unbinder.unbind();
    }

    /**
     * Maps full-width punctuation and a few HTML entities to ASCII. It runs before markup is
     * added, so the "/" spacing and "&nbsp;" removal never touch the generated "</font>" or
     * indents. Full-width single quotes are dropped, not mapped, and "。" gains a trailing space.
     */
    private String normalizePunctuation(String text) {

        // 中文转英文
        text=text .replace("：", ":")      // 冒号）
                .replace("。", ". ")      // 句号)
                .replace("，", ",")       // 逗号
                .replace("（", "(")      // 括号
                .replace("）", ")")
                .replace("！", "!")
                .replace("？", "?")
                .replace("《", "&lt;")
                .replace("》", "&gt;")
                .replace("“", "\"")       // 中文双引号
                .replace("”", "\"")
                .replace("‘", "")       // 中文单引号（可选）
                .replace("’", "")
                .replace("：", ":")
                .replace("&nbsp;", "")
                .replace("&rdquo;", "\"")
                .replace("&ldquo;", "\"")
                .replace("&hellip;", "…")
                .replace("/", " / ");

        return text;
    }

    /**
     * Called by the scroll view: a request to disallow intercepting switches recycler interception
     * off in a host NewPracticeActivity, and the opposite request switches it on. Other hosts, or
     * no host, are ignored.
     */
    @Override
    public void a(boolean disallowIntercept) {
        if (getActivity() != null) {
            if (getActivity() instanceof NewPracticeActivity) {
                ((NewPracticeActivity) getActivity()).setRecyclerInterceptEnabled(!disallowIntercept);
            }
        }
    }
}
