/*
 * Binds each filter-type row of a drawer list in convert: a known Chinese type name is swapped for
 * a string resource, the background, text color and weight follow the parent type code and a check
 * flag, and a section title is shown or hidden by comparing the item with its predecessor in
 * getData(). The selectable flag, read through isSelectable(), switches how parent-type-1 rows are
 * styled.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.RsLeftTypeData2;

import java.util.List;

/**
 * Binds filter type rows. The styling depends on parentTypeCode and on the row above in the list.
 */
public class DrawerScreenAdapter extends BaseQuickAdapter<RsLeftTypeData2, BaseViewHolder> {
    private boolean selectable;
    // parent type code of the item bound just before
    private int lastParentTypeCode = 0;

    /**
     * convert looks up tv_typeName, tv_parentTitle and rl_type_title in every row, so the
     * item_rstype_list layout must provide them.
     */
    public DrawerScreenAdapter(List<RsLeftTypeData2> data) {
        super(R.layout.item_rstype_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RsLeftTypeData2 item) {
        // Names outside these cases leave tv_typeName with whatever text the reused view already
        // had, and a null name throws NullPointerException from the String switch.
        switch (item.getTypeName()) {
            case "默认":
                helper.setText(R.id.tv_typeName, h.getString(R.string.Default));
                break;
            case "简单句":
                helper.setText(R.id.tv_typeName, h.getString(R.string.simple));
                break;
            case "并列句":
                helper.setText(R.id.tv_typeName, h.getString(R.string.Juxtaposition));
                break;
            case "复合句":
                helper.setText(R.id.tv_typeName, h.getString(R.string.compound));
                break;
            case "其他":
                helper.setText(R.id.tv_typeName, h.getString(R.string.other_sent));
                break;
            case "短到长":
                helper.setText(R.id.tv_typeName, h.getString(R.string.To_Long));
                break;
            case "长到短":
                helper.setText(R.id.tv_typeName, h.getString(R.string.To_Short));
                break;
            default:
                break;
        }
        // Code 1 rows follow one of two rules set by isSelectable(); every other code, 0 and 2
        // included, is styled by isSenChecked() alone.
        if (item.getParentTypeCode() == 1) {
            if (!isSelectable()) {
                // Each state sets background, color and weight together (blue #1376f8 bold when
                // checked, #333333 normal when not), so a reused view never keeps part of the
                // previous row's style.
                if (item.isEpoChecked()) {
                    helper.e(R.id.tv_typeName, R.drawable.block_choice191030);
                    helper.f(R.id.tv_typeName, Color.parseColor("#1376f8"));
                    ((TextView) helper.getView(R.id.tv_typeName)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    helper.e(R.id.tv_typeName, R.drawable.bg_write9);
                    helper.f(R.id.tv_typeName, Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.tv_typeName)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                // Here the check flag is ignored: only the row for which helper.f() returns 0 gets
                // the highlighted style, and the others get the lighter #b2b2b2 text.
                if (helper.f() == 0) {
                    helper.e(R.id.tv_typeName, R.drawable.block_choice191030);
                    helper.f(R.id.tv_typeName, Color.parseColor("#1376f8"));
                    ((TextView) helper.getView(R.id.tv_typeName)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    helper.e(R.id.tv_typeName, R.drawable.bg_write9);
                    helper.f(R.id.tv_typeName, Color.parseColor("#b2b2b2"));
                    ((TextView) helper.getView(R.id.tv_typeName)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        } else {
            if (item.isSenChecked()) {
                helper.e(R.id.tv_typeName, R.drawable.block_choice191030);
                helper.f(R.id.tv_typeName, Color.parseColor("#1376f8"));
                ((TextView) helper.getView(R.id.tv_typeName)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                helper.e(R.id.tv_typeName, R.drawable.bg_write9);
                helper.f(R.id.tv_typeName, Color.parseColor("#333333"));
                ((TextView) helper.getView(R.id.tv_typeName)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        if (helper.f() > 0) {
            // the section title shows on a parent-type-2 item that follows a parent-type-1 item
            int index = getData().indexOf(item);
            // indexOf finds the first item equal to this one, so the neighbour checked is that of
            // the first match. Example: codes [1, 1, 2, 2] give the item at index 2 a title, since
            // index 1 has code 1, while index 3 follows a code-2 item and gets none.
            if (item.getParentTypeCode() == 2 && index > 0 && getData().get(index - 1).getParentTypeCode() == 1) {
                helper.getView(R.id.tv_parentTitle).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_type_title).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_parentTitle).setVisibility(View.GONE);
                helper.getView(R.id.rl_type_title).setVisibility(View.GONE);
            }
        } else {
            // When helper.f() is 0 or negative both title views are hidden whatever the item codes
            // are.
            helper.getView(R.id.tv_parentTitle).setVisibility(View.GONE);
            helper.getView(R.id.rl_type_title).setVisibility(View.GONE);
        }
        helper.a(R.id.tv_typeName);
        // This is stored only after every view is set. It records the row bound last, not
        // necessarily the row above in the list.
        lastParentTypeCode = item.getParentTypeCode();
    }

    public boolean isSelectable() {
        return selectable;
    }

}
