package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's prompt dialogs: WeChat (account / QR) invitations, the live-class notice, enlarged
 * pictures and scoring notices. Built from plain views.
 */
public class ShowFlowDialogUtils {

    /** The scoring service failed. */
    public static void showTestFailedDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("测评失败")
                .setMessage("测评失败，请检查网络后重试")
                .setPositiveButton("我知道了", null)
                .show();
    }

    /** The picture at url, as large as the screen allows; a tap closes it. */
    public static void showLargeImageDialog(Context context, String url) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        ImageLoaderManager.loadImage(context, url, image);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(image).show();
        image.setOnClickListener(v -> dialog.dismiss());
    }

    /** The scoring notes of a practice result; the second button runs onDelete. */
    public static void showCloseRecordTipsDialog(Activity activity, String tips, String questionCode, Runnable onDelete) {
        new AlertDialog.Builder(activity)
                .setTitle(questionCode)
                .setMessage(tips)
                .setNegativeButton("我知道了", null)
                .setPositiveButton("删除", (d, w) -> onDelete.run())
                .show();
    }

    /** A live class is on: its title and a button that goes to it (onEnter, then closes). */
    public static void showOrderDialog(Activity activity, boolean cancelable, String title, View.OnClickListener onEnter) {
        LinearLayout content = column(activity);
        content.addView(text(activity, title));
        Button enter = new Button(activity);
        enter.setText("进入直播间");
        content.addView(enter);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).setCancelable(cancelable).show();
        enter.setOnClickListener(v -> {
            dialog.dismiss();
            onEnter.onClick(v);
        });
    }

    /**
     * The WeChat invitation: its text, top and bottom pictures and the account, with a button
     * that copies the account and opens WeChat.
     */
    public static void showCommonDialog(Activity activity, String wxText, String topImage, String baseImage,
                                        String wxNum, View.OnClickListener onClose, boolean cancelable) {
        if (activity == null) {
            return;
        }
        LinearLayout content = column(activity);
        addImage(content, topImage);
        content.addView(text(activity, wxText));
        addImage(content, baseImage);
        showWithCopy(activity, content, wxNum, true, cancelable, onClose);
    }

    /**
     * A titled notice with a QR picture, its caption and how-to text, and a button that copies
     * clipboardText and opens WeChat.
     */
    public static void showCommonDialog(Context context, String title, CharSequence content, String imgTip, String hsText,
                                        int qrCodeRes, String clipboardText, View.OnClickListener onClose, boolean buttonVisibility) {
        LinearLayout layout = column(context);
        layout.addView(text(context, title));
        layout.addView(text(context, content));
        ImageView qrCode = new ImageView(context);
        qrCode.setImageResource(qrCodeRes);
        layout.addView(qrCode);
        layout.addView(text(context, imgTip));
        layout.addView(text(context, hsText));
        showWithCopy(context, layout, clipboardText, buttonVisibility, true, onClose);
    }

    private static void showWithCopy(Context context, LinearLayout content, String account, boolean buttonVisibility,
                                     boolean cancelable, View.OnClickListener onClose) {
        Button copy = new Button(context);
        copy.setText("复制并打开微信");
        copy.setVisibility(buttonVisibility ? View.VISIBLE : View.GONE);
        content.addView(copy);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).setCancelable(cancelable).show();
        copy.setOnClickListener(v -> {
            dialog.dismiss();
            WxUtil.copyWxAndOpen(context, account);
        });
        if (onClose != null) {
            dialog.setOnDismissListener(d -> onClose.onClick(content));
        }
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    private static TextView text(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    private static void addImage(LinearLayout layout, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageView image = new ImageView(layout.getContext());
            image.setAdjustViewBounds(true);
            ImageLoaderManager.loadImage(layout.getContext(), url, image);
            layout.addView(image);
        }
    }
}
