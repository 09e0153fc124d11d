/*
 * Shows a full-screen popup over the current activity when the broadcast arrives, with an image
 * loaded from the intent's imgUrl extra. Tapping the image dismisses the popup and opens the
 * experience detail screen for the postId extra; tapping the back image only dismisses it. Nothing
 * happens when there is no current activity or it is finishing.
 */
package com.lormetix.client.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.utils.ActivityController;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.utils.GlideUtil;

public class PostADReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = ActivityController.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decorView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        PopupWindow popup = new PopupWindow(activity);

        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
//建立View

        View inflate = LayoutInflater.from(activity)
                .inflate(R.layout.layout_popupwindow_style04, null);

        ImageView main_iv = inflate.findViewById(R.id.main_iv);
        // The intent must carry extras, since getExtras() is dereferenced here.
        GlideUtil.loadUrl(intent.getExtras().getString("imgUrl"), main_iv);
        ImageView ad_back = inflate.findViewById(R.id.ad_back);
        popup.setContentView(inflate);

        popup.setOutsideTouchable(true);//设置点击空白处时，隐藏掉pop窗口
        popup.setFocusable(true);

//设置背景

        ColorDrawable dw = new ColorDrawable(0x66000000);
        popup.setBackgroundDrawable(dw);
        // Kept for the click listener below; getInt returns 0 when postId is missing.
        Bundle extras = intent.getExtras();

        if (activity != null && !activity.isFinishing()) {

            popup.showAsDropDown(decorView);

        }
        main_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // The activity captured at receive time serves as the launch context.
                ExperienceDetailActivity.launchFromContext(activity, extras.getInt("postId"));
            }
        });
        ad_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

    }
}
