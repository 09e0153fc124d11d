/*
 * Click handler that counts a share like the copy-link listener, opens the share URL with a VIEW
 * intent started from the fragment, then dismisses the popup.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.net.HttpUrl;

/**打开分享链接*/
class ShareAppClickListener implements View.OnClickListener {

    RAAFragment fragment;
    PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        //统计分享次数
        MobclickAgent.onEvent(fragment.getContext(), "pte_share_count");

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(HttpUrl.shareUrl));
        // The popup is dismissed only after startActivity returns, so a thrown exception leaves
        // the popup open.
        fragment.startActivity(intent);
        popupWindow.dismiss();
    }
}
