/*
 * On click, this logs a share analytics event, opens the share URL in whatever app handles
 * ACTION_VIEW, and then dismisses the popup.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.net.HttpUrl;

class RAFragment$21 implements View.OnClickListener {
    RAFragment fragment;
    PopupWindow popupWindow;
    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getContext(), "pte_share_count");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(HttpUrl.SHARE_URL));
        // If no app can handle the URL this throws, and the dismiss below is never reached.
        fragment.startActivity(intent);
        popupWindow.dismiss();
    }
}
