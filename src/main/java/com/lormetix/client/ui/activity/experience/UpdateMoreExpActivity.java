/*
 * Shows five month pages of update lists in a swipeable pager, with a row of five radio buttons
 * that both label and select those pages. The launch extra "type" is read in readArguments, and
 * initViews uses it to pick the title, to hide the button row for types other than "1" and "2",
 * and to build each page fragment. initViews derives five month labels counting back from the
 * current month, writes them onto the buttons, and creates one fragment per month in the same
 * order. Button clicks move the pager, and page changes check the matching button, so index i of
 * labels, buttons and pages refers to the same month. Analytics page sessions follow onResume and
 * onPause.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.experience.adapter.TabFragmentAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.TimerUtils;

import java.util.ArrayList;

public class UpdateMoreExpActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener {

    /**
     * Starting page number handed to every UpdateListFragment; nothing in this class changes it
     * from 1.
     */
    private int pageNum = 1;
    private String tag = "UpdateMoreExpActivity";
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean hasLoaded = false;
    /**
     * Raw "type" extra: "1" and "2" each pick their own title and keep the month buttons, while
     * any other value picks the third title and hides menuAll.
     */
    private String updateType;
    /**
     * Month number from TimerUtils, taken once in initViews; both the labels and the page
     * arguments count back from it.
     */
    private int currentMonth;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.more_vp)
    CustomViewPager moreVp;
    @BindView(R.id.filter_btn1)
    RadioButton filterBtn1;
    @BindView(R.id.filter_btn2)
    RadioButton filterBtn2;
    @BindView(R.id.filter_btn3)
    RadioButton filterBtn3;
    @BindView(R.id.filter_btn4)
    RadioButton filterBtn4;
    @BindView(R.id.filter_btn5)
    RadioButton filterBtn5;
    /**
     * Parent group of the five buttons; hiding it removes button navigation, but paging stays
     * enabled, so swiping between months still works.
     */
    @BindView(R.id.menu_all)
    RadioGroup menuAll;

    /**
     * Opens this screen with the given type (read back from the launch bundle). The "type" extra
     * selects both the title and the list kind that is passed on to every page.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, UpdateMoreExpActivity.class);
        // The key must match the one read in readArguments, or updateType stays null.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        updateType = bundle.getString("type");
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        currentMonth = TimerUtils.getCurrentMonth();

        // The type decides only the title and the visibility of the button row; the pages below
        // are built the same way for every type.
        if (updateType.equals("1")) {
            tvTitle.setText("首发更新");
        } else if (updateType.equals("2")) {
            tvTitle.setText("最新录入/更新100题");
        } else {
            tvTitle.setText("每月高频题库");
            menuAll.setVisibility(View.GONE);
        }

        // Labels for the current month and the four before it, wrapping into the previous year
        ArrayList<String> months = new ArrayList<>();
        // Values of 1 and up are used directly, and 0 to -3 map to 12 down to 9. For example,
        // currentMonth 2 gives labels for months 2, 1, 12, 11 and 10. With currentMonth between 1
        // and 12 the lowest value reached is -3, so exactly five labels are added.
        for (int i = 0; i < 5; i++) {
            if ((currentMonth - i) <= 0) {
                switch (currentMonth - i) {
                    case 0:
                        months.add(getMonthName(12));
                        break;
                    case -1:
                        months.add(getMonthName(11));
                        break;
                    case -2:
                        months.add(getMonthName(10));
                        break;
                    case -3:
                        months.add(getMonthName(9));
                        break;
                }
            } else {
                months.add(getMonthName(currentMonth - i));
            }
        }

        // Copies label i onto button i. Labels longer than two characters, which from getMonthName
        // are the names for 11 and 12, get 12sp text, centre gravity and dip2px(this, 3) padding
        // on all four sides before the text is set. Shorter labels keep the layout's styling.
        for (int i = 0; i < months.size(); i++) {
            switch (i) {
                case 0:
                    if (months.get(i).length() > 2) {
                        filterBtn1.setTextSize(12);
                        filterBtn1.setGravity(Gravity.CENTER);
                        filterBtn1.setPadding(DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3));
                        filterBtn1.setText(months.get(0));
                    } else {
                        filterBtn1.setText(months.get(0));
                    }

                    break;
                case 1:
                    if (months.get(i).length() > 2) {
                        filterBtn2.setTextSize(12);
                        filterBtn2.setGravity(Gravity.CENTER);
                        filterBtn2.setPadding(DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3));
                        filterBtn2.setText(months.get(1));
                    } else {
                        filterBtn2.setText(months.get(1));
                    }
                    break;
                case 2:
                    if (months.get(i).length() > 2) {
                        filterBtn3.setTextSize(12);
                        filterBtn3.setGravity(Gravity.CENTER);
                        filterBtn3.setPadding(DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3));
                        filterBtn3.setText(months.get(2));
                    } else {
                        filterBtn3.setText(months.get(2));
                    }
                    break;
                case 3:
                    if (months.get(i).length() > 2) {
                        filterBtn4.setTextSize(12);
                        filterBtn4.setGravity(Gravity.CENTER);
                        filterBtn4.setPadding(DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3));
                        filterBtn4.setText(months.get(3));
                    } else {
                        filterBtn4.setText(months.get(3));
                    }

                    break;
                case 4:
                    if (months.get(i).length() > 2) {
                        filterBtn5.setTextSize(12);
                        filterBtn5.setGravity(Gravity.CENTER);
                        filterBtn5.setPadding(DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3), DensityUtil
                                .dip2px(this, 3));
                        filterBtn5.setText(months.get(4));
                    } else {
                        filterBtn5.setText(months.get(4));
                    }

                    break;
            }
        }

        // Matches the pager's starting page 0; after this, onPageSelected keeps the checked button
        // in step with the page.
        filterBtn1.setChecked(true);

        // Page i is built with currentMonth - i, in the same order as the labels in months, so
        // page, button and label indices coincide.
        fragments.add(UpdateListFragment.newInstance(currentMonth, pageNum, updateType));
        fragments.add(UpdateListFragment.newInstance(currentMonth - 1, pageNum, updateType));
        fragments.add(UpdateListFragment.newInstance(currentMonth - 2, pageNum, updateType));
        fragments.add(UpdateListFragment.newInstance(currentMonth - 3, pageNum, updateType));
        fragments.add(UpdateListFragment.newInstance(currentMonth - 4, pageNum, updateType));

        // The adapter receives the five fragments and the five labels in matching order.
        TabFragmentAdapter pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, months);
        moreVp.setAdapter(pagerAdapter);
        moreVp.setPagingEnabled(true);
        // With five pages, a limit of 4 keeps all the other pages inside the retained range around
        // any current page, so switching does not tear pages down.
        moreVp.setOffscreenPageLimit(4);
        moreVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        filterBtn1.setChecked(true);
                        break;
                    case 1:
                        filterBtn2.setChecked(true);
                        break;
                    case 2:
                        filterBtn3.setChecked(true);
                        break;
                    case 3:
                        filterBtn4.setChecked(true);
                        break;
                    case 4:
                        filterBtn5.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and attaches the @OnClick handlers through the generated
        // binding class.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatemoreexp;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    }

    /**
     * Back arrow closes the screen. This no-argument overload is separate from
     * onViewClicked(View), which the month buttons use, and the binding class calls each one
     * directly.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page-session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.filter_btn1, R.id.filter_btn2, R.id.filter_btn3, R.id.filter_btn4, R.id.filter_btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_btn1:
                moreVp.setCurrentItem(0, true);
                break;
            case R.id.filter_btn2:
                moreVp.setCurrentItem(1, true);
                break;
            case R.id.filter_btn3:
                moreVp.setCurrentItem(2, true);
                break;
            case R.id.filter_btn4:
                moreVp.setCurrentItem(3, true);
                break;
            case R.id.filter_btn5:
                moreVp.setCurrentItem(4, true);
                break;
        }
    }

    /**
     * Maps 1 to 12 to Chinese month names; any other value returns null.
     */
    private String getMonthName(int month) {
        String name = null;
        switch (month) {
            case 1:
                name = "一月";
                break;
            case 2:
                name = "二月";
                break;
            case 3:
                name = "三月";
                break;
            case 4:
                name = "四月";
                break;
            case 5:
                name = "五月";
                break;
            case 6:
                name = "六月";
                break;
            case 7:
                name = "七月";
                break;
            case 8:
                name = "八月";
                break;
            case 9:
                name = "九月";
                break;
            case 10:
                name = "十月";
                break;
            case 11:
                name = "十一月";
                break;
            case 12:
                name = "十二月";
                break;
        }
        return name;
    }
}
