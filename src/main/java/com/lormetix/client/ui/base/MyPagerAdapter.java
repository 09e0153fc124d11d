/*
 * Serves a list of ready-made fragments and their titles to a state-saving pager adapter, reading
 * both lists by position.
 */
package com.lormetix.client.ui.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseMvcFragment> fragments = null;

    private List<String> titles = new ArrayList<>();

    public MyPagerAdapter(@NonNull @NotNull FragmentManager fm, List<BaseMvcFragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept, not copied, so caller changes show after notifyDataSetChanged;
        // titles needs an entry for every fragment position.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull @NotNull Object object) {
        // POSITION_NONE makes the pager drop and re-add every page on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
