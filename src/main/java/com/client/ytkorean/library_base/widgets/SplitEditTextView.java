/*
 * Limits the field to six characters with a length filter. After each text change, it passes the
 * whole text to the registered listener, and adds two completion callbacks once the text is
 * exactly six characters long.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code field of a fixed number of characters (6) that reports when it is full.
 */
public class SplitEditTextView extends AppCompatEditText {

    private static final int INPUT_COUNT = 6;
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Typed, pasted or set text is cut to six characters, so a longer paste is trimmed and
        // then reported as full by the length check below.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are ignored, and they are not replayed when
                // setOnInputListener is called later.
                if (onInputListener == null) {
                    return;
                }
                String text = s.toString();
                onInputListener.onInputChanged(text);
                // Both completion callbacks fire, finished before complete, each time a change
                // leaves exactly six characters; deleting the sixth character and typing it again
                // reports completion again.
                if (text.length() == INPUT_COUNT) {
                    onInputListener.onInputFinished(text);
                    onInputListener.onInputComplete(text);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }
}
