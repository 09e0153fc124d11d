/*
 * Shows the practice list for one question category, with a header, a filter bar and a filter
 * drawer. initData takes the category bean from the "data" intent extra, or else from cached JSON
 * in SharedPreferences. It fills the header and accuracy ring, builds a single list fragment in
 * the ViewPager, then wires the option tabs. Every filter choice is kept in fields and posted
 * together as an UpdateListEvent through EventBus, so the list can reload with the full current
 * filter set. The drawer's contents depend on parentCode and questionCode, and network requests
 * fill its lists.
 */
package com.lormetix.client.ui.activity.experience;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.utils.StatusBarUtil;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpPracticeBean;
import com.lormetix.client.entity.experience.TypeListBean;
import com.lormetix.client.entity.listening.LeftDetailListenData;
import com.lormetix.client.entity.listening.RsLeftTypeData;
import com.lormetix.client.entity.listening.RsLeftTypeData2;
import com.lormetix.client.eventbus.UpdateListEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.DiListAdapter;
import com.lormetix.client.ui.activity.experience.adapter.DrawerScreenAdapter;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowFlowDialogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NewExpAndPracticeActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv_know)
    ImageView ivKnow;

    @BindView(R.id.iv_help)
    ImageView ivHelp;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.mIvOption1)
    ImageView mIvOption1;

    @BindView(R.id.mTvOption1)
    TextView mTvOption1;

    @BindView(R.id.mOption1)
    LinearLayout mOption1;

    @BindView(R.id.mIvOption2)
    ImageView mIvOption2;

    @BindView(R.id.mTvOption2)
    TextView mTvOption2;

    @BindView(R.id.mOption2)
    LinearLayout mOption2;

    @BindView(R.id.mIvOption3)
    ImageView mIvOption3;

    @BindView(R.id.mTvOption3)
    TextView mTvOption3;

    @BindView(R.id.mOption3)
    LinearLayout mOption3;

    @BindView(R.id.mTabLayout)
    LinearLayout mTabLayout;

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    @BindView(R.id.iv_line)
    DecoView mDecoview;

    @BindView(R.id.tv_exp_title)
    TextView tvExpTitle;

    @BindView(R.id.tv_exp_num)
    TextView tvExpNum;

    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;

    @BindView(R.id.tv_explain)
    TextView tvExplain;

    @BindView(R.id.mTopView)
    RelativeLayout mTopView;

    @BindView(R.id.iv_left_exp)
    LinearLayout leftLayout;

    @BindView(R.id.tv_exp_type)
    TextView tvExpType;

    @BindView(R.id.tl)
    StickyNestedScrollLayout mStickyNestedScrollLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rl_choose_type)
    TextView tvChooseType;

    @BindView(R.id.rl_exp_choose_collect)
    LinearLayout rlChooseCollect;

    /**
     * Drawer list; setupChooseCollect gives it either a DiListAdapter (describeImage) or a
     * DrawerScreenAdapter (repeatSentence, writeFromDictation), or leaves it without one.
     */
    @BindView(R.id.iv_list_type_left)
    OptimumRecyclerView imgTypeLeftList;
    /**
     * These chip views are reassigned on each createHeadView call, so they point at the header
     * built last; resetColorSelection and the chip listener both use them.
     */
    private FrameLayout redFrame;
    private FrameLayout blueFrame;
    private FrameLayout greenFrame;
    private FrameLayout yellowFrame;
    private TextView allTextView;
    private TextView defaultTextView;
    @BindView(R.id.tv_rs_confirm)
    TextView tvRsConfirm;

    /**
     * Stays null until a parent-type-1 item is picked in the drawer type list; it is then
     * "ascendingOrder" for type code 1 and "descendingOrder" for any other code, and goes out as
     * the last UpdateListEvent argument.
     */
    private String orderType;
    /**
     * Set in initData; when it stays null the activity finishes before any view is filled.
     */
    private ExpPracticeBean.DataBean.CategoriesDomainListBean questionBean;
    private DiListAdapter diListAdapter;
    private DrawerScreenAdapter drawerScreenAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the chosen drawer category name; fillTypeList calls equals on it, so
     * setupChooseCollect must set it before loadTypeList runs.
     */
    private String categoryName;
    /**
     * Page titles, indexed by pager position in MyPagerAdapter.getPageTitle; replaced with a
     * different four-entry set when practiceType is 1.
     */
    String[] optionTitles = {"最新", "高频", "未读", "全部"};
    /**
     * Parallel to typeIds: fillTypeList takes the icon and type for the i-th server category name
     * from index i of both arrays, so that list must hold at most eight names.
     */
    private int[] iconIds = {R.drawable.icon_line190513, R.drawable.icon_histogram190513, R.drawable.icon_pie190513,
            R.drawable.icon_map190513, R.drawable.icon_form190513, R.drawable.icon_mixed190513,
            R.drawable.icon_flow190513, R.drawable.icon_special190513};
    private int[] typeIds={1,2,3,4,5,6,7,8};
    private MyPagerAdapter pagerAdapter;
    private List<RsLeftTypeData2> typeList = new ArrayList<>();
    /**
     * Selected colour chip: -1 default, 0 all, 1 red, 2 yellow, 3 green, 4 blue; createHeadView
     * and resetColorSelection must keep this same mapping.
     */
    private int colorFilterIndex=-1;
    /**
     * Starts at 0. loadRepeatTypes compares it with a list position to pick the checked item, so
     * the first epodes entry starts checked; a drawer click then stores the item's type code here.
     */
    private int selectedEpoType;
    /**
     * Works like selectedEpoType, but for the sentence group (parent type code 2).
     */
    private int selectedSentenceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_exp_practice;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The category bean is looked up first; without it nothing below can run, so the method
        // finishes early.
        StatusBarUtil.setImmersive(getActivity());
        // The "data" extra wins. Otherwise the cached JSON under "slugExpData" plus the slug extra
        // is searched for a bean whose question code equals the "code" extra; the loop does not
        // break, so if two beans match, the later one is used.
        questionBean = (ExpPracticeBean.DataBean.CategoriesDomainListBean) getIntent().getSerializableExtra("data");
        if (questionBean == null) {
            String slug = getIntent().getStringExtra("slug");
            String code = getIntent().getStringExtra("code");
            String json = (String) SharedPreferenceUtil.get(getActivity(), "slugExpData" + slug, "");
            if (!TextUtils.isEmpty(json)) {
                ExpPracticeBean expPracticeBean = GsonUtil.fromJson(json, ExpPracticeBean.class);
                if (expPracticeBean != null && expPracticeBean.getData() != null &&
                        ArrayListUtil.isNotEmpty(expPracticeBean.getData().getCategoriesDomainList())) {
                    for (ExpPracticeBean.DataBean.CategoriesDomainListBean bean : expPracticeBean.getData().getCategoriesDomainList()) {
                        if (code != null && code.equals(bean.getQuestionCode())) {
                            questionBean = bean;
                        }
                    }

                }

            }
        }
        // finish() does not stop this method, so the return keeps the code below from
        // dereferencing a null bean.
        if (questionBean == null) {
            finish();
            return;
        }
        // getDefaultLanguage() true selects getExplain(), false selects getEexplain(); an empty
        // text hides the explanation view entirely.
        if (!TextUtils.isEmpty( ChangeLanguageHelper.getDefaultLanguage()?questionBean.getExplain():
                questionBean.getEexplain())) {
            tvExplain.setVisibility(View.VISIBLE);
            tvExplain.setText(ChangeLanguageHelper.getDefaultLanguage()?questionBean.getExplain():
                    questionBean.getEexplain());
        } else {
            tvExplain.setText("");
            tvExplain.setVisibility(View.GONE);
        }
        // These overwrite the field defaults "repeatSentence" and "speaking"; setupChooseCollect
        // and setupOptions run later and branch on them, so they must be set first.
        questionCode = questionBean.getQuestionCode();
        parentCode = questionBean.getParentCode();
        leftLayout.setOnClickListener(v -> {
        });
        tvExpType.setText(questionBean.getName());
        tvExpTitle.setText(questionBean.getDescription());
        mTitle.setText(questionBean.getName());
        // Preference key is parentCode + questionCode + "0ScreenMode" for practice type 1, else
        // "1ScreenMode"; e.g. "speaking" + "readAloud" with type 2 reads
        // "speakingreadAloud1ScreenMode", falling back to "000".
        if (practiceType == 1) {
            screenMode = (String) SharedPreferenceUtil.get(getActivity(),
                    parentCode + questionCode + "0ScreenMode", "000");
        } else {
            screenMode = (String) SharedPreferenceUtil.get(getActivity(),
                    parentCode + questionCode + "1ScreenMode", "000");
        }
        TextUtils.isEmpty(screenMode);
        // Example: myCount 12 and count 80 give "已学12题  共80题".
        tvExpNum.setText((practiceType == 1 ? "已学" : "已学") + questionBean.getMyCount() + "题" + "  共" + questionBean.getCount() + "题");
        // Type 1 swaps the page titles and tints the badge with postsColour; type 2 uses
        // questionColour. Colours come without '#', so "3f8aea" becomes "#3f8aea", and
        // Color.parseColor throws on malformed text. The cast needs the badge background to be a
        // GradientDrawable.
        if (practiceType == 1) {
            optionTitles = new String[]{"全部", "高频", "机经", "练习"};
            if (!TextUtils.isEmpty(questionBean.getPostsColour())) {
                GradientDrawable gradientDrawable = (GradientDrawable) tvExpType.getBackground();
                gradientDrawable.setColor(Color.parseColor("#" + questionBean.getPostsColour()));
            }
        } else if (practiceType == 2) {
            if (!TextUtils.isEmpty(questionBean.getQuestionColour())) {
                GradientDrawable gradientDrawable = (GradientDrawable) tvExpType.getBackground();
                gradientDrawable.setColor(Color.parseColor("#" + questionBean.getQuestionColour()));
            }
        }

        // Besides drawing the ring, setAccuracy adds the list fragment and attaches the pager
        // adapter.
        setAccuracy(questionBean.getAccuracy());
        setupChooseCollect();
        // A swipe cannot open the drawer; it opens only through the openDrawer calls in the filter
        // click handler.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Toggles the end drawer, except for repeatSentence and writeFromDictation under speaking
        // or listening, where a tap only opens it. Each open sets drawerOpened, and drawer item
        // clicks clear it again.
        tvChooseType.setOnClickListener(v -> {
            if (practiceType == 1) {
                MobclickAgent.onEvent(getActivity(), "JIJING_CLICK", "练习筛选点击");
            } else {
                MobclickAgent.onEvent(getActivity(), "JIJING_CLICK", "机经筛选点击");
            }
            if (!"speaking".equals(parentCode)&&!"listening".equals(parentCode)){
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerOpened = true;
                    drawerLayout.openDrawer(GravityCompat.END);
                }
            }else {
                if ("describeImage".equals(questionCode)) {
                    if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                        drawerLayout.closeDrawer(GravityCompat.END);
                    } else {
                        drawerOpened = true;
                        drawerLayout.openDrawer(GravityCompat.END);
                    }

                } else if ("repeatSentence".equals(questionCode)||"writeFromDictation".equals(questionCode)) {
                    drawerOpened = true;
                    drawerLayout.openDrawer(GravityCompat.END);
                } else {
                    if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                        drawerLayout.closeDrawer(GravityCompat.END);
                    } else {
                        drawerOpened = true;
                        drawerLayout.openDrawer(GravityCompat.END);
                    }
                }
            }
        });
        // stickyTop remembers the last state, so repeated callbacks with an unchanged value skip
        // restyling; both exits return null to satisfy the listener's return type.
        mStickyNestedScrollLayout.setOnStickyChangeListener(sticky -> {
            if (stickyTop == sticky) {
                return null;
            }
            stickyTop = sticky;
            Log.i(logTag, "initViews: " + mStickyNestedScrollLayout.isSticky());
            // Pinned: dark icons, white bar and status bar, title shown. Unpinned: white icons
            // over a transparent bar with the title hidden.
            if (sticky) {
                ivLeft.setColorFilter(Color.parseColor("#1a1a1a"));
                ivHelp.setColorFilter(Color.parseColor("#1a1a1a"));
                ivKnow.setColorFilter(Color.parseColor("#1a1a1a"));
                mTitle.setVisibility(View.VISIBLE);
                rlTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                StatusBarUtil.setStatusBarColor(this, true, Color.parseColor("#ffffff"));
            } else {
                ivLeft.setColorFilter(Color.parseColor("#ffffff"));
                ivHelp.setColorFilter(Color.parseColor("#ffffff"));
                ivKnow.setColorFilter(Color.parseColor("#ffffff"));
                mTitle.setVisibility(View.GONE);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                StatusBarUtil.setStatusBarColor(this, true, getResources().getColor(R.color.transparent));
            }
            return null;
        });
        // Sets the unpinned look up front, since the sticky listener restyles only when the state
        // changes.
        ivLeft.setColorFilter(Color.parseColor("#ffffff"));
        ivHelp.setColorFilter(Color.parseColor("#ffffff"));
        ivKnow.setColorFilter(Color.parseColor("#ffffff"));
        // InformationCircleActivity opens only when logged in with a non-empty token; otherwise
        // the login screen is shown.
        ivKnow.setOnClickListener(v -> {
            if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                openActivity(InformationCircleActivity.class);
            } else {
                LoginActivity.openLogin(this, true);
            }
        });
        ivHelp.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The page's language query is 1 when the default language is active and 2 otherwise.
            bundle.putString("url", String.format("https://www.recall-guide.example/appPage/recall.html?language=%d", !ChangeLanguageHelper.getDefaultLanguage() ? 2 : 1));
            bundle.putString("title", "回忆题库指导");
            openActivity(PlayVideoWebActivity.class, bundle);
        });
        setupOptions();
    }

    /**
     * Boxed so it can be null until the first sticky callback stores a state.
     */
    public Boolean stickyTop;

    /**
     * Two series share one colour and the 0..100 range. The hidden one is added first, and the
     * returned index of the visible one drives the move event. The show event fades in after 100
     * ms over 500 ms, then the visible arc animates to accuracy after 200 ms. For example,
     * accuracy 65 fills 65 of 100 around the full 360-degree ring, and the label reads "命中率\n65%".
     */
    private void setAccuracy(int accuracy) {
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#3f8aea"))
                .setRange(0, 100, accuracy)
                .setLineWidth(DensityUtil.dip2px(getActivity(), 7))
                .build();
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#3f8aea"))
                .setRange(0, 100, accuracy)
                .setInitialVisibility(false)
                .setLineWidth(DensityUtil.dip2px(getActivity(), 7)).build();

        mDecoview.addSeries(seriesItem2);
        int index1 = mDecoview.addSeries(seriesItem1);
        mDecoview.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100L)
                .setDuration(500L)
                .build());
        mDecoview.addEvent(new DecoEvent.Builder(accuracy).setIndex(index1)
                .setDelay(200L).build());
        mDecoview.configureAngles(360, 0);

        tvAccuracy.setText("命中率\n" + accuracy + "%");
        // Only one fragment is added, for practice type 1 or 2; other values leave the pager
        // empty.
        if (practiceType == 1) {
            fragments.add(ExpAndPracticeListFragment.newInstance(questionBean.getQuestionCode(), questionBean.getParentCode(), 0));
        } else if (practiceType == 2) {
            fragments.add(ExpAndPracticeListFragment.newInstanceWithCategories(questionBean.getQuestionCode(),
                    questionBean.getParentCode(), Long.valueOf(questionBean.getId()), 1));
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on either side alive; with the single page this has no effect
        // beyond that page.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(true);

    }

    private String questionCode = "repeatSentence";
    private String parentCode = "speaking";
    public int mode = 0;
    private int practiceType = 2;
    /**
     * Drawer category rows built by fillTypeList; positions from DiListAdapter clicks index into
     * it.
     */
    private List<LeftDetailListenData.DataBean> detailList = new ArrayList<>();
    /**
     * Category type code from typeIds for the chosen drawer row; sent in every UpdateListEvent.
     */
    public int selectedType = 0;

    /**
     * Returns the fragment instances kept in fragments rather than creating new ones. The pager
     * size is that list's size, and each position must also be valid in optionTitles (four
     * entries).
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return optionTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * options1 and options3 are captured by the listeners below; index 0 of each is the "all"
     * string, which the dialogs treat as the unhighlighted choice.
     */
    private void setupOptions() {

        List<String> options1 = new ArrayList<>();
        List<String> options3 = new ArrayList<>();
        options1.add(getResources().getString(R.string.all));
        options1.add(getResources().getString(R.string.h_h3));
        options1.add(getResources().getString(R.string.h_h2));
        options3.add(getResources().getString(R.string.all));
        options3.add(getResources().getString(R.string.f_f4));
        options3.add(getResources().getString(R.string.f_f5));
        // Codes in the first group show the "hot" tab and hide the dropdown arrows, so option 1
        // acts as a plain tab. The second group hides option 2 and shows option 1's arrow, turning
        // it into a dropdown. Codes not listed keep the layout defaults.
        switch (questionCode) {
            case "readAloud":
            case "repeatSentence":
            case "describeImage":
            case "retellLecture":
            case "answerShortQuestion":
            case "writeEssay":
            case "summarizeWrittenText":
            case "rFillInTheBlanks":
            case "reOrderParagraphs":
            case "rwFillInTheBlanks":
            case "summarizeSpokenText":
            case "writeFromDictation":
                mTvOption2.setText(getResources().getString(R.string.hot));
                mIvOption1.setVisibility(View.GONE);
                mIvOption2.setVisibility(View.GONE);
                mOption2.setVisibility(View.VISIBLE);
                mTvOption1.setTextColor(Color.parseColor("#3f8aea"));
                break;
            case "readingSingleChose":
            case "readingMultipleChose":
            case "highlightIncorrectWords":
            case "lFillInTheBlanks":
            case "listeningMultipleChoose":
            case "highlightCorrectSummary":
            case "listeningSingleChose":
            case "selectMissingWords":
                mOption2.setVisibility(View.GONE);
                mIvOption1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mTvOption1.setText(options1.get(0));
        mTvOption3.setText(options3.get(0));
        // The visible arrow decides the behaviour: with it, a dialog picks from options1; without
        // it, option 1 is a tab paired with option 2, which resets option2Index to 0 and posts 0
        // for both.
        mOption1.setOnClickListener(v -> {
            if (mIvOption1 != null && mIvOption1.getVisibility() == View.VISIBLE) {
                ShowFlowDialogUtils.showQuestionScreenDialog(getActivity(), mTvOption1, option1Index, options1, new ShowFlowDialogUtils.DialogListener() {
                    @Override
                    public void onShow(Dialog dialog) {
                    }

                    @Override
                    public void onDismiss(Dialog dialog) {
                    }

                    @Override
                    public void onClick(int index) {
                        // Index 0 ("all") goes back to the dark text colour; any other choice is
                        // shown in blue.
                        if (index == 0) {
                            mTvOption1.setTextColor(Color.parseColor("#1a1a1a"));
                        } else {
                            mTvOption1.setTextColor(Color.parseColor("#3f8aea"));
                        }
                        MobclickAgent.onEvent(getActivity(), "clocktips_filter", options1.get(index));
                        option1Index = index;
                        mTvOption1.setText(options1.get(index));
                        // practiceType - 1 maps type 1 to 0 and type 2 to 1. The option-2 slot is
                        // fixed at 0 in this branch.
                        EventBus.getDefault().post(new UpdateListEvent(practiceType - 1, option1Index, 0, option3Index,
                                colorFilterIndex, selectedType, categoryName, selectedEpoType, selectedSentenceType,orderType));
                    }
                });
            } else {
                mTvOption2.setTextColor(Color.parseColor("#1a1a1a"));
                option2Index = 0;
                mTvOption1.setTextColor(Color.parseColor("#3f8aea"));
                EventBus.getDefault().post(new UpdateListEvent(practiceType - 1, 0, 0, option3Index,
                        colorFilterIndex, selectedType, categoryName, selectedEpoType, selectedSentenceType,orderType));
            }
        });
        // Selects the "hot" tab: it posts option1 as 0 and option2 as 1, with the other filters
        // unchanged.
        mOption2.setOnClickListener(v -> {
            mTvOption2.setTextColor(Color.parseColor("#3f8aea"));
            mTvOption1.setTextColor(Color.parseColor("#1a1a1a"));
            MobclickAgent.onEvent(getActivity(), "clocktips_filter", "高频");
            option2Index = 1;
            EventBus.getDefault().post(new UpdateListEvent(practiceType - 1, 0, 1, option3Index,
                    colorFilterIndex, selectedType, categoryName, selectedEpoType, selectedSentenceType,orderType));
        });
        // Option 3 always opens its dialog. It posts the stored option1Index and option2Index with
        // the new index.
        mOption3.setOnClickListener(v -> {
            ShowFlowDialogUtils.showQuestionScreenDialog(getActivity(), mTvOption3, option3Index, options3, new ShowFlowDialogUtils.DialogListener() {
                @Override
                public void onShow(Dialog dialog) {
                }

                @Override
                public void onDismiss(Dialog dialog) {
                }

                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        mTvOption3.setTextColor(Color.parseColor("#1a1a1a"));
                    } else {
                        mTvOption3.setTextColor(Color.parseColor("#3f8aea"));
                    }
                    MobclickAgent.onEvent(getActivity(), "clocktips_filter", options3.get(index));
                    option3Index = index;
                    mTvOption3.setText(options3.get(index));
                    EventBus.getDefault().post(new UpdateListEvent(practiceType - 1, option1Index, option2Index, option3Index,
                            colorFilterIndex, selectedType, categoryName, selectedEpoType, selectedSentenceType,orderType));
                }
            });
        });
    }

    /**
     * Returns false when the scroll layout is not bound.
     */
    public boolean isStickyAtTop() {
        if (mStickyNestedScrollLayout != null) {
            return mStickyNestedScrollLayout.isSticky();
        } else {
            return false;
        }
    }

    /**
     * Current choices of the three option controls, starting at 0 ("all" or unselected); each
     * UpdateListEvent sends them.
     */
    private int option1Index = 0;
    private int option2Index = 0;
    private int option3Index = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound only after super.onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_left_exp)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts and ends the analytics page session with the activity's visible lifetime.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Set true when the drawer is opened from the filter tap and cleared by drawer item clicks.
     */
    private boolean drawerOpened;

    /**
     * Read from preferences in initData with "000" as the fallback.
     */
    private String screenMode = "000";
    private String logTag = "NewExpAndPracticeActivity";

    /**
     * The confirm button only closes the drawer; each choice has already been posted. Outside
     * speaking and listening, the drawer gets the colour header without its bottom row.
     * describeImage gets the header with the bottom row plus the category list. repeatSentence and
     * writeFromDictation get the type list, whose adapter holds the header. Other speaking or
     * listening codes get the plain header.
     */
    private void setupChooseCollect() {
        tvRsConfirm.setVisibility(View.VISIBLE);
        tvRsConfirm.setOnClickListener(v -> {
                drawerLayout.closeDrawer(GravityCompat.END);

        });
        if (!"speaking".equals(parentCode)&&!"listening".equals(parentCode)){
            rlChooseCollect.addView(createHeadView(false));
        }else {
            if ("describeImage".equals(questionCode)) {
                rlChooseCollect.addView(createHeadView(true));
                categoryName = getResources().getString(R.string.All_Categories);
                // The adapter must exist before loadTypeList's response reaches fillTypeList, so
                // setup comes first.
                setupDiList();
                loadTypeList();
            } else {
                if ("repeatSentence".equals(questionCode)||"writeFromDictation".equals(questionCode)){
                    // setupLeftList creates drawerScreenAdapter, which the loadRepeatTypes
                    // callback writes to.
                    setupLeftList();
                    loadRepeatTypes();
                }else {
                    rlChooseCollect.addView(createHeadView(false));
                }
            }
        }

    }

    /**
     * Only the success callback is handled. Epodes entries become parent type 1 and sentence
     * entries parent type 2; writeFromDictation skips the sentence group. Rows are appended to
     * typeList, and the click handler in setupLeftList indexes the same list.
     */
    private void loadRepeatTypes() {
        GetRequest<String> request = OkGo.<String>get(HttpUrl.RS_LEFT_TYPE_URL).tag(requestTag);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RsLeftTypeData typeData = GsonUtil.fromJson(response.body(), RsLeftTypeData.class);
                if (typeData!=null&&typeData.getData()!=null){
                    if (typeData.getData().getEpodes()!=null){
                        for (int i = 0; i < typeData.getData().getEpodes().size(); i++) {
                            RsLeftTypeData2 dataBean2 = new RsLeftTypeData2();
                            dataBean2.setParentTypeCode(1);
                            dataBean2.setTypeCode(typeData.getData().getEpodes().get(i).getVal());
                            dataBean2.setTypeName(typeData.getData().getEpodes().get(i).getName());
                            // Compares the list position with the stored value; at the initial 0,
                            // the first entry of each group is checked.
                            if (i==selectedEpoType){
                                dataBean2.setEpoChecked(true);
                            }else {
                                dataBean2.setEpoChecked(false);
                            }
                            typeList.add(dataBean2);
                        }
                    }
                    if (typeData.getData().getSentence()!=null){
                        if (!"writeFromDictation".equals(questionCode)) {
                            for (int i = 0; i < typeData.getData().getSentence().size(); i++) {
                                RsLeftTypeData2 dataBean2 = new RsLeftTypeData2();
                                dataBean2.setParentTypeCode(2);
                                dataBean2.setTypeCode(typeData.getData().getSentence().get(i).getVal());
                                dataBean2.setTypeName(typeData.getData().getSentence().get(i).getName());
                                if (i==selectedSentenceType){
                                    dataBean2.setSenChecked(true);
                                }else {
                                    dataBean2.setSenChecked(false);
                                }
                                typeList.add(dataBean2);
                            }
                        }
                    }
                    drawerScreenAdapter.setNewData(typeList);
                }
            }
        });
    }

    /**
     * Inflates a new header each call and points the chip fields at it; is_show controls the
     * bottom row. One listener serves all six chips and tells them apart by view id.
     */
    private View createHeadView(boolean is_show) {
        View view = View.inflate(getActivity(), R.layout.head_drawerscreen, null);
        redFrame = (FrameLayout) view.findViewById(R.id.rl_red);
        blueFrame = (FrameLayout) view.findViewById(R.id.rl_blue);
        greenFrame = (FrameLayout) view.findViewById(R.id.rl_green);
        yellowFrame = (FrameLayout) view.findViewById(R.id.rl_yellow);
        LinearLayout rl_bottom = (LinearLayout) view.findViewById(R.id.rl_bottom);
        if (is_show){
            rl_bottom.setVisibility(View.VISIBLE);
        }else {
            rl_bottom.setVisibility(View.GONE);
        }
        allTextView = (TextView) view.findViewById(R.id.tv_all);
        defaultTextView = (TextView) view.findViewById(R.id.tv_default);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (practiceType == 1) {
                    MobclickAgent.onEvent(getActivity(), "JIJING_CLICK", "练习颜色筛选点击");
                } else {
                    MobclickAgent.onEvent(getActivity(), "JIJING_CLICK", "机经颜色筛选点击");
                }

                // The old highlight has to be cleared before colorFilterIndex changes, since
                // resetColorSelection finds the highlighted chip from the current value.
                resetColorSelection(colorFilterIndex);
                switch (view.getId()) {
                    case R.id.tv_all:
                        colorFilterIndex = 0;
                        allTextView.setBackgroundResource(R.drawable.block_choice191030);
                        allTextView.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    case R.id.tv_default:
                        colorFilterIndex = -1;
                        defaultTextView.setBackgroundResource(R.drawable.block_choice191030);
                        defaultTextView.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    case R.id.rl_red:
                        colorFilterIndex = 1;
                        redFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_blue:
                        colorFilterIndex = 4;
                        blueFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_green:
                        colorFilterIndex = 3;
                        greenFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_yellow:
                        colorFilterIndex = 2;
                        yellowFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                }
                // Posts after every chip tap, including a repeat tap on the chip already selected.
                EventBus.getDefault().post(new UpdateListEvent(practiceType - 1, option1Index, option2Index, option3Index,
                        colorFilterIndex, selectedType, categoryName, selectedEpoType, selectedSentenceType,orderType));

            }
        };
        allTextView.setOnClickListener(listener);
        defaultTextView.setOnClickListener(listener);
        redFrame.setOnClickListener(listener);
        blueFrame.setOnClickListener(listener);
        greenFrame.setOnClickListener(listener);
        yellowFrame.setOnClickListener(listener);
        return view;
    }

    /**
     * The parameter shadows the field. -1 clears the default chip; 0 to 4 clear the matching chip;
     * any other value changes nothing.
     */
    private void resetColorSelection(int colorFilterIndex) {
        if (colorFilterIndex != -1) {
            switch (colorFilterIndex) {
                case 0:
                    allTextView.setBackground(null);
                    allTextView.setTextColor(Color.parseColor("#333333"));
                    break;
                case 1:
                    redFrame.setBackground(null);
                    break;
                case 2:
                    yellowFrame.setBackground(null);
                    break;
                case 3:
                    greenFrame.setBackground(null);
                    break;
                case 4:
                    blueFrame.setBackground(null);
                    break;
            }
        } else {
            defaultTextView.setBackground(null);
            defaultTextView.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void setupDiList() {
        imgTypeLeftList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A row click closes the drawer and makes the row the only checked one. The list is
        // rebound, its name and type are stored, and the new filter set is posted.
        diListAdapter = new DiListAdapter(getActivity(), (view, position) -> {
            if (drawerOpened) {
                drawerOpened = false;
            }
            LeftDetailListenData.DataBean dataBean = detailList.get(position);
            drawerLayout.closeDrawer(GravityCompat.END);
            dataBean.setChecked(true);
            for (int i = 0; i < detailList.size(); i++) {
                if (i != position) {
                    detailList.get(i).setChecked(false);
                }
            }
            diListAdapter.setData(detailList);
            categoryName = dataBean.getName();
            selectedType = dataBean.getType();
            EventBus.getDefault().post(new UpdateListEvent(practiceType - 1, option1Index, option2Index,
                    option3Index, colorFilterIndex, selectedType, categoryName, selectedEpoType, selectedSentenceType,orderType));
        });
        imgTypeLeftList.setAdapter(diListAdapter);
    }

    /**
     * The colour header becomes the adapter's header view. Each parent type works as its own
     * single-choice group: checking a type-1 row clears only the other type-1 rows, and the same
     * holds for type 2. The drawer stays open until confirm.
     */
    private void setupLeftList() {
        imgTypeLeftList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerScreenAdapter = new DrawerScreenAdapter(new ArrayList<RsLeftTypeData2>());
        drawerScreenAdapter.addHeaderView(createHeadView(true));
        drawerScreenAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            if (drawerOpened) {
                drawerOpened = false;
            }
            RsLeftTypeData2 dataBean = typeList.get(position);
            if (dataBean.getParentTypeCode()==1) {
                dataBean.setEpoChecked(true);
                for (int i = 0; i < typeList.size(); i++) {
                    if (i != position) {
                        if (typeList.get(i).getParentTypeCode()==1){
                        typeList.get(i).setEpoChecked(false);}
                    }
                }
                // Example: picking an epodes item with type code 1 sets "ascendingOrder"; code 2
                // sets "descendingOrder".
                selectedEpoType=dataBean.getTypeCode();
                if (selectedEpoType==1){
                    orderType = "ascendingOrder";
                }else {
                    orderType = "descendingOrder";
                }

            }else if (dataBean.getParentTypeCode()==2){
                dataBean.setSenChecked(true);
                for (int i = 0; i < typeList.size(); i++) {
                    if (i != position) {
                        if (typeList.get(i).getParentTypeCode()==2){
                        typeList.get(i).setSenChecked(false);}
                    }
                }
                selectedSentenceType=dataBean.getTypeCode();
            }
            EventBus.getDefault().post(new UpdateListEvent(practiceType - 1, option1Index, option2Index, option3Index,
                    colorFilterIndex, selectedType, categoryName, selectedEpoType, selectedSentenceType,orderType));
            // Rebinds the same list so the changed check marks are drawn.
            drawerScreenAdapter.setNewData(typeList);
        });
        imgTypeLeftList.setAdapter(drawerScreenAdapter);
    }

    /**
     * Errors show the server message as a toast; a success response goes to fillTypeList.
     */
    private void loadTypeList() {
        GetRequest<TypeListBean> request = OkGo.<TypeListBean>get(HttpUrl.TYPE_LIST_URL).tag(requestTag);
        request.execute(new NetCallback<TypeListBean>(this) {
            @Override
            protected void onCallResponse(TypeListBean response) {
                handleTypeList(response);
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                NewExpAndPracticeActivity.this.showToast(message);
            }

            protected void handleTypeList(TypeListBean response) {
                fillTypeList(response);
            }

            @Override
            protected void onAfter() {
            }
        });
    }

    /**
     * A null data list leaves the drawer unchanged. Otherwise a "全部分类" row is prepended, then one
     * row per name; e.g. ["A","B"] yields 全部分类, A (iconIds[0], type 1), B (iconIds[1], type 2). A
     * row is checked when its name equals categoryName. Rows are appended to detailList without
     * clearing it.
     */
    private void fillTypeList(TypeListBean response) {
        List<String> data = response.getData();
        if (data != null) {
            LeftDetailListenData.DataBean dataBean1 = new LeftDetailListenData.DataBean();
            dataBean1.setName("全部分类");
            dataBean1.setId(R.drawable.icon_all190513);
            if ("全部分类".equals(categoryName)) {
                dataBean1.setChecked(true);
            } else {
                dataBean1.setChecked(false);
            }
            detailList.add(dataBean1);
            for (int i = 0; i < data.size(); i++) {
                LeftDetailListenData.DataBean dataBean2 = new LeftDetailListenData.DataBean();
                if (categoryName.equals(data.get(i))) {
                    dataBean2.setChecked(true);
                } else {
                    dataBean2.setChecked(false);
                }
                dataBean2.setId(iconIds[i]);
                dataBean2.setType(typeIds[i]);
                dataBean2.setName(data.get(i));
                detailList.add(dataBean2);
            }
            diListAdapter.setData(detailList);
        }
    }

}
