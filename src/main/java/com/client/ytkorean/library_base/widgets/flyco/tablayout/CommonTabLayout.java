/*
 * Subclasses the FlycoTabLayout bar without adding state, and accepts tab lists typed with the
 * library's own entity interface.
 */
package com.client.ytkorean.library_base.widgets.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar without a ViewPager (FlycoTabLayout), taking the library's tab entities.
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The library's CustomTabEntity extends the Flyco one, so the elements are copied into a new
     * ArrayList of the Flyco type before the inherited setTabData is called.
     */
    public void setTabData(List<? extends CustomTabEntity> tabEntities) {
        super.setTabData(new ArrayList<com.flyco.tablayout.listener.CustomTabEntity>(tabEntities));
    }
}
