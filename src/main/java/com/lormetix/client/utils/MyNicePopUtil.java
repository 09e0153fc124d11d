/*
 * Shows centered popups over the host screen. One kind renders an HTML analysis text in a WebView.
 * The other lets the user enter and activate a VIP code, or open or copy the VIP purchase link.
 * Every popup is built with CustomPopWindow and stored in one static field, and each click handler
 * reads that field when clicked, not when created, so building a new popup changes which instance
 * an older popup's buttons act on. Activation posts the trimmed code as JSON; on a "success" reply
 * it updates the VIP fields held statically in HttpUrl, messages the activity's handler and posts
 * an EventBus event.
 */
package com.lormetix.client.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.Members;
import com.lormetix.client.entity.oral.VipResultBean;
import com.lormetix.client.eventbus.GoldSucceedEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MyNicePopUtil {

    /**
     * Shared by every method here and overwritten on each build, so it always holds the most
     * recently built popup.
     */
    private static CustomPopWindow mCustomPopWindow;

    /**
     * 展示解析
     */
    public static void initAnalysisPop(BaseCompatActivity baseActivity, String content) {
        // Inflated with a null parent, so the view is attached only by the popup builder below.
        View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.pop_subject_analytical, null);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        // The raw analysis text is wrapped into a full HTML page with the asset stylesheet before
        // the WebView loads it.
        getWebContent((WebView) contentView.findViewById(R.id.webView), content);
        // Anchored to the activity's decor view with CENTER gravity and zero offsets, so the popup
        // sits in the middle of the whole window rather than near any particular view.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(baseActivity)
                .a(contentView)
                .a(true)
                .a(0.7f)
                .b(false)
                .a()
                .a(baseActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.a();
            }
        });
    }

    /**
     * Same popup as the activity overload, but the inflater and builder take the fragment's
     * context and the anchor comes from its host activity, so the fragment must be attached when
     * this is called.
     */
    public static void initAnalysisPop(BaseMvcFragment fragment, String content) {
        View contentView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.pop_subject_analytical, null);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        getWebContent((WebView) contentView.findViewById(R.id.webView), content);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(fragment.getContext())
                .a(contentView)
                .a(true)
                .a(0.7f)
                .b(false)
                .a()
                .a(fragment.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.a();
            }
        });
    }

    public static void buyVipPop(BaseCompatActivity baseActivity) {
        String sent_to_friends = baseActivity.getResources().getString(R.string.sent_to_friends);
        View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.pop_new_buyvip, null);
        EditText vip_code = contentView.findViewById(R.id.vip_code);
        TextView vip_count = contentView.findViewById(R.id.vip_count);
        TextView vip_tb = contentView.findViewById(R.id.vip_tb);
        TextView vip_copy = contentView.findViewById(R.id.vip_copy);
        ImageView vip_back = contentView.findViewById(R.id.vip_back);
        TextView tv_codeError = contentView.findViewById(R.id.tv_codeError);
        TextView vip_w = contentView.findViewById(R.id.tv_confirm);
        // Raises the back icon above its sibling views so it is drawn on top and receives taps
        // where it overlaps them.
        vip_back.bringToFront();

        // The popup size is fixed at 292 by 352 dp, converted to pixels for this activity's
        // density through DensityUtil.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(baseActivity)
                .a(contentView)
                .a(true)
                .a(0.7f)
                .a(DensityUtil.dip2px(baseActivity, 292), DensityUtil.dip2px(baseActivity, 352))
                .b(false)
                .a()
                .a(baseActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // State 0 shows the remaining count, e.g. vipCount 3 displays "3"; any other state, such
        // as the 1 set after activation, shows "Max".
        if (HttpUrl.vipState == 0) {
            vip_count.setText(HttpUrl.vipCount + "");
        } else {
            vip_count.setText("Max");
        }
        vip_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before the check, so input made only of spaces counts as empty and gets
                // the prompt instead of a request.
                String code = vip_code.getText().toString().trim();
                if (!code.isEmpty()) {
                    // The loading dialog is shown before the request and closed in onSuccess after
                    // the reply is handled.
                    LoadingDialog loadingDialog = new LoadingDialog.Builder(baseActivity)
                            .a("Loading.....")
                            .a(true)
                            .b(true)
                            .a();
                    loadingDialog.show();
                    // The request is tagged with the activity's lifecycleSubject, and the body is
                    // the code wrapped in a Members object serialized by GsonUtil.
                    OkGo.<String>post(HttpUrl.activateVipCodeUrl)
                            .tag(baseActivity.lifecycleSubject)
                            .upJson(GsonUtil.toJson(new Members(code)))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    VipResultBean vipResultBean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                                    // Only the exact message "success" counts as activation; any
                                    // other message is shown as a toast and the error label under
                                    // the input is revealed.
                                    if (vipResultBean.getMsg().equals("success")) {
                                        mCustomPopWindow.a();
                                        tv_codeError.setVisibility(View.GONE);
                                        HttpUrl.vipState = 1;
                                        // getEndTime is passed to new Date, so it is read as epoch
                                        // milliseconds and formatted in the device's default time
                                        // zone as a four-digit year, month and day separated by
                                        // slashes.
                                        HttpUrl.vipEndTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(vipResultBean.getData().getEndTime()));
                                        // Sent after the static VIP fields are updated, so the
                                        // handler for message 52 can already read the new state
                                        // and end time.
                                        Message.obtain(baseActivity.handler, 52).sendToTarget();
                                        ShowPopWinowUtil.showVipCodePopWinow(baseActivity, "会员码激活成功，开始学习吧！");
                                        // GoldSucceedEvent carries no data; subscribers only learn
                                        // that an activation happened.
                                        EventBus.getDefault().post(new GoldSucceedEvent());
                                    } else {
                                        tv_codeError.setVisibility(View.VISIBLE);
                                        baseActivity.showToast(vipResultBean.getMsg());
                                    }
                                    // Reached on both the success and the error-message branch, so
                                    // a parsed reply always clears the loading dialog.
                                    loadingDialog.dismiss();
                                }
                            });
                } else {
                    baseActivity.showToast("请输入会员码!");
                }
            }
        });

        vip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.a();
            }
        });

        vip_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(baseActivity, "pte_request_vip");
                // The outcome decides between opening the buy URL in a VIEW intent and copying it
                // to the clipboard.
                boolean isInstalled = checkPackage("com.taobao.taobao");
                if (isInstalled) { //安装淘宝：打开购买地址

                    Intent intent = new Intent();
                    // A VIEW intent with the buy URL as data lets the system choose an app that
                    // handles that link.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(HttpUrl.buyVipUrl);
                    intent.setData(content_url);
                    baseActivity.startActivity(intent);

                } else {//未安装淘宝：复制购买地址

                    // When the package is absent, the same buy URL is copied so the user can paste
                    // it into a browser.
                    ClipboardManager cm = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(HttpUrl.buyVipUrl);
                    baseActivity.showToast("链接复制成功，可以去浏览器打开购买地址进行购买了");
                }
                // Runs after either branch, so the tap always acts on the current popup once the
                // link was opened or copied.
                mCustomPopWindow.a();
            }
        });

        vip_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(baseActivity, "pte_request_vip2");
                // Copies the same buy URL as the fallback above, but the toast uses the
                // sent_to_friends string read when the popup was built.
                ClipboardManager cm = (ClipboardManager) baseActivity.getSystemService(baseActivity.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(HttpUrl.buyVipUrl);
                baseActivity.showToast(sent_to_friends);
                mCustomPopWindow.a();
            }
        });

    }

    //判断应用是否安装

    private static boolean checkPackage(String packageName) {

        try {
            // getPackageInfo throws NameNotFoundException when no package by that name is
            // installed, which is turned into false; flags 0 request no extra details.
            AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    private static void getWebContent(WebView webView, String content) {
        // The stylesheet path resolves inside the app's assets folder, which is also the base URL
        // used for loading below.
        String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/content.css\" type=\"text/css\">";
        // Content "<p>Hi</p>" becomes "<html><header><link …></header><p>Hi</p></body></html>", so
        // the link element always precedes the caller's markup.
        content = "<html><header>" + css + "</header>" + content + "</body></html>";
        webView.setVerticalScrollBarEnabled(false);
        // Loading with an asset base URL, instead of plain data, lets relative paths in the
        // content resolve against the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
    }

}
