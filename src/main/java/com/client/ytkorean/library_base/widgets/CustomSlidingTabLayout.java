package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;

/**
 * The sliding tab bar of the course screens (with message dots on its tabs).
 */
public class CustomSlidingTabLayout extends SlidingTabLayout {

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tabs of these titles with no pages under them: a pager of empty pages, never shown, carries
     * the selection, so tab clicks and setCurrentTab reach the OnTabSelectListener.
     */
    public void setViewPager(String[] titles) {
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The pager is never laid out, so it reports no scrolling: the indicator moves on select.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageScrolled(position, 0, 0);
            }
        });
        setViewPager(pager, titles);
    }
}
