// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.empty), not published: the view
// an OptimumRecyclerView shows instead of an empty list. setEmptyType picks what it says;
// subclasses inflated from a layout show their own views, the plain one a line of text.
package com.rallavel.rvhelper.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EmptyLayout extends FrameLayout {
    /** The empty type of a failed request; every other type means there is nothing to show. */
    public static final int TYPE_NETWORK_ERROR = Integer.MAX_VALUE;

    private int emptyType;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(int type) {
        emptyType = type;
        TextView text;
        if (getChildCount() == 0) {
            text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (getChildAt(0) instanceof TextView) {
            text = (TextView) getChildAt(0);
        } else {
            return;
        }
        text.setText(type == TYPE_NETWORK_ERROR ? "网络不给力，点击重试" : "暂无数据");
    }
}
