/*
 * Lets the user pick a tapped blank's answer from a single-choice dialog of that blank's options;
 * tapping one closes the dialog and hands the option to onAnswered. The other public methods only
 * forward to setData.
 */
package com.lormetix.client.widgets.fillbank;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fill-in passage whose blanks are answered by choosing one of the blank's options.
 */
public class FillSelectBlankView extends BlankTextView {

    public FillSelectBlankView(Context context) {
        super(context);
    }

    public FillSelectBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillSelectBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void askAnswer(Context context, AnswerRange range, String current, int index) {
        String[] options = range.options.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(options, range.options.indexOf(current), (dialog, which) -> {
                    // There is no OK button, so a tap both closes the dialog and answers; choosing
                    // the already checked option stores it again.
                    dialog.dismiss();
                    onAnswered(index, options[which]);
                })
                .show();
    }

    public void setContent(Context host, String content, List<AnswerRange> ranges) {
        setData(host, content, ranges);
    }

    public void setContent(Fragment host, String content, List<AnswerRange> ranges) {
        setData(host.getContext(), content, ranges);
    }

    public void setDataWithAnswers(Context host, String content, List<AnswerRange> ranges, List<String> answers) {
        setData(host, content, ranges, answers);
    }
}
