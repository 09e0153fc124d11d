/*
 * Shows a centred, full-width rating dialog with a star bar and a comment field, and reports the
 * rating and text to a listener. The views are bound in onCreate, so methods that touch them only
 * take effect once the dialog has been shown. The text watcher keeps a character counter in step
 * with the comment field. Close and cancel dismiss the dialog, while OK reports to the listener
 * and leaves the dialog open.
 */
package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.netschool.R;

public class EvaluateDialog extends Dialog implements TextWatcher, View.OnClickListener {

    private Context context;
    private RatingBar ratingBar;
    private EditText contentEdit;
    private TextView tipCount;

    private int countryCode = 86;

    public interface OnEvaluateDialogClickListener {
        void onSubmit(String star, String content);
    }

    /**
     * Null until setListener is called, and OK taps are ignored while it is null.
     */
    private OnEvaluateDialogClickListener listener;

    public EvaluateDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
    }

    public void setListener(OnEvaluateDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_evaluate);

        initViews();

        // Drops the decor padding and background so the layout spans the screen width edge to
        // edge, with its height fitted to the content.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews() {
        ratingBar = findViewById(R.id.star_bar);
        contentEdit = findViewById(R.id.et_evaluate);
        tipCount = findViewById(R.id.tv_tx_count);

        contentEdit.addTextChangedListener(this);

        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_close).setOnClickListener(this);
    }

    /**
     * Does nothing before onCreate has bound the field. Afterwards it empties the field, which
     * also resets the counter to 0/120 through afterTextChanged.
     */
    public void clearInput() {
        if (contentEdit != null) {
            contentEdit.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_close || view.getId() == R.id.bt_cancel) {
            dismiss();
        } else if (view.getId() == R.id.bt_ok) {
            if (listener != null) {
                // The float rating is rounded half up to a whole star and sent as text, so 3.5
                // becomes "4" and 2.4 becomes "2".
                listener.onSubmit(String.valueOf(Math.round(ratingBar.getRating())), contentEdit.getText().toString());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Counts the characters of the current text against 120, so 15 characters show "15/120"
        // and empty text keeps "0/120".
        tipCount.setText("0/120");
        if (!TextUtils.isEmpty(editable.toString())) {
            tipCount.setText(String.valueOf(editable.toString().length()).concat("/120"));
        }
    }
}
