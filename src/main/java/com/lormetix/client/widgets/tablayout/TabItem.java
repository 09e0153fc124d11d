package com.lormetix.client.widgets.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正常的Tab的控件布局: 包含图标+文本
 *
 */
public final class TabItem extends View {

    /**
     * Index of the tab this item stands for, counted from the first tab.
     */
    int position;//note 说明这里的TabItem对应第几个Tab item


    Drawable icon;//note 图标


    CharSequence title;//note 文本

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
