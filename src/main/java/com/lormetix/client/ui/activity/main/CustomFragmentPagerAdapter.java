/*
 * Feeds a caller-supplied fragment list to a ViewPager by position. As a FragmentStatePagerAdapter
 * it removes off-screen fragments and keeps only their saved state.
 */
package com.lormetix.client.ui.activity.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> fragments;

    public CustomFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages from the current list.
        return POSITION_NONE;
    }
}
