/*
 * Binds a list of MenuItem objects to the rows of a popup menu list, one inflated row per item,
 * and can show each item's icon. TopRightMenu creates it, then replaces its list and icon flag
 * just before attaching it to the RecyclerView. A click listener is passed through from the menu;
 * a row click dismisses that menu and then reports the row position. Each setter call for the list
 * or the icon flag triggers a full rebind.
 */
package com.lormetix.client.widgets.toprightmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;

import java.util.List;

public class TRMenuAdapter extends RecyclerView.Adapter {
    private Context context;
    private TopRightMenu menu;
    private List<MenuItem> items;
    private boolean showIcon;


    public TRMenuAdapter(Context context, TopRightMenu menu, List<MenuItem> items, boolean showIcon) {
        this.context = context;
        this.menu = menu;
        this.items = items;
        this.showIcon = showIcon;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyDataSetChanged();
    }



    /**
     * Null until set; while it is null, row clicks do nothing and the menu stays open.
     */
    private TopRightMenu.OnMenuItemClickListener listener;

    public void setOnMenuItemClickListener(TopRightMenu.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The adapter is declared with the raw holder type, so this cast is needed; it holds
        // because createHolder is the only source of holders.
        bindHolder((TRMViewHolder) holder, position);
    }

    public TRMViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trm_item_popup_menu_list, parent, false);
        return new TRMViewHolder(view);
    }

    public void bindHolder(TRMViewHolder holder, final int position) {
        MenuItem item = items.get(position);
        // Hidden icons use GONE rather than INVISIBLE, so the icon takes no layout space.
        if (showIcon) {
            holder.icon.setVisibility(View.VISIBLE);
            int iconId = item.getIcon();
            // A negative id, such as -1, is replaced by 0 before it reaches setImageResource.
            holder.icon.setImageResource(iconId < 0 ? 0 : iconId);
        } else holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.getTitle());
        // The position is read once at bind time, and the click handler below reuses that value.
        final int pos = holder.getAdapterPosition();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Dismissal is requested before the listener runs.
                    menu.dismiss();
                    listener.onMenuItemClick(pos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    class TRMViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImageView icon;
        TextView title;

        TRMViewHolder(View itemView) {
            super(itemView);
            // The row's root view is the click target, so the item layout's root must be a
            // ViewGroup.
            container = (ViewGroup) itemView;
            icon = (ImageView) itemView.findViewById(R.id.trm_menu_item_icon);
            title = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
        }
    }
}
