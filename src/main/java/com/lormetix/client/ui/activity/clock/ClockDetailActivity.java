/*
 * Shows the detail screen for one clock plan. It fetches the plan from CLOCK_DETAIL, fills the
 * header views, and builds one ClockItemFragment page per figure in a paging view. planType, read
 * from the "ftype" extra, picks the response shape: 1 is parsed as ClockDataBean into clockData,
 * and any other value is parsed as ClockCustomData into customClockData. Every later branch
 * switches on the same test and reads the matching field. initExtras sends the first request.
 * onResume repeats it for non-1 plans, and with resumeCount at 2 the response refreshes the
 * existing first page instead of building the pages again. Clicks lead to leaving the screen,
 * buying or making a custom plan, help, or starting a question or finish screen.
 */
package com.lormetix.client.ui.activity.clock;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.database.ClockSavaDataDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.entity.clock.ClockCustomData;
import com.lormetix.client.entity.clock.ClockDataBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.main.CustomFragmentPagerAdapter0;
import com.lormetix.client.ui.base.BaseActivity;
import com.lormetix.client.utils.DensityUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UtilBitmap;
import com.lormetix.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClockDetailActivity extends BaseActivity {

    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_bg)
    ImageView detailBg;
    @BindView(R.id.detail_day)
    TextView detailDay;
    @BindView(R.id.detail_free)
    TextView detailFree;
    @BindView(R.id.detail_intr)
    TextView detailIntr;
    @BindView(R.id.detail_page)
    CustomViewPager detailPage;
    @BindView(R.id.detail_start)
    TextView detailStart;
    @BindView(R.id.detail_help)
    ImageView detailHelp;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    private String tag = "ClockDetailActivity";

    /**
     * Filled only when planType is not 1; the null checks in the callback guard against parse
     * failure.
     */
    private ClockCustomData customClockData;
    /**
     * Index of the day to show, taken from the "day" extra and clamped down to the last figure
     * index once the plan arrives.
     */
    private int dayIndex;
    /**
     * Value 1 selects the ClockDataBean response and the buy-link behaviour; any other value means
     * a custom plan.
     */
    private int planType;
    private String clockType;
    /**
     * Filled only when planType is 1.
     */
    private ClockDataBean clockData;
    private LoadingDialog loadingDialog;
    private List<Object> dataList = new ArrayList<>();
    /**
     * Pages in the same order as the figure list, so page i always shows figure i; setupPages
     * appends to it and nothing here clears it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CustomFragmentPagerAdapter0 pagerAdapter;
    private UtilBitmap bitmapUtil;
    private String startText;
    private String freeText;
    private String buyText;
    private String completeText;

    @RequiresApi
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 813 blurs the background image with radius 5 and a translucent black overlay;
        // other message codes only reach the base handler.
        if (msg.what == 813) {
            bitmapUtil.blurImageView(this, detailBg, 5, Color.parseColor("#33000000"));
        }
    }

    @Override
    public void initExtras(@Nullable Bundle bundle) {
        startText = getResources().getString(R.string.Start_Learning);
        freeText = getResources().getString(R.string.know_the_course);
        buyText = getResources().getString(R.string.know_the_course);
        completeText = getResources().getString(R.string.know_the_course);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle or this throws.
        dayIndex = intent.getExtras().getInt("day", 0);
        planType = intent.getExtras().getInt("ftype", 0);
        clockType = intent.getExtras().getString("type");
        bitmapUtil = new UtilBitmap();
        // The label on the free button depends on the plan kind; for plan type 1 its visibility is
        // set again once the buy URL is known.
        if (planType == 1) {
            detailFree.setText(freeText);
            detailFree.setVisibility(View.VISIBLE);
        } else {
            detailFree.setText(R.string.Custom_plan);
            detailFree.setVisibility(View.VISIBLE);
        }
        // Sent last so that planType and clockType are already set when the callback reads them.
        showInviteCodePopup();
    }

    private void showInviteCodePopup() {
        // The dialog is dismissed on the success paths below, either directly or at the end
        // of setupPages, and also when the request fails.
        loadingDialog.show();
        // GET request with clockType as the "type" parameter; the requestTag tag lets OkGo cancel
        // it together with other requests from this screen.
        OkGo.<String>get(HttpUrl.CLOCK_DETAIL)
                .tag(requestTag)
                .params("type", clockType)
                .execute(new StringCallback() {
                    @RequiresApi
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(tag, "onSuccess: " + response.body());
                        // Custom plans take this branch, and plan type 1 takes the else branch at
                        // the bottom.
                        if (planType != 1) {
                            // A failed parse or a missing data object dismisses the dialog and
                            // returns, leaving the views in their initial state.
                            customClockData = GsonUtil.fromJson(response.body(), ClockCustomData.class);
                            if (customClockData == null || customClockData.getData() == null) {
                                loadingDialog.dismiss();
                                return;
                            }
                            if (customClockData != null && customClockData.getData() != null) {
                                if (customClockData.getData().getViceName() != null)
                                    detailTitle.setText(customClockData.getData().getViceName());
                            }
                            if (customClockData != null && customClockData.getData() != null) {
                                if (customClockData.getData().getClockFigureTypeList() != null) {
                                    if (customClockData.getData().getClockFigureTypeList().size() > 0) {
                                        // Custom plans show the first figure's image and details
                                        // in the header, whatever dayIndex holds.
                                        GlideUtil.loadUrl(customClockData.getData().getClockFigureTypeList().get(0).getImageUrl(), detailBg, ClockDetailActivity.this, 2);
                                        detailIntr.setText(customClockData.getData().getClockFigureTypeList().get(0).getDetails());
                                    }
                                }
                            }
                            // Builds the day-count text with the number enlarged to 1.2 times
                            // between a fixed prefix and suffix; for example, a clock day of 7
                            // renders the "7" larger than the words around it.
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            Spannable daySpan = Spannable.Factory.getInstance().newSpannable(customClockData.getData().getClockDay() + "");
                            Spannable dayText = Spannable.Factory.getInstance().newSpannable("已学习 ");
                            Spannable day = Spannable.Factory.getInstance().newSpannable(" 天");
                            daySpan.setSpan(new RelativeSizeSpan(1.2f), 0, daySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.append(dayText).append(daySpan).append(day);
                            detailDay.setText(ssb);
                            detailPage.setCurrentItem(0);
                            // getClock() equal to 1 shows completeText in white, and anything else
                            // shows startText in green; the same flag decides what the start
                            // button does in onViewClicked.
                            if (customClockData.getData().getClock() == 1) {
                                detailStart.setText(completeText);
                                detailStart.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                detailStart.setText(startText);
                                detailStart.setTextColor(Color.parseColor("#4ce024"));
                            }
                            // resumeCount reaches 2 only on reloads triggered from onResume, when
                            // the pages already exist. Refreshing page 0 in place avoids calling
                            // setupPages again, which would append a second set of fragments.
                            if (resumeCount == 2) {
                                if (fragments != null && fragments.size() > 0) {
                                    ClockItemFragment fragment = (ClockItemFragment) fragments.get(0);
                                    // The updated first figure is handed to the existing page, and
                                    // message 810 is then posted to that page's handler.
                                    fragment.setFigure(customClockData.getData().getClockFigureTypeList().get(0));
                                    if (fragment != null && fragment.handler != null)
                                        android.os.Message.obtain(fragment.handler, 810).sendToTarget();
                                }
                                loadingDialog.dismiss();
                            } else {
                                setupPages();
                            }
                        } else {
                            // Plan type 1: the buy button is shown only when the response carries
                            // a non-empty buy URL; TextUtils.isEmpty treats null and "" alike.
                            clockData = GsonUtil.fromJson(response.body(), ClockDataBean.class);
                            if (clockData != null && clockData.getData() != null) {
                                if (TextUtils.isEmpty(clockData.getData().getBuyUrl())) {
                                    detailFree.setVisibility(View.GONE);
                                } else {
                                    detailFree.setVisibility(View.VISIBLE);
                                }
                            } else {
                                detailFree.setVisibility(View.GONE);
                            }
                            if (clockData != null && clockData.getData() != null) {
                                if (clockData.getData().getViceName() != null)
                                    detailTitle.setText(clockData.getData().getViceName());
                            }
                            // This null check comes after the visibility step, so a failed parse
                            // still hides the buy button before returning.
                            if (clockData == null || clockData.getData() == null) {
                                loadingDialog.dismiss();
                                return;
                            }
                            if (clockData.getData() != null
                                    && clockData.getData().getClockFigureTypeList() != null
                                    && clockData.getData().getClockFigureTypeList().size() > 0) {
                                // Clamps an out-of-range day to the last figure. For example, with
                                // 3 figures and a "day" extra of 5, dayIndex becomes 2.
                                if (dayIndex >= clockData.getData().getClockFigureTypeList().size()) {
                                    dayIndex = clockData.getData().getClockFigureTypeList().size() - 1;
                                }
                                GlideUtil.loadUrl(clockData.getData().getClockFigureTypeList().get(dayIndex).getImageUrl(), detailBg, ClockDetailActivity.this, 2);
                            } else {
                                // With no figures, an empty URL is passed so that GlideUtil still
                                // handles the background view.
                                GlideUtil.loadUrl("", detailBg, ClockDetailActivity.this, 2);
                            }
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            Spannable daySpan = Spannable.Factory.getInstance().newSpannable(clockData.getData().getClockDay() + "");
                            Spannable dayText = Spannable.Factory.getInstance().newSpannable("已学习 ");
                            Spannable day = Spannable.Factory.getInstance().newSpannable(" 天");
                            daySpan.setSpan(new RelativeSizeSpan(1.2f), 0, daySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.append(dayText).append(daySpan).append(day);
                            detailDay.setText(ssb);
                            detailIntr.setText(clockData.getData().getViceContent());
                            // The clamped dayIndex is requested as the current page; setupPages
                            // may then move it to the first unfinished figure.
                            detailPage.setCurrentItem(dayIndex);

                            if (resumeCount == 2) {
                                //设置完天数后，取最新的界面适配器 并进行加载数据刷新
                                ClockItemFragment fragment = (ClockItemFragment) fragments.get(0);
                                fragment.setFigure(clockData.getData().getClockFigureTypeList().get(0));
                                android.os.Message.obtain(fragment.handler, 810).sendToTarget();
                                loadingDialog.dismiss();
                            } else {
                                setupPages();
                            }
                        }
                    }

                    // On failure only the dialog is dismissed; the views keep whatever they showed
                    // before the request.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    @RequiresApi
    private void setupPages() {
        // Guards against a missing figure list for whichever plan kind is active; the dialog must
        // be dismissed here because the normal end of this method is skipped.
        if ((planType != 1 ? customClockData.getData().getClockFigureTypeList() : clockData.getData().getClockFigureTypeList()) == null) {
            loadingDialog.dismiss();
            return;
        }
        int size = 0;
        if (planType != 1) {
            size = customClockData.getData().getClockFigureTypeList().size();
        } else {
            size = clockData.getData().getClockFigureTypeList().size();
        }

        // One fragment per figure, in list order; onPageSelected and the start button rely on page
        // index equalling figure index.
        for (int i = 0; i < size; i++) {
            ClockItemFragment fragment = new ClockItemFragment();
            if (planType != 1) {
                fragment.setFigure(customClockData.getData().getClockFigureTypeList().get(i));
            } else {
                fragment.setFigure(clockData.getData().getClockFigureTypeList().get(i));
            }
            fragments.add(fragment);
        }
        pagerAdapter = new CustomFragmentPagerAdapter0(getSupportFragmentManager(), fragments);
        detailPage.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive instead of recreating pages while
        // swiping.
        detailPage.setOffscreenPageLimit(fragments.size());
        // The 10dp gap between pages is converted to pixels for the current screen density.
        detailPage.setPageMargin(DensityUtil.dip2px(this, 10));
        detailPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @RequiresApi
            @Override
            public void onPageSelected(int i) {
                // Swiping to a page swaps the header background to that page's figure image.
                if (planType != 1) {
                    GlideUtil.loadUrl(customClockData.getData().getClockFigureTypeList().get(i).getImageUrl(), detailBg, ClockDetailActivity.this, 1);
                } else {
                    GlideUtil.loadUrl(clockData.getData().getClockFigureTypeList().get(i).getImageUrl(), detailBg, ClockDetailActivity.this, 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        detailPage.setPagingEnabled(true);
        // Plan type 1 opens on the first figure whose status is 0; for example, statuses 1, 1, 0,
        // 0 open page 2. If no figure has status 0, the current page is left unchanged. Custom
        // plans always open on page 0.
        if (planType == 1) {
            for (int i = 0; i < clockData.getData().getClockFigureTypeList().size(); i++) {
                if (clockData.getData().getClockFigureTypeList().get(i).getStatus() == 0) {
                    detailPage.setCurrentItem(i);
                    break;
                }
            }
        } else {
            detailPage.setCurrentItem(0);
        }
        loadingDialog.dismiss();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clockdetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.detail_back, R.id.detail_free, R.id.detail_start, R.id.detail_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_back:
                finish();
                break;
            case R.id.detail_free:
                // For custom plans, any saved rows in the ClockSavaData table bring up a notice
                // with buyText. With no saved rows, the custom plan screen opens and receives the
                // first figure's image URL as "img".
                if (planType != 1) {
                    ClockSavaDataDao savaDataDao = DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao();
                    if (savaDataDao != null && savaDataDao.loadAll().size() > 0 && savaDataDao.loadAll() != null) {
                        showPopup(buyText);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("img", customClockData.getData().getClockFigureTypeList().get(0).getImageUrl());
                        openActivity(ClockCustomPlanActivity.class, bundle);
                    }
                } else {
                    if (clockData.getData().getBuyUrl().indexOf("http") == -1) {
                        Uri uri = Uri.parse("https://" + clockData.getData().getBuyUrl());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    } else {
                        Uri uri = Uri.parse(clockData.getData().getBuyUrl());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    }
                }
                break;
            case R.id.detail_help:
                // The help screen is opened with the fixed type "clock".
                Bundle bundle = new Bundle();
                bundle.putString("type", "clock");
                openActivity(ClockHelpActivity.class, bundle);
                break;
            case R.id.detail_start:
                Bundle bundle1 = new Bundle();
                if (planType != 1) {
                    if (customClockData != null && customClockData.getData() != null) {
                        // A custom plan whose clock flag is 1 asks CLOCK_START for the result and
                        // opens the finish screen with the raw response body as "data" and
                        // "isclock" set to true; nothing is opened if the request fails.
                        if (customClockData.getData().getClock() == 1) {
                            OkGo.<String>get(HttpUrl.CLOCK_START)
                                    .tag(requestTag)
                                    .params("type", clockType)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.i(tag, "onSuccess: " + response.body());
                                            bundle1.putString("data", response.body());
                                            bundle1.putBoolean("isclock", true);
                                            openActivity(ClockFinishActivity.class, bundle1);
                                        }
                                    });
                        } else {
                            if (customClockData != null && customClockData.getData() != null) {
                                if (customClockData.getData().getClockFigureTypeList() != null) {
                                    if (customClockData.getData().getClockFigureTypeList().size() > 0) {
                                        // The figure is picked by the current page index, so the
                                        // question screen receives the id ("exam") and parent type
                                        // ("type") of the figure being shown.
                                        bundle1.putLong("exam", customClockData.getData().getClockFigureTypeList().get(detailPage.getCurrentItem()).getId());
                                        bundle1.putInt("type", customClockData.getData().getClockFigureTypeList().get(detailPage.getCurrentItem()).getParentType());
                                        openActivity(ClockQuestionActivity.class, bundle1);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (clockData != null && clockData.getData() != null) {
                        if (clockData.getData().getClockFigureTypeList() != null) {
                            if (clockData.getData().getClockFigureTypeList().size() > 0) {
                                bundle1.putLong("exam", clockData.getData().getClockFigureTypeList().get(detailPage.getCurrentItem()).getId());
                                bundle1.putInt("type", clockData.getData().getClockFigureTypeList().get(detailPage.getCurrentItem()).getParentType());
                                openActivity(ClockQuestionActivity.class, bundle1);
                            }
                        }
                    }
                }
                // The analytics event is logged on every start click, whichever branch ran and
                // whether or not a screen was opened.
                MobclickAgent.onEvent(this, "pte_clock_request");
                break;
        }
    }

    // A notice in a centred popup; either button closes it.
    private void showPopup(String content) {
        View rootView = android.view.LayoutInflater.from(this).inflate(R.layout.pop_normal, null);
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(content);
        com.example.zhouwei.library.CustomPopWindow popWindow = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this)
                .a(rootView).a(true).b(false).a(0.7f).a()
                .a(getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> popWindow.a());
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> popWindow.a());
    }

    /**
     * Counts resumes: 0 before the first, 1 after it, and 2 from the first later resume of a
     * custom plan onward. It never goes past 2.
     */
    int resumeCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, where initExtras has already sent the request, so it
        // only counts. Later resumes reload custom plans only; plan type 1 is never refreshed
        // here.
        if (resumeCount == 0) {
            resumeCount++;
        } else {
            //开始到结束重新加载数据
            if (planType != 1) {
                if (resumeCount == 1) {
                    // Raised to 2 before the request is sent, so the response takes the
                    // refresh-in-place path instead of rebuilding the pages.
                    resumeCount++;
                }
                showInviteCodePopup();
            }
        }
    }
}
