package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's pop-ups under the library's name, plus the library's own: confirm prompts, the sex
 * picker and sharing a link to WeChat.
 */
public class ShowPopWinowUtil extends com.lormetix.client.utils.ShowPopWinowUtil {

    /** The two answers of a confirm prompt. */
    public interface OnCommitButtonClickListener {
        void onCommitButtonClick();

        void onCancelClick();
    }

    /** A message with a cancel and a confirm button. */
    public static void showAlrtPopup(Activity activity, View anchor, String message, String cancelText,
                                     String commitText, OnCommitButtonClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancelText, (d, w) -> listener.onCancelClick())
                .setPositiveButton(commitText, (d, w) -> listener.onCommitButtonClick())
                .show();
    }

    /** The account-removal prompt: onConfirm runs only on the confirm button. */
    public static void ShowLoginOutDialog(Activity activity, View anchor, String message, String cancelText,
                                          String commitText, Runnable onConfirm) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(commitText, (d, w) -> onConfirm.run())
                .show();
    }

    /** Picks male (1) or female (2) and announces it with EditUserSexEvent. */
    public static void showEditSexDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"男", "女"}, (d, which) -> EventBus.getDefault().post(new EditUserSexEvent(which + 1)))
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shares a link to a WeChat chat or to Moments. */
    public static void showShareLink(Context context, String url, String title, String desc, int iconRes) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"微信好友", "朋友圈"}, (d, which) -> WxShareUtil.shareUrl(context, title, desc, url,
                        which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, iconRes))
                .setNegativeButton("取消", null)
                .show();
    }
}
