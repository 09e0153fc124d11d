/*
 * Resolves the four TextViews of a CategoryAdapter.ViewHolder from a category row and assigns them
 * to the holder's fields, and unbind later releases them. Construction has to happen before
 * CategoryAdapter's bindCategory writes any text, because all four fields start out null.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CategoryAdapter.ViewHolder target;

    @UiThread
    public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws at once if tv_cate is missing or is not a TextView.
        target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
        target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
        target.tvCateNum = Utils.findRequiredViewAsType(source, R.id.tv_cate_num, "field 'tvCateNum'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryAdapter.ViewHolder target = this.target;
        // A repeat call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCate = null;
        target.tvCateName = null;
        target.tvCateNum = null;
        target.tvDate = null;
    }
}
