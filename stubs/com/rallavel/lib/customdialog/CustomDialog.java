// Stand-in for the maker's customdialog library (com.rallavel.lib.customdialog), not published: a
// message dialog with either two buttons (style 1: positive and negative) or one (style 2). Back
// and taps outside do not close it; a button calls its callback, then closes it.
// Builder's minified setters: a(String) title, b(String) message, d(int) style,
// c(String) / a(colorRes) / a(callback) the positive button, e(String) / c(colorRes) /
// b(callback) the negative one, d(String) / b(colorRes) the single button; a() builds.
package com.rallavel.lib.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CustomDialog extends Dialog {
    private static final int STYLE_TWO_BUTTONS = 1;
    private static final int STYLE_ONE_BUTTON = 2;

    private final Builder builder;

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(createContent());
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private LinearLayout createContent() {
        Context context = builder.context;
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(context, 8));
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        TextView message = new TextView(context);
        message.setText(builder.content);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setPadding(0, dp(context, 12), 0, dp(context, 12));
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        if (builder.style == STYLE_ONE_BUTTON) {
            buttons.addView(button(builder.singleText, builder.singleColor, builder.positiveCallback, CustomDialogAction.POSITIVE));
        } else {
            buttons.addView(button(builder.negativeText, builder.negativeColor, builder.negativeCallback, CustomDialogAction.NEGATIVE));
            buttons.addView(button(builder.positiveText, builder.positiveColor, builder.positiveCallback, CustomDialogAction.POSITIVE));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView button(CharSequence text, int colorRes, final CustomButtonCallback callback, final CustomDialogAction action) {
        Context context = builder.context;
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(context, 12);
        button.setPadding(pad, pad, pad, pad);
        if (colorRes != 0) button.setTextColor(ContextCompat.getColor(context, colorRes));
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick(CustomDialog.this, action);
            dismiss();
        });
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private int style = STYLE_TWO_BUTTONS;
        private CharSequence positiveText = "确定";
        private CharSequence negativeText = "取消";
        private CharSequence singleText = "确定";
        private int positiveColor;
        private int negativeColor;
        private int singleColor;
        private CustomButtonCallback positiveCallback;
        private CustomButtonCallback negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** title */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        /** message */
        public Builder b(String content) {
            this.content = content;
            return this;
        }

        /** style: 1 two buttons, 2 one button */
        public Builder d(int style) {
            this.style = style;
            return this;
        }

        /** positive button text */
        public Builder c(String text) {
            positiveText = text;
            return this;
        }

        /** positive button text colour (a colour resource) */
        public Builder a(int colorRes) {
            positiveColor = colorRes;
            return this;
        }

        /** positive (or single) button callback */
        public Builder a(CustomButtonCallback callback) {
            positiveCallback = callback;
            return this;
        }

        /** negative button text */
        public Builder e(String text) {
            negativeText = text;
            return this;
        }

        /** negative button text colour (a colour resource) */
        public Builder c(int colorRes) {
            negativeColor = colorRes;
            return this;
        }

        /** negative button callback */
        public Builder b(CustomButtonCallback callback) {
            negativeCallback = callback;
            return this;
        }

        /** single button text */
        public Builder d(String text) {
            singleText = text;
            return this;
        }

        /** single button text colour (a colour resource) */
        public Builder b(int colorRes) {
            singleColor = colorRes;
            return this;
        }

        /** build */
        public CustomDialog a() {
            return new CustomDialog(this);
        }
    }
}
