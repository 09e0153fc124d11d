/*
 * Extends the base player with three views stacked over the video in this order: a cover image, a
 * title bar at the top and a centre play button. onStateChanged keeps them in step with the player
 * state. A tap on the player steps through the states: from normal it starts, from playing it
 * pauses, and from paused it resumes. The static flags are set only when a start succeeds.
 */
package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's standard video player: a cover picture, a title and a play button over the video.
 * Tapping the player plays or pauses it.
 */
public class MyJzvdStd extends Jzvd {

    /** Whether a list player has been started (the lists reset it when they stop their videos). */
    public static boolean aC;
    /** Whether a player of the course lists is active. */
    public static boolean isActive;

    /** title */
    public TextView ac;
    /** cover picture */
    public ImageView ad;
    public ImageView thumbImageView;
    private final ImageView startButton;

    public MyJzvdStd(Context context) {
        this(context, null);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // ad and thumbImageView are the same view, so hiding or loading through either name acts
        // on the one cover.
        ad = thumbImageView;

        ac = new TextView(context);
        ac.setTextColor(Color.WHITE);
        // 10 dp of padding, converted to pixels for the screen's density.
        int padding = (int) (getResources().getDisplayMetrics().density * 10);
        ac.setPadding(padding, padding, padding, padding);
        addView(ac, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The tap goes by the state the base class keeps, so it stays right after completion or an
        // error, which both return to normal.
        setOnClickListener(v -> {
            if (state == STATE_PLAYING) {
                pause();
            } else if (state == STATE_PAUSE) {
                resume();
            } else {
                f();
            }
        });
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // A null or empty title clears the old title's text rather than leaving it shown.
        if (title != null && !title.isEmpty()) {
            ac.setText(title);
        } else {
            ac.setText("");
        }
    }

    /** setUp */
    public void a(String url, String title, int screen) {
        setUp(url, title, screen);
    }

    /** startVideo */
    public void f() {
        startVideo();
        // startVideo returns without playing when the url is null or empty, so the flags are set
        // only after a real start.
        if (state == STATE_PLAYING) {
            aC = true;
            isActive = true;
        }
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (thumbImageView == null) {
            return;
        }
        // The cover shows only in the normal state. The play button is hidden while playing and
        // shown in the other states.
        thumbImageView.setVisibility(state == STATE_NORMAL ? View.VISIBLE : View.GONE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(state == STATE_PLAYING ? View.GONE : View.VISIBLE);
    }
}
