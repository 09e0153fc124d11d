package com.lormetix.client.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Long text shown folded to a few lines; a tap unfolds or folds it and reports the new state
 * (readMore true while folded).
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;

    public interface OnStatusChangeLinstener {
        void onStatusChange(boolean readMore);
    }

    private boolean readMore = true;
    private OnStatusChangeLinstener listener;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        applyState();
        setOnClickListener(v -> {
            setReadMore(!readMore);
            if (listener != null) {
                listener.onStatusChange(readMore);
            }
        });
    }

    public void setOnStatusChangeLinstener(OnStatusChangeLinstener listener) {
        this.listener = listener;
    }

    /** True shows the text folded, false in full. */
    public void setReadMore(boolean readMore) {
        this.readMore = readMore;
        applyState();
    }

    private void applyState() {
        setMaxLines(readMore ? FOLDED_LINES : Integer.MAX_VALUE);
    }
}
