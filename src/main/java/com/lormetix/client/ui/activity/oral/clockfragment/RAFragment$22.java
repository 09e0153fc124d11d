/*
 * On click, this logs the same share analytics event as the open-link option and copies the share
 * URL to the clipboard. It then passes the fragment's sentToFriendsMsg to initListLayout and
 * dismisses the popup.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.net.HttpUrl;

class RAFragment$22 implements View.OnClickListener {
    RAFragment fragment;
    PopupWindow popupWindow;
    @Override
    public void onClick(View view) {
        //分享功能
        //将分享的内容放入粘贴板
        MobclickAgent.onEvent(fragment.getContext(), "pte_share_count");
        // The service comes from the fragment's context, so the fragment must still be attached
        // when the click arrives.
        ClipboardManager myClipboard = (ClipboardManager) fragment.getContext().
                getSystemService(Context.CLIPBOARD_SERVICE);
        myClipboard.setText(HttpUrl.SHARE_URL);
        // This runs after the copy, so the message appears once the link is already on the
        // clipboard.
        fragment.initListLayout(fragment.sentToFriendsMsg);
        popupWindow.dismiss();
    }
}
