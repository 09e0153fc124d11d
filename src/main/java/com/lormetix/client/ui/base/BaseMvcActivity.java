/*
 * Abstract base for the app's screens that combines shared lifecycle work, toasts, a loading
 * dialog and a tap-a-word dictionary popup. initView, onResume, onStop and onDestroy register the
 * screen, set the global language header, log analytics and cancel requests tagged with
 * requestTag. makeWordsClickable puts a ClickableSpan on each space-separated word. A tap on a
 * word looks it up, stores the result in wordPhonetic and opens showWordPopup, whose collect views
 * the EventBus handlers later update. The other methods cover live-broadcast status, consultant
 * and WeChat jumps, collect icons, and small listener classes for popups and answer tabs.
 */
package com.lormetix.client.ui.base;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.AppManager;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.OnlineComeEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.client.ytkorean.library_base.utils.ActivityController;
import com.client.ytkorean.library_base.utils.NetworkStateUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.githang.statusbar.StatusBarCompat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.detaillisten.DetailListenConetentActivity;
import com.lormetix.client.utils.ActivityUtils;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.LanguageUtils;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxUtil;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses get lifecycle hooks (onResumeInit, onStop2, handleBack) that run at fixed points, so
 * they can add behaviour without overriding the framework callbacks.
 */
public abstract class BaseMvcActivity extends BaseCompatActivity {

    /**
     * Created in initView. Shown and dismissed only while the activity is not finishing, except in
     * onDestroy, where it is always dismissed.
     */
    public LoadingDialog loadingDialog;

    /**
     * Read by DismissPopWindowOnClick, which calls its a() method.
     */
    CustomPopWindow popWindow;

    /**
     * Sent by BaseMvcActivity$3 as the body of the add-code request.
     */
    String memberCode;

    /**
     * ClearClipboardOnDismiss writes an empty plain-text clip through this manager.
     */
    ClipboardManager clipboardManager;
    /**
     * Result of the most recent word lookup, set in onPhoneticLoaded. showWordPopup, its collect
     * click listener and userCollectAcRefresh read it, and userCollectAcRefresh also changes its
     * collection flag and color. It must be non-null before showWordPopup runs.
     */
    private WordPhonetic wordPhonetic;
    /**
     * One-element list holding the word of the latest popup. It is rebuilt on every showWordPopup
     * call and passed to the collect utilities and to addFavoriteSucces.
     */
    private List<String> wordList;
    /**
     * These three point at the views of the most recent word popup, so userCollectAcRefresh can
     * relabel that popup after a collect change.
     */
    private LinearLayout collectLayout;
    private TextView collectText;
    private ImageView collectIcon;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Built before any subclass code can call showLoadingDialog, which silently does nothing
        // while this is null.
        loadingDialog = ShowPopWinowUtil.initDialog(getActivity());

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#feffffff"));

        ButterKnife.bind(this);
        // The screen is registered with both registries here and removed from both in onDestroy,
        // so those calls must stay paired.
        ActivityController.addActivity(this);
        AppManager.getInstance().addActivity(this);

        //如果不是闪屏界面,进行应用启动统计
        if (!getClass().getName().contains("InitActivity"))
            PushAgent.getInstance(this).onAppStart();
    }

    public void showLoadingDialog() {
        // Showing a dialog for an activity that is already finishing can throw on Android, so the
        // dialog is shown only while the activity is alive.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // From API 24 the base context is wrapped by LanguageUtils.wrapContext. Older versions
        // pass it through unchanged.
        if (Build.VERSION.SDK_INT >= 24) {
            super.attachBaseContext(LanguageUtils.wrapContext(newBase));
        }else {
            super.attachBaseContext( newBase );
        }
    }

    /**
     * Uses the same finishing guard as showLoadingDialog; onDestroy dismisses directly without it.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the volume keys, so they change PlayerManager's volume instead
        // of the system's default handling. Every other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PlayerManager.getManager().raiseVolume();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            PlayerManager.getManager().lowerVolume();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup. The configuration is reset to defaults each time
        // (setToDefaults sets fontScale to 1), so system font scaling never reaches this screen's
        // resources.
        Resources resources = super.getResources();

        if (resources != null) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults(); //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Gives onStop's analytics label. It uses the text of R.id.tv_title when that view exists and
     * is non-empty; otherwise it uses the class's simple name, so a FooActivity without a title
     * view reports "FooActivity".
     */
    public String getPageTitle2() {
        TextView tvTitle1 = findViewById(R.id.tv_title);//视图找不到或者为空的时候使用
        if (null != tvTitle1 && !TextUtils.isEmpty(tvTitle1.getText().toString())) {
            return tvTitle1.getText().toString();
        } else {
            return getClass().getSimpleName();
        }
    }

    @Override
    protected void onStop() {
        // Order: the dialog is dismissed, the "viewDidAppear" analytics event is logged with the
        // page title, and then the subclass hook onStop2 runs.
        super.onStop();
        dismissLoadingDialog();
        MobclickAgent.onEvent(this, "viewDidAppear", getPageTitle2());
        onStop2();
    }

    /** Runs at the end of every onStop. */
    public void onStop2() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as current for onlineCome, which compares against it.
        ActivityController.setCurrentActivity(this);
        // addCommonHeaders is global to OkGo, so every later request from any screen carries the
        // "sinoBritish" value set by the screen resumed last. The value is "zh" when
        // getDefaultLanguage() is true and "en" otherwise.
        HttpHeaders headers = new HttpHeaders();
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            headers.put("sinoBritish", "zh");
        } else {
            headers.put("sinoBritish", "en");
        }
        OkGo.getInstance().addCommonHeaders(headers);
        // Runs last, so subclass code already sees the header and the current-activity mark.
        onResumeInit();
    }

    /** Runs at the end of every onResume. */
    protected void onResumeInit() {
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through handleBack, which subclasses can override to intercept it.
        handleBack();
    }

    /** The back key; screens override it to close a player or popup first. */
    public void handleBack() {
        // Calls the framework's onBackPressed directly, so an override of handleBack that ends
        // with super.handleBack() still closes the screen normally.
        super.onBackPressed();
    }

    public void closePage() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Every request in this class is tagged with requestTag, so this stops their callbacks
        // from reaching a destroyed screen. It runs before super.onDestroy.
        OkGo.getInstance().cancelTag(requestTag);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Removal from the registries happens after super.onDestroy, mirroring the registration in
        // initView.
        AppManager.getInstance().removeActivity(this);
        ActivityController.removeActivity(this);
    }

    /**
     * This overload only runs for activities created in persistable mode. The plain onCreate below
     * locks orientation the same way.
     */
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState )
    {
        super.onCreate( savedInstanceState, persistentState );

        // Matching is by simple class name, so only a class named exactly OneLoginActivity keeps
        // its own orientation.
        if (!"OneLoginActivity".equals(getClass().getSimpleName())) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        if (!"OneLoginActivity".equals(getClass().getSimpleName())) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Any screen other than InitActivity re-initialises the HTTP client and finishes itself
        // unless AppContext.launchFlag is exactly 1.
        if (!"InitActivity".equals( getClass().getSimpleName() )) {
            if (AppContext.launchFlag != 1) {
                AppContext.initHttpClient();
                // finish() only schedules the close, so code a subclass runs after super.onCreate
                // still executes.
                finish();

            }
        }
    }

    /**
     * The TextView's text must already be a Spannable (set with BufferType.SPANNABLE, as the tab
     * listeners do), or the cast below throws. activity is the screen that later sends the word
     * message and shows the popup.
     */
    public void makeWordsClickable(final TextView textView,final BaseMvcActivity activity) {
        Spannable wordtomSpan = (Spannable) textView.getText();
        String word = textView.getText().toString();
        if (word != null) {
            // Turning non-breaking spaces into spaces keeps the length unchanged, so the indexes
            // found in word still line up with the spans.
            word = word.replace("\u00a0", " ");
        }

        Integer[] indexArr = indexesOf(word, ' ');
        int start = 0;
        for (int i = 0; i <= indexArr.length; i++) {
            ClickableSpan wordClickSpan = createWordClickSpan(activity);
            int end = i < indexArr.length ? indexArr[i] : wordtomSpan.length();
            start = Math.max(0, start);
            end = Math.max(start, end);
            wordtomSpan.setSpan(wordClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end + 1;
        }


        int fxStart = -1;
        int hspStart = -1;


        // 下划线标记 \u2009 与 \u2003 之间的文字
        Loop:
        for (int i = 0; i < word.length(); i++) {
            if (word.indexOf("\u2009", hspStart) != -1) {
                fxStart = word.indexOf("\u2009", hspStart);
                hspStart++;
            } else {
                break Loop;
            }
            if (word.indexOf("\u2003", hspStart) != -1) {
                hspStart = word.indexOf("\u2003", hspStart);
            } else {
                break Loop;
            }
            Log.e("BaseActivity", "getEachWord: " + fxStart + "__" + hspStart);

            UnderlineSpan underlineSpan = new UnderlineSpan();
            wordtomSpan.setSpan(underlineSpan, Math.max(++fxStart, 0), Math.max(fxStart, Math.max(hspStart, 0)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        textView.setHighlightColor(Color.parseColor("#b2d9ff"));
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // highlight color tints the tapped word.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Returns the ascending index of every occurrence of c, or an empty array when there is none;
     * "a b" gives [1].
     */
    private Integer[] indexesOf(String string, char c) {
        int i = string.indexOf(c, 0);
        List<Integer> integers = new ArrayList<Integer>();

        while (i != -1) {
            integers.add(i);
            i = string.indexOf(c, i + 1);
        }
        return integers.toArray(new Integer[0]);
    }

    /**
     * The span does not store its word. On a tap it reads the TextView's selection, which
     * LinkMovementMethod sets to the tapped span's range.
     */
    private ClickableSpan createWordClickSpan(final BaseMvcActivity activity) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            	TextView textView = (TextView) widget;
            	if (textView.getSelectionStart() == -1 || textView.getSelectionEnd() == -1 )return;

                CharSequence charSequence = textView.getText().subSequence(
                        textView.getSelectionStart(), textView.getSelectionEnd());
                String szResult = charSequence.toString();
                Log.i("BaseActivity", "char = " + szResult);
                // Strips punctuation, brackets, underscore runs, spaces and the underline markers,
                // so a tap on "(hello)," looks up "hello".
                szResult = szResult.replace(",", "").replace(".", "").replace("?", "").replace("!", "").replace(")", "").replace("(", ""
                ).replace(":", "").replace("\"", "").replace("_____________", "").replace("________", "")
                        .replace(" ", "").replace("__", "").replace("[", "").replace("]", "")
                        .replace("\u2009", "").replace("\u2003", "");

                char[] charArray = szResult.toCharArray();
                boolean containChinese = false;
                for (int i1 = 0; i1 < charArray.length; i1++) {
                    // Any character above 127 counts, so any non-ASCII letter, not just Chinese,
                    // blocks the lookup.
                    if (charArray[i1] > 127) {
                        containChinese = true;
                        break;
                    }
                }

                if (!szResult.isEmpty() && szResult.indexOf("\n") == -1 &&
                        (!containChinese) && !szResult.startsWith("http") && !szResult.startsWith("www")) {
                    if (activity!=null){
                        if (activity.handler!=null){
                            // Message what=1027 carrying the word goes to activity's handler
                            // before the network lookup starts.
                            Message obtain = Message.obtain(activity.handler, 1027, szResult);
                            obtain.sendToTarget();
                            // Non-breaking spaces were replaced only in the copy used for
                            // indexing, so they are removed again here before the word is sent.
                            final String finalSzResult = szResult.replaceAll("\u00a0","");
                            GetRequest<String> stringGetRequest = OkGo.<String>get(HttpUrl.getWordPhoetic).tag(activity.requestTag).params("word",finalSzResult);

                            stringGetRequest.execute(new NetCallback<WordPhonetic>(activity) {
                                @Override
                                protected void onCallResponse(WordPhonetic response) {
                                    onPhoneticLoaded(response);

                                }

                                protected void onPhoneticLoaded(final WordPhonetic wordPhonetic) {
                                    // The result is stored on the activity that built the span
                                    // (BaseMvcActivity.this). ShowTextTabOnClick can make that
                                    // different from activity, which hosts the popup.
                                    BaseMvcActivity.this.wordPhonetic = wordPhonetic;
                                    // The phonetic is wrapped for display; a phonetic of "ə"
                                    // becomes "英 [ə]".
                                    showWordPopup(activity,finalSzResult, "英 [" + wordPhonetic.getData().getPhonetic() + "]", wordPhonetic.getData().getTranslation(), wordPhonetic.getData().getAudio());

                                }

                                @Override
                                protected void onCallError(int code, String msg, Call call, Exception e) {
                                    activity.showToast(msg);
                                }

                                @Override
                                protected void onAfter() {
                                }
                            });
                        }

                    }

                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the span neither takes the link color nor gets an
                // underline, and words look like plain text.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Expects wordPhonetic to hold this word's lookup result with its data, because the collect
     * label, icon and click handler read it.
     */
    public void showWordPopup(final BaseMvcActivity activity,final String word, String yinbiao, String fanyi, String audio) {
        final String string = activity.getResources().getString(R.string.Successfully_copied);
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.layout_popupwindow_style14, null);
        // Only one word popup exists at a time. Closing the previous one also releases its
        // MediaPlayer through its dismiss listener.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(contentView);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        TextView pop14_close = (TextView) contentView.findViewById(R.id.pop14_close);
        TextView pop14_copy = (TextView) contentView.findViewById(R.id.pop14_copy);
        TextView pop14_word = (TextView) contentView.findViewById(R.id.pop14_word);
        TextView pop14_yb = (TextView) contentView.findViewById(R.id.pop14_yb);
        TextView pop14_fanyi = (TextView) contentView.findViewById(R.id.pop14_fanyi);
        final ImageView sign_play = (ImageView) contentView.findViewById(R.id.sign_play);
        // The dialog is shown before its views are filled; they are set right after on the same
        // thread.
        if (!activity.isFinishing()) alertDialog.show();
        pop14_word.setText(word);
        pop14_yb.setText(yinbiao);
        pop14_fanyi.setText(fanyi);
//收藏
        collectLayout = (LinearLayout)contentView. findViewById(R.id.rl_collect);
        collectIcon =  (ImageView) contentView. findViewById(R.id.iv_word_collect);
        collectText =  (TextView) contentView. findViewById(R.id.tv_word_collect);

        // A collection flag of 1 shows the Collected label; any other value shows the words label.
        if (wordPhonetic.getData().getIsColeection() == 1) {
            collectText.setText(R.string.Collected);
        }else {
            collectText.setText(R.string.words);
        }
        // The server color code picks the tag icon: 1 to 4 are colors, anything else gives the
        // grey default.
        setTagIcon(wordPhonetic.getData().getColor(),collectIcon);
         wordList= new ArrayList<>();
        wordList.add(word);

        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current flag is read at click time, so a change made by userCollectAcRefresh
                // picks the right action. Collected words open the cancel-color popup with their
                // current color; other words go to queryUserFavorite.
                if (wordPhonetic.getData().getIsColeection() == 1) {

                    MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                    myCustomPopUtil.showCancleCollectColorPop(activity, CollectUtils.COLLECT_TYPE_NEWWORD, "", wordList, wordPhonetic.getData().getColor(), MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());

                } else {
                    CollectUtils.queryUserFavorite(activity, MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, wordList);
                }
            }
        });


        // One player per popup, released when the dialog is dismissed.
        final MediaPlayer player = new MediaPlayer();
        alertDialog.setOnDismissListener(dialog -> player.release());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restores the idle icon that the play click swapped out.
                sign_play.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        if (audio != null && !TextUtils.isEmpty(audio))
            try {
                player.setDataSource(audio);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation runs asynchronously. A bad source is only logged.
                player.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
            }

        // The play button's visibility depends only on whether an audio URL was given.
        if (!TextUtils.isEmpty(audio)) {
            sign_play.setVisibility(View.VISIBLE);
        } else {
            sign_play.setVisibility(View.GONE);
        }
        sign_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_play.setImageResource(R.drawable.icon_pronunciation2);
                player.start();
            }
        });

        pop14_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the clean word, not the raw tapped text. The toast string was resolved
                // when the popup opened.
                cmb.setText(word);
                showLongToast(string);
            }
        });
        pop14_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }

    /**
     * A two-button dialog with this message; either button reports to the callback, then closes it.
     */
    public void showCustomDialog(String content, String positiveText, String negativeText, CustomButtonCallback callback) {
        new CustomDialog.Builder(this).b(content).d(1).c(positiveText).a(callback).e(negativeText).b(callback).a().show();
    }

    @Override
    public void showToast( String msg )
    {
        // All toast calls go through showToastOrText, with -1 meaning no string resource id.
        showToastOrText( msg, -1, Toast.LENGTH_SHORT );
    }

    @Override
    public void showToast( @StringRes int id )
    {
        showToastOrText( null, id, Toast.LENGTH_SHORT );
    }

    @Override
    public void showLongToast( String msg )
    {
        showToastOrText( msg, -1, Toast.LENGTH_LONG );
    }

    @Override
    public void showToastOrText( String text, @StringRes int textId, int duration )
    {
        // The toast is built when handler runs the posted runnable, not inline in the caller.
        handler.post( () -> showToast( textId, text,duration) );
    }

    private void showToast( @StringRes int id, String s, int duration )
    {
        // From API 28 each call makes a new short toast, and the duration argument is ignored.
        // Below API 28 one toast object is reused, so a new message replaces the one on screen and
        // the duration is applied.
        if ( Build.VERSION.SDK_INT>= 28 )
        {
            if ( id != -1 )
            {
                Toast.makeText( this, id, Toast.LENGTH_SHORT ).show();
            }
            else
            {
                Toast.makeText( this, s, Toast.LENGTH_SHORT ).show();

            }
            return;
        }

        if ( toast == null )
        {
            toast = Toast.makeText( this, "", duration );
        }

        toast.setDuration( duration );
        if ( id != -1 )
        {
            toast.setText( id );
        }
        else
        {
            toast.setText( s );
        }
        toast.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectAcRefresh(UserCollectRefreshAcEvent event) {
        // Events without a wordList, or without a loaded wordPhonetic, are ignored. Both branches
        // need wordPhonetic and the collect views from a popup already opened.
        if (event.wordList != null && wordPhonetic != null) {
            // Not collected, or not a cancel event: mark the word collected with the event's
            // color. Only a cancel event for a word already collected resets the label and the
            // flag to 0.
            if (wordPhonetic.getData().getIsColeection() == 0 || !event.isCancle) {

                setTagIcon(event.getColor(),collectIcon);
                wordPhonetic.getData().setColor(event.color);
                collectText.setText(R.string.Collected);
                wordPhonetic.getData().setIsColeection(1);
            } else {
                if (event.isCancle) {
                    setTagIcon(event.getColor(),collectIcon);
                    collectText.setText(R.string.words);
                    wordPhonetic.getData().setColor(event.color);
                    wordPhonetic.getData().setIsColeection(0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent event) {
        // DetailListenConetentActivity never reacts. Other instances react only while in the
        // foreground and only for the new-word favorite type, which keeps background screens from
        // opening the popup.
        if (!(this instanceof DetailListenConetentActivity)) {
            Log.i("BaseActivity", "addFavoriteSucces: " + this.getClass().getName());
            if (!ActivityUtils.isForeground(this)) {
                return;
            }

            if (!CollectUtils.COLLECT_TYPE_NEWWORD.equals(event.favoriteType)) {
                return;
            }
            MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
            // Opens the color picker for the new favorite, using the event id as a string, its
            // name and the wordList of the last word popup.
            myCustomPopUtil.showCollectColorPop(getActivity(), event.id + "", CollectUtils.COLLECT_TYPE_NEWWORD,
                    event.getFavoriteName(), null, wordList, MyActivityManager.getInstance().getCurrentActivity().getPackageName());

        }
    }

    public String getLiveTitle() {
        // Returns the live title when a status with data has been loaded; otherwise it shows a
        // toast and returns an empty string.
        if (Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
            return Constants.User.onlineStatus.getData().getTitle();

        } else {
            showToast("未获得当前直播状态");
            return "";
        }
    }

    public String getLiveJumpLink() {
        // Same rule as getLiveTitle, applied to the jump link.
        if (Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
            return Constants.User.onlineStatus.getData().getJumpLink();

        } else {
            showToast("未获得当前直播状态");
            return "";
        }
    }

    public void openLiveWeb() {
        // The link is checked before the googleClient flag, so a missing link is reported even on
        // that build flavour.
        if (TextUtils.isEmpty(getLiveJumpLink())) {
            showToast("未获得直播间地址");
            return;
        }
        if (BaseApplication.googleClient)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", getLiveJumpLink());
        bundle.putString("webTitle", getLiveTitle());
        bundle.putBoolean("showTitle", true);
        bundle.putBoolean("showShareBtn", true);
        // Opens the "/web/WEB" route with the live URL and title, the title bar shown and the
        // share button enabled.
        ARouter.getInstance().build("/web/WEB").with(bundle).navigation();
    }

    public int getOnlineStatus2() {
        if (Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
            // Returns the server's status code; 2 means no status has been loaded.
            return Constants.User.onlineStatus.getData().getOnlineStatus();

        } else {
            return 2;//2未获取到状态
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onlineCome(OnlineComeEvent event) {
        if (BaseApplication.googleClient)
            return;
        // No dialog on InitActivity. Otherwise only an instance whose class name matches the
        // current activity's class shows it; the current activity is set in onResume. Tapping the
        // dialog leads to openLiveWeb.
        if (!"InitActivity".equals(ActivityController.getCurrentActivity().getClass().getSimpleName()))//为初始化界面 不弹窗
        {
            if (ActivityController.getCurrentActivity().getClass().getName()
                    .equals(getClass().getName()))
            {
                ShowFlowDialogUtils.showOrderDialog(getActivity(), true,
                        getLiveTitle(), this::onLiveDialogClick);
            }
        }
    }

    private void onLiveDialogClick(View view) {
       openLiveWeb();
    }

    //友盟埋点
    public void trackKeyEvent(String t1, String t2) {
        // Only t2 is sent, as the value of the "key" event.
        MobclickAgent.onEvent(getActivity(), "key", t2);

    }

    // 联系顾问: copies the consultant's WeChat id and opens WeChat; source names the asking page
    public void contactConsultant(String source) {
        // The source is logged as the analytics value before WeChat opens.
        MobclickAgent.onEvent(getActivity(), "contact_consultant", source);
        com.lormetix.client.utils.WxUtil.copyWxAndOpen(getActivity(), HttpUrl.CONSULTANT_WECHAT);
    }

    // 获取规划指导: offers to ask the consultant for guidance on what source names
    public void showGuidanceDialog(String source) {
        // Either button dismisses the dialog, but only the positive button goes on to
        // contactConsultant.
        showCustomDialog(getString(R.string.guidance_dialog_content), getString(R.string.guidance_dialog_ok), getString(R.string.cancel), (dialog, which) -> {
            if (which == com.rallavel.lib.customdialog.CustomDialogAction.POSITIVE) {
                contactConsultant(source);
            }
            dialog.dismiss();
        });
    }

    // 根据收藏内容类型设置不同的图标

    public void setCollectIcon(int favoriteType, ImageView iv_collect_icon) {

        // A null view is ignored. Codes 1 to 4 pick red, yellow, green and blue; any other code
        // picks the default collect icon.
        if (iv_collect_icon == null) {
            return;
        }
        switch (favoriteType) {
            case 1:
                iv_collect_icon.setImageResource(R.drawable.leftbar_collect_red);
                break;
            case 2:
                iv_collect_icon.setImageResource(R.drawable.leftbar_collect_yellow);
                break;
            case 3:
                iv_collect_icon.setImageResource(R.drawable.leftbar_collect_green);
                break;
            case 4:
                iv_collect_icon.setImageResource(R.drawable.leftbar_collect_blue);
                break;
            default:// 默认收藏图标
                iv_collect_icon.setImageResource(R.drawable.bottomnav_icon_collect);
                break;
        }
    }
    public void setTagIcon(int favoriteType, ImageView iv_collect_icon) {

        // Same code-to-color mapping as setCollectIcon, but with tag drawables; the popup and
        // userCollectAcRefresh use this one.
        if (iv_collect_icon == null) {
            return;
        }
        switch (favoriteType) {
            case 1:
                iv_collect_icon.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                iv_collect_icon.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                iv_collect_icon.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                iv_collect_icon.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:// 默认收藏图标
                iv_collect_icon.setImageResource(R.drawable.mark_grey190416);
                break;
        }
    }
    public void submitOperation(String operation, String content) {

        //埋点上传
        GetRequest<String> stringGetRequest = OkGo.<String>get(HttpUrl.HOST_USER_PV).tag(requestTag).params("operation", operation);
        stringGetRequest.params("content", content);
        // The reply is ignored. The request is tagged with requestTag, so onDestroy can cancel it.
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });


    }
    public void handleWxJump(String content){
        //拷贝公众号

        if (WxConfigUtils.wxConfigBean!=null){
            WxConfigUtils.dealWxJumpStep();
        }else {
            NetworkStateUtil.ping(have -> handleWxConfig(content,have));
        }


    }

    private void handleWxConfig(String content, boolean have) {
        // Online: fetch the config for this location and cache it only if it parses. Offline: open
        // the default mini program when one is configured, or else copy the WeChat account and
        // open WeChat.
        if (have) {
            OkGo.<String>get(HttpUrl.weixinJumpConfig).tag(requestTag).params("location", content).execute(new StringCallback() {
                @Override
                public void onSuccess( Response<String> response ) {

                    WxConfigBean wxConfigBean = GsonUtil.fromJson(response.body(), WxConfigBean.class);
                    if (wxConfigBean!=null){
                        WxConfigUtils.saveWxConfigAutoJump(wxConfigBean);
                    }
                }
            });
        }else {
            if (HttpUrl.miniProgramConfig!=null&&(!TextUtils.isEmpty(HttpUrl.miniProgramConfig.getDefaultX()))){
                WxShareUtil.openMiniProgram(getActivity(), HttpUrl.miniProgramConfig.getDefaultX());
            }else {
                WxUtil.copyWxAndOpen(this,HttpUrl.wxAccount);
            }
        }
    }

    private boolean isLoaded = false;
    /**
     * The word popup currently on screen; showWordPopup replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * Returns this as a BaseMvcActivity, for helpers that take the activity.
     */
    public BaseMvcActivity getActivity(){
        return this;
    }

    /**
     * Popup dismiss listener that replaces the clipboard content with an empty plain-text clip.
     */
    static class ClearClipboardOnDismiss implements PopupWindow.OnDismissListener {

        BaseMvcActivity activity;

        @Override
        public void onDismiss() {
            activity.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    /**
     * Forwards a click to the activity's popWindow through its a() method.
     */
    static class DismissPopWindowOnClick implements View.OnClickListener {

        BaseMvcActivity activity;

        @Override
        public void onClick(View v) {
            activity.popWindow.a();
        }
    }

    /**
     * Selects the original-text tab: it shows the icon and swaps the two tabs' colors and
     * backgrounds. Non-empty HTML is rendered as spannable text with clickable words; empty HTML
     * shows a fixed message.
     */
    static class ShowHtmlTabOnClick implements View.OnClickListener {

        ImageView icon;
        TextView tabOne;
        TextView tabTwo;
        String html;
        TextView content;
        BaseMvcActivity activity;

        @Override
        public void onClick(View view) {

            icon.setVisibility(View.VISIBLE);
            tabOne.setTextColor(Color.parseColor("#0080ff"));
            tabOne.setBackgroundResource(R.drawable.pop20_tab);
            tabTwo.setBackgroundResource(R.drawable.pop20_tab1);
            tabTwo.setTextColor(Color.parseColor("#ffffff"));
            if (!TextUtils.isEmpty(html)) {
                // BufferType.SPANNABLE is required, because makeWordsClickable casts the text to
                // Spannable.
                content.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
                activity.makeWordsClickable(content, activity);
            }else {
                content.setText("该题暂无原文");
            }
        }
    }

    /**
     * Selects the answer tab: it hides the icon and uses the reverse tab styling. Non-empty text
     * becomes spannable text with clickable words; empty text shows a fixed message.
     */
    static class ShowTextTabOnClick implements View.OnClickListener {

        ImageView icon;
        TextView tabOne;
        TextView tabTwo;
        String text;
        TextView content;
        BaseMvcActivity activity;
        BaseMvcActivity owner;

        @Override
        public void onClick(View view) {

            icon.setVisibility(View.GONE);
            tabOne.setTextColor(Color.parseColor("#ffffff"));
            tabOne.setBackgroundResource(R.drawable.pop20_tab3);
            tabTwo.setBackgroundResource(R.drawable.pop20_tab2);
            tabTwo.setTextColor(Color.parseColor("#0080ff"));
            if (!TextUtils.isEmpty(text)) {
                content.setText(""+text, TextView.BufferType.SPANNABLE);
                // owner builds the spans, so owner receives the lookup result, while activity
                // hosts the word popup.
                owner.makeWordsClickable(content, activity);
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                content.setText("该题暂无答案");
            }
        }
    }

}
