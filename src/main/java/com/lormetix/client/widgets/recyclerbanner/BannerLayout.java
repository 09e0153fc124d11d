package com.lormetix.client.widgets.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner that can also be moved to a given page.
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

    /** Shows the page at the position at once. */
    public void scrollToPosition(int position) {
        getmRecyclerView().scrollToPosition(position);
    }

    public void setCurrentPosition(int position) {
        scrollToPosition(position);
    }

    /** Told when a banner page is tapped; implement either name. */
    public interface OnBannerItemClickListener {
        default void onItemClick(int position) {
            onBannerItemClick(position);
        }

        default void onBannerItemClick(int position) {
        }
    }
}
