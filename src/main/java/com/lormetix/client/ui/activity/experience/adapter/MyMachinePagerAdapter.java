/*
 * Builds the single page that shows one practice article: the page view is inflated and its
 * widgets bound, then filled from the article data. That data drives the title, author line, hot
 * icons, and formatted body text with an optional lead image. It also drives the exam button, a
 * nested tab pager of detail fragments, an optional explanation video with a fold toggle, and a
 * floating analysis button. The view fields are set in instantiateItem and then read by
 * initPagerData, the click handler and the player helpers, so those need the page to have been
 * instantiated first. A static counter on PracticeDetailActivity2 and the "videoIsShow" preference
 * carry the video fold state from one article to the next.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.action.web.CustomActionWebView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ArticleData;
import com.lormetix.client.eventbus.SurlNameRefreshEvent;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.social.ConfirmExamActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.HomeKeyWatcher;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.FilterHtmlLabel;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.MyNicePopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.widgets.DragFloatActionButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Single-page PagerAdapter. The view fields below stay null until instantiateItem binds them, and
 * methods such as onClick and saveFloatButtonPosition read them without a null check.
 */
public class MyMachinePagerAdapter extends PagerAdapter implements View.OnClickListener {
    TextView titleText;
    TextView categoryText;
    TextView numberText;
    TextView authorText;
    CustomActionWebView webView;
    TextView examButton;
    TextView commentNumText;
    TextView shareText;
    TextView sendMessageText;
    TextView collectText;
    LinearLayout addDetailLayout;
    SlidingTabLayout tabLayout;
    CustomViewPager viewPager;
    AppBarLayout appBarLayout;
    TextView videoNameText;
    ImageView packUpIcon;
    TextView packUpText;
    LinearLayout packUpLayout;
    TextView moreText;
    LinearLayout moreLayout;
    NiceVideoPlayer videoPlayer;
    ConstraintLayout videoLayout;
    ImageView hotIcon1;
    ImageView hotIcon2;
    ImageView hotIcon3;
    DragFloatActionButton floatButton;
    ImageView testLabelIcon;
    TextView contentText;
    ImageView contentImage;
    /**
     * Rebuilt on every initPagerData call. It serves the fragments and titles lists to the nested
     * viewPager.
     */
    private MyPagerAdapter pagerAdapter;
    private ArticleData articleData;
    /**
     * Text of the Confirmed2 label. onClick looks for it as a substring of the exam button text,
     * so a count appended in parentheses does not stop the match.
     */
    private String confirmedLabel;
    private String commentLabel;
    private int pendingTabIndex = -1;
    /**
     * Counts tab setups. The tabs and fragments are added only while it is 0, so a later
     * instantiateItem on the same adapter keeps the existing tabs.
     */
    private int tabInitCount = 0;
    /**
     * Parallel to titles: titles.get(i) labels fragments.get(i), and MyPagerAdapter reads both by
     * the same position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private BaseMvcFragment fragment;
    /**
     * Set only by updatePackUp. It is true after the player was hidden with the Expand label and
     * false after it was shown with the Fold label, and onClick reads it to switch to the other
     * state.
     */
    private boolean fullyExpanded = false;
    private int counter = 0;
    private String videoUrl;
    /**
     * Mirrors the "videoIsShow" preference. When it is false, initPagerData folds the video.
     */
    private boolean videoShown = false;
    /**
     * Video fields copied from the article data in initPagerData and read later by initVideo.
     */
    private int videoStatus;
    private String videoTitle;
    private String printScreenUrl;
    private int hid;
    private int hotLevel;
    private HomeKeyWatcher homeKeyWatcher;
    private String logTag = "MyMachinePagerAdapter";
    /**
     * URL cut from the content between img src=" and alt=, or null when there is no such pair.
     */
    private String imageSrc;
    /**
     * Text shown by the analysis popup. A null or empty value also hides the floating button.
     */
    private String filteredContent;

    /**
     * Only stores its arguments. No view exists until instantiateItem runs.
     */
    public MyMachinePagerAdapter(BaseMvcFragment fragment, ArticleData articleData, HomeKeyWatcher homeKeyWatcher) {
        this.articleData = articleData;
        this.fragment = fragment;
        this.homeKeyWatcher = homeKeyWatcher;
    }

    @Override
    public int getCount() {
        // Always one page: the whole article lives in a single view.
        return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container by hand at the end, so the
        // returned key and the attached view are the same object.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_practice_new2, container, false);
        titleText = view.findViewById(R.id.tv_title0);
        categoryText = view.findViewById(R.id.tv_cate);
        numberText = view.findViewById(R.id.tv_num);
        authorText = view.findViewById(R.id.tv_author);
        examButton = view.findViewById(R.id.kaoguo);
        commentNumText = view.findViewById(R.id.comment_num);
        shareText = view.findViewById(R.id.tv_share);
        sendMessageText = view.findViewById(R.id.tv_send_message);
        collectText = view.findViewById(R.id.tv_collect);
        addDetailLayout = view.findViewById(R.id.ll_add_detail);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.vp_b);
        appBarLayout = view.findViewById(R.id.appbar_view);
        videoNameText = view.findViewById(R.id.tv_videoName);
        packUpIcon = view.findViewById(R.id.iv_packUp);
        packUpText = view.findViewById(R.id.tv_packUp);
        packUpLayout = view.findViewById(R.id.ll_packUp);
        moreText = view.findViewById(R.id.tv_more);
        moreLayout = view.findViewById(R.id.ll_more);
        videoPlayer = view.findViewById(R.id.nice_video_player);
        videoLayout = view.findViewById(R.id.videoLayout);
        hotIcon1 = view.findViewById(R.id.iv_hot1);
        hotIcon2 = view.findViewById(R.id.iv_hot2);
        hotIcon3 = view.findViewById(R.id.iv_hot3);
        floatButton = view.findViewById(R.id.floatButton);
        testLabelIcon = view.findViewById(R.id.iv_testLabel);
        contentText = view.findViewById(R.id.tv_content);
        contentImage = view.findViewById(R.id.contentImage);
        examButton.setOnClickListener(this);
        packUpLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        floatButton.setOnClickListener(this);
        contentText.setOnClickListener(this);
        // Both labels are read before initPagerData, because it uses commentLabel for the comment
        // count and the comment tab title.
        confirmedLabel = fragment.getResources().getString(R.string.Confirmed2);
        commentLabel = fragment.getResources().getString(R.string.Comment);
        initPagerData();

        ((ViewPager) container).addView(view);
        return view;
    }

    /**
     * Fills every bound widget from articleData.getData() and sets up the tabs, the video and the
     * floating button. It depends on the widget fields bound just before it in instantiateItem.
     */
    private void initPagerData() {
        // A hot value of 0 hides all three icons, 1 shows one, 2 shows two, and any other value
        // (3, 7 or a negative) shows all three.
        if (articleData.getData().getHot()==0) {
            hotIcon1.setVisibility(View.GONE);
            hotIcon2.setVisibility(View.GONE);
            hotIcon3.setVisibility(View.GONE);
        } else if (articleData.getData().getHot()==1) {
            hotIcon1.setVisibility(View.VISIBLE);
            hotIcon2.setVisibility(View.GONE);
            hotIcon3.setVisibility(View.GONE);
        } else if (articleData.getData().getHot()==2) {
            hotIcon1.setVisibility(View.VISIBLE);
            hotIcon2.setVisibility(View.VISIBLE);
            hotIcon3.setVisibility(View.GONE);
        } else{
            hotIcon1.setVisibility(View.VISIBLE);
            hotIcon2.setVisibility(View.VISIBLE);
            hotIcon3.setVisibility(View.VISIBLE);
        }

        // The list is created at declaration, so this clears it before the new adapter is built.
        if(fragments != null){
            fragments.clear();
        }
        if(fragments!=null && fragments.size()>0){
            viewPager.removeAllViewsInLayout();
            tabLayout.removeAllViewsInLayout();
            fragments.clear();
            titles.clear();
        }
        // Uses the activity's fragment manager. The adapter is attached to the pager only inside
        // the one-time tab setup below.
        pagerAdapter = new MyPagerAdapter(fragment.getActivity().getSupportFragmentManager());
        tabLayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tabLayout.setTextSelectColor(Color.parseColor("#4178f7"));
        tabLayout.setTextUnselectColor(Color.parseColor("#333333"));
        if (authorText != null) {
            // The author line needs a non-null name and a non-zero date. The date is formatted as
            // yyyy-MM-dd after two spaces. The English name is used when the default-language
            // check is false, and the Chinese name when there is no English name.
            if (articleData.getData() != null && articleData.getData().getPostAuthorName() != null && articleData.getData().getDate() != 0) {
                if (ChangeLanguageHelper.getDefaultLanguage()) {
                    String temp = articleData.getData().getPostAuthorName() + "  " + TimeUtil.formatDate(articleData.getData().getDate(), "yyyy-MM-dd");
                    authorText.setText("" + temp);
                } else {
                    String enName = articleData.getData().getPostAuthorEnName() != null ? articleData.getData().getPostAuthorEnName() : articleData.getData().getPostAuthorName();
                    String temp = enName + "  " + TimeUtil.formatDate(articleData.getData().getDate(), "yyyy-MM-dd");
                    authorText.setText("" + temp);
                }
            } else {
                authorText.setText(" " );
            }
        }
        if (titleText != null) {
            if(articleData.getData().getTitle()!=null){
                titleText.setText(articleData.getData().getTitle());
            }else{
                titleText.setText(" ");
            }
        }
        if (categoryText != null) {
            if(articleData.getData().getCategoryName()!=null){
                categoryText.setText(articleData.getData().getCategoryName());
                // Posted only when a category name exists. Being sticky, the last event still
                // reaches subscribers that register later.
                EventBus.getDefault().postSticky(new SurlNameRefreshEvent(articleData.getData()));
            }else{
                categoryText.setText(" ");
            }
        }
        if (numberText != null) {
            numberText.setText(String.valueOf(articleData.getData().getPostNumber()));
        }
        //动态设置文章的评论数量
        if (articleData.getData().getTotalComments() >= 5 && commentNumText != null) {
            commentNumText.setText(commentLabel + "(" + articleData.getData().getTotalComments() + ")");
        } else {
            commentNumText.setText(R.string.Comment);
        }
        // "img src=\"" is 9 characters long, so +9 starts right after the quote, and -2 drops the
        // closing quote and the space before alt=. For example, <img src="a.png" alt= gives a.png.
        // A match also posts message 1405 to the fragment's handler.
        imageSrc = articleData.getData().getContent();
        if(imageSrc.indexOf("img src=\"") != -1 && imageSrc.indexOf("img src=\"") < imageSrc.indexOf("alt=")) {
            imageSrc = imageSrc.substring(imageSrc.indexOf("img src=\"") + 9, imageSrc.indexOf("alt=") - 2);
            fragment.handler.sendEmptyMessage(1405);
        } else {
            imageSrc = null;
        }

        // Red spans become ${ ... }$ and underlines become &&{ ... }&&, so the markers survive the
        // tag stripping below and are turned back into markup afterwards. Every </span> becomes
        // }$, whatever span it closes.
        String content = articleData.getData().getContent();
        String bodyContent = content
                .replace("<span style=\"color: #ff0000;\">", "${")
                .replace("<span style=\"color: red;\">", "${")
                .replace("</span>", "}$")
                .replace("<u>", "&&{")
                .replace("</u>", "}&&");
        String url = null;
        // The +5 assumes a quote follows src=. The value runs to the next quote, or to the end of
        // the text when there is none.
        if (bodyContent.indexOf("src=") != -1) {
            int srcStart = bodyContent.indexOf("src=") + 5;
            int srcEnd = bodyContent.indexOf("\"", srcStart);
            String src = srcEnd != -1 ? bodyContent.substring(srcStart, srcEnd) : bodyContent.substring(srcStart);
            if (src.indexOf(".png") != -1) {
                // The +5 skips src=" and the +4 keeps the extension. For src="x/a.png" this yields
                // x/a.png. Extensions are tried in the order .png, .jpg, .PNG, .JPG, within the
                // first src value only.
                url = src.substring(0, src.indexOf(".png") + 4);
            } else if (src.indexOf(".jpg") != -1) {
                url = src.substring(0, src.indexOf(".jpg") + 4);
            } else if (src.indexOf(".PNG") != -1) {
                url = src.substring(0, src.indexOf(".PNG") + 4);
            } else if (src.indexOf(".JPG") != -1) {
                url = src.substring(0, src.indexOf(".JPG") + 4);
            }

            Log.i(logTag, "initPagerData: " + url);
            if (url != null) {
                contentImage.setVisibility(View.VISIBLE);
                GlideUtil.loadUrl(url, contentImage);
                // Once the image is shown in contentImage, the first <p><img ... /></p> block is
                // removed from the body, provided its start comes before its end marker.
                if (bodyContent.indexOf("<p><img") != -1 && bodyContent.indexOf("/></p>") != -1 && bodyContent.indexOf("<p><img") < bodyContent.indexOf("/></p>")) {
                    int start = bodyContent.indexOf("<p><img");
                    int end = bodyContent.indexOf("/></p>") + 6;
                    String imageBlock = bodyContent.substring(start, end);
                    bodyContent = bodyContent.replace(imageBlock, "");
                }
            } else {
                contentImage.setVisibility(View.GONE);
            }

        }

        Log.i(logTag, "onSuccess: " + bodyContent);
        // The four leading spaces indent the first line of the text.
        String indented = "    " + bodyContent + " ";
        String contentFilterOut = FilterHtmlLabel.delHTMLTag(indented);
        Log.i(logTag, "onSuccess2: " + contentFilterOut);
        // After normalizing, newlines become <br/> and the red markers become font tags. The
        // underline markers become thin-space and em-space entities, so underlined text is spaced
        // but not underlined.
        String html = normalizeText(contentFilterOut)
                .replace("\n", "<br/>").replace("${", "<font color='#ff0000'>").replace("}$", "</font>");
        Log.i(logTag, "onSuccess3: " + html);
        html = html.replace("&&{", "&thinsp;").replace("}&&", "&emsp;");
        // A SPANNABLE buffer lets makeWordsClickable attach click spans to the words.
        contentText.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
        // The cast assumes the host activity is a BaseMvcActivity. Any other activity throws
        // ClassCastException here.
        BaseMvcActivity activity = (BaseMvcActivity) fragment.getActivity();
        activity.makeWordsClickable(contentText, activity);
        String confirmedStr;
        // An exam value of 0 picks Confirmed, and any other value picks Confirmed2. A non-zero
        // exam count is appended, so a count of 3 gives the label followed by "(3)".
        if (articleData.getData().getExam() == 0) {
            confirmedStr = fragment.getResources().getString(R.string.Confirmed);
        } else {
            confirmedStr = fragment.getResources().getString(R.string.Confirmed2);
        }
        if (articleData.getData().getExamCount() != 0) {
            confirmedStr = confirmedStr + "(" + String.valueOf(articleData.getData().getExamCount()) + ")";
        }
        if (examButton != null) {
            examButton.setText(confirmedStr);
        }
        // The Interact tab comes first only for the five listed question type codes, and the
        // comment tab is always added. So the comment tab sits at index 1 when Interact exists and
        // at index 0 otherwise.
        if (tabInitCount == 0) {
            if (articleData.getData().getQuestionsTypeCode() != null && (articleData.getData().getQuestionsTypeCode().equals("readAloud")
                    ||articleData.getData().getQuestionsTypeCode().equals("answerShortQuestion")
                    ||articleData.getData().getQuestionsTypeCode().equals("retellLecture") ||
                    articleData.getData().getQuestionsTypeCode().equals("describeImage") ||
                    articleData.getData().getQuestionsTypeCode().equals("repeatSentence")
            )) {
                String interactStr = fragment.getResources().getString(R.string.Interact);
                titles.add(interactStr);
                fragments.add(PracticeDetailVoiceFragment.newInstance(0, articleData.getData().getQuestionsId()));
            }

            titles.add(commentLabel);
            fragments.add(PracticeDetailVoiceFragment.newInstance(1, articleData.getData().getId()));

            // The tab layout is bound only after the adapter is set and the titles are filled, so
            // it builds one tab per title.
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPagingEnabled(true);
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            tabInitCount++;
        }
        videoTitle = articleData.getData().getHtitle();
        hid = articleData.getData().getHid();
        hotLevel = articleData.getData().getHhot();
        videoUrl = articleData.getData().getHvideoUrl();
        videoStatus = articleData.getData().getHstatus();
        printScreenUrl = articleData.getData().getHprintscreen();
        videoShown = PreferencesUtil.getBoolean(fragment.getContext(), "videoIsShow");
        if (videoUrl != null) {
            // This counter is shared across articles through PracticeDetailActivity2 and counts
            // the pages that carry a video. Once it passes 3, the video starts folded; for
            // example, the fourth video page after the last expand shows Expand with the player
            // hidden. Expanding resets it to 0 in onClick.
            PracticeDetailActivity2.sCounter += 1;
            if (PracticeDetailActivity2.sCounter > 3) {
                updatePackUp(fragment.getContext().getString(R.string.Expand), View.GONE, true, R.drawable.arrw_down_190730);
            }
            videoLayout.setVisibility(View.VISIBLE);
            initVideo();
        } else {
            videoLayout.setVisibility(View.GONE);
        }
        // Also folds the video when the user last chose to collapse it, as recorded in the
        // preference.
        if (!videoShown) {
            updatePackUp(fragment.getContext().getString(R.string.Expand), View.GONE, true, R.drawable.arrw_down_190730);
        }
        filteredContent = articleData.getData().getPostContentFiltered();
        Log.i(logTag, "postContentFiltered = " + filteredContent);
        String categoryName = articleData.getData().getCategoryName();
        // The button is hidden for null or empty filtered content, for a null category, or for the
        // category RA in any letter case, such as "ra".
        if (filteredContent == null || filteredContent.isEmpty() ||
                (categoryName == null || "RA".equals(categoryName.toUpperCase()))) {
            floatButton.setVisibility(View.GONE);
        } else {
            floatButton.setVisibility(View.VISIBLE);
        }
        String postPassword = articleData.getData().getPostPassword();
        // Each of two fixed post-password values selects its own label icon. Any other value hides
        // the icon.
        if ("教研团确认".equals(postPassword)) {
            testLabelIcon.setVisibility(View.VISIBLE);
            testLabelIcon.setImageResource(R.drawable.icon_jiaoyan190904);
        } else if ("高分学员亲测".equals(postPassword)) {
            testLabelIcon.setVisibility(View.VISIBLE);
            testLabelIcon.setImageResource(R.drawable.icon_xueba190904);
        } else {
            testLabelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the video title and home-key tracking, then prepares the player. The cover image loads
     * asynchronously through Glide into the controller, and the controller is bound to the
     * article's video status, hid and hot level before being attached to the player.
     */
    private void initVideo() {
        videoNameText.setText(videoTitle);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Set from the home-key callback and read through isHomePressed.
                homePressed = true;
            }
        });
        // Reset each time a video is set up, so a home press that came earlier is not carried
        // over.
        homePressed = false;
        videoPlayer.setPlayerType(111);
        videoPlayer.setUp(videoUrl, null);
        MyVideoPlayerController controller = new MyVideoPlayerController(fragment.getContext());
        controller.setTitle("");
        Glide.with(fragment).load(printScreenUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                controller.getCoverImage().setBackground(resource);
            }
        });
        controller.bindVideo(fragment, videoPlayer, videoStatus, hid, hotLevel);
        videoPlayer.setController(controller);
    }

    public boolean isHomePressed() {
        return homePressed;
    }

    private boolean homePressed;

    /**
     * Callers pass (Expand, GONE, true, down arrow) to fold the video and (Fold, VISIBLE, false,
     * up arrow) to show it. The state is stored in fullyExpanded for the next toggle.
     */
    private void updatePackUp(String text, int visibility, boolean state, int resourceId) {
        if (packUpText != null) {
            packUpText.setText(text);
        }
        if (packUpIcon != null) {
            packUpIcon.setImageResource(resourceId);
        }
        if (packUpIcon != null) {
            videoPlayer.setVisibility(visibility);
        }
        fullyExpanded = state;
    }

    /**
     * Serves the outer class's fragments and titles lists by position, so its count follows
     * whatever those lists hold.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Left empty, so the base class does not remove fragments that scroll off screen.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatButton:
                MyNicePopUtil.initAnalysisPop(fragment, filteredContent);
                break;
            case R.id.kaoguo:
                // A logged-in user opens ConfirmExamActivity with the article id. isExam is 1 when
                // the button text contains the Confirmed2 label and 0 otherwise. A user who is not
                // logged in is sent to login, and the analytics event is sent in both cases.
                if (AppContext.isLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", articleData.getData().getId());
                    if (examButton.getText().toString().indexOf(confirmedLabel) != -1) {
                        bundle.putInt("isExam", 1);
                        fragment.openActivity(ConfirmExamActivity.class, bundle);
                    } else {
                        bundle.putInt("isExam", 0);
                        fragment.openActivity(ConfirmExamActivity.class, bundle);
                    }
                } else {
                    LoginActivity.openLogin(fragment, true);
                }
                MobclickAgent.onEvent(fragment.getContext(), "jijing_confirm_test_click");
                break;
            case R.id.ll_packUp:
                // When the video is folded, this expands it: it resets the shared counter, stores
                // true in the preference and shows the player. Otherwise it folds the video and
                // stores false.
                if (fullyExpanded) {
                    PracticeDetailActivity2.sCounter = 0;
                    videoShown = true;
                    PreferencesUtil.putBoolean(fragment.getContext(), "videoIsShow", true);
                    updatePackUp(fragment.getContext().getString(R.string.Fold), View.VISIBLE, false, R.drawable.arrw_up_190730);
                } else {
                    videoShown = false;
                    PreferencesUtil.putBoolean(fragment.getContext(), "videoIsShow", false);
                    updatePackUp(fragment.getContext().getString(R.string.Expand), View.GONE, true, R.drawable.arrw_down_190730);
                }
                break;
            case R.id.ll_more:
                MobclickAgent.onEvent(fragment.getContext(), "machine_video_more_count"); // 统计点击查看更多视频次数
                Intent intent = new Intent(fragment.getContext(), VideoListActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }

    /**
     * 注入图片点击事件
     */
    public void injectImageClickListener() {
        // Does nothing unless webView is set. The script adds an onclick to every img that calls
        // openImage on the object the page exposes as imagelistner, passing the image's src.
        CustomActionWebView webView = this.webView;
        if (webView != null) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "objs[i].onclick=function()      " +
                    "{          " +
                    "window.imagelistner.openImage(this.src);      " +
                    "}  " +
                    "}" +
                    "})()");
        }
    }

    /**
     * Index 1 is the comment tab only when the Interact tab was added first in initPagerData.
     */
    public void selectCommentTab() {
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            if (tabLayout.getTabView(1) != null) {
                tabLayout.setCurrentTab(1);
            }
        }
    }

    /**
     * Triggers the lazy load of the first tab's fragment, which is the Interact fragment when
     * present and the comment fragment otherwise. The cast holds because initPagerData adds only
     * PracticeDetailVoiceFragment instances.
     */
    public void loadFirstFragment() {
        if (ValidateUtil.isCollectionNotEmpty(fragments)) {
            PracticeDetailVoiceFragment pdv = (PracticeDetailVoiceFragment)fragments.get(0);
            pdv.tryLazyLoad();
        }
    }

    /**
     * Reads the adapter through its adapter field for the log tag, the fragment and the image
     * injection.
     */
    class MyWebViewClient extends WebViewClient {
        MyMachinePagerAdapter adapter;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MyMachinePagerAdapter adapter = this.adapter;
            Log.i(adapter.logTag, "shouldOverrideUrlLoading: " + url);
            // Every URL except about:blank opens in PlayVideoWebActivity. Returning true keeps the
            // WebView itself from navigating.
            if (!"about:blank".equals(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", url);
                adapter.fragment.openActivity(PlayVideoWebActivity.class, bundle);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled before the injection, because the injection runs as a
            // javascript: URL.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            Log.i("chen", "加载完成-----" + url);
            adapter.injectImageClickListener();
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            // With the warning flag on and a fragment present, a dialog shows a message picked by
            // the primary error, and unknown codes keep the generic text. With the flag off, the
            // load is cancelled at once.
            if (AppContext.showSslWarning) {
                if (adapter.fragment != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getContext());
                    String message = "A generic error occurred";
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                        case SslError.SSL_DATE_INVALID:
                            message = "The date of the certificate is invalid";
                            break;
                    }
                    message += " The page will not be loaded.";

                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else {
                handler.cancel();
            }
        }
    }

    private class JsInterface {
        MyMachinePagerAdapter adapter;

        /**
         * The JavascriptInterface annotation makes the method callable from page script. A
         * non-null URL posts message 1406, and the URL itself is not passed on.
         */
        @JavascriptInterface
        public void openImage(String url) {
            if (url != null) {
                adapter.fragment.handler.sendEmptyMessage(1406);
            }
        }
    }

    /**
     * Maps full-width punctuation (book-title marks to escaped angle brackets) and a few HTML
     * entities to ASCII, then pads runs of Latin
     * letters with spaces. A run is collected only after a character above 127 has been seen, and
     * it ends at the next such character. Digits and spaces inside a run do not end it. For
     * example, "中文abc中" becomes "中文 abc 中".
     */
    private String normalizeText(String content) {
        String pre = content
                .replace("：", ":")
                .replace("。", ". ")
                .replace("，", ",")
                .replace("（", "(")
                .replace("）", ")")
                .replace("！",  "!")
                .replace("？",  "?")
                .replace("《",  "&#60;")
                .replace("》",  "&#62;")
                .replace("“", "\"")
                .replace("”", "\"")
                .replace("‘", "")
                .replace("’", "")
                .replace("&nbsp;", "")
                .replace("&rdquo;", "\"")
                .replace("&ldquo;", "\"")
                .replace("&hellip;", "…");
        char[] arr = pre.toCharArray();
        List<String> words = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        int count = 0;
        int flag = -1;
        int start = 0;
        int end = 0;
        // flag is -1 until a character above 127 appears, 0 while waiting for the first letter
        // after one, and 1 inside a letter run. A run closes at the next character above 127, and
        // its text and start index are recorded.
        for (int j = 0; j < arr.length; j++) {
            if ((arr[j] >= 'a' && arr[j] <= 'z') || (arr[j] >= 'A' && arr[j] <= 'Z')) {
                if (flag == 0) {
                    start = j;
                    flag = 1;
                }
            } else if (arr[j] > 127)  {//汉语，非英文字符类
                if (flag == -1)
                    flag = 0;
                if (flag == 1) {
                    words.add(pre.substring(start, j));
                    starts.add(start);
                    end = j;
                    flag = -1;
                }
            }
            // On the last character, start > end means a run is still open. Each non-letter from
            // start onward adds the substring ending there, all sharing one start, and the skip
            // below keeps only the first. If the open run has only letters up to the end, no entry
            // is added and the tail is copied unpadded.
            if (j == arr.length - 1) {
                if (start > end) {
                    for (int k = start; k < arr.length; k++) {
                        if ((arr[k] < 'a' || arr[k] > 'z') && (arr[k] < 'A' || arr[k] > 'Z')) {
                            words.add(pre.substring(start, k));
                            starts.add(start);
                            end = k;
                        }
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        int last = 0;
        for (int i = 0; i < words.size(); i++) {
            // Only the collected run at its own position is padded. A run collected twice at the
            // same start is padded once.
            int s = starts.get(i);
            if (s < last) {
                continue;
            }
            // Copies the text between runs, then the run wrapped in single spaces, and moves last
            // past the run.
            sb.append(pre, last, s).append(' ').append(words.get(i)).append(' ');
            last = s + words.get(i).length();
        }
        // Appends whatever follows the last padded run, or the whole text when no run was found.
        sb.append(pre.substring(last));
        return sb.toString();
    }

    /**
     * Stores the button's current window x and y under the floatButtonX and floatButtonY
     * preferences.
     */
    public void saveFloatButtonPosition() {
        int localtion[] = new int[2];
        floatButton.getLocationInWindow(localtion);
        int right = localtion[0];
        int top = localtion[1];
        PreferencesUtil.putInt( fragment.getContext(), "floatButtonX", right);
        PreferencesUtil.putInt( fragment.getContext(), "floatButtonY", top);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
    }

    /**
     * Whether the question's explanation video is playing.
     */
    public boolean isPlaying() {
        // Buffering during playback also counts as playing, and the result is false before the
        // player view is bound.
        return videoPlayer != null && (videoPlayer.isPlaying() || videoPlayer.isBufferingPlaying());
    }

    /**
     * Pauses a playing video, e.g. when the comment tab is opened.
     */
    public void pausePlayer() {
        if (isPlaying()) {
            videoPlayer.pause();
        }
    }

    /**
     * Frees the video player, e.g. before another question replaces this one.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Frees the player and the question's web view when the page goes.
     */
    public void destroy() {
        // The player is released before the web view is destroyed. Each step is skipped when its
        // view was never set.
        releasePlayer();
        if (webView != null) {
            webView.destroy();
        }
    }

}
