package com.lormetix.client.widgets.fillbank;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A passage with blanks (given as text ranges). While answering, a tap on a blank asks for its
 * answer, which then stands in the blank; the answers stay when the passage is shown again. In
 * review the answers stand in green when they match the blank's answer and in red when not.
 * Subclasses decide how a blank is answered.
 */
public abstract class BlankTextView extends AppCompatTextView {

    private static final int COLOR_BLANK = Color.parseColor("#1376f8");
    private static final int COLOR_RIGHT = Color.parseColor("#1f9440");
    private static final int COLOR_WRONG = Color.parseColor("#ca3b3e");

    private String content;
    private List<AnswerRange> ranges = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private boolean review;
    private Context host;

    public BlankTextView(Context context) {
        super(context);
    }

    public BlankTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Asks the user for the answer of the blank and hands it to onAnswered. */
    protected abstract void askAnswer(Context context, AnswerRange range, String current, int index);

    /** Puts the answer into blank index and shows the passage again. */
    protected void onAnswered(int index, String answer) {
        if (index < answers.size()) {
            answers.set(index, answer == null ? "" : answer.trim());
            render();
        }
    }

    /** Shows the passage for answering; answers given before stay in their blanks. */
    public void setData(Context host, String content, List<AnswerRange> ranges) {
        bind(host, content, ranges, null, false);
    }

    /** Shows the passage in review, with the given answers. */
    public void setData(Context host, String content, List<AnswerRange> ranges, List<String> answers) {
        bind(host, content, ranges, answers, true);
    }

    public void setData(Fragment host, String content, List<AnswerRange> ranges, List<String> answers) {
        setData(host.getContext(), content, ranges, answers);
    }

    public void setAnswerData(Context host, String content, List<AnswerRange> ranges, List<String> answers) {
        setData(host, content, ranges, answers);
    }

    /** The user's answers, one per blank ("" for an empty blank). */
    public List<String> getAnswerList() {
        return answers;
    }

    /** Forgets the passage and the answers. */
    public void clear() {
        content = null;
        ranges = new ArrayList<>();
        answers.clear();
        setText("");
    }

    public void reset() {
        clear();
    }

    private void bind(Context host, String content, List<AnswerRange> ranges, List<String> given, boolean review) {
        this.host = host != null ? host : getContext();
        this.content = content == null ? "" : content;
        this.ranges = ranges == null ? new ArrayList<>() : ranges;
        this.review = review;
        List<String> previous = new ArrayList<>(given != null ? given : answers);
        answers.clear();
        for (int i = 0; i < this.ranges.size(); i++) {
            answers.add(i < previous.size() && previous.get(i) != null ? previous.get(i) : "");
        }
        render();
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        int shift = 0;
        for (int i = 0; i < ranges.size(); i++) {
            AnswerRange range = ranges.get(i);
            int start = range.start + shift;
            int end = range.end + shift;
            if (start < 0 || end > text.length() || start > end) {
                continue;
            }
            String answer = answers.get(i);
            int color = COLOR_BLANK;
            if (!TextUtils.isEmpty(answer)) {
                String shown = " " + answer + " ";
                text.replace(start, end, shown);
                shift += shown.length() - (end - start);
                end = start + shown.length();
                text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (review) {
                boolean right = !TextUtils.isEmpty(answer) && range.answer != null
                        && answer.trim().equalsIgnoreCase(range.answer.trim());
                color = right ? COLOR_RIGHT : COLOR_WRONG;
            } else {
                text.setSpan(new BlankSpan(i), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text, BufferType.SPANNABLE);
        setMovementMethod(review ? null : LinkMovementMethod.getInstance());
    }

    private class BlankSpan extends ClickableSpan {
        private final int index;

        BlankSpan(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View widget) {
            askAnswer(host, ranges.get(index), answers.get(index), index);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour comes from the colour span; no link underline on empty blanks.
            ds.setUnderlineText(false);
        }
    }
}
