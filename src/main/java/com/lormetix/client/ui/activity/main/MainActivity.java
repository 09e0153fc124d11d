/*
 * Hosts the app's five main tabs in a pager and reacts to app-wide events. initData builds the
 * pages, selects the first tab and then acts on the launch extras; selectTab moves the pager and
 * marks the matching tab views as selected. Three EventBus handlers run on the main thread: one
 * shows the server popup after a login, one rebuilds the screen when the language differs from the
 * one read in initData, and one reports a WeChat subscribe result. The static popupShown flag is
 * shared with the popup request, so once a popup has been shown, later requests are skipped.
 */
package com.lormetix.client.ui.activity.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.event.ChangeLanguageEvent;
import com.client.ytkorean.library_base.event.WxTemplateEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.ui.experience.ExperienceFragment;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.homepage.PopwinowBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.fragment.experience.ExperienceFragmentTest2;
import com.lormetix.client.ui.fragment.homepage.HomePageFragment2;
import com.lormetix.client.ui.fragment.me.MeFragment;
import com.lormetix.client.ui.fragment.social.SocialFragment;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.PracticeJumpUtils;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.SPLanguageUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a pager of the five tabs (home, online classes, experience, social, me) under
 * a tab bar. Opened from the splash screen with the launch extras: "id" and "questionsTypeCode"
 * open that question, "bindMobile" (after phone binding) shows the login popup.
 */
@Route(path = "/main/Main")
public class MainActivity extends BaseMvcActivity {

    /** Set once the server's popup has been shown in this process; the home tab reads it. */
    public static boolean popupShown;

    /**
     * These are the tab bar's views; selectTab toggles their selected state.
     */
    CustomViewPager mViewPager;
    ImageView homepageIv;
    TextView homepageTv;
    ImageView experienceIv;
    TextView experienceTv;
    ImageView socialIv;
    TextView socialTv;
    TextView socialRed;
    ImageView meIv;
    TextView meTv;
    TextView meRed;
    LinearLayout mainLl;
    LinearLayout socialLl;
    LinearLayout homepageLl;
    ImageView onlineIv;
    RelativeLayout onlineLl;
    LinearLayout experienceLl;
    LinearLayout meLl;
    /** The language choice the screen was built in (SPLanguageUtil). */
    private int language;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The language is read before the pages are built, and changeLanguage later compares
        // incoming events against this value.
        language = SPLanguageUtil.getInstance(this).getSelectLanguage();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomePageFragment2());
        fragments.add(new ExperienceFragment());
        fragments.add(new ExperienceFragmentTest2());
        fragments.add(new SocialFragment());
        fragments.add(new MeFragment());
        // Page order matches the positions used by selectTab and onViewClicked: 0 home, 1
        // ExperienceFragment, 2 ExperienceFragmentTest2, 3 social, 4 me.
        mViewPager.setAdapter(new CustomBaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count, so all five pages are kept alive and
        // switching tabs does not rebuild a fragment. The cost is that every page is created at
        // start.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setPagingEnabled(false);
        socialLl.setOnClickListener(this::onViewClicked);
        selectTab(0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String id = extras.getString("id");
            String questionsTypeCode = extras.getString("questionsTypeCode");
            // A question opens only when both extras are present and non-empty; one without the
            // other is ignored.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(questionsTypeCode)) {
                PracticeJumpUtils.jumpPractice(this, id, questionsTypeCode);
            }
            // Only the presence of the key counts; its value is never read.
            if (extras.containsKey("bindMobile")) {
                loadLoginPopup();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread social messages counted at start or login.
        int socialCount = PreferencesUtil.getInt(this, "socialCount", 0);
        // The badge is refreshed on every resume, so it reflects changes made while another screen
        // was on top. A count of 0 or below hides it.
        socialRed.setVisibility(socialCount > 0 ? View.VISIBLE : View.GONE);
        socialRed.setText(String.valueOf(socialCount));
    }

    /**
     * Maps a tab container's id to its pager position; clicks on views with other ids do nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.homepage_ll) {
            selectTab(0);
        } else if (id == R.id.online_ll) {
            selectTab(1);
        } else if (id == R.id.experience_ll) {
            selectTab(2);
        } else if (id == R.id.social_ll) {
            selectTab(3);
        } else if (id == R.id.me_ll) {
            selectTab(4);
        }
    }

    private void selectTab(int position) {
        mViewPager.setCurrentItem(position, false);
        // The array follows page order, so index i is the tab container for page i.
        View[] tabs = {homepageLl, onlineLl, experienceLl, socialLl, meLl};
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one container ends up selected. For example, position 3 selects socialLl and
            // clears the other four.
            tabs[i].setSelected(i == position);
        }
        // Icons and labels are set one by one, and the online tab has only an icon set here.
        homepageIv.setSelected(position == 0);
        homepageTv.setSelected(position == 0);
        onlineIv.setSelected(position == 1);
        experienceIv.setSelected(position == 2);
        experienceTv.setSelected(position == 2);
        socialIv.setSelected(position == 3);
        socialTv.setSelected(position == 3);
        meIv.setSelected(position == 4);
        meTv.setSelected(position == 4);
    }

    /** After a login the server's popup is shown (once a process). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWindow(getWindowEvent event) {
        loadLoginPopup();
    }

    /** The profile posts its language on every back and stop: the screen rebuilds when it changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLanguage(ChangeLanguageEvent event) {
        // An event carrying the language read in initData changes nothing. Any other value
        // recreates the activity, which rebuilds every page.
        if (event.getChangeLanguage() != language) {
            recreate();
        }
    }

    /** The result of a WeChat subscribe-message request goes to the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxTemplate(WxTemplateEvent event) {
        // The request carries this screen's requestTag. A success needs no action; a failure shows
        // the server's message as a toast.
        OkGo.<String>post(HttpUrl.wxTemplateUrl2)
                .tag(requestTag)
                .params("openId", event.getOpenId())
                .params("templateId", event.getTemplateId())
                .params("scene", event.getScene())
                .execute(new NetCallback<String>(this) {
                    @Override
                    protected void onCallResponse(String response) {
                    }

                    @Override
                    protected void onCallError(int errCode, String errMes, Call call, Exception e) {
                        showToast(errMes);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    private void loadLoginPopup() {
        // The flag is checked before the request, so once a popup has been shown, neither a login
        // event nor the bindMobile extra fetches again.
        if (popupShown) {
            return;
        }
        OkGo.<PopwinowBean>get(HttpUrl.POPUP_WINDOW)
                .tag(requestTag)
                .execute(new NetCallback<PopwinowBean>(this) {
                    @Override
                    protected void onCallResponse(PopwinowBean popups) {
                        if (popups == null || popups.getData() == null) {
                            return;
                        }
                        for (PopwinowBean.DataBean popup : popups.getData()) {
                            // Only the first entry of type 1 with a non-empty image is shown and
                            // the rest are skipped. If no entry qualifies, popupShown stays false
                            // and a later call tries again.
                            if (popup.getType() == 1 && !TextUtils.isEmpty(popup.getImageUrl())) {
                                showPopup(popup);
                                // The flag is set even when showPopup skipped display because the
                                // activity was finishing.
                                popupShown = true;
                                return;
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int errCode, String errMes, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /** The popup's image opens its page (or its post); the back button closes it. */
    private void showPopup(PopwinowBean.DataBean popup) {
        View content = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style04, null);
        ImageView mainIv = content.findViewById(R.id.main_iv);
        GlideUtil.loadUrl0(popup.getImageUrl(), mainIv);
        // The popup is full-screen and focusable (the last argument is true), so it takes touches
        // and the back key while open.
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x99000000));
        mainIv.setOnClickListener(v -> {
            window.dismiss();
            // The jump URL takes priority over the post id. With an empty URL and a post id of 0,
            // a tap only closes the popup.
            if (!TextUtils.isEmpty(popup.getJumpUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("url", popup.getJumpUrl());
                bundle.putString("title", "最新活动");
                openActivity(WebViewActivity.class, bundle);
            } else if (popup.getPostId() != 0) {
                ExperienceDetailActivity.launchFromContext(this, popup.getPostId());
            }
        });
        content.findViewById(R.id.ad_back).setOnClickListener(v -> window.dismiss());
        // The response may arrive after the activity has begun finishing, and showing a
        // PopupWindow on a finishing activity's window can throw.
        if (!isFinishing()) {
            window.showAtLocation(mainLl, Gravity.CENTER, 0, 0);
        }
    }
}
