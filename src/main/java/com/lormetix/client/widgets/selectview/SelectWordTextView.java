/*
 * Makes each word of its text tappable and highlights the words the user picks. setText stores the
 * raw text and clears both word lists. applySpans then splits the text with
 * WordSpiltUtil.splitWords and puts a ClickableSpan over each word. LinkMovementMethod selects the
 * touched span's range, which the click handler matches against the word list. toggleWordSelection
 * then adds or removes a background highlight and records the word in checkedWords.
 * highlightBrackets colors bracketed runs and sets a flag that lets setAgoCheckData restore saved
 * picks by word index. Every change passes the same SpannableString back through super.setText so
 * the view redraws.
 */
package com.lormetix.client.widgets.selectview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lormetix.client.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class SelectWordTextView extends TextView {

    private String TAG = "SelectWordTextView";

    private CharSequence text;
    private TextView.BufferType bufferType;
    /**
     * Filled by splitWords in order, so a word's index equals its position here; setAgoCheckData
     * relies on this.
     */
    private List<WordInfo> words;
    private SpannableString spannable;

    private int foregroundColor, highlightColor, defaultColor, alternateColor;

    private List<WordInfo> checkedWords;
    /**
     * Set by highlightBrackets; while true, setAgoCheckData draws the saved picks and then resets
     * it.
     */
    private boolean pendingHighlight = false;

    public SelectWordTextView(Context context) {
        this(context, null);
    }

    public SelectWordTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each of the four colors comes from a SelectWordTextView styleable attribute, with a fixed
     * fallback.
     */
    public SelectWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectWordTextView);

        foregroundColor = typedArray.getColor(R.styleable.SelectWordTextView_swt2ForegroundColor, Color.parseColor("#1f9440"));
        highlightColor = typedArray.getColor(R.styleable.SelectWordTextView_swt3HighlightColor, Color.parseColor("#ffbb33"));
        defaultColor = typedArray.getColor(R.styleable.SelectWordTextView_swt0DefaultColor, Color.parseColor("#1f9440"));
        alternateColor = typedArray.getColor(R.styleable.SelectWordTextView_swt1AlternateColor, Color.parseColor("#ca3b3e"));

        /**
         *  回收资源
         */
        typedArray.recycle();
    }

    /**
     * 清楚选中列表
     */
    public void clearWordLists() {
        if (checkedWords != null) checkedWords.clear();
        if (words != null) words.clear();
    }

    /**
     * The lists are created lazily here because TextView's constructor may call setText before
     * this class's constructor body runs.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        this.bufferType = type;
        setHighlightColor(Color.parseColor("#00c240"));
        setMovementMethod(LinkMovementMethod.getInstance());

        if (checkedWords == null) {
            checkedWords = new ArrayList<>();
        } else checkedWords.clear();
        if (words == null) {
            words = new ArrayList<>();
        } else words.clear();

        applySpans();
        // Shows the spannable built by applySpans rather than the raw text.
        super.setText(spannable, bufferType);
    }

    private void applySpans() {
        spannable = new SpannableString(text);
        words.addAll(WordSpiltUtil.splitWords(text.toString()));
        for (WordInfo word : words) {
            // Guards against zero-length ranges, which cannot carry a clickable span.
            if (word.getStart() != word.getEnd())
                spannable.setSpan(getClickableSpan(), word.getStart(), word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Does nothing before setText has run, or when given null or empty data. Saved words are
     * always appended, but they are highlighted only after highlightBrackets. The highlight stops
     * at the first '(' of the word, so "go(x)" highlights 2 chars from its start.
     */
    public void setAgoCheckData(List<WordInfo> checkData){
        if (checkedWords == null || checkData == null || checkData.size() == 0) {
            return;
        }
        checkedWords.addAll(checkData);
        if (pendingHighlight) {
            for (WordInfo word : checkedWords) {
                WordInfo wordInfo = words.get(word.getIndex());

                String substring;
                if (wordInfo.getText().indexOf("(") != -1) {
                    substring = wordInfo.getText().substring( 0, wordInfo.getText().indexOf("("));
                }else{
                    substring = wordInfo.getText();
                }
                spannable.setSpan(new BackgroundColorSpan(highlightColor), wordInfo.getStart(), wordInfo.getStart() + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            pendingHighlight = false;
            checkedWords.clear();
        }
        super.setText(spannable, bufferType);
    }

    /**
     * Colors each "(...)" run, brackets included. For "a(b) c(d)" that covers 1..4 and 6..9. The
     * loop ends when no further '(' exists or the next ')' is not after it.
     */
    public void highlightBrackets() {
        pendingHighlight = true;
        int startIndex = text.toString().indexOf("(");
        int endIndex = text.toString().indexOf(")");
        while (startIndex != -1 && endIndex != 0 && startIndex < endIndex) {
            spannable.setSpan(new ForegroundColorSpan(foregroundColor), startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = text.toString().indexOf("(", endIndex);
            endIndex = text.toString().indexOf(")", startIndex);
        }
        super.setText(spannable, bufferType);
    }

    /**
     * Recolors each checked word, using the length of the checked entry's text from the start of
     * the word with the same index.
     */
    private void setCheckSpan(SpannableString spannable) {
        if (checkedWords == null || checkedWords.size() == 0) return;
        for (WordInfo word : checkedWords) {
            WordInfo uncheck = words.get(word.getIndex());
            spannable.setSpan(new ForegroundColorSpan(foregroundColor),
                    uncheck.getStart(), uncheck.getStart() + word.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The empty updateDrawState keeps the words from taking link color or underline.
     */
    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                final TextView tv = (TextView) widget;
                // A value of -1 means the tap left no selection, so there is no word to match.
                if (tv.getSelectionStart() == -1 || tv.getSelectionEnd() == -1) {
                    return;
                }
                WordInfo item = null;
                // Matches only on exact start and end, so a tap maps to the word whose span
                // LinkMovementMethod selected.
                for (WordInfo wordInfo : words) {
                    if (wordInfo.getStart() == tv.getSelectionStart() && wordInfo.getEnd() == tv.getSelectionEnd()) {
                        item = wordInfo;
                    }
                }
                toggleWordSelection(tv, item);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
    }

    /**
     * contains and remove use object identity, because WordInfo defines no equals. Removal relies
     * on the span object stored in the word, which is why a newly created span is saved on the
     * WordInfo before use.
     */
    private void toggleWordSelection(TextView tv, WordInfo item) {
        int start, end;
        if (item == null)
            return;
        if (checkedWords.contains(item)) {
            spannable.removeSpan(item.getSpan());
            checkedWords.remove(item);
        } else {
            if (item.getSpan() != null) {
                {
                    start = tv.getSelectionStart();
                    end = tv.getSelectionEnd();
                    if (start != -1 && end != -1) {
                        spannable.setSpan(item.getSpan(), tv.getSelectionStart(), tv.getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(highlightColor);
                item.setSpan(backgroundSpan);
                {
                    start = tv.getSelectionStart();
                    end = tv.getSelectionEnd();
                    if (start != -1 && end != -1) {
                        spannable.setSpan(backgroundSpan, tv.getSelectionStart(), tv.getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            checkedWords.add(item);
        }

        super.setText(spannable, bufferType);
    }

    /**
     * Returns the live list rather than a copy, so later taps and setText change what the caller
     * holds.
     */
    public List<WordInfo> getCheckData() {
        return checkedWords;
    }

    public interface WordClickListener {
    }

}
