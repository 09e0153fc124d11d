/*
 * Lets the user type a tapped blank's answer in a one-line dialog; on OK the text goes to
 * onAnswered in BlankTextView, which trims it, stores it and redraws the passage. The remaining
 * public methods only forward to the two setData forms: the one without answers is for answering
 * and keeps earlier answers, and the one with answers is for review.
 */
package com.lormetix.client.widgets.fillbank;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fill-in passage whose blanks are answered by typing the word.
 */
public class FillBlankView extends BlankTextView {

    public FillBlankView(Context context) {
        super(context);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void askAnswer(Context context, AnswerRange range, String current, int index) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSingleLine(true);
        // The field starts with the blank's current answer and the cursor after it, so an answer
        // can be edited rather than retyped.
        input.setText(current);
        input.setSelection(input.getText().length());
        // Cancel only closes the dialog and leaves the stored answer and the passage as they were.
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onAnswered(index, input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void setPassage(Context host, String content, List<AnswerRange> ranges) {
        setData(host, content, ranges);
    }

    public void setPassageWithAnswers(Context host, String content, List<AnswerRange> ranges, List<String> answers) {
        setData(host, content, ranges, answers);
    }

    /**
     * A detached fragment gives a null context here, and bind then falls back to this view's own
     * context.
     */
    public void bindQuestion(Fragment host, String content, List<AnswerRange> ranges) {
        setData(host.getContext(), content, ranges);
    }

    public void bindAnswers(Fragment host, String content, List<AnswerRange> ranges, List<String> answers) {
        setData(host.getContext(), content, ranges, answers);
    }
}
