/*
 * Fills the rows of a RecyclerView list of RsLeftTypeData2 entries. Each row shows a translated
 * type name, a selected or unselected style and, where the group changes, a group header. View
 * creation runs from d to c, which inflates item_rstype_list; binding runs from the base-typed a
 * to the ViewHolder overload. Which checked flag drives the style depends on the parent type code,
 * and for code 1 also on selectMode, which setSelectMode changes.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.RsLeftTypeData2;

public class RsTypeListAdapter extends BaseAdapter {

    /**
     * Defaults to false. It is read through getSelectMode during binding, so a change shows only
     * on rows as they are next bound.
     */
    private boolean selectMode;
    /**
     * Used only to resolve the string resources for type names.
     */
    private Context context;

    @Override
    protected void a(BaseViewHolder holder, int i) {
        // Forwards to the binding for this adapter's own holder type
        a((ViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return c(viewGroup, i);
    }

    public RsTypeListAdapter(Context context, ItemClickListener i) {
        super(i);
        this.context = context;
    }

    public BaseViewHolder c(ViewGroup viewGroup, int i) {
        // c ignores the view type, so every row uses item_rstype_list. The result of i() becomes
        // the holder's click listener.
        return new ViewHolder(a(R.layout.item_rstype_list, viewGroup), i());
    }

    protected void a(ViewHolder holder, int i) {
        // The value g(i) gives for this position is cast to RsLeftTypeData2, so the data must hold
        // only that type.
        RsLeftTypeData2 rsLeftTypeData2 = (RsLeftTypeData2) g(i);
        // Each listed type name maps to one string resource. A switch on a String throws
        // NullPointerException if getTypeName() returns null.
        switch (rsLeftTypeData2.getTypeName()) {
            case "\u9ed8\u8ba4":
                holder.tvTypeName.setText(context.getString(R.string.Default));
                break;
            case "\u7b80\u5355\u53e5":
                holder.tvTypeName.setText(context.getString(R.string.simple));
                break;
            case "\u5e76\u5217\u53e5":
                holder.tvTypeName.setText(context.getString(R.string.Juxtaposition));
                break;
            case "\u590d\u5408\u53e5":
                holder.tvTypeName.setText(context.getString(R.string.compound));
                break;
            case "\u77ed\u5230\u957f":
                holder.tvTypeName.setText(context.getString(R.string.To_Long));
                break;
            case "\u957f\u5230\u77ed":
                holder.tvTypeName.setText(context.getString(R.string.To_Short));
                break;
            case "\u5176\u4ed6":
                holder.tvTypeName.setText(context.getString(R.string.other_sent));
                break;
            default:
                break;
        }
        // Parent code 1 chooses the style from isEpoChecked, or from the position when in select
        // mode. Every other code uses isSenChecked. All selected rows share one style:
        // block_choice191030 background, #1376f8 text and bold.
        if (rsLeftTypeData2.getParentTypeCode() == 1) {
            // In select mode only the first item of this group is highlighted
            if (!getSelectMode()) {
                if (rsLeftTypeData2.isEpoChecked()) {
                    holder.tvTypeName.setBackgroundResource(R.drawable.block_choice191030);
                    holder.tvTypeName.setTextColor(Color.parseColor("#1376f8"));
                    holder.tvTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.tvTypeName.setBackgroundResource(R.drawable.bg_write9);
                    holder.tvTypeName.setTextColor(Color.parseColor("#333333"));
                    holder.tvTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                // i == 0 means the first row of the whole list. The other code-1 rows in select
                // mode get grey #b2b2b2 text instead of the usual #333333.
                if (i == 0) {
                    holder.tvTypeName.setBackgroundResource(R.drawable.block_choice191030);
                    holder.tvTypeName.setTextColor(Color.parseColor("#1376f8"));
                    holder.tvTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.tvTypeName.setBackgroundResource(R.drawable.bg_write9);
                    holder.tvTypeName.setTextColor(Color.parseColor("#b2b2b2"));
                    holder.tvTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        } else {
            if (rsLeftTypeData2.isSenChecked()) {
                holder.tvTypeName.setBackgroundResource(R.drawable.block_choice191030);
                holder.tvTypeName.setTextColor(Color.parseColor("#1376f8"));
                holder.tvTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.tvTypeName.setBackgroundResource(R.drawable.bg_write9);
                holder.tvTypeName.setTextColor(Color.parseColor("#333333"));
                holder.tvTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // Show the group header when the parent type changes from the previous item
        if (i > 0) {
            // Compares against the entry at i - 1 of h(), cast to RsLeftTypeData2. For example,
            // codes 1, 1, 2 show the header only on the third row.
            if ((rsLeftTypeData2.getParentTypeCode()) != ((RsLeftTypeData2) h().get(i - 1)).getParentTypeCode()) {
                holder.tvParentTitle.setVisibility(View.VISIBLE);
                holder.rlTypeTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvParentTitle.setVisibility(View.GONE);
                holder.rlTypeTitle.setVisibility(View.GONE);
            }
        } else {
            // The first row never shows a header, even though it starts a group.
            holder.tvParentTitle.setVisibility(View.GONE);
            holder.rlTypeTitle.setVisibility(View.GONE);
        }
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Row views for one type entry. The fields are package-visible so the generated binding class
     * can set them, and the holder handles its own row taps through the click handler inherited
     * from BaseViewHolder.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_typeName)
        TextView tvTypeName;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.tv_parentTitle)
        TextView tvParentTitle;
        @BindView(R.id.rl_type_title)
        LinearLayout rlTypeTitle;


        public ViewHolder(View itemView, ItemClickListener i) {
            super(itemView, i);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
