/*
 * Feeds a caller-supplied fragment list to a ViewPager in list order, with the page count equal to
 * the list size. As a FragmentPagerAdapter it keeps created fragments in the FragmentManager and
 * detaches only their views when they go off screen.
 */
package com.lormetix.client.ui.activity.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CustomBaseFragmentPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    public CustomBaseFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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

}
