package com.lormetix.client.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener of a sentence TextView: tells single tap, double tap and long press apart, and
 * hands on the word under a single tap.
 */
public class MyClickListener implements View.OnTouchListener {

    private final MyClickCallBack callBack;
    private GestureDetector detector;
    private TextView textView;

    public MyClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (callBack != null) {
                        callBack.onSingleClick();
                        if (textView != null) {
                            callBack.onWordClick(wordAt(textView, e.getX(), e.getY()));
                        }
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (callBack != null) {
                        callBack.onDoubleClick();
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (callBack != null) {
                        callBack.onLongClick();
                    }
                }
            });
        }
        textView = v instanceof TextView ? (TextView) v : null;
        detector.onTouchEvent(event);
        return true;
    }

    /**
     * The word (letters, digits, apostrophes, hyphens) at the point, "" when the point is on no
     * character, or the character itself when it is no word character (e.g. " ").
     */
    static String wordAt(TextView tv, float x, float y) {
        CharSequence text = tv.getText();
        if (text == null || text.length() == 0 || tv.getLayout() == null) {
            return "";
        }
        int offset = tv.getOffsetForPosition(x, y);
        if (offset < 0 || offset >= text.length()) {
            return "";
        }
        if (!isWordChar(text.charAt(offset))) {
            return String.valueOf(text.charAt(offset));
        }
        int start = offset;
        int end = offset;
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        return text.subSequence(start, end).toString();
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '\'' || c == '-';
    }

    /**
     * What the touched view does on each gesture; override the ones needed.
     */
    public abstract static class MyClickCallBack {

        public void onSingleClick() {
        }

        public void onDoubleClick() {
        }

        public void onLongClick() {
        }

        public void onWordClick(String word) {
        }
    }
}
