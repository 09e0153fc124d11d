/*
 * Shows favorite type names in a list built on the rvhelper BaseAdapter, one item_favoritetype row
 * each. The overridden a() and d() hooks hand off to bindItem and createItemHolder. Each holder
 * receives the result of i() and registers itself as its row's click listener.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.FavoriteTypeNameData;

public class FavoriteTypeAdapter extends BaseAdapter {

  public FavoriteTypeAdapter(ItemClickListener listener) { super(listener); }

  @Override protected void a(BaseViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  protected void bindItem(ViewHolder itemHolder, int position) {
    // Assumes the item at position is a FavoriteTypeNameData; any other type makes the cast throw.
    FavoriteTypeNameData typeNameData = (FavoriteTypeNameData) g(position);
    itemHolder.tvTypeName.setText(typeNameData.getTypeName());

  }

  public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(a(R.layout.item_favoritetype, parent), i());
  }

  class ViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_typeName) TextView tvTypeName;

    public ViewHolder(View itemView, ItemClickListener listener) {
      super(itemView, listener);
      ButterKnife.bind(this, itemView);
      // Passing this compiles only because the BaseViewHolder parent implements
      // View.OnClickListener, so row clicks are handled there.
      itemView.setOnClickListener(this);
    }
  }
}
