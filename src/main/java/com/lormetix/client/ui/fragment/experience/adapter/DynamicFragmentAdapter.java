/*
 * Pages a caller-owned fragment list in a ViewPager and lets that list change at runtime. After
 * the list is edited and notifyDataSetChanged is called, getItemPosition returns POSITION_NONE for
 * fragments that are gone or detached. destroyItem removes dropped fragments directly, and
 * instantiateItem adds the list's own fragment when the parent hands back a different instance.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public DynamicFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // Stored by reference, so the caller's later edits to the list are seen on the next pager
        // callback.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position){
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        /**用于判断 fragment 是不是已经被销毁，如果被销毁则触发创建*/
        if (fragment.isAdded() && fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment newFragment = fragments.get(position);

        if (fragment == newFragment) {
            return fragment;
        } else {
            /**检测到数据有更新，重新加入 fragment*/
            fragmentManager.beginTransaction().add(container.getId(), newFragment).commitNowAllowingStateLoss();
            return newFragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment still in the list goes through the parent, which saves its state before
        // removing it. A fragment dropped from the list is removed at once with no state kept.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        }else {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }



    @Override
    public Parcelable saveState() {
        return null;
    }
}
