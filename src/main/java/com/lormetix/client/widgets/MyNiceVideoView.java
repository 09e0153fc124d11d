/*
 * A LinearLayout holding a titled video player whose child views and click handler are bound by
 * MyNiceVideoView_ViewBinding. Clicks on ll_packUp alternate between hiding and showing the
 * player. Each click also updates the pack-up label and arrow icon through updatePackUp and flips
 * expanded. Clicks on ll_more reach the same handler but change nothing. The bound fields are null
 * until the binding runs and again after it is unbound.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetix.client.R;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;

public class MyNiceVideoView extends LinearLayout {
    private int foldedState;

    /**
     * Starts false. The first ll_packUp click takes the else branch, hides the player and sets it
     * true. The next click shows the player again and sets it back to false.
     */
    private boolean expanded;
    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @BindView(R.id.iv_packUp)
    ImageView ivPackUp;
    @BindView(R.id.tv_packUp)
    TextView tvPackUp;
    @BindView(R.id.ll_packUp)
    LinearLayout llPackUp;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_videoTitle)
    LinearLayout llVideoTitle;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @BindView(R.id.videoLayout)
    ConstraintLayout videoLayout;
    /**
     * Set to true by MyNiceVideoHomeListener.
     */
    boolean homePressed = false;

    /**
     * The text and icon are skipped when their views are null. The player's visibility is set only
     * while ivPackUp is non-null. expanded is stored in every case.
     */
    private void updatePackUp(String text, int visibility, boolean expanded, int icon) {
        if (tvPackUp != null) {
            tvPackUp.setText(text);
        }
        if (ivPackUp != null) {
            ivPackUp.setImageResource(icon);
        }
        if (ivPackUp != null) {
            niceVideoPlayer.setVisibility(visibility);
        }
        this.expanded = expanded;
    }


    @OnClick({R.id.ll_packUp, R.id.ll_more})
    public void onViewClicked(View view) {
        // Only ll_packUp has a branch. ll_more clicks fall to default and do nothing.
        switch (view.getId()) {
            case R.id.ll_packUp:
                if (expanded) {
                    foldedState = 0;
                    updatePackUp(getContext().getString(R.string.Fold), VISIBLE, false, R.drawable.arrw_up_190730);
                } else {
                    updatePackUp(getContext().getString(R.string.Expand), GONE, true, R.drawable.arrw_down_190730);
                }
                break;
            default:
                break;
        }
    }

    protected MyNiceVideoView() {
        super(null);
    }

    public MyNiceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
