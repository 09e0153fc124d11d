/*
 * Shows a two-page list screen for one list type, "1" or "2", read from the launch bundle, and
 * switches pages either by radio button or by swiping. initViews builds two UpdateExpFragment
 * pages, with page 0 created with 2 and page 1 with 1. Both the radio clicks and the page-change
 * listener go through onViewClicked(View), which sets the page, practiceType and the description
 * text together. The type also selects the description strings and the analytics event. Other
 * controls run handleWxJump, open the information circle after a login check, or close the screen.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.widgets.AppBarStateChangeListener;

import java.util.ArrayList;

public class UpdateExpActivity extends BaseMvcActivity {
    @BindView(R.id.appbar21)
    AppBarLayout appbar21;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rb_jiJinglist)
    RadioButton rbJiJinglist;
    @BindView(R.id.rb_practiceList)
    RadioButton rbPracticeList;
    @BindView(R.id.rg_title_change)
    RadioGroup rgTitleChange;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_question_type_content)
    TextView tvQuestionTypeContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    /**
     * Expected to be "1" or "2". Any other value leaves the description text untouched.
     */
    private String type;
    private int currentPage = 1;
    private String TAG = "UpdateExpActivity";
    private int selectedIndex = -1;
    private boolean isLoaded2 = false;
    private int pendingIndex = -1;
    private String lastQuery = "";
    private int listType = 1;
    /**
     * 2 while the first page (rbJiJinglist) is shown and 1 for the second page (rbPracticeList),
     * matching the first argument each page's fragment was created with.
     */
    private int practiceType = 1;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 1 while the app bar is fully expanded, and 0 when it is collapsed or in between.
     */
    public int appBarState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updateexp;
    }

    /**
     * Opens this screen with the given type (read back from the launch bundle).
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, UpdateExpActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        this.type = arguments.getString("type");
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The radio group takes the place of the title.
        this.ivInformationCircle.setVisibility(View.VISIBLE);
        this.tvTitle.setVisibility(View.GONE);
        this.rgTitleChange.setVisibility(View.VISIBLE);
        // The description and practiceType below are read from the checked button, so this must
        // run first. With the practice button unchecked, the result is the plain description and
        // practiceType 2, matching page 0.
        this.rbJiJinglist.setChecked(true);
        if (this.type.equals("1")) {
            if (this.rbPracticeList.isChecked()) {
                this.tvQuestionTypeContent.setText(R.string.hot_describe_practice);
            } else {
                this.tvQuestionTypeContent.setText(R.string.hot_describe);
            }
        } else if (this.type.equals("2")) {
            if (this.rbPracticeList.isChecked()) {
                this.tvQuestionTypeContent.setText(R.string.new_describe_practice);
            } else {
                this.tvQuestionTypeContent.setText(R.string.new_describe);
            }
        }
        this.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdateExpActivity.this.onLiveDialogClick(view);
            }
        });
        this.appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    UpdateExpActivity.this.appBarState = 1;
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    UpdateExpActivity.this.appBarState = 0;
                } else {
                    UpdateExpActivity.this.appBarState = 0;
                }
            }
        });
        if (this.rbPracticeList.isChecked()) {
            this.practiceType = 1;
        } else {
            this.practiceType = 2;
        }
        // The order matters: index 0 must be the list created with 2 and index 1 the one created
        // with 1, because onViewClicked maps rbJiJinglist to page 0 with practiceType 2 and
        // rbPracticeList to page 1 with practiceType 1.
        this.fragments.add(UpdateExpFragment.newInstance(2, this.type));
        this.fragments.add(UpdateExpFragment.newInstance(1, this.type));
        this.viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), this.fragments));
        // With two pages, a limit of one keeps the neighbouring page, so both fragments stay
        // created while the user switches.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setCurrentItem(0, false);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // A swipe to page 1 checks rbPracticeList and runs its click path, which updates
                // the description and practiceType and sets the page that is already current. Page
                // 0 does the same with rbJiJinglist, and other indexes are ignored.
                if (i != 0) {
                    if (i == 1) {
                        UpdateExpActivity.this.viewPager.setCurrentItem(1, false);
                        UpdateExpActivity.this.rbPracticeList.setChecked(true);
                        UpdateExpActivity.this.onViewClicked(UpdateExpActivity.this.rbPracticeList);
                        return;
                    }
                    return;
                }
                UpdateExpActivity.this.viewPager.setCurrentItem(0, false);
                UpdateExpActivity.this.rbJiJinglist.setChecked(true);
                UpdateExpActivity.this.onViewClicked(UpdateExpActivity.this.rbJiJinglist);
            }
        });
    }

    /**
     * The label passed here is the place the WeChat jump is configured for.
     */
    private void onLiveDialogClick(View view) {
        handleWxJump("机经榜");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.rb_jiJinglist, R.id.rb_practiceList, R.id.iv_informationCircle})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The information circle needs a login. A logged-in user gets an analytics event chosen by
        // type and then the circle screen, and anyone else is sent to the login screen instead.
        if (id == R.id.iv_informationCircle) {
            if (AppContext.isLogin) {
                if ("1".equals(this.type)) {
                    MobclickAgent.onEvent(this, "HighFrequency_information_circle");
                } else if ("2".equals(this.type)) {
                    MobclickAgent.onEvent(this, "NewTopic_information_circle");
                }
                startActivity(InformationCircleActivity.class);
                return;
            }
            LoginActivity.openLogin(this, true);
        } else if (id != R.id.rb_jiJinglist) {
            if (id != R.id.rb_practiceList) {
                return;
            }
            // Example: with type "2", tapping rbPracticeList shows new_describe_practice, sets
            // practiceType to 1 and moves to page 1 without animation.
            if (this.type.equals("1")) {
                this.tvQuestionTypeContent.setText(R.string.hot_describe_practice);
            } else if (this.type.equals("2")) {
                this.tvQuestionTypeContent.setText(R.string.new_describe_practice);
            }
            this.practiceType = 1;
            this.viewPager.setCurrentItem(1, false);
            Log.i(this.TAG, "checkedText =" + this.rbPracticeList.getText().toString());
        } else {
            // The first list pairs with practiceType 2 and page 0, mirroring the practice branch
            // above.
            if (this.type.equals("1")) {
                this.tvQuestionTypeContent.setText(R.string.hot_describe);
            } else if (this.type.equals("2")) {
                this.tvQuestionTypeContent.setText(R.string.new_describe);
            }
            this.practiceType = 2;
            this.viewPager.setCurrentItem(0, false);
            Log.i(this.TAG, "checkedText =" + this.rbJiJinglist.getText().toString());
        }
    }
}
