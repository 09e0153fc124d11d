/*
 * Shows one open-class video card. The serialized list item passed under "openVideoData" supplies
 * the background cover image and the description text, and tapping the background opens
 * PlayVideoWebActivity with that item's video URL and title. Views are bound in onCreateView and
 * released in onDestroyView, and initData writes to them while they are bound.
 */
package com.lormetix.client.ui.fragment.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;

public class ExpOpenClassFragment2 extends BaseMvcFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_smallVideo)
    ImageView ivSmallVideo;
    @BindView(R.id.rl_bgImage)
    RelativeLayout rlBgImage;
    @BindView(R.id.tv_videoDescribe)
    TextView tvVideoDescribe;
    @BindView(R.id.tv_videoTime)
    TextView tvVideoTime;
    /**
     * Read from the arguments in initData and captured by the click listener, so a tap always uses
     * the item this fragment was created with.
     */
    private ExpVideoData.DataBean.ListBean videoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.item_exp_openclass;
    }

    @Override
    protected void initData(View rootView) {
        // The caller must put a ListBean under "openVideoData". If the bundle or the entry is
        // missing, the lines that follow throw.
        videoBean = (ExpVideoData.DataBean.ListBean) getArguments().getSerializable("openVideoData");
        ImageLoaderManager.loadImageInbackGround(getContext(), videoBean.getCoverUrl(), rlBgImage);
        tvVideoDescribe.setText(videoBean.getCoverTitle());
        rlBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The player gets the item's video URL and full title, while the card itself shows
                // the cover title.
                bundle.putString("url", videoBean.getVideoUrl());
                bundle.putString("title", videoBean.getTitle());
                navigateToWithBundle(PlayVideoWebActivity.class, bundle);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
