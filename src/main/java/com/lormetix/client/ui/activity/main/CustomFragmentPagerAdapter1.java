/*
 * Pager adapter over a fragment list whose destroyItem does nothing, so pages the pager would
 * discard stay in place.
 */
package com.lormetix.client.ui.activity.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CustomFragmentPagerAdapter1 extends FragmentPagerAdapter {
    /**
     * No constructor here assigns this field; it must be set before the pager first asks for
     * getCount.
     */
    ArrayList<Fragment> fragments;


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
        // Pages are kept instead of being destroyed
    }

    protected CustomFragmentPagerAdapter1() {
        super(null);
    }

}
