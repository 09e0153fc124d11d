/*
 * Serves as a common base for screens: it fixes portrait orientation, a language-wrapped context
 * and the default font scale, registers each instance with ActivityController, and reports the
 * screen title to analytics on stop. On every resume it sets a language request header and scans
 * the clipboard for a six-digit invitation code, offering a popup that posts the code to the
 * server. It also turns the words of a TextView into tappable spans; a tap strips punctuation,
 * fetches phonetics and opens a word popup with audio, copy and collect controls. The fields
 * wordPhonetic, collectCheckBox and newWords hold the state of the latest word popup, which the
 * two EventBus handlers read and update.
 */
package com.lormetix.client.ui.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavel.lib.frame.base.BaseCompatActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.githang.statusbar.StatusBarCompat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.InviteCompelete;
import com.lormetix.client.entity.me.MemberCode;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.utils.ActivityUtils;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ImageLoaderManager;
import com.lormetix.client.utils.LanguageUtils;
import com.lormetix.client.utils.RegularUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseCompatActivity {

    /**
     * Obtained inside the clipboard task posted from onResume; the invite popup's dismiss listener
     * reuses it, and that popup can only open after this has been set.
     */
    private ClipboardManager clipboardManager;
    private String clipText;
    /**
     * Holds the latest code taken from the clipboard; the accept button reads it when tapped, not
     * when the popup opened.
     */
    private String invitationCode;
    private CustomPopWindow popWindow;
    /**
     * One-element list holding the word of the most recent word popup; addFavoriteSucces reuses
     * it, so it stays null until a word popup has been shown.
     */
    private List<String> newWords;

    /**
     * Latest phonetic lookup result; showWordPopup and userCollectAcRefresh dereference it, so
     * both need a lookup to have completed first.
     */
    private WordPhonetic wordPhonetic;
    /**
     * Checkbox of the most recently opened word popup; userCollectAcRefresh updates this one, not
     * any earlier popup.
     */
    private CheckBox collectCheckBox;

    @Override
    public void a(@Nullable Bundle bundle) {

    }

    @Override
    public void b(@Nullable Bundle bundle) {
        super.b(bundle);
        // StatusBar
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#feffffff"));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // Registered here and removed again in onDestroy, so ActivityController's collection
        // tracks live instances of every subclass.
        ActivityController.setCurrentActivity(this);
        //集合中添加Activity
        ActivityController.addActivity(this);
        //友盟
        PushAgent.getInstance(this).onAppStart();


    }

    @Override
    protected void attachBaseContext(Context context) {
        // Only API 24 and above get the LanguageUtils-wrapped context; older devices attach the
        // context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(LanguageUtils.wrapContext(context));
        } else {
            super.attachBaseContext(context);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            //禁止app字体大小跟随系统字体大小调节
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 弹出邀请码填写框
     */
    private void showInviteCodePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_alpaca_code, null);

        ImageView imgUserHead = contentView.findViewById(R.id.imgUserHead); //头像
        ImageView ivClose = contentView.findViewById(R.id.iv_close);// 关闭按钮
        TextView tvUserName = contentView.findViewById(R.id.tv_userName); // 用户昵称
        TextView tvInvitationCode = contentView.findViewById(R.id.tv_invitationCode); // 邀请码
        TextView tvAcceptInvitation = contentView.findViewById(R.id.tv_acceptInvitation);//接受邀请

        // A missing name or avatar leaves the layout's own values in place.
        if (HttpUrl.userName != null) {
            tvUserName.setText(HttpUrl.userName);
        }
        if (HttpUrl.avatarUrl != null) {
            ImageLoaderManager.loadCircleImage(this, HttpUrl.avatarUrl, imgUserHead);
        }
        Log.i("BaseActivity", "invitationCode = " + invitationCode);
        tvInvitationCode.setText(invitationCode);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(0.7f)
                .b(false)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // 关闭输入框的时候，清空剪切板的信息，保证邀请码只弹出一次
        popWindow.b().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Because onResume checks the clipboard again on each resume, writing this empty
                // clip on every dismissal, the close button included, is what stops the same code
                // from reopening the popup; it also replaces whatever else the user had copied.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });


        tvAcceptInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  // 点击接受邀请
                // The body is a MemberCode wrapping invitationCode as it stands at tap time,
                // serialized through GsonUtil.
                OkGo.<InviteCompelete>post(HttpUrl.acceptInvitationUrl)//
                        .tag(a)
                        .upJson(GsonUtil.toJson(
                                new MemberCode(invitationCode)
                        ))
                        .execute(new NetCallback<InviteCompelete>(BaseActivity.this) {
                            @Override
                            public void onCallResponse(InviteCompelete response) {
                                onInviteSuccess(response);
                            }

                            @Override
                            public void onCallError(int code, String errorMessage, Call call, Exception e) {
                                BaseActivity.this.a(errorMessage);
                            }

                            protected void onInviteSuccess(InviteCompelete response) {
                                // Global state changes only when the server code is 0 and data is
                                // present; any other outcome shows nothing here.
                                if (response.getCode() == 0) {
                                    if (response != null) {
                                        if (response.getData() != null) {
                                            HttpUrl.inviteUserId = response.getData().getInviteUserId(); //邀请人ID
                                            // getEndTime is treated as epoch milliseconds and
                                            // formatted in the device's time zone; for example
                                            // 86400000 becomes 1970/01/02 in a UTC zone.
                                            HttpUrl.memberEndDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(response.getData().getEndTime()));
                                            // 改状态邀请码使用成功
                                            HttpUrl.inviteCodeStatus = 1;
                                            BaseActivity.this.a("邀请码激活成功");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onAfter() {

                            }


                        });

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Gives the analytics label: the tv_title text when such a view exists and is non-empty,
     * otherwise the runtime subclass's simple name, so screens without a title can still be told
     * apart.
     */
    public String getTitleText() {
        TextView title = findViewById(R.id.tv_title);
        if (title != null && !TextUtils.isEmpty(title.getText().toString())) {
            return title.getText().toString();
        } else {
            return getClass().getSimpleName();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent each time the screen stops, with the label from getTitleText.
        MobclickAgent.onEvent(this, "viewDidAppear", getTitleText());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume so a language switch made on another screen affects later
        // requests: "zh" when getDefaultLanguage is true, otherwise "en".
        HttpHeaders headers = new HttpHeaders();
        //*************中英文*******************
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            headers.put("sinoBritish", "zh");
        } else {
            headers.put("sinoBritish", "en");
        }
        /**
         * 添加到入获取数据的请求头中
         */
        OkGo.getInstance().addCommonHeaders(headers);


        // 监测剪切板有无邀请码
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // Runs in the posted task after onResume returns; the manager is kept in the field
                // for the invite popup's dismiss listener.
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // Only the text of the first clip item is checked; a clip without text leaves
                // invitationCode as an earlier resume set it.
                if (primaryClip != null && primaryClip.getItemAt(0) != null && primaryClip.getItemAt(0).getText() != null) {
                    clipText = primaryClip.getItemAt(0).getText().toString();
                    invitationCode = extractInviteCode(clipText); // 提取邀请码
                    // The popup is offered only to a logged-in user with no recorded inviter; a
                    // successful accept sets inviteUserId, so it is not offered again.
                    if (invitationCode != null && AppContext.isLogin && HttpUrl.inviteUserId == null) {
                        // The match still carries its quote or ampersand delimiters, e.g. "123456"
                        // with quotes; the value returned by RegularUtil.cutOutNumber is what gets
                        // compared and displayed.
                        invitationCode = RegularUtil.cutOutNumber(invitationCode);

                        if (invitationCode.equals(HttpUrl.myInvitationCode)) { // 自己的邀请码不进行弹出显示
                            return;
                        }

                        showInviteCodePopup();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in b, keeping ActivityController's collection in step with the
        // lifecycle.
        ActivityController.removeActivity(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // This overload runs only for activities with a persistable mode, so b sets the
        // orientation for the normal creation path.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 邀请码提取
     */
    private String extractInviteCode(String clipText) {
        String invitationCode = null;
        // A code is six digits with a double quote or ampersand on each side, e.g. &123456&; each
        // match consumes both delimiters.
        Pattern p = Pattern.compile("[\"&]{1}(\\d{6})[\"&]{1}");//匹配的模式
        Matcher m = p.matcher(clipText);
        // The loop keeps the last match: in a"111111"b&222222& the result is &222222&. In
        // "111111"222222" only the first code matches, because its closing quote was consumed;
        // with no match, null is returned.
        while (m.find()) {
            invitationCode = m.group();
        }
        return invitationCode;
    }


    /**
     * 给所有文字增加点击事件
     *
     * @param tv   显示文本
     * @param mAct activity
     */
    public void makeWordsClickable(TextView tv, final BaseActivity mAct) {
        // The cast needs text set with BufferType.SPANNABLE, as showAnswerPopup does; text set
        // without it makes this cast fail.
        Spannable spans = (Spannable) tv.getText();

        Log.i("BaseActivity", "spans = " + tv.getText().toString());

        String tvcontent = tv.getText().toString();

        //切割处理后的字符串
        tvcontent = tvcontent != null ? tvcontent.replace("\u00A0", " ") : tvcontent;
        Integer[] indices = indexesOfSpace(tvcontent, ' ');
        int start = 0;
        int end = 0;
        for (int i = 0; i <= indices.length; i++) {
            // A new span object for each word, since setting the same object again would move it
            // rather than add another.
            ClickableSpan clickSpan = createWordClickSpan(mAct);
            end = (i < indices.length ? indices[i] : spans.length());
            spans.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end + 1;
        }
        // Set the text view to be clickable
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 匹配字符串中每个空格位置
     */
    private Integer[] indexesOfSpace(String s, char c) {
        // Returns the ascending positions of every occurrence; with none the array is empty and
        // the whole text becomes one span.
        int pos = s.indexOf(c, 0);
        List<Integer> indices = new ArrayList<Integer>();
        while (pos != -1) {
            indices.add(pos);
            pos = s.indexOf(c, pos + 1);
        }
        return indices.toArray(new Integer[0]);
    }

    /**
     * 点击选中文字后查询单词并弹出释义
     */
    private ClickableSpan createWordClickSpan(final BaseActivity mBaseActivity) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView tv = (TextView) widget;
                // LinkMovementMethod selects the touched span's range, so this selection is the
                // tapped word.
                String s = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString();
                Log.i("BaseActivity", "char = " + s);

                // Strips the listed punctuation and spaces; the 13-underscore run is removed
                // before the 8-underscore run, because the reverse order would leave 5 underscores
                // from a 13-long blank.
                String word = s.replace(",", "").replace(".", "").replace("?", "").replace("!", "")
                        .replace(")", "").replace("(", "").replace(":", "").replace("\"", "")
                        .replace("_____________", "").replace("________", "").replace(" ", "");

                if (null == mBaseActivity) {
                    return;
                }

                // Both the message and the phonetic lookup are skipped when b is null.
                if (mBaseActivity.b != null) {
                    Message.obtain(mBaseActivity.b, 0x0403, word).sendToTarget();

                    // The request and the popup use the word with any remaining non-breaking
                    // spaces removed, since the cleanup above only stripped ordinary spaces.
                    final String queryWord = word.replaceAll("\u00A0", "");
                    OkGo.<WordPhonetic>get(HttpUrl.wordPhoneticUrl)
                            .tag(mBaseActivity.a)
                            .params("word", queryWord)
                            .execute(new NetCallback<WordPhonetic>(mBaseActivity) {
                                @Override
                                public void onCallResponse(WordPhonetic response) {
                                    onPhoneticResponse(response);
                                }

                                @Override
                                public void onCallError(int code, String errorMessage, Call call, Exception e) {
                                    mBaseActivity.a(errorMessage);
                                }

                                @Override
                                public void onAfter() {

                                }

                                private void onPhoneticResponse(WordPhonetic response) {
                                    // Stored on the activity that built this span, then read by
                                    // showWordPopup straight away; a later tap overwrites it.
                                    wordPhonetic = response;
                                    showWordPopup(mBaseActivity, queryWord, "英 [" + response.getData().getPhonetic() + "]", response.getData().getTranslation(), response.getData().getAudio());

                                }
                            });

                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the words tappable without the default link underline.
                ds.setUnderlineText(false);
            }
        };
    }


    public void showWordPopup(final BaseActivity mAct, final String word, String secVoice, String translate, String soundFile) {
        String successfully_copied = mAct.getResources().getString(R.string.Successfully_copied);

        // This view serves only as the anchor passed to showAsDropDown.
        View thisView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(mAct);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View wordPopup = LayoutInflater.from(mAct).inflate(R.layout.layout_popupwindow_style14, null);

        TextView close = (TextView) wordPopup.findViewById(R.id.pop14_close);
        TextView copy = (TextView) wordPopup.findViewById(R.id.pop14_copy);
        TextView theWord = (TextView) wordPopup.findViewById(R.id.pop14_word);
        TextView yb = (TextView) wordPopup.findViewById(R.id.pop14_yb);
        TextView fanyi = (TextView) wordPopup.findViewById(R.id.pop14_fanyi);
        ImageView signPlay = (ImageView) wordPopup.findViewById(R.id.sign_play);
        theWord.setText(word);
        yb.setText(secVoice);
        fanyi.setText(translate);

        // 收藏状态
        collectCheckBox = (CheckBox) wordPopup.findViewById(R.id.pop14_collect);

        // The initial checkbox state mirrors isColeection from the last lookup, with 1 meaning
        // collected.
        if (wordPhonetic.getData().getIsColeection() == 1) { // 已收藏
            collectCheckBox.setChecked(true);
            collectCheckBox.setText(R.string.Collected);
        } else { // 未收藏
            collectCheckBox.setChecked(false);
            collectCheckBox.setText(R.string.words);
        }

        // A fresh list for each popup replaces the field, so addFavoriteSucces later collects only
        // this word.
        newWords = new ArrayList<>();
        newWords.add(word);

        collectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles itself before calling this listener, so these branches
                // undo that toggle; the box keeps its old state until userCollectAcRefresh flips
                // it on an event.
                if (collectCheckBox.isChecked()) {
                    collectCheckBox.setChecked(false);
                    collectCheckBox.setText(R.string.words);
                } else {
                    collectCheckBox.setChecked(true);
                    collectCheckBox.setText(R.string.Collected);
                }

                // Words already marked collected go through userCollect with the trailing true
                // flag; the rest go through queryUserFavorite.
                if (wordPhonetic.getData().getIsColeection() == 1) {
                    CollectUtils.userCollect(CollectUtils.COLLECT_TYPE_NEWWORD, null, newWords, mAct.getClass().getSimpleName(), true);
                } else {
                    CollectUtils.queryUserFavorite(mAct, CollectUtils.COLLECT_TYPE_NEWWORD, null, null, newWords);
                }
            }
        });

        popupWindow.setContentView(wordPopup);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A black background with 0x66 alpha dims the screen behind the full-size popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // 直接弹窗
        popupWindow.showAsDropDown(thisView);

        // One player per popup, released when the popup is dismissed by any route.
        final MediaPlayer mp = new MediaPlayer();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mp.release();
            }
        });
        // With no audio URL the player stays idle and the play icon is hidden below.
        if (null == soundFile || TextUtils.isEmpty(soundFile)) {
            //可能单词的音频为空
        } else {
            try {
                mp.setDataSource(soundFile);
                //采用流媒体的播放形式
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                //异步准备音频
                mp.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(soundFile)) {
            signPlay.setVisibility(View.VISIBLE);
        } else {
            signPlay.setVisibility(View.GONE);
        }

        //点击发音的事件
        signPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用start方法播放音频文件
                mp.start();
            }
        });

        //点击复制事件
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将单词复制到粘贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(word);
                b(successfully_copied);
            }
        });

        //关闭当前popupwindow
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 答案与原文弹窗
     */
    public void showAnswerPopup(final BaseActivity mAct, final String answer, String originalText) {

        // Built like the word popup, a full-size window anchored under an inflated view, but
        // outside touches do not dismiss it, so only the hide control closes it.
        View thisView = LayoutInflater.from(mAct).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(mAct);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View taskPop = LayoutInflater.from(mAct).inflate(R.layout.layout_popupwindow_style15, null);
        popupWindow.setContentView(taskPop);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 直接弹窗
        popupWindow.showAsDropDown(thisView);

        final TextView tvContent = (TextView) taskPop.findViewById(R.id.answer_content);
        final WebView wbContent = (WebView) taskPop.findViewById(R.id.wbContent);
        TextView hide = (TextView) taskPop.findViewById(R.id.answer_hide);
        final TextView tvOriginalTab = (TextView) taskPop.findViewById(R.id.tv_originalTextTab);
        final TextView tvAnswerTab = (TextView) taskPop.findViewById(R.id.tv_answerTab);

        tvContent.setVisibility(View.GONE);
        wbContent.setVisibility(View.VISIBLE);
        // Opens on the original-text tab in the WebView; a null text shows the placeholder
        // instead.
        if (null != originalText) {
            loadHtmlContent(wbContent, originalText);
        } else {
            loadHtmlContent(wbContent, "该题暂无原文");
        }

        //原文按钮事件
        tvOriginalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvContent.setVisibility(View.GONE);
                wbContent.setVisibility(View.VISIBLE);

                // The two tabs swap drawables and text colors to mark which one is active; the
                // answer tab's listener mirrors this in reverse.
                tvAnswerTab.setTextColor(Color.parseColor("#0080ff"));
                tvAnswerTab.setBackgroundResource(R.drawable.pop20_tab);
                tvOriginalTab.setBackgroundResource(R.drawable.pop20_tab1);
                tvOriginalTab.setTextColor(Color.parseColor("#ffffff"));

                if (!TextUtils.isEmpty(originalText)) {
                    loadHtmlContent(wbContent, originalText);
                } else {
                    loadHtmlContent(wbContent, "该题暂无原文");
                }
            }
        });
        //解析按钮事件
        tvAnswerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvContent.setVisibility(View.VISIBLE);
                wbContent.setVisibility(View.GONE);

                tvAnswerTab.setTextColor(Color.parseColor("#ffffff"));
                tvAnswerTab.setBackgroundResource(R.drawable.pop20_tab3);
                tvOriginalTab.setBackgroundResource(R.drawable.pop20_tab2);
                tvOriginalTab.setTextColor(Color.parseColor("#0080ff"));

                if (!TextUtils.isEmpty(answer)) {
                    // Set as SPANNABLE because makeWordsClickable casts the text to Spannable;
                    // each tap rebuilds the text and its word spans.
                    tvContent.setText("" + answer, TextView.BufferType.SPANNABLE);
                    makeWordsClickable(tvContent, mAct);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tvContent.setText("该题暂无答案");
                }
            }
        });

        //关闭当前popupwindow
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    private void loadHtmlContent(WebView wbContent, String input) {
        // The input is placed as raw HTML between this header and the closing tags, so markup in
        // the text is rendered rather than shown.
        String mCSS = "<html><header><link rel=\"stylesheet\" href=\"file:///android_asset/content.css\" type=\"text/css\"></header>";
        String temp = mCSS + input + "</body></html>";
        wbContent.setVerticalScrollBarEnabled(false);

        wbContent.loadDataWithBaseURL("file:///android_asset/", temp,
                "text/html", "UTF-8", null);
    }


    /**
     * 用户收藏回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectAcRefresh(UserCollectRefreshAcEvent event) {
        // Events without a word list are ignored; otherwise the checkbox and wordPhonetic are both
        // dereferenced, so a word popup must already have been shown.
        if (null == event.wordList)
            return;

        // The branch reads the stored flag, not the event, so each event inverts the current
        // state: 0 becomes 1 and checked, and any other value becomes 0 and unchecked.
        if (wordPhonetic.getData().getIsColeection() == 0) { //收藏
            collectCheckBox.setChecked(true);
            collectCheckBox.setText(R.string.Collected);
            wordPhonetic.getData().setIsColeection(1);
        } else { //取消收藏
            collectCheckBox.setChecked(false);
            collectCheckBox.setText(R.string.words);
            wordPhonetic.getData().setIsColeection(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent event) {
        Log.i("BaseActivity", "addFavoriteSucces: " + getClass().getName());
        // Only an instance in the foreground acts; others that receive the same event ignore it.
        if (ActivityUtils.isForeground(this)) {
            if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(event.favoriteType)) {
                // Uses newWords from the most recent word popup; the new folder's id is passed on as
                // a string.
                CollectUtils.userCollect(event.id + "", CollectUtils.COLLECT_TYPE_NEWWORD, null, newWords, 0, getClass().getSimpleName(), true);
            }
        }
    }


}
