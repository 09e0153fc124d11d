/*
 * Builds the shared dialog from a Builder and lays it out in onCreate. The constructor picks type
 * 1 when a one-button listener was set and type 0 otherwise, and copies the message and
 * background. onCreate finds the views, fills in the title and tips, wires up the buttons and
 * calls refresh. The setters store a value and call refresh, which applies it at once if the views
 * exist. If the views don't exist yet, the value waits for onCreate's own refresh.
 */
package com.client.ytkorean.netschool.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;

/**
 * The net school's common dialog. Type 0 asks a question (a message with cancel and confirm);
 * type 1 shows a notice (title, tips, an optional QR code picture and one button).
 */
public class DialogCurrency extends Dialog {

    /**
     * Values of type. refresh shows the two-button row for TYPE_CONFIRM and the single ok button
     * for TYPE_ONE_BUTTON.
     */
    public static final int TYPE_CONFIRM = 0;
    public static final int TYPE_ONE_BUTTON = 1;

    /**
     * Kept so that onCreate reads the title, tips, button text, QR URL and listeners at that time.
     * The message and background are copied in the constructor instead, so builder changes made
     * after build reach only the former.
     */
    private final Builder builder;
    /**
     * Any value other than 0 or 1, set through setType, hides both the button row and the ok
     * button.
     */
    private int type;
    private String content;
    private int backgroundRes;
    /**
     * Cancel and confirm start visible and the close icon starts hidden, until their setters
     * change them.
     */
    private int cancelVisibility = View.VISIBLE;
    private int confirmVisibility = View.VISIBLE;
    private int closeVisibility = View.GONE;

    /**
     * Null until onCreate. refresh checks it to tell whether the views exist yet.
     */
    private View root;
    private TextView contentView;
    private View cancelButton;
    private View confirmButton;
    private View closeButton;
    private View buttons;
    private View okButton;

    private DialogCurrency(Builder builder) {
        super(builder.context, R.style.BaseDialogStyle);
        this.builder = builder;
        // The one-button listener takes priority: with both listeners set, the dialog is type 1
        // and the two-button row is hidden unless setType(0) follows.
        this.type = builder.oneBtClickListener != null ? TYPE_ONE_BUTTON : TYPE_CONFIRM;
        this.content = builder.message;
        this.backgroundRes = builder.backgroundRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        root = findViewById(R.id.ll_dialog_root);
        contentView = findViewById(R.id.tv_dialog_content);
        cancelButton = findViewById(R.id.bt_dialog_cancel);
        confirmButton = findViewById(R.id.bt_dialog_confirm);
        closeButton = findViewById(R.id.iv_dialog_close);
        buttons = findViewById(R.id.ll_dialog_buttons);
        okButton = findViewById(R.id.bt_dialog_ok);

        // The title, tip and sub tip appear only when not empty. They are set once here, while the
        // content goes through refresh so it can still change.
        setText(R.id.tv_dialog_title, builder.title);
        setText(R.id.tv_dialog_tip, builder.tip);
        setText(R.id.tv_dialog_sub_tip, builder.subTip);
        // With no button text set, the ok button keeps the text from its layout.
        if (!TextUtils.isEmpty(builder.buttonText)) {
            ((TextView) okButton).setText(builder.buttonText);
        }
        ImageView qrCode = findViewById(R.id.iv_dialog_qr_code);
        // Only a non-empty URL makes the QR view visible and starts loading the picture into it.
        if (!TextUtils.isEmpty(builder.qrCodeUrl)) {
            qrCode.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(qrCode, builder.qrCodeUrl);
        }

        // Each button dismisses the dialog first and then calls its listener, so the listener runs
        // with the dialog already closing.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (builder.btClickListener != null) {
                builder.btClickListener.onCancelClick(v);
            }
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (builder.btClickListener != null) {
                builder.btClickListener.onConfirmClick(v);
            }
        });
        okButton.setOnClickListener(v -> {
            dismiss();
            if (builder.oneBtClickListener != null) {
                builder.oneBtClickListener.onBtOkClick(v);
            }
        });
        // The close icon only dismisses the dialog and tells no listener.
        closeButton.setOnClickListener(v -> dismiss());
        // Applies the content, background and visibilities, including any set between build and
        // show.
        refresh();
    }

    private void setText(int id, String text) {
        // The id must exist in dialog_currency, because the result is used without a null check.
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Applies the settings that may change after the dialog is built. */
    private void refresh() {
        // Setters may run before the dialog is shown. Their values then stay in the fields until
        // onCreate calls this.
        if (root == null) {
            return;
        }
        // 0 means no background was set, so the layout's own background stays.
        if (backgroundRes != 0) {
            root.setBackgroundResource(backgroundRes);
        }
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // For example, type 0 shows the row and hides ok, and type 1 does the reverse.
        buttons.setVisibility(type == TYPE_CONFIRM ? View.VISIBLE : View.GONE);
        okButton.setVisibility(type == TYPE_ONE_BUTTON ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(cancelVisibility);
        confirmButton.setVisibility(confirmVisibility);
        closeButton.setVisibility(closeVisibility);
    }

    public void setContent(String content) {
        this.content = content;
        refresh();
    }

    public void setType(int type) {
        this.type = type;
        refresh();
    }

    public void setCancelButtonVisibility(int visibility) {
        this.cancelVisibility = visibility;
        refresh();
    }

    public void setConfirmButtonVisibility(int visibility) {
        this.confirmVisibility = visibility;
        refresh();
    }

    public void setCloseVisibility(int visibility) {
        this.closeVisibility = visibility;
        refresh();
    }

    public void setBackgroundResource(int resId) {
        this.backgroundRes = resId;
        refresh();
    }

    public void setBackgroundRes(int resId) {
        setBackgroundResource(resId);
    }

    /** Buttons of a type 0 dialog; the dialog closes before either is called. */
    public interface OnBtClickListener {
        void onConfirmClick(View view);

        void onCancelClick(View view);
    }

    /** The button of a type 1 dialog; the dialog closes before it is called. */
    public interface OnOneBtClickListener {
        void onBtOkClick(View view);
    }

    public static class Builder {
        /**
         * Passed to Dialog's constructor together with BaseDialogStyle.
         */
        private final Context context;
        private String title;
        private String tip;
        private String subTip;
        private String buttonText;
        private String message;
        private String qrCodeUrl;
        /**
         * 0 leaves the layout's background in place.
         */
        private int backgroundRes;
        private OnBtClickListener btClickListener;
        private OnOneBtClickListener oneBtClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setSubTip(String subTip) {
            this.subTip = subTip;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setOnBtClickListener(OnBtClickListener listener) {
            this.btClickListener = listener;
            return this;
        }

        public Builder setOnOneBtClickListener(OnOneBtClickListener listener) {
            this.oneBtClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog that refers back to this builder, so changes to its title,
         * tips or listeners before show still reach that dialog.
         */
        public DialogCurrency build() {
            return new DialogCurrency(this);
        }
    }
}
