/*
 * Shows a message box screen with two swipeable tabs, built from two fragment instances, with
 * titles taken from string resources. When its views are set up it titles the header, and the left
 * icon closes the screen. It writes 0 under "redPoint" in the "data" preferences and then builds
 * the pager. The inner adapter serves pages from the titles and fragments fields, which must have
 * matching lengths and order.
 */
package com.lormetix.client.ui.activity.me;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.fragment.me.MeCommentFragment;
import com.lormetix.client.ui.fragment.me.MeMsgFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxActivity extends BaseMvcActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Filled in initViewPager, and read by index in MyPagerAdapter.getPageTitle, so entry i must
     * describe fragments.get(i).
     */
    private String[] titles;
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_box;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.me_message_box));
        ivLeft.setOnClickListener(view -> onLiveDialogClick(view));
        // Opening the message box clears the unread badge
        SharedPreferences pref = getSharedPreferences("data", MODE_MULTI_PROCESS);
        // apply() writes asynchronously, so a reader in the same process sees 0 at once, while the
        // disk write finishes later.
        pref.edit().putInt("redPoint", 0).apply();
        initViewPager();
    }

    private void onLiveDialogClick(View view) {
        finish();
    }

    private void initViewPager() {
        // The titles are in the same order as the fragments added below: messages first, then
        // comments.
        titles= new String[]{getString(R.string.me_msg), getString(R.string.me_comment)};
        fragments = new ArrayList<>();
        MeMsgFragment meMsgFragment = new MeMsgFragment();
        fragments.add(meMsgFragment);
        MeCommentFragment meCommentFragment = new MeCommentFragment();
        fragments.add(meCommentFragment);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With two pages, a limit of 2 keeps both fragments attached while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPagingEnabled(true);
        // The tab layout is attached after the adapter is set, so it can read the page count and
        // titles from the adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Non-static inner class, so it reads the activity's current fragments and titles lists at
     * call time.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from fragments, not titles. A titles array shorter than the list
            // would make getPageTitle throw ArrayIndexOutOfBoundsException.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the already-built instance at that position rather than creating a new one.
            return fragments.get(position);
        }
    }
}
