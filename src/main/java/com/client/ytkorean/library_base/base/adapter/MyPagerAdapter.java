/*
 * Feeds a ViewPager a fixed list of MVP fragments through FragmentStatePagerAdapter, which asks
 * getCount and getItem for pages and getPageTitle for tab labels; the constructor keeps the lists
 * it is given, not copies.
 */
package com.client.ytkorean.library_base.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of MVP fragments, with optional tab titles.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private final List<MvpBaseFragment> fragments;
    private final List<String> titles;

    public MyPagerAdapter(@NonNull FragmentManager fm, ArrayList<MvpBaseFragment> fragments) {
        // Without titles, every page title comes back null.
        this(fm, fragments, null);
    }

    public MyPagerAdapter(@NonNull FragmentManager fm, ArrayList<MvpBaseFragment> fragments, List<String> titles) {
        // the fragments hear their visibility through setUserVisibleHint (lazy loading)
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives null instead of throwing; with three fragments and
        // two titles, page 2 has no title.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
