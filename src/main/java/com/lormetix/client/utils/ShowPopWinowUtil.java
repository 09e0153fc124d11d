/*
 * Static helpers that build and show the app's popups and dialogs: full-screen PopupWindows
 * inflated from layout resources, platform Dialogs, bottom sheets and loading dialogs. Most
 * methods follow one sequence: inflate a content layout, fill its views from the arguments, wire
 * click listeners, show the window, and report the user's choice back. That report takes one of
 * four forms: a Message with a numeric code posted to the host's handler, an EventBus event, a
 * caller-supplied listener, or a started activity. The photo flow chains a storage permission
 * check, a selection dialog, a camera permission check, image picking, upload and a handler
 * message. The text-entry popups load and save draft text in a local database table keyed by the
 * current question's id.
 */
package com.lormetix.client.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.CustomSpannable;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.radarview.RadarData;
import com.client.ytkorean.library_base.widgets.radarview.RadarView;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.listening.SummarizeSpokenTextData;
import com.lormetix.client.entity.listening.WriteFromDictationData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.practice.WFDErrorData;
import com.lormetix.client.entity.user.UserInfo;
import com.lormetix.client.entity.written.SummarizeWrittenTextData;
import com.lormetix.client.entity.written.WriteEssayData;
import com.lormetix.client.eventbus.ChooseNetEvent;
import com.lormetix.client.eventbus.SearchTypeEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.hearing.clockfragment.SSTFragment;
import com.lormetix.client.ui.activity.hearing.clockfragment.WFDFragment;
import com.lormetix.client.ui.activity.me.Adapter.CourseRefuelTimeChooseAdapter;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.me.WelfareActivity1;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.activity.written.clockfragment.SWTFragment;
import com.lormetix.client.ui.activity.written.clockfragment.WEFragment;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Pop工具类
 */
public class ShowPopWinowUtil {
    private static final String TAG = "ShowPopWinowUtil";//日志标签
    /**
     * Static slot for a CustomPopWindow; showToWechatPop declares a local variable of the same
     * name, so that method leaves this field untouched.
     */
    private static CustomPopWindow mCustomPopWindow;

    /**
     * Lint's StringFormatMatches check is silenced because points_rewarded is formatted with an
     * int. The same score is also shown alone in tv_num through "%s", which turns the int into its
     * decimal text, so 3 becomes "3".
     */
    @SuppressLint("StringFormatMatches")
    public static Dialog showShareEnergyDialog(Context context, int score) {
        // Builds the dialog from dialog_share_energy with BaseDialogStyle, shows it at once and
        // returns it so the caller can keep a reference or dismiss it; tv_ok is the only close
        // control wired here.
        Dialog mDialog = new Dialog(context, R.style.BaseDialogStyle);
        mDialog.setContentView(R.layout.dialog_share_energy);
        TextView tv_tip_1 = mDialog.findViewById(R.id.tv_tip_1);
        TextView tv_num = mDialog.findViewById(R.id.tv_num);
        String content1 = String.format(context.getResources().getString(R.string.points_rewarded), score);
        tv_tip_1.setText(content1);
        tv_num.setText(String.format("%s", score));
        mDialog.findViewById(R.id.tv_ok).setOnClickListener(v -> mDialog.dismiss());
        mDialog.show();
        return mDialog;
    }

    /**
     * 能量不足时
     * @param context
     */
    public static Dialog showEnergyShortDialog(Context context) {
        // Dialog shown when points run short. One text picks a localized or an English tip,
        // tv_welfare opens WelfareActivity1, and tv_buy opens HttpUrl.schoolName in another app or
        // copies it. Each of the three buttons dismisses the dialog after its action, and the
        // dialog is returned already shown.
        Dialog mDialog = new Dialog(context, R.style.BaseDialogStyle);
        mDialog.setContentView(R.layout.dialog_energy_short);
        TextView tv_welfare = mDialog.findViewById(R.id.tv_welfare);
        TextView tv_buy = mDialog.findViewById(R.id.tv_buy);
        TextView tv_tip_1 = mDialog.findViewById(R.id.tv_tip_1);
        // A true result from getDefaultLanguage() takes the string resource; otherwise the English
        // text is built by hand and its two prefixes are recoloured.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            tv_tip_1.setText(context.getResources().getString(R.string.vip_energy_tip));
        } else {
            String msg = "3 point：Sharing the AI test\n2 point：Sharing prediction bank";
            CustomSpannableString tipSpan = new CustomSpannableString(msg);
            // The prefixes are copied verbatim from msg, full-width colon included, so each is a
            // substring of it; editing msg means editing these arguments too.
            SpannableUtil.changeTextColor(Color.parseColor("#b1963c"), tipSpan, "3 point：", "2 point：");
            tv_tip_1.setText(tipSpan);
        }
        tv_welfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, WelfareActivity1.class);
                context.startActivity(mIntent);
                mDialog.dismiss();
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks SystemHelper whether the app with this package name is installed. Only then
                // is the URL handed to an ACTION_VIEW intent; otherwise it goes to the clipboard
                // with a toast.
                boolean mInstalled = SystemHelper.appIsExist(context, "com.taobao.taobao");
                if (mInstalled) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(HttpUrl.schoolName);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Fallback when the app is not installed: ClipboardManager.setText puts the
                    // plain URL on the clipboard so the user can paste it into a browser, as the
                    // toast says.
                    ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    copy.setText(HttpUrl.schoolName);
                    Toast.makeText(context, "链接复制成功，可以去浏览器打开购买地址进行购买了", Toast.LENGTH_SHORT).show();
                }
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.iv_close).setOnClickListener(v -> mDialog.dismiss());
        mDialog.show();
        return mDialog;
    }

    /**
     *充值码弹窗
     * @param mContext 上下文
     * @param vipcode 充值码
     */
    public static void showVipCodePopWinow(final BaseCompatActivity mContext, String vipcode) {
        // A fresh activity_main inflation serves only as the anchor passed to showAsDropDown; it
        // is not added to any window here. The same anchor idiom recurs through most popups in
        // this class.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        // MATCH_PARENT in both directions makes the popup cover the whole screen, so its
        // translucent background dims everything behind the card.
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style08, null);
        TextView vip_result = mContentView.findViewById(R.id.vip_result);//充值码
        RelativeLayout vip_result_rl = mContentView.findViewById(R.id.vip_result_rl);//取消
        // Tapping either the surrounding layout or the code text only dismisses; nothing is copied
        // here.
        vip_result_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        vip_result.setText(vipcode);
        vip_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setContentView(mContentView);
        // Outside-touchable plus focusable lets the popup take key input and react to taps.
        // 0x66000000 is black with alpha 0x66 (about 40 percent), which dims the screen behind.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
    }

    /**
     * 拍照选择
     */
    public static void showTakePhoto(BaseCompatActivity mContext) {
        // Both storage permissions must be granted before the photo chooser appears. On refusal, a
        // true flag keyed by the READ_EXTERNAL_STORAGE permission name is stored in shared
        // preferences, and a toast says the feature cannot work.
        com.client.ytkorean.library_base.utils.PermissionHelper.runOnPermissionGranted(mContext, () -> {
            //已经授权
            initSelectDiglog(mContext);
        }, () -> {
            //没有授权
            SharedPreferenceUtil.put(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, true);
            mContext.showToast("内存卡存储权限被拒绝，该功能无法正常使用");
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 切换网络
     */
    public static void showChooseNet(BaseCompatActivity mContext) {
        // Public entry that only delegates to initSelectNetDiglog.
        initSelectNetDiglog(mContext);
    }

    /**
     * 拍照选择
     */
    private static void initSelectDiglog(final BaseCompatActivity mContext) {
        // List order fixes the positions the listener switches on: index 0 is the take-photo label
        // and index 1 the album label. Reordering the adds without the cases would swap the two
        // actions.
        List<String> list = new ArrayList<>();
        String takePhotosText = mContext.getResources().getString(R.string.Take_photos);
        String albumsText = mContext.getResources().getString(R.string.Albums);
        list.add(takePhotosText);
        list.add(albumsText);
        ShowPopWinowUtil.showDialog(mContext, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions other than 0 and 1 match no case and do nothing.
                switch (position) {
                    case 0: //拍照
                        takePhotos(mContext);
                        break;
                    case 1: //选择照片
                        pickPhotos(mContext);
                        break;
                }
            }
        }, list);
    }

    /**
     * 选择网络
     */
    private static void initSelectNetDiglog(final BaseCompatActivity mContext) {
        // Position 0 is the domestic node and position 1 the overseas node; the switch below
        // depends on this order.
        List<String> list = new ArrayList<>();
        list.add("节点1(国内)");
        list.add("节点2(海外)");
        ShowPopWinowUtil.showDialog(mContext, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: //节点1
                        // The choice is applied in three places so it takes effect now and on
                        // later launches. These are the static BaseApplication.overseas flag, the
                        // persisted "netCode" preference (true means overseas), and a
                        // ChooseNetEvent on the default EventBus for any subscriber to react to.
                        BaseApplication.overseas = false;
                        SharedPreferenceUtil.put(mContext, "netCode", false);
                        EventBus.getDefault().post(new ChooseNetEvent());
                        break;
                    case 1: //节点2
                        BaseApplication.overseas = true;
                        SharedPreferenceUtil.put(mContext, "netCode", true);
                        EventBus.getDefault().post(new ChooseNetEvent());
                        break;
                }
            }
        }, list);
    }

    /**
     * 拍照选择的对话框
     */
    public static SelectDialog showDialog(BaseCompatActivity mContext, SelectDialog.SelectDialogListener listener, List<String> names) {
        // Builds the selection dialog with the transparent frame style and shows it only while the
        // activity is not finishing. The dialog is returned in either case, so a caller may
        // receive one that was never shown.
        SelectDialog dialog = new SelectDialog(mContext, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!mContext.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * 拍照选择的对话框
     */
    public static SelectDialog showDialog(BaseCompatFragment mContext, SelectDialog.SelectDialogListener listener, List<String> names) {
        // Fragment variant: getActivity() must be non-null, which means the fragment must be
        // attached, or this line and the finishing check below throw NullPointerException.
        SelectDialog dialog = new SelectDialog(mContext.getActivity(), R.style.transparentFrameWindowStyle,
                listener, names);
        if (!mContext.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 从相册选取照片
     */
    private static void pickPhotos(final BaseCompatActivity mContext) {
        // The callback receives the picked photos and uploads only the first one; a null or empty
        // list leaves everything untouched.
        GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                if (resultList != null && resultList.size() > 0) {
                    // The loading dialog is shown before the request and dismissed in both
                    // onSuccess and onError, so it does not outlive the request.
                    LoadingDialog dialog = initDialog(mContext);
                    dialog.show();
                    // Multipart POST of the image file under the "file" key; a random UUID tag
                    // gives each request its own tag.
                    OkGo.<String>post(HttpUrl.updateImageNickNameUrl).tag(UUID.randomUUID())
                            .params("file", new File(resultList.get(0).getPhotoPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The body is parsed into UserInfo. When parsing yields data,
                                    // the new nickname and icon URL are cached in HttpUrl's static
                                    // fields, and message 53 carries the icon URL to the
                                    // activity's handler. A null result or null data skips all
                                    // three steps but still dismisses the dialog.
                                    UserInfo mUserInfo = GsonUtil.fromJson(response.body(), UserInfo.class);
                                    if (mUserInfo != null && mUserInfo.getData() != null) {
                                        HttpUrl.userName = mUserInfo.getData().getNikeName();
                                        HttpUrl.avatarUrl = mUserInfo.getData().getIcon();
                                        Message.obtain(mContext.handler, 53, mUserInfo.getData().getIcon()).sendToTarget();
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Log.i(TAG, "onError: " + response.body());
                                    dialog.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        };
        GalleryFinal.a(BaseApplication.singleCoreConfig);
        GalleryFinal.a(1, 1, mOnHanlderResultCallback);
    }

    /**
     * 拍照选择
     */
    private static void takePhotos(final BaseCompatActivity mContext) {
        // The camera permission is requested only after the user chose to take a photo, so by then
        // the storage check in showTakePhoto has already passed.
        com.client.ytkorean.library_base.utils.PermissionHelper.runOnPermissionGranted(mContext, () -> {
            //已经授权
            GalleryFinal.a(BaseApplication.singleCoreConfig);
            GalleryFinal.a(2, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                    // Same upload as in pickPhotos: only the first result, posted under "file".
                    if (resultList != null && resultList.size() > 0) {
                        LoadingDialog dialog = initDialog(mContext);
                        dialog.show();
                        OkGo.<String>post(HttpUrl.updateImageNickNameUrl).tag(UUID.randomUUID())
                                .params("file", new File(resultList.get(0).getPhotoPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // On success, updates the cached nickname and avatar and
                                        // posts message 53 with the icon URL, exactly as
                                        // pickPhotos does.
                                        UserInfo mUserInfo = GsonUtil.fromJson(response.body(), UserInfo.class);
                                        if (mUserInfo != null && mUserInfo.getData() != null) {
                                            HttpUrl.userName = mUserInfo.getData().getNikeName();
                                            HttpUrl.avatarUrl = mUserInfo.getData().getIcon();
                                            Message.obtain(mContext.handler, 53, mUserInfo.getData().getIcon()).sendToTarget();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        dialog.dismiss();
                                    }
                                });
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });
        }, () -> {
            //永远拒绝了
            SharedPreferenceUtil.put(mContext, Manifest.permission.CAMERA, true);
            // Before this toast, a true flag is stored under the CAMERA permission name; the toast
            // then tells the user the camera feature cannot work.
            mContext.showToast("照相权限被拒绝，该功能无法正常使用");
        }, Manifest.permission.CAMERA);
    }

    /**
     * 通用的加载圈
     */
    public static LoadingDialog initDialog(BaseCompatActivity mContext, String content) {
        // Loading dialog whose message is the caller's text. The builder only configures and
        // builds it without showing it, so the caller must call show() and later dismiss().
        LoadingDialog mLoadingDialog = new LoadingDialog.Builder(mContext)
                .a(content)
                .a(true)
                .b(true)
                .a();
        return mLoadingDialog;
    }

    /**
     * 通用的加载圈
     */
    public static LoadingDialog initDialog() {
        // No-argument variant: the dialog is bound to whatever activity MyActivityManager reports
        // as current, so a current activity must exist; the message is the fixed "Loading....."
        // text.
        LoadingDialog mLoadingDialog = new LoadingDialog.Builder(MyActivityManager.getInstance().getCurrentActivity())
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
        return mLoadingDialog;
    }

    /**
     * 通用的加载圈
     */
    public static LoadingDialog initDialog(BaseCompatActivity mContext) {
        // Activity variant with the fixed "Loading....." message; this is the overload pickPhotos
        // and takePhotos call.
        LoadingDialog mLoadingDialog = new LoadingDialog.Builder(mContext)
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
        return mLoadingDialog;
    }

    /**
     * 通用的加载圈
     */
    public static LoadingDialog initDialog(BaseCompatFragment mContext) {
        // Fragment variant: it builds on the host activity, so the fragment must be attached.
        LoadingDialog mLoadingDialog = new LoadingDialog.Builder(mContext.getActivity())
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
        return mLoadingDialog;
    }

    /**
     * 通用的加载圈
     */
    public static LoadingDialog initDialog(BaseCompatFragment mContext, String content) {
        // Fragment variant that takes caller-supplied message text.
        LoadingDialog mLoadingDialog = new LoadingDialog.Builder(mContext.getActivity())
                .a(content)
                .a(true)
                .b(true)
                .a();
        return mLoadingDialog;
    }

    /**
     * 弹窗中间带提示的取消和确认
     */
    public static void showChooseDialog(BaseCompatActivity mContext, String hint, int what) {
        // Cancel/confirm popup: confirm posts the caller's message code what to the activity
        // handler, and cancel only dismisses. The confirm label is set to #ff3333, and the popup
        // background is fully transparent (alpha 0).
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);//提示
        dialog_tv.setText(hint);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        cancel.setText(R.string.Cancel);
        confirm.setText(R.string.Confirm);
        confirm.setTextColor(Color.parseColor("#ff3333"));
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.showAsDropDown(rootView);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler check skips the message when the activity has no handler; the popup
                // is dismissed whether or not the message was sent.
                if (mContext != null&&mContext.handler!=null) {
                    Message.obtain(mContext.handler, what).sendToTarget();
                }
                mPopWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 弹窗中间带提示的取消和确认
     */
    public static void showChooseDialog(BaseCompatFragment mContext, String hint, String leftText,
                                        String rightText, String leftColor, String rightColor, View.OnClickListener onClickListener) {
        // Fragment variant where the caller supplies both labels, both colours and the confirm
        // listener. Colours must be strings Color.parseColor accepts, such as "#333333"; an
        // unparsable one throws IllegalArgumentException before the popup shows.
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);//提示
        confirm.setText(rightText);
        confirm.setTextColor(Color.parseColor(rightColor));
        cancel.setText(leftText);
        cancel.setTextColor(Color.parseColor(leftColor));
        dialog_tv.setText(hint);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
        // Only the caller's listener runs on confirm, and this method adds no dismiss call to it;
        // cancel, below, is the button that dismisses.
        confirm.setOnClickListener(onClickListener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 显示收藏单词的弹窗
     */
    public static void showChooseDialog1(BaseCompatFragment mContext, String hint, String leftText,
                                         String rightText, String leftColor, String rightColor, List<String> words) {
        // Same layout and label and colour rules as the previous overload. Here confirm collects
        // the given words through CollectUtils.CollectWord with 1 as the last argument, then
        // dismisses.
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);//提示
        confirm.setText(rightText);
        confirm.setTextColor(Color.parseColor(rightColor));
        cancel.setText(leftText);
        cancel.setTextColor(Color.parseColor(leftColor));
        dialog_tv.setText(hint);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectUtils.CollectWord(mContext, words, 1);
                mPopWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 显示话题收藏
     */
    public static void showChooseDialog2(BaseCompatFragment mContext, String hint, String leftText,
                                         String rightText, String leftColor, String rightColor, List<Integer> ids, int attribute) {
        // Same pattern as the overloads above; confirm hands the id list and attribute to
        // CollectUtils.CollectPractice, with 0 as the third argument, and then dismisses.
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);//提示
        confirm.setText(rightText);
        confirm.setTextColor(Color.parseColor(rightColor));
        cancel.setText(leftText);
        cancel.setTextColor(Color.parseColor(leftColor));
        dialog_tv.setText(hint);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectUtils.CollectPractice(mContext, ids, 0, attribute);
                mPopWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 单词详解
     */
    public static void showWordPopWindow(BaseMvcFragment mContext, String title, String pronunciation, String explain, String url, final WordPhonetic wordPhonetic) {
        // Word-detail popup showing the word, phonetic and translation, a collect control that
        // reflects wordPhonetic, an optional audio button, and copy and close actions. The tip
        // string is read up front so the copy listener can reuse it. wordPhonetic and its
        // getData() must be non-null, since both are dereferenced right away.
        String copiedTip = mContext.getResources().getString(R.string.Successfully_copied);
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style14, null);
        TextView close = mContentView.findViewById(R.id.pop14_close);//关闭
        TextView copy = mContentView.findViewById(R.id.pop14_copy);//复制
        TextView word = mContentView.findViewById(R.id.pop14_word);//单词
        TextView yb = mContentView.findViewById(R.id.pop14_yb);//音标
        TextView fanyi = mContentView.findViewById(R.id.pop14_fanyi);//翻译
        ImageView tone = mContentView.findViewById(R.id.sign_play);//播放音频
        word.setText(title);
        yb.setText(pronunciation);
        fanyi.setText(explain);
        //收藏状态
        LinearLayout ll_collect = mContentView.findViewById(R.id.rl_collect);
        ImageView iv_collect = mContentView.findViewById(R.id.iv_word_collect);
        TextView tv_collect = mContentView.findViewById(R.id.tv_word_collect);
        // A getIsColeection() value of 1 means collected; any other value shows the plain words
        // label.
        if (wordPhonetic.getData().getIsColeection() == 1){
            tv_collect.setText(R.string.Collected);
        }else {
            tv_collect.setText(R.string.words);
        }
        //收藏角标
        mContext.setTagIcon(wordPhonetic.getData().getColor(),iv_collect);

        //收藏单词
        List<String> collects = new ArrayList<>();
        // One-element list holding the title, which is the shape both collect paths below take.
        collects.add(title);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read from wordPhonetic at click time. Collected words open the
                // cancel-collect colour pop; other words go to queryUserFavorite. Both paths
                // receive the fragment's simple class name.
                if (wordPhonetic.getData().getIsColeection() == 1) {
                    MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                    myCustomPopUtil.showCancleCollectColorPop(mContext.getContext(), CollectUtils.COLLECT_TYPE_NEWWORD, "",
                            collects, wordPhonetic.getData().getColor(), mContext.getClass().getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(mContext.getContext(), mContext.getClass().getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, collects);
                }
            }
        });
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
        // One MediaPlayer per popup, released when the popup is dismissed by any route, so it must
        // not be touched after dismissal.
        MediaPlayer mMediaPlayer = new MediaPlayer();
        mPopWindow.setOnDismissListener(() -> mMediaPlayer.release());
        // Preparation is asynchronous and runs only for a non-empty URL. A bad source throws
        // IOException, which is printed, and the player stays unprepared.
        if (url != null && !TextUtils.isEmpty(url)) {
            try {
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The play button is shown only for a non-empty URL, so its start() listener is reachable
        // only when a data source was set.
        if (!TextUtils.isEmpty(url)) {
            tone.setVisibility(View.VISIBLE);
        } else {
            tone.setVisibility(View.GONE);
        }

        tone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaPlayer.start();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the word title. The tip goes through the host activity, which must be a
                // BaseCompatActivity or the cast throws ClassCastException.
                ClipboardManager copy = (ClipboardManager) mContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(title);
                ((BaseCompatActivity) mContext.getActivity()).showTip(copiedTip);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 弹窗中间带提示的取消和确认
     */
    public static void showChooseDialog(BaseCompatActivity mContext, String hint, String leftText, String rightText) {
        // Popup pinned to the bottom of the screen. leftText labels the confirm view
        // (dialog_commit) and rightText the cancel view (dialog_back). Confirm dismisses the popup
        // and then finishes the activity.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);//提示
        cancel.setText(rightText);
        confirm.setText(leftText);
        dialog_tv.setText(hint);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // The y offset is the navigation bar height from HuaWeiBottomUtils, so the card sits above
        // the bar instead of under it.
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mContext));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                mContext.finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

    }

    /**
     * 弹窗中间带提示的取消和确认
     */
    public static void showChooseDialog0(BaseCompatActivity mContext, String hint, String leftText, String rightText, int position) {
        // Same label mapping as the previous overload. Confirm posts message 1046 to the activity
        // handler, carrying position in both arg1 and arg2.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);//提示
        cancel.setText(rightText);
        confirm.setText(leftText);
        dialog_tv.setText(hint);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // The popup is dismissed before the message is sent, so it is already gone when
                // the handler reacts.
                Message.obtain(mContext.handler, 1046, position, position).sendToTarget();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 弹窗中间带提示的取消和确认
     */
    public static void showChooseDialog0(BaseCompatFragment mContext, String hint, String leftText, String rightText, int position) {
        // Fragment twin with identical behaviour; it posts message 1046 to the fragment's handler.
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);//提示
        cancel.setText(rightText);
        confirm.setText(leftText);
        dialog_tv.setText(hint);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Message.obtain(mContext.handler, 1046, position, position).sendToTarget();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 原文查看
     */
    public static void showReviewDialog(BaseCompatActivity mContext, String url, String wXNum) {
        // Shows an image loaded from url with a copy button. Copying puts wXNum on the clipboard,
        // records an analytics event, dismisses, and then opens the go-to-WeChat prompt. The
        // background alpha here is 0x33, lighter than the 0x66 used by most popups.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style12, null);
        ImageView review_back = mContentView.findViewById(R.id.review_back);//返回
        ImageView review_img = mContentView.findViewById(R.id.review_img);//图片
        TextView review_copy = mContentView.findViewById(R.id.review_copy);//复制微信
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        mPopWindow.showAsDropDown(rootView);
        GlideUtil.loadUrl(url, review_img);
        review_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts this tap as an analytics event under the given id and label before
                // anything is copied.
                MobclickAgent.onEvent(mContext, "oral_practice_comment", "oral_practice_comment_consult");//老师批改-资询老师
                ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(wXNum);
                mPopWindow.dismiss();
                showToWechatPop(mContext);
            }
        });
        review_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 原文查看Fragment
     */
    public static void showReviewDialog(BaseCompatFragment mContext, String url, String wXNum) {
        // Fragment variant: copying shows the sent_to_friends toast and dismisses. It has neither
        // the analytics event nor the WeChat prompt of the activity version.
        String sentTip = mContext.getResources().getString(R.string.sent_to_friends);
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style12, null);
        ImageView review_back = mContentView.findViewById(R.id.review_back);//返回
        ImageView review_img = mContentView.findViewById(R.id.review_img);//图片
        TextView review_copy = mContentView.findViewById(R.id.review_copy);//复制微信
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.showAsDropDown(rootView);
        GlideUtil.loadUrl(url, review_img);
        review_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager copy = (ClipboardManager) mContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(wXNum);
                mContext.showToast(sentTip);
                mPopWindow.dismiss();
            }
        });
        review_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 跳转微信提示
     */
    public static void showToWechatPop(BaseCompatActivity mContext) {
        // pop_normal supplies the prompt text and the cancel and go-to-WeChat buttons. The
        // CustomPopWindow builder receives this view, the activity's decor view and
        // Gravity.CENTER.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_normal, null);
        TextView hint = rootView.findViewById(R.id.tv_content);//提示
        TextView cancel = rootView.findViewById(R.id.tv_cancel);//取消
        TextView confirm = rootView.findViewById(R.id.tv_confirm);//去微信
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .a(rootView)
                .a(true)
                .b(false)
                .a(0.7f)
                .a()
                .a(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.a();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.a();
                WxShareUtil.goToWeCaht(mContext);
            }
        });
    }

    /**
     * 会员续费/升级: the VIP offer text; confirm opens the privilege centre, where membership is bought.
     */
    public static void showUserVip(BaseCompatActivity mContext, String vipText) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style10, null);
        TextView cancel = mContentView.findViewById(R.id.dialog_back);
        TextView confirm = mContentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = mContentView.findViewById(R.id.dialog_tv);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // Privileges string.
        dialog_tv.setText(TextUtils.isEmpty(vipText) ? mContext.getString(R.string.Privileges) : vipText);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        cancel.setText(R.string.Cancel);
        confirm.setText(R.string.Confirm);
        // Fully transparent background (alpha 0), unlike the dimmed popups.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.showAsDropDown(rootView);
        confirm.setOnClickListener(v -> {
            mPopWindow.dismiss();
            PrivilegeCenterActivity.start3(mContext, 0);
        });
        cancel.setOnClickListener(v -> mPopWindow.dismiss());
    }

    /**
     * 邀请码分享: to a WeChat friend (message 1736) or the moments (1737); back sends 812.
     */
    public static void showInviteShareDialog(BaseCompatActivity mContext) {
        // Uses the same layout as showShareDialog, but each button only posts a handler message
        // instead of sharing directly. The popup fills the screen, so its three buttons are the
        // usual ways out, and each posts its code before dismissing.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style11, null);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
        mContentView.findViewById(R.id.test_share_url).setOnClickListener(v -> {
            Message.obtain(mContext.handler, 1736).sendToTarget();
            mPopWindow.dismiss();
        });
        mContentView.findViewById(R.id.test_share_app).setOnClickListener(v -> {
            Message.obtain(mContext.handler, 1737).sendToTarget();
            mPopWindow.dismiss();
        });
        mContentView.findViewById(R.id.test_share_back).setOnClickListener(v -> {
            Message.obtain(mContext.handler, 812).sendToTarget();
            mPopWindow.dismiss();
        });
    }

    /**
     * 测试分享
     */
    public static void showShareDialog(BaseCompatActivity mContext, CardView finish_card2, CardView finish_card3, CardView finish_card4) {
        // Share popup for a finished test: the two share buttons send a picture to WeChat with
        // mode 1 or 2, and the back control posts message 812 and restores the result cards.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style11, null);
        mPopWindow.setContentView(mContentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
        ImageView share_url = mContentView.findViewById(R.id.test_share_url);//分享链接
        ImageView share_app = mContentView.findViewById(R.id.test_share_app);//分享程序
        RelativeLayout share_back = mContentView.findViewById(R.id.test_share_back);//返回
        share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message.obtain(mContext.handler, 812).sendToTarget();
                mPopWindow.dismiss();
                // Back also resets the caller's cards: 2 and 4 become visible and 3 is hidden, so
                // the three CardViews passed in must belong to the calling screen.
                finish_card2.setVisibility(View.VISIBLE);
                finish_card4.setVisibility(View.VISIBLE);
                finish_card3.setVisibility(View.GONE);

            }
        });
        share_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtil.sharePicToWx(mContext, 1);
                mPopWindow.dismiss();
            }
        });
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtil.sharePicToWx(mContext, 2);
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 学习提醒选择
     */
    public static void showLearnRemind(BaseCompatActivity mContext, int select) {
        // Bottom sheet with three reminder choices; select (0 to 2) marks the current one with its
        // icon and #5b69db text. A row tap clears the highlight on the row named by select and
        // highlights the tapped row. It then posts message 131055 with the row index as obj, a
        // boxed Integer rather than arg1, and dismisses.
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style31, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        ImageView pop31_iv1 = contentView.findViewById(R.id.iv_pop31_1);
        ImageView pop31_iv2 = contentView.findViewById(R.id.iv_pop31_2);
        ImageView pop31_iv3 = contentView.findViewById(R.id.iv_pop31_3);
        TextView pop31_tv1 = contentView.findViewById(R.id.tv_pop31_1);
        TextView pop31_tv2 = contentView.findViewById(R.id.tv_pop31_2);
        TextView pop31_tv3 = contentView.findViewById(R.id.tv_pop31_3);
        LinearLayout ll_pop31_1 = contentView.findViewById(R.id.rl_pop31_1);
        LinearLayout ll_pop31_2 = contentView.findViewById(R.id.rl_pop31_2);
        LinearLayout ll_pop31_3 = contentView.findViewById(R.id.rl_pop31_3);
        RelativeLayout layout = contentView.findViewById(R.id.test_share_back);//点击整个背后去掉
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Values other than 0, 1 or 2 highlight nothing, and the row listeners then have nothing
        // to clear.
        switch (select) {
            case 0:
                pop31_iv1.setVisibility(View.VISIBLE);
                pop31_tv1.setTextColor(Color.parseColor("#5b69db"));
                break;
            case 1:
                pop31_iv2.setVisibility(View.VISIBLE);
                pop31_tv2.setTextColor(Color.parseColor("#5b69db"));
                break;
            case 2:
                pop31_iv3.setVisibility(View.VISIBLE);
                pop31_tv3.setTextColor(Color.parseColor("#5b69db"));
                break;
        }
        //第一项
        ll_pop31_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select is the value captured when the popup opened and is not updated by taps,
                // but each tap also dismisses the popup. For example, opened with select 2,
                // tapping the first row hides icon 3, greys text 3 to #333333 and highlights the
                // first row.
                switch (select) {
                    case 0:
                        break;
                    case 1:
                        pop31_iv2.setVisibility(View.INVISIBLE);
                        pop31_tv2.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        pop31_iv3.setVisibility(View.INVISIBLE);
                        pop31_tv3.setTextColor(Color.parseColor("#333333"));
                        break;
                }
                pop31_iv1.setVisibility(View.VISIBLE);
                pop31_tv1.setTextColor(Color.parseColor("#5b69db"));
                // The message is sent only when the activity and its handler exist; the receiver
                // reads msg.obj, here the Integer 0.
                if (mContext != null && mContext.handler != null) {
                    Message.obtain(mContext.handler, 131055, 0).sendToTarget();
                }
                mPopWindow.dismiss();
            }
        });
        //第二项
        ll_pop31_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (select) {
                    case 0:
                        pop31_iv1.setVisibility(View.INVISIBLE);
                        pop31_tv1.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        break;
                    case 2:
                        pop31_iv3.setVisibility(View.INVISIBLE);
                        pop31_tv3.setTextColor(Color.parseColor("#333333"));
                        break;
                }
                pop31_iv2.setVisibility(View.VISIBLE);
                pop31_tv2.setTextColor(Color.parseColor("#5b69db"));
                if (mContext != null && mContext.handler != null) {
                    Message.obtain(mContext.handler, 131055, 1).sendToTarget();
                }
                mPopWindow.dismiss();
            }
        });
        //第三项
        ll_pop31_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (select) {
                    case 0:
                        pop31_iv1.setVisibility(View.INVISIBLE);
                        pop31_tv1.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        pop31_iv2.setVisibility(View.INVISIBLE);
                        pop31_tv2.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        break;
                }
                pop31_iv3.setVisibility(View.VISIBLE);
                pop31_tv3.setTextColor(Color.parseColor("#5b69db"));
                // This row dismisses before sending, the reverse of the first two rows; the
                // handler still receives obj 2.
                mPopWindow.dismiss();
                if (mContext != null && mContext.handler != null) {
                    Message.obtain(mContext.handler, 131055, 2).sendToTarget();
                }
            }
        });
        // Anchor for showAtLocation; the offset from HuaWeiBottomUtils lifts the sheet above the
        // navigation bar.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mContext));
    }

    /**
     * 显示答案
     */
    public static void showAnswerDialog(BaseMvcFragment mContext, String content, String original_text) {
        // Answer popup with two tabs over one content view. tv_originalTextTab renders
        // original_text as HTML; tv_answerTab shows content as plain text with per-word spans. The
        // content view stays hidden until either tab is tapped.
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style15, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
        TextView tv_content = contentView.findViewById(R.id.answer_content);//内容
        TextView tv_hide = contentView.findViewById(R.id.answer_hide);//收起
        TextView tv_originalTextTab = contentView.findViewById(R.id.tv_originalTextTab);// 原文
        TextView tv_answerTab = contentView.findViewById(R.id.tv_answerTab);// 参考答案

        tv_content.setVisibility(View.GONE);
        // A null original_text closes the popup right after it was shown; an empty but non-null
        // text keeps it open.
        if (original_text == null) {
            mPopWindow.dismiss();
        }
        tv_originalTextTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.setVisibility(View.VISIBLE);
                tv_answerTab.setTextColor(Color.parseColor("#0080ff"));
                tv_answerTab.setBackgroundResource(R.drawable.pop20_tab);
                tv_originalTextTab.setBackgroundResource(R.drawable.pop20_tab1);
                tv_originalTextTab.setTextColor(Color.parseColor("#ffffff"));
                // Empty text leaves the content view showing whatever the other tab last put
                // there, or nothing on a first tap.
                if (!TextUtils.isEmpty(original_text)) {
                    tv_content.setText(Html.fromHtml(original_text), TextView.BufferType.SPANNABLE);
                }
            }
        });
        tv_answerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.setVisibility(View.VISIBLE);
                tv_answerTab.setTextColor(Color.parseColor("#ffffff"));
                tv_answerTab.setBackgroundResource(R.drawable.pop20_tab3);
                tv_originalTextTab.setBackgroundResource(R.drawable.pop20_tab2);
                tv_originalTextTab.setTextColor(Color.parseColor("#0080ff"));
                if (!TextUtils.isEmpty(content)) {
                    // Prepending "" turns content into a String. getEachWord then splits it into
                    // word spans, and LinkMovementMethod is what lets those spans receive taps.
                    tv_content.setText("" + content, TextView.BufferType.SPANNABLE);
                    TextViewUtils.getEachWord(tv_content, mContext);
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // A null or empty answer shows a fixed no-answer message instead.
                    tv_content.setText("该题暂无答案");
                }
            }
        });
        tv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 输入邀请码
     */
    public static void showInviteDialog(BaseCompatActivity mContext) {
        // Invite-code entry popup: submit checks the length and posts message 908 to the activity
        // handler, while cancel and the full-screen background only dismiss.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style17, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
        RelativeLayout all_back = contentView.findViewById(R.id.all_back);//整个背景去掉
        TextView cancle = contentView.findViewById(R.id.invite_cancle);//取消
        TextView post = contentView.findViewById(R.id.invite_post);//提交
        EditText et_code = contentView.findViewById(R.id.invite_etview);//输入邀请码
        all_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly six characters are required. For example, "AB12C" (5) shows the error
                // toast and keeps the popup open, while "AB12CD" passes.
                if (et_code.getText().length() != 6) {
                    mContext.showToast("请输入正确的邀请码");
                } else {
                    if (et_code.getText() != null) {
                        // obj is the EditText's Editable itself rather than a String copy, so a
                        // receiver that reads it later sees the editor's current content.
                        Message.obtain(mContext.handler, 908, et_code.getText()).sendToTarget();
                        mPopWindow.dismiss();
                    }
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 下拉框
     */
    public static void showSpinner(Activity mContext, View view) {
        // Dropdown of search types anchored 15 dp below the given view, full width but only as
        // tall as its content. Its background has alpha 0x02, so it draws almost nothing.
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style16, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x02000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(view, 0, DensityUtil.dip2px(mContext, 15));
        TextView neirong = contentView.findViewById(R.id.spinner_1);//搜索内容
        TextView id = contentView.findViewById(R.id.spinner_3);//搜索ID
        //隐藏ID搜索
        id.setVisibility(View.GONE);
        TextView biaoti = contentView.findViewById(R.id.spinner_2);//搜索标题
        neirong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // Each option posts a SearchTypeEvent carrying that option's displayed text, so
                // subscribers compare against those same labels. The ID option keeps its listener
                // but cannot be tapped while it is GONE.
                EventBus.getDefault().post(new SearchTypeEvent(neirong.getText().toString()));
            }
        });
        id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                EventBus.getDefault().post(new SearchTypeEvent(id.getText().toString()));
            }
        });
        biaoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                EventBus.getDefault().post(new SearchTypeEvent(biaoti.getText().toString()));
            }
        });

    }

    /**
     * 评论弹窗
     */
    public static void showComments(BaseCompatFragment mContext) {
        // Shows the style18 comments layout full-screen over a dimmed background; no listeners are
        // attached here.
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext.getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_style18, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
    }

    public static void showComments1(BaseCompatActivity mContext, FragmentManager fragmentManager) {

    }

    /**
     * 评论弹窗
     */
    public static void showComments(BaseCompatActivity mContext, String number) {
        // Activity variant with layout style20 and background alpha 0x23; like the fragment
        // variant, it attaches no listeners.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style20, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x23000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
    }

    /**
     * 显示雷达图
     */
    public static void showRadarView(BaseCompatActivity mContext, int commentId, float content, float form, float vocabulary, float grammar, float spell, int yufa, int spell1, int postId) {
        // Score popup with a five-axis radar chart, the grammar and spelling correction counts,
        // and a detail link. The link opens the report page in WebViewActivity with commentId and
        // postId in the query string.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style23, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
        ImageView back = contentView.findViewById(R.id.pop23_back);//返回
        TextView detail = contentView.findViewById(R.id.pop23_detail);//详细内容
        TextView yufa_num = contentView.findViewById(R.id.yufa_num);//语法改正数
        TextView spell_num = contentView.findViewById(R.id.spell_num);//拼写改正数
        // Appending "" turns the int counts into text; passing an int straight to setText would be
        // read as a resource id instead.
        spell_num.setText(spell1 + "");
        yufa_num.setText(yufa + "");
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reportTitle = mContext.getResources().getString(R.string.Evaluation_Report);
                Bundle bundle = new Bundle();
                // For example, commentId 12 and postId 34 give baseUrl2 +
                // "/appPage/TestReport/TestReport.html?commentId=12&postId=34&type=2"; type is
                // always 2 here.
                bundle.putString("url", HttpUrl.baseUrl2+"/appPage/TestReport/TestReport.html?commentId="+commentId+"&postId="+postId+"&type=2");
                bundle.putString("title", reportTitle);
                mContext.startActivity(WebViewActivity.class, bundle);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        RadarView radarView = contentView.findViewById(R.id.radarview);
        // Three rings, matching the three colours in the layer list below.
        radarView.setLayer(3);
        radarView.setRotationEnable(false);
        List<Integer> list = new ArrayList<>();
        // One vertex icon per axis, so this list has five entries to match the five names and five
        // values.
        Collections.addAll(list, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher);
        radarView.setVertexIconResid(list);
        List<Integer> list1 = new ArrayList<>();
        Collections.addAll(list1, 0xccd9ecff, 0xccd9ecff, 0xccd9ecff);
        radarView.setLayerColor(list1);
        List<String> names = new ArrayList<>();
        // Names and values are paired by index: form, grammar, vocabulary, spell, content.
        // Reordering one list without the other mislabels the chart.
        Collections.addAll(names, "形式", "语法", "词汇", "拼写","内容");
        radarView.setVertexText(names);
        List<Float> values = new ArrayList<>();
        Collections.addAll(values, form, grammar, vocabulary, spell,content);
        // #4d0080ff is blue with alpha 0x4d, so the filled area stays see-through; value labels at
        // the vertices are turned off.
        RadarData radarData1 = new RadarData(values, Color.parseColor("#4d0080ff"));
        radarData1.setValueTextEnable(false);
        radarView.setVertexLineColor(Color.parseColor("#ffffff"));
        radarView.addData(radarData1);
    }

    /**
     * 显示雷达图1
     */
    public static void showRadarView1(BaseCompatActivity mContext, int commentId, float content, float form, float vocabulary, float grammar, int yufa, int spell1, int postId) {
        // Four-axis version without spelling; here the ring lines are also set to white.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style23, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(rootView);
        ImageView back = contentView.findViewById(R.id.pop23_back);//返回
        TextView detail = contentView.findViewById(R.id.pop23_detail);//详细内容
        TextView yufa_num = contentView.findViewById(R.id.yufa_num);//语法改正数
        TextView spell_num = contentView.findViewById(R.id.spell_num);//拼写改正数
        spell_num.setText(spell1 + "");
        yufa_num.setText(yufa + "");
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reportTitle = mContext.getResources().getString(R.string.Evaluation_Report);
                Bundle bundle = new Bundle();
                bundle.putString("url", HttpUrl.baseUrl2+"/appPage/TestReport/TestReport.html?commentId="+commentId+"&postId="+postId+"&type=2");
                bundle.putString("title", reportTitle);
                mContext.startActivity(WebViewActivity.class, bundle);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        RadarView radarView = contentView.findViewById(R.id.radarview);
        radarView.setLayer(3);
        radarView.setLayerLineColor(Color.parseColor("#ffffff"));
        radarView.setRotationEnable(false);
        List<Integer> list = new ArrayList<>();
        Collections.addAll(list, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,R.mipmap.ic_launcher);
        radarView.setVertexIconResid(list);
        List<Integer> list1 = new ArrayList<>();
        Collections.addAll(list1, 0xccd9ecff, 0xccd9ecff, 0xccd9ecff);
        radarView.setLayerColor(list1);
        List<String> names = new ArrayList<>();
        // Axis order here is content, form, vocabulary, grammar, and the values list below uses
        // exactly that order; the icon list above has four entries to match.
        Collections.addAll(names, "内容","形式", "词汇", "语法");
        radarView.setVertexText(names);
        List<Float> values = new ArrayList<>();
        Collections.addAll(values,content, form, vocabulary, grammar);
        RadarData radarData1 = new RadarData(values, Color.parseColor("#4d0080ff"));
        radarData1.setValueTextEnable(false);
        radarView.setVertexLineColor(Color.parseColor("#ffffff"));
        radarView.addData(radarData1);
    }

    /**
     * 显示听写答案
     */

    public static void showWfdResult(BaseCompatActivity mContext, int statedwords, int rightwords,
                                     String wfd_result, List<WFDErrorData.DataBean.ArticleTestDomainBean.AnswerAnalysisBean> mAnswerAnalysiss) {
        // Dictation result popup showing the reference answer, the score as rightwords over
        // statedwords, and the user's words coloured by correctness.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style24, null);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        // Showing is skipped for a null or finishing activity, but the views below are still
        // filled; a null mContext would already have failed at the inflation above.
        if (mContext != null && !mContext.isFinishing()) {
            mPopWindow.showAsDropDown(rootView);
        }
        ImageView back = contentView.findViewById(R.id.pop23_back);//返回
        TextView tv_answer = contentView.findViewById(R.id.tv_answer);// 听写答案
        TextView tv_input = contentView.findViewById(R.id.tv_input);// 你的输入
        TextView tv_allScore = contentView.findViewById(R.id.tv_allscore);//总分数
        TextView tv_score = contentView.findViewById(R.id.tv_score);//单次得分
        tv_answer.setText(wfd_result + "");
        // The score is split across two views: tv_score holds rightwords and tv_allScore holds "/"
        // plus statedwords, so 7 and 10 read as "7" and "/10".
        tv_allScore.setText("/" + statedwords);
        tv_score.setText(rightwords + "");
        CustomSpannableStringBuilder spannableString = new CustomSpannableStringBuilder();
        for (int i = 0; i < mAnswerAnalysiss.size(); i++) {
            WFDErrorData.DataBean.ArticleTestDomainBean.AnswerAnalysisBean answerAnalysisBean
                    = mAnswerAnalysiss.get(i);
            // 设置你的文字
            CustomSpannable spannable = CustomSpannable.Factory.getInstance().newSpannable(
                    answerAnalysisBean.getKey());
            // 设置文字的前景色，正确的用绿色，其余黑色
            if (answerAnalysisBean.getValue() == 1) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0cb300")),
                        0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                        0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString.append(spannable);
            CustomSpannable spannableFenGe = CustomSpannable.Factory.getInstance().newSpannable(" "
            );
            // 设置文字的前景色，这里用黑色
            spannableFenGe.setSpan(new ForegroundColorSpan(Color.BLACK),
                    0, spannableFenGe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(spannableFenGe);
        }
        tv_input.setText(spannableString);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 生成分享链接弹窗
     *
     * @param shareUrl 分享的地址
     * @param title    标题
     * @param desc     描述
     * @param from     来源
     */
    public static ExpandBottomSheetDialog showShareLink(String shareUrl, String title, String desc, int from) {
        // Share sheet for a link, offering copy or a WeChat share in one of two modes; it binds to
        // the activity MyActivityManager reports as current. An empty URL shows a toast and
        // returns null, so callers must handle a null result.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtil.showToastShort(activity, "数据错误");
            return null;
        }
        ExpandBottomSheetDialog mDiglog = new ExpandBottomSheetDialog(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style03, null);
        mDiglog.setContentView(rootView);
        Window dialogWindow = mDiglog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom-centred, full width, content height. The decor view gets 15 dp of padding on each
        // side and 40 dp at the bottom, so the card floats above the screen edges.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(DensityUtil.dip2px(activity, 15), 0, DensityUtil.dip2px(activity, 15),
                DensityUtil.dip2px(activity, 40));
        dialogWindow.setAttributes(lp);
        mDiglog.setCanceledOnTouchOutside(true);
        mDiglog.setCancelable(true);
        ImageView test_share_url = rootView.findViewById(R.id.test_share_url);
        ImageView test_share_app = rootView.findViewById(R.id.test_share_app);
        ImageView test_share_link = rootView.findViewById(R.id.test_share_link);
        test_share_link.setOnClickListener(v -> {
            ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(shareUrl);
            ToastUtil.showToastShort(activity, activity.getResources().getString(R.string.sent_to_friends));
            mDiglog.dismiss();
        });
        test_share_url.setOnClickListener(v -> {
            // minCount is set to 1 before each share attempt, even when WeChat is not installed. A
            // null or empty title or desc is passed on as "".
            HttpUrl.minCount = 1;
            if (AppContext.wxApi.isWXAppInstalled()) {
                // The fifth argument is the only difference between the two buttons: 2 here and 1
                // for test_share_app below; from is passed through unchanged.
                WxShareUtil.shareUrl(activity, TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(desc) ? "" : desc,
                        shareUrl, 2, from);
            } else {
                ToastUtil.showToastShort(activity, "请先安装微信");
            }
            mDiglog.dismiss();
        });
        test_share_app.setOnClickListener(v -> {
            HttpUrl.minCount = 1;
            if (AppContext.wxApi.isWXAppInstalled()) {
                WxShareUtil.shareUrl(activity, TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(desc) ? "" : desc,
                        shareUrl, 1, from);
            } else {
                ToastUtil.showToastShort(activity, "请先安装微信");
            }
            mDiglog.dismiss();
        });
        mDiglog.show();
        return mDiglog;
    }


    /**
     * 输入文字的弹窗（听力口语）
     */
    public static void showEditPop(BaseCompatFragment mContext, Object articleBean) {
        // Fragment text-entry popup. It restores the saved draft for the current question and lets
        // the editor toggle between 240 dp and the full screen height. Submit sends text of at
        // least 10 characters via SUBMIT_ANSWER_DATA, and closing saves a non-blank draft.
        String shortTextTip = mContext.getResources().getString(R.string.input_text_short);
        // A one-element array because the anonymous listener can only capture effectively final
        // locals; the array reference stays fixed while its single element flips.
        final boolean isLarge[] = {false};
        PopupWindow popupWindow = new PopupWindow(mContext.getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.layout_popupwindow_styleet, null);

        LinearLayout rl_large = contentView.findViewById(R.id.rl_large);
        ImageView iv_unfold = contentView.findViewById(R.id.iv_unfold);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);//提交
        TextView tv_outside = contentView.findViewById(R.id.tv_outside);//关闭并保存
        EditText et_answer = contentView.findViewById(R.id.et_answer);//输入框


        popupWindow.setContentView(contentView);
        // 0x000000 has alpha 0, so the background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        et_answer.setTextIsSelectable(true);
        et_answer.requestFocus();
        InputTextDataDao textDataDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();
        // The draft is restored only when the fragment is one of the four handled types and
        // articleBean is the matching data type; otherwise the editor starts empty.
        getLastInputContent(mContext, articleBean, textDataDao, et_answer);
        iv_unfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true isLarge means the editor is currently expanded: a tap shrinks it to 240
                // dp and shows the enlarge icon. A false value expands it to the screen height and
                // shows the shrink icon.
                if (isLarge[0]) {
                    iv_unfold.setImageResource(R.drawable.icon_fangda191105);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_large.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(mContext.getContext(), 240);
                    rl_large.setLayoutParams(layoutParams);
                    isLarge[0] = false;
                } else {
                    iv_unfold.setImageResource(R.drawable.icon_suoxiao191105);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_large.getLayoutParams();
                    layoutParams.height = ScreenUtil.getScreenHeight(mContext.getActivity());
                    rl_large.setLayoutParams(layoutParams);
                    isLarge[0] = true;

                }
            }
        });
        //提交
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length counts raw characters, spaces included. For example, "short one" has
                // 9 and triggers the toast, while 10 or more submits.
                if (et_answer.getText().toString().length() < 10) {
                    mContext.showToast(shortTextTip);
                } else {
                    popupWindow.dismiss();
                    KeyboardUtils.hideKeyboard(mContext.getActivity());
                    // The popup is dismissed and the keyboard hidden before the message goes out;
                    // obj is the editor's live Editable.
                    Message.obtain(mContext.handler, HandlerNumberUtil.SUBMIT_ANSWER_DATA, et_answer.getText()).sendToTarget();
                }
            }
        });
        tv_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Closing saves only text that is non-blank after trimming; an all-space entry
                // leaves any earlier draft unchanged.
                if (!et_answer.getText().toString().trim().isEmpty()) {
                    saveInputContent(mContext, articleBean, textDataDao, et_answer);
                }
            }
        });
        // Posting to rl_large defers the keyboard toggle until the view has been laid out, when
        // the focused editor can take input.
        rl_large.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        View rootView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mContext.getContext()));

    }


    /**
     * 输入文字的弹窗（听写写作阅读）
     */
    public static void showEditPop(BaseCompatActivity mContext, Object articleBean) {
        // Activity twin of the fragment version, with three differences. The window uses
        // SOFT_INPUT_ADJUST_RESIZE so content resizes above the keyboard, the editor is made
        // focusable in touch mode, and setOutsideTouchable is left at its default.
        String shortTextTip = mContext.getResources().getString(R.string.input_text_short);
        final boolean isLarge[] = {false};
        PopupWindow popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_styleet, null);

        LinearLayout rl_large = contentView.findViewById(R.id.rl_large);
        ImageView iv_unfold = contentView.findViewById(R.id.iv_unfold);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);//提交
        TextView tv_outside = contentView.findViewById(R.id.tv_outside);//关闭并保存
        EditText et_answer = contentView.findViewById(R.id.et_answer);//输入框


        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        et_answer.setFocusableInTouchMode(true);
        et_answer.setTextIsSelectable(true);
        et_answer.requestFocus();
        InputTextDataDao textDataDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();
        getLastInputContent(mContext, articleBean, textDataDao, et_answer);
        iv_unfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLarge[0]) {
                    iv_unfold.setImageResource(R.drawable.icon_fangda191105);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_large.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(mContext, 240);
                    rl_large.setLayoutParams(layoutParams);
                    isLarge[0] = false;
                } else {
                    iv_unfold.setImageResource(R.drawable.icon_suoxiao191105);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_large.getLayoutParams();
                    layoutParams.height = ScreenUtil.getScreenHeight(mContext);
                    rl_large.setLayoutParams(layoutParams);
                    isLarge[0] = true;

                }
            }
        });
        //提交
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_answer.getText().toString().length() < 10) {
                    mContext.showToast(shortTextTip);
                } else {
                    popupWindow.dismiss();
                    KeyboardUtils.hideKeyboard(mContext);
                    Message.obtain(mContext.handler, HandlerNumberUtil.SUBMIT_ANSWER_DATA, et_answer.getText()).sendToTarget();
                }
            }
        });
        tv_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (!et_answer.getText().toString().trim().isEmpty()) {
                    saveInputContent(mContext, articleBean, textDataDao, et_answer);
                }
            }
        });
        rl_large.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mContext));

    }


    /**
     * 保存输入内容
     *
     * @param dao
     */
    private static void saveInputContent(BaseCompatActivity mContext, Object articleBean, InputTextDataDao dao, EditText editText) {
        // Upserts the draft keyed by the id of the first entry in the data's getDatas() list. The
        // branch is chosen by the activity's concrete class, and articleBean is cast to that
        // branch's data type, so a mismatched pair throws ClassCastException. An activity of any
        // other type saves nothing.
        if (mContext instanceof SSTActivity) {
            SummarizeSpokenTextData spokenTextData = (SummarizeSpokenTextData) articleBean;
            if (spokenTextData != null && spokenTextData.getData() != null && spokenTextData.getData().getDatas() != null) {
                // Replaces the text of an existing row with this id and updates it; otherwise
                // inserts a new row. getDatas() must be non-empty, since get(0) on an empty list
                // throws.
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(spokenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(spokenTextData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        } else if (mContext instanceof WFDActivity) {
            // Dictation data, saved with the same upsert keyed by the first entry's id.
            WriteFromDictationData writeFromDictationData = (WriteFromDictationData) articleBean;
            if (writeFromDictationData != null && writeFromDictationData.getData() != null && writeFromDictationData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeFromDictationData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(writeFromDictationData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        } else if (mContext instanceof SWTActivity) {
            // Written-summary data, saved with the same upsert.
            SummarizeWrittenTextData writtenTextData = (SummarizeWrittenTextData) articleBean;
            if (writtenTextData != null && writtenTextData.getData() != null && writtenTextData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writtenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(writtenTextData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        } else if (mContext instanceof WEActivity) {
            // Essay data, saved with the same upsert.
            WriteEssayData writeEssayData = (WriteEssayData) articleBean;
            if (writeEssayData != null && writeEssayData.getData() != null && writeEssayData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeEssayData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(writeEssayData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        }
    }

    private static void saveInputContent(BaseCompatFragment mContext, Object articleBean, InputTextDataDao dao, EditText editText) {
        // Fragment counterpart: the same upsert, with the branch chosen by the fragment's class
        // among the four clock fragments and the same cast rule for articleBean.
        if (mContext instanceof SSTFragment) {
            SummarizeSpokenTextData spokenTextData = (SummarizeSpokenTextData) articleBean;
            if (spokenTextData != null && spokenTextData.getData() != null && spokenTextData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(spokenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(spokenTextData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        } else if (mContext instanceof WFDFragment) {
            WriteFromDictationData writeFromDictationData = (WriteFromDictationData) articleBean;
            if (writeFromDictationData != null && writeFromDictationData.getData() != null && writeFromDictationData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeFromDictationData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(writeFromDictationData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        } else if (mContext instanceof SWTFragment) {
            SummarizeWrittenTextData writtenTextData = (SummarizeWrittenTextData) articleBean;
            if (writtenTextData != null && writtenTextData.getData() != null && writtenTextData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writtenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(writtenTextData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        } else if (mContext instanceof WEFragment) {
            WriteEssayData writeEssayData = (WriteEssayData) articleBean;
            if (writeEssayData != null && writeEssayData.getData() != null && writeEssayData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeEssayData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    inputTextDatas.get(0).setText(editText.getText().toString());
                    dao.update(inputTextDatas.get(0));
                } else {
                    InputTextData inputTextData = new InputTextData();
                    inputTextData.setId(writeEssayData.getData().getDatas().get(0).getId());
                    inputTextData.setText(editText.getText().toString());
                    dao.insert(inputTextData);
                }
            }
        }
    }

    /**
     * 初始化显示上次输入内容
     */
    private static void getLastInputContent(BaseCompatActivity mContext, Object articleBean, InputTextDataDao dao, EditText editText) {
        // Reads back the draft saved by saveInputContent under the same key, the id of the first
        // getDatas() entry, and puts its text in the editor. When there is no row, the editor is
        // left as it is.
        if (mContext instanceof SSTActivity) {
            SummarizeSpokenTextData spokenTextData = (SummarizeSpokenTextData) articleBean;
            if (spokenTextData != null && spokenTextData.getData() != null && spokenTextData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(spokenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        } else if (mContext instanceof WFDActivity) {
            WriteFromDictationData writeFromDictationData = (WriteFromDictationData) articleBean;
            if (writeFromDictationData != null && writeFromDictationData.getData() != null && writeFromDictationData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeFromDictationData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        } else if (mContext instanceof SWTActivity) {
            SummarizeWrittenTextData writtenTextData = (SummarizeWrittenTextData) articleBean;
            if (writtenTextData != null && writtenTextData.getData() != null && writtenTextData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writtenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        } else if (mContext instanceof WEActivity) {
            WriteEssayData writeEssayData = (WriteEssayData) articleBean;
            if (writeEssayData != null && writeEssayData.getData() != null && writeEssayData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeEssayData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        }
    }

    private static void getLastInputContent(BaseCompatFragment mContext, Object articleBean, InputTextDataDao dao, EditText editText) {
        // Fragment counterpart with the same key and the same pairing between fragment class and
        // articleBean type.
        if (mContext instanceof SSTFragment) {
            SummarizeSpokenTextData spokenTextData = (SummarizeSpokenTextData) articleBean;
            if (spokenTextData != null && spokenTextData.getData() != null && spokenTextData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(spokenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        } else if (mContext instanceof WFDFragment) {
            WriteFromDictationData writeFromDictationData = (WriteFromDictationData) articleBean;
            if (writeFromDictationData != null && writeFromDictationData.getData() != null && writeFromDictationData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeFromDictationData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        } else if (mContext instanceof SWTFragment) {
            SummarizeWrittenTextData writtenTextData = (SummarizeWrittenTextData) articleBean;
            if (writtenTextData != null && writtenTextData.getData() != null && writtenTextData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writtenTextData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        } else if (mContext instanceof WEFragment) {
            WriteEssayData writeEssayData = (WriteEssayData) articleBean;
            if (writeEssayData != null && writeEssayData.getData() != null && writeEssayData.getData().getDatas() != null) {
                List<InputTextData> inputTextDatas = dao.queryBuilder()
                        .where(InputTextDataDao.Properties.Id.eq(writeEssayData.getData().getDatas().get(0).getId())).list();
                if (inputTextDatas != null && inputTextDatas.size() > 0 && inputTextDatas.get(0) != null) {
                    editText.setText(inputTextDatas.get(0).getText());
                }
            }
        }
    }

    /**
     * 把html文档传进去
     *
     * @param webView
     * @param htmlText
     */
    public static void getWebContent(WebView webView, String htmlText) {
        //添加自定义的CSS样式
        String css = "<html><header><link rel=\"stylesheet\" href=\"file:///android_asset/content.css\" type=\"text/css\"></header>";

        // The prefix opens html and links assets/content.css inside a header element. htmlText is
        // inserted as given and followed by the closing "</body></html>".
        String html = css + htmlText + "</body></html>";

        webView.setVerticalScrollBarEnabled(false);

        //执行
        webView.loadDataWithBaseURL("file:///android_asset/", html,
                "text/html", "UTF-8", null);
    }

    private static boolean checkPackage(String uri) {
        // Returns true when a file or directory exists at "/data/data/" followed by the given
        // name.
        File file = new File("/data/data/" + uri);
        return file.exists();
    }

    /**
     * 历年真题微信交流群弹窗
     *
     * @param activity
     * @param wxAccount 复制并打开微信时使用的内容
     * @param wxCode    显示的微信号
     */
    public static void showExamGroupDialog(BaseMvcActivity activity, String wxAccount, String wxCode) {
        // Bottom sheet with the MyWxInviteDialog style: full width, content height, transparent
        // window background and zero decor padding, so the layout's own card defines the visible
        // shape. wxCode is only displayed; wxAccount is what the copy button passes to
        // WxUtil.copyWxAndOpen.
        Dialog bottomSheetDialog = new Dialog(activity, R.style.MyWxInviteDialog);
        View contentLayout = View.inflate(activity, R.layout.dialog_exam_group, null);
        bottomSheetDialog.setContentView(contentLayout);
        Window win = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));      //去除背景白色,更显补圆角
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);
        bottomSheetDialog.show();
        ImageView ivBg = contentLayout.findViewById(R.id.iv_bg);
        contentLayout.findViewById(R.id.iv_close).setOnClickListener(v -> bottomSheetDialog.dismiss());
        TextView tvWxNum = contentLayout.findViewById(R.id.tv_wx_num);
        tvWxNum.setText(wxCode);
        contentLayout.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> WxUtil.copyWxAndOpen(activity, wxAccount));
    }

    /**
     * 备考加油站提示
     *
     * @param activity
     */
    public static void showBookDialog(BaseMvcActivity activity) {
        // Delegates entirely to the activity's handleWxJump with this fixed label.
        activity.handleWxJump("备考加油站");
    }

    /**
     * 国际写作批改教师端切换弹窗
     */
    public static void showInternationalWeModeDialog(BaseMvcActivity context) {
        // Dialog that closes on an outside tap, on back, or on iv_back. Tapping the card opens
        // HttpUrl.telegramUrl through IntentUtils.openWeb and then dismisses.
        Dialog mDialog = new Dialog(context, R.style.BaseDialogStyle);
        View mContentView = View.inflate(context, R.layout.dialog_we_mode_international, null);
        mDialog.setContentView(mContentView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
        mContentView.findViewById(R.id.iv_back).setOnClickListener(v -> mDialog.dismiss());
        mContentView.findViewById(R.id.cv_content).setOnClickListener(v -> {
            IntentUtils.openWeb(context, HttpUrl.telegramUrl);
            mDialog.dismiss();
        });
    }

    /**
     * 打卡小语种加入telegram群聊弹窗
     */
    public static void showInternationalTelegramPopupwindow(BaseMvcActivity context) {
        // Same structure and behaviour as showInternationalWeModeDialog, using the clock-in join
        // layout.
        Dialog mDialog = new Dialog(context, R.style.BaseDialogStyle);
        View mContentView = View.inflate(context, R.layout.dialog_clock_international_join, null);
        mDialog.setContentView(mContentView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
        mContentView.findViewById(R.id.iv_back).setOnClickListener(v -> mDialog.dismiss());
        mContentView.findViewById(R.id.cv_content).setOnClickListener(v -> {
            IntentUtils.openWeb(context, HttpUrl.telegramUrl);
            mDialog.dismiss();
        });
    }

    /**
     * 选择预约时间弹窗
     */
    public static Dialog showChooseBookTimeDialog(BaseMvcActivity context, long date, OnCheckBookTimeListener listener) {
        // Bottom sheet for choosing a booking slot from a two-column grid built by
        // CourseRefuelTimeChooseAdapter for date. It is returned already shown, and commit does
        // not dismiss it, so the caller decides when to close it.
        Dialog mDialog = new Dialog(context, R.style.MyWxInviteDialog);
        View mContentView = View.inflate(context, R.layout.dialog_choose_book_time, null);
        mDialog.setContentView(mContentView);
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));      //去除背景白色,更显补圆角
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);
        mDialog.show();
        // Single-element arrays let the lambdas update these values. Both stay 0 until the
        // adapter's check-change callback runs, and commit passes whatever they hold at that
        // moment.
        final long[] startTime = {0};
        final long[] endTime = {0};
        RecyclerView mRecyclerView = mContentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        CourseRefuelTimeChooseAdapter mAdapter = new CourseRefuelTimeChooseAdapter(date);
        mRecyclerView.setAdapter(mAdapter);
        // Preselects the first slot in the adapter.
        mAdapter.selectPosition(0);
        mAdapter.setOnCheckChangeListener((start, end) -> {
            startTime[0] = start;
            endTime[0] = end;
            String[] weekday = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar mCalender = Calendar.getInstance();
            mCalender.setTimeInMillis(startTime[0]);
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
            // the weekday array, which starts with Sunday. For example, a Wednesday gives 4, index
            // 3, "周三".
            int startDayOfWeek = mCalender.get(Calendar.DAY_OF_WEEK) - 1;
            mCalender.setTimeInMillis(endTime[0]);
            int endDayOfWeek = mCalender.get(Calendar.DAY_OF_WEEK) - 1;
            ((TextView) mContentView.findViewById(R.id.tv_desc)).setText("已选" + weekday[startDayOfWeek] + "、" + weekday[endDayOfWeek] + "，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。");
        });
        mContentView.findViewById(R.id.iv_close).setOnClickListener(v -> mDialog.dismiss());
        mContentView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // With a null listener, commit does nothing.
            if (listener != null) {
                listener.onChecked(startTime[0], endTime[0]);
            }
        });
        return mDialog;
    }

    /**
     * 口语附带Tts结果的解析结果弹窗
     */
    public static void showPronunciationParsingDialog(Context context, String analysisContent, long ttsResultId, View.OnClickListener listenClickListener) {
        // Bottom sheet with the pronunciation analysis rendered as HTML plus three tip texts;
        // tv_listen appears only for a non-zero ttsResultId. Tapping it calls listenClickListener
        // and then dismisses. analysisContent must be non-null.
        ExpandBottomSheetDialog mDiglog = new ExpandBottomSheetDialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pronunciation_parsing, null, false);
        mDiglog.setContentView(rootView);
        String analysis_tips_1 = context.getString(R.string.analysis_tips_1);
        String analysis_tips_2 = context.getString(R.string.analysis_tips_2);
        String analysis_tips_3 = context.getString(R.string.analysis_tips_3);
        // Removes the last paragraph's wrapper so its text joins the previous paragraph. For
        // example, "<p>a</p><p>b</p>" loses "</p>" to become "<p>a</p><p>b", then the last "<p>",
        // at index 8, is cut out, leaving "<p>a</p>b". Content ending in "</p>" with no "<p>"
        // makes lastIndexOf return -1, and substring throws.
        if (analysisContent.endsWith("</p>")) {
            analysisContent = analysisContent.substring(0, analysisContent.length() - 4);
            int index = analysisContent.lastIndexOf("<p>");
            String processfirst = analysisContent.substring(0, index);
            String processsecond = analysisContent.substring(index + 3);
            analysisContent = processfirst + processsecond;
        }
        Log.i(TAG, "showPronunciationParsingDialog: " + analysisContent);
        // A ttsResultId of 0 hides the listen button; any other value shows it, and then
        // listenClickListener must not be null.
        int visible = ttsResultId == 0 ? View.GONE : View.VISIBLE;
        rootView.findViewById(R.id.tv_listen).setVisibility(visible);
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(Html.fromHtml(analysisContent));
        ((TextView) rootView.findViewById(R.id.tv_tips_1)).setText(analysis_tips_1);
        ((TextView) rootView.findViewById(R.id.tv_tips_2)).setText(Html.fromHtml(analysis_tips_2));
        ((TextView) rootView.findViewById(R.id.tv_tips_3)).setText(Html.fromHtml(analysis_tips_3));
        rootView.findViewById(R.id.tv_listen).setOnClickListener(v -> {
            listenClickListener.onClick(v);
            mDiglog.dismiss();
        });
        mDiglog.show();
    }

    /**
     * Callback from showChooseBookTimeDialog's commit button with the chosen start and end times
     * in milliseconds, as reported by the adapter's check-change callback.
     */
    public interface OnCheckBookTimeListener {
        void onChecked(long startTime, long endTime);
    }

}
