package com.client.ytkorean.module_experience.widgets.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The module's banner, with the listener its adapters tell of a tapped page.
 */
public class BannerLayout extends BannerLayout2 {

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told when a banner page is tapped. */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
