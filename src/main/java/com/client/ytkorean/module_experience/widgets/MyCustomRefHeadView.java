/*
 * A pull-to-refresh header that inflates a layout holding an image and a hint text, starts the
 * image's frame animation once when it is built, and changes the hint as the PtrFrameLayout
 * reports the prepare, begin and complete stages of a refresh. Reset and position changes leave
 * the view as it is, so the animation keeps running and the last hint stays until the next
 * prepare.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.module_experience.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyCustomRefHeadView extends FrameLayout implements PtrUIHandler {

    private ImageView alpacaImage;
    private TextView hintText;

    public MyCustomRefHeadView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.refrensh_headview_module, this, true);
        alpacaImage = (ImageView) findViewById(R.id.iv_alpaca);
        hintText = (TextView) findViewById(R.id.tv_hint);

        // The cast needs the layout to give the image an AnimationDrawable background; any other
        // background makes the constructor throw ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) alpacaImage.getBackground();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Nothing is restored on reset, so the refresh-complete text stays visible until the next
     * prepare replaces it.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        hintText.setText(getContext().getString(R.string.pull_to_refresh));
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hintText.setText(getContext().getString(R.string.refreshing));
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hintText.setText(getContext().getString(R.string.refresh_complete));
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
