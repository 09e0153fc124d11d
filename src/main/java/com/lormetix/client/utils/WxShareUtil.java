package com.lormetix.client.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat through the WeChat SDK: web pages, pictures and mini-program cards; opens
 * WeChat and the mini program. Scene 1 is the moments timeline, any other value a chat. Without
 * WeChat installed nothing is sent and the user is told so.
 */
public class WxShareUtil {

    /** Web page of a shared practice result; the caller appends the record id. */
    public static String shareUrl = "https://share.example/appPage/share/index.html?id=";

    /** Original id of the app's WeChat mini program. */
    private static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    /** Template of the one-off subscription message. */
    private static final String SUBSCRIBE_TEMPLATE_ID = "YOUR_WX_SUBSCRIBE_TEMPLATE_ID";
    private static final int THUMB_SIZE = 150;

    private static IWXAPI api() {
        return AppContext.wxApi;
    }

    public static boolean isWxInstall(Context context) {
        return api() != null && api().isWXAppInstalled();
    }

    /** True when WeChat is installed; otherwise tells the user and returns false. */
    private static boolean checkInstalled(Context context) {
        if (isWxInstall(context)) {
            return true;
        }
        if (context != null) {
            Toast.makeText(context, R.string.Install_WeChat_first, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /** Opens WeChat (after the caller has copied what the user should paste there). */
    public static void goToWeCaht(Context context) {
        if (checkInstalled(context)) {
            api().openWXApp();
        }
    }

    public static void goToWeCaht(Fragment fragment) {
        goToWeCaht(fragment.getActivity());
    }

    /** Opens the app's mini program at the given page. */
    public static void goToSmallRoutine(Context context, String path) {
        if (!checkInstalled(context)) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api().sendReq(req);
    }

    /** Asks the user to accept one subscription message; the answer comes back as WxTemplateEvent. */
    public static void oneSubscription(Fragment fragment) {
        if (!checkInstalled(fragment.getContext())) {
            return;
        }
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 1;
        req.templateID = SUBSCRIBE_TEMPLATE_ID;
        req.reserved = String.valueOf(System.currentTimeMillis());
        api().sendReq(req);
    }

    /** Shares a web page with a thumbnail from the app's drawables. */
    public static void shareUrl(Context context, String title, String description, String url, int scene, int thumbResId) {
        if (!checkInstalled(context)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb(BitmapFactory.decodeResource(context.getResources(), thumbResId));
        send(msg, "webpage", scene);
    }

    /** Shares a practice result as a mini-program card. */
    public static void shareAppTest(Context context, long id, String type, String title, String description) {
        shareMiniProgram(context, "pages/share/test?id=" + id + "&type=" + type, title, description, null);
    }

    public static void shareAppTest(Fragment fragment, long id, String type, String title, String description) {
        shareAppTest(fragment.getActivity(), id, type, title, description);
    }

    /** Shares a community post (type 1 exam recall, 2 post) as a mini-program card. */
    public static void shareAppDy(Context context, long dynamicId, int type, String title, String description) {
        shareAppDy2(context, dynamicId, type, title, description, null);
    }

    public static void shareAppDy(Fragment fragment, long dynamicId, int type, String title, String description) {
        shareAppDy(fragment.getActivity(), dynamicId, type, title, description);
    }

    /** Same as shareAppDy, with the given picture as the card image. */
    public static void shareAppDy2(Context context, long dynamicId, int type, String title, String description, Bitmap picture) {
        shareMiniProgram(context, "pages/dynamic/detail?id=" + dynamicId + "&type=" + type, title, description, picture);
    }

    /** Shares an experience article as a mini-program card. */
    public static void shareAppExp(Context context, long id, int type, long category, String title, String content) {
        shareMiniProgram(context, "pages/article/detail?id=" + id + "&type=" + type + "&category=" + category,
                title, content, null);
    }

    public static void shareAppExp(Fragment fragment, long id, int type, long category, String title, String content) {
        shareAppExp(fragment.getActivity(), id, type, category, title, content);
    }

    /** Shares an article message as a mini-program card. */
    public static void shareAppMasg(Context context, long id, String title, String content) {
        shareMiniProgram(context, "pages/article/detail?id=" + id, title, content, null);
    }

    private static void shareMiniProgram(Context context, String path, String title, String description, Bitmap picture) {
        if (!checkInstalled(context)) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = shareUrl;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb(picture != null ? picture
                : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        send(msg, "miniProgram", 2);
    }

    /** Shares a capture of the screen's window. */
    public static void sharePicToWx(Activity activity, int scene) {
        sharePicToWx(scene, ScreenShotUtils.creatBitmap(activity.getWindow().getDecorView()));
    }

    /** Shares a picture. */
    public static void sharePicToWx(int scene, Bitmap bitmap) {
        Context context = AppContext.getInstance();
        if (bitmap == null || !checkInstalled(context)) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        send(msg, "img", scene);
    }

    public static void sharePicToWx3(int scene, Bitmap bitmap) {
        sharePicToWx(scene, bitmap);
    }

    private static void send(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api().sendReq(req);
    }

    /** A small JPEG of the picture for the message thumbnail (WeChat limits its size). */
    private static byte[] thumb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / Math.max(bitmap.getWidth(), 1), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
