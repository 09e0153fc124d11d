/*
 * Shows three WordListFragment pages under a sliding tab bar, each created with its own pair of
 * arguments and titled from string resources. handleMessage relays a 1128 message from either of
 * the last two pages to the other one, as a 1120 message on that fragment's handler. The iv_right
 * button closes the screen.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;

import java.util.ArrayList;
import java.util.List;

public class WordBookActivity extends BaseMvcActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    /**
     * Index order matches titles and the tabs; handleMessage relies on indexes 1 and 2 holding
     * WordListFragment pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wordbook;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1128:
                // forward the change to the other word list page
                if (viewPager.getCurrentItem() == 1) {
                    WordListFragment fragment = (WordListFragment) fragments.get(2);
                    if (fragment != null && fragment.handler != null) {
                        Message.obtain(fragment.handler, 1120).sendToTarget();
                    }
                } else if (viewPager.getCurrentItem() == 2) {
                    WordListFragment fragment = (WordListFragment) fragments.get(1);
                    if (fragment != null && fragment.handler != null) {
                        Message.obtain(fragment.handler, 1120).sendToTarget();
                    }
                }
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String Word = getResources().getString(R.string.Word);
        String QB2 = getResources().getString(R.string.QB2);
        String Practice2 = getResources().getString(R.string.Practice2);
        fragments.add(WordListFragment.newInstance(1, 50));
        fragments.add(WordListFragment.newInstance(2, 20));
        fragments.add(WordListFragment.newInstance(3, 20));
        titles.add(Word);
        titles.add(QB2);
        titles.add(Practice2);
        // Pages and titles must be filled before the adapter is set, because getCount and
        // getPageTitle read these lists.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setPagingEnabled(true);
        // With three pages, a limit of 2 keeps every page alive whichever one is selected, so the
        // fragment targeted by handleMessage still exists.
        viewPager.setOffscreenPageLimit(2);
        // Called after the adapter is set, so the tab bar can read the page titles.
        tablayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tablayout, ivRight with its click handler, and viewPager through
        // WordBookActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Clicks on iv_right reach here through the listener set in WordBookActivity_ViewBinding.
     */
    @OnClick({R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                finish();
                break;
        }
    }

    /**
     * Serves the fragments list as pages and the titles list as tab labels; both lists must have
     * the same length or getPageTitle fails on the extra index.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
    }
}
