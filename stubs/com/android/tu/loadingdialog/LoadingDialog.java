/*
 * Stand-in for LoadingDialog 1.0.0 (com.android.tu.loadingdialog, not served): a small dialog with
 * a spinning progress indicator and an optional message. Builder's one-letter methods are the
 * names its users call.
 */
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String message;
        private boolean showMessage = true;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder a(String message) {
            return setMessage(message);
        }

        /** Whether the message is shown. */
        public Builder a(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        /** Whether the back key or a touch outside closes the dialog. */
        public Builder b(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            float density = context.getResources().getDisplayMetrics().density;
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (20 * density);
            layout.setPadding(padding, padding, padding, padding);
            layout.setMinimumWidth((int) (110 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            layout.setBackground(background);

            layout.addView(new ProgressBar(context));
            TextView messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setPadding(0, (int) (10 * density), 0, 0);
            messageView.setText(message);
            messageView.setVisibility(showMessage && message != null ? View.VISIBLE : View.GONE);
            layout.addView(messageView);

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return dialog;
        }

        public LoadingDialog a() {
            return create();
        }
    }
}
