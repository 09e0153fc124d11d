package com.lormetix.client.ui.activity.practice.adapter;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lormetix.client.R;

/**
 * The speaking task types: the same rows as PracticeCateAdapter1 in the speaking section's row
 * layout.
 */
public class PracticeCateAdapter0 extends PracticeCateAdapter1 {

    public PracticeCateAdapter0(ItemClickListener listener) {
        super(listener);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_practice_cate_speaking;
    }
}
