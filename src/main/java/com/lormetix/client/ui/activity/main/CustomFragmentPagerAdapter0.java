/*
 * Pager adapter over a fragment list that reports every page as changed, so notifyDataSetChanged
 * rebuilds pages from the current list.
 */
package com.lormetix.client.ui.activity.main;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CustomFragmentPagerAdapter0 extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    public CustomFragmentPagerAdapter0(FragmentManager fm, ArrayList<Fragment> fragments) {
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Passes a null FragmentManager to the superclass and leaves fragments unassigned, so a
     * subclass must set fragments before getCount or getItem run.
     */
    protected CustomFragmentPagerAdapter0() {
        super(null);
    }
}
