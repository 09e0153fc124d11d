/*
 * Pager adapter that serves the supplied fragments in list order and labels each page with the
 * title at the same index. Both lists must be the same length, or getPageTitle throws for a
 * missing index.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept by reference, so changing that list changes what getCount and
     * getItem return.
     */
    public List<Fragment> fragments;
    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
