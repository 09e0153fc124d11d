/*
 * Keeps the last message and progress in fields so they can be set before the dialog is shown.
 * onCreate copies them into the views once the layout is inflated, and later setter calls update
 * the views directly.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;

/**
 * Shows the progress of a download: a message, a bar and the percent done.
 */
public class DownloadProgressDialog extends Dialog {

    private TextView messageView;
    private ProgressBar progressBar;
    private TextView percentView;

    private String message;
    private int progress;

    public DownloadProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_progress);
        messageView = findViewById(R.id.tv_download_message);
        progressBar = findViewById(R.id.pb_download);
        percentView = findViewById(R.id.tv_download_percent);
        // Setters called before show ran while the views were still null, so their stored values
        // are applied here.
        setMessage(message);
        setProgress(progress);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /** progress in percent, 0 to 100 */
    public void setProgress(int progress) {
        this.progress = progress;
        // Null until onCreate; percentView is found in the same step, so checking the bar covers
        // both views.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentView.setText(progress + "%");
        }
    }
}
