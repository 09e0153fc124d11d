/*
 * Draws its text line by line itself and stretches wrapped lines to the full view width; onDraw
 * does not call TextView's own drawing. onDraw walks the lines of the TextView's layout and moves
 * a baseline that starts at 1.5 times the text size and grows by the line height. A line that is
 * soft-wrapped and not the last goes to drawJustifiedLine; every other line is drawn as is at x 0.
 * baseline and viewWidth are fields set in onDraw and read by drawJustifiedLine, so that helper
 * only works during a draw pass.
 */
package com.lormetix.client.widgets.selectview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public abstract class JustifyTextView extends TextView {

    private int baseline;
    private int viewWidth;


    protected JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();

        baseline = 0;
        // The compound assignment truncates the float, for example text size 15.5 gives 23.25 and
        // a first baseline of 23.
        baseline += getTextSize() * 1.5;

        Layout textLayout = getLayout();

        for (int i = 0; i < textLayout.getLineCount(); i++) {
            int start = textLayout.getLineStart(i);
            int end = textLayout.getLineEnd(i);
            String line = text.substring(start, end);

            // Measures the on-screen width of this line's range of the full text with the view's
            // paint.
            float widths = StaticLayout.getDesiredWidth(text, start, end, getPaint());
            // Lines ending in '\n', and the last line, stay ragged like paragraph ends.
            if (isSoftWrapped(line) && (i < textLayout.getLineCount() - 1)) {
                drawJustifiedLine(canvas, start, line, widths);
            }else{
                canvas.drawText(line, 0, baseline, paint);
            }
            baseline += getLineHeight();
        }
    }

    /**
     * Draws the characters one at a time, adding a fixed gap d after each to fill the leftover
     * width.
     */
    private void drawJustifiedLine(Canvas canvas, int start, String line, float len) {
        boolean firstLine = hasLeadingIndent(start, line);
        float cx = 0;
        if (firstLine) {
            canvas.drawText("  ", cx, baseline, getPaint());
            cx += StaticLayout.getDesiredWidth("  ", getPaint());
            // A line starting with two spaces draws a fixed indent, then spaces out the rest from
            // its third character.
            line = line.substring(2);
        }
        // len still includes the indent while line.length() no longer does. For example, view 300,
        // len 250 and 10 chars give 50/10 - 1 = 4 px after each char.
        float d = (viewWidth - len) / line.length() - 1;
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, cx, baseline, getPaint());
            cx += cw + d;
        }
    }


    private boolean hasLeadingIndent(int start, String line) {
        // The length check of more than 3 keeps substring(2) in range.
        boolean firstLine = line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
        return firstLine;
    }

    /**
     * An empty line is treated as not wrapped, so it is drawn with plain drawText.
     */
    private boolean isSoftWrapped(String line) {
        if (line.length() == 0) {
            return false;
        } else {
            return line.charAt(line.length() - 1) != '\n';
        }
    }
}
