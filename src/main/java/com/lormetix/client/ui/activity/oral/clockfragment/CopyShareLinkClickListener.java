/*
 * Click handler for a share popup: it counts a share in the analytics service, puts the share URL
 * on the system clipboard, shows the fragment's toast text and then dismisses the popup.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.net.HttpUrl;

/**复制分享链接到粘贴板*/
class CopyShareLinkClickListener implements View.OnClickListener {

    /**
     * Nothing in this class sets these fields, so both must be non-null before the first click, or
     * onClick throws NullPointerException.
     */
    RAAFragment fragment;
    PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        //统计分享次数
        MobclickAgent.onEvent(fragment.getContext(), "pte_share_count");

        ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(HttpUrl.shareUrl);
        // The link is already on the clipboard when the toast shows.
        fragment.showToast(fragment.sentToFriendsText);
        popupWindow.dismiss();
    }
}
