/*
 * Shows a grid of IELTSListData names, where each cell's look depends on its checked state. d
 * creates holders through createHolder, and a fills them through bindHolder. The ItemClickListener
 * from the constructor goes to BaseAdapter, and createHolder hands i()'s result to each holder,
 * which registers itself as its item view's click handler.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.IELTSListData;

public class IELTSAdapter extends BaseAdapter {

  @Override
  protected void a(BaseViewHolder holder, int position) {
    bindHolder((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public IELTSAdapter(ItemClickListener itemClickListener) {
    super(itemClickListener);
  }

  protected void bindHolder(ViewHolder holder, int position) {
    // The item returned by g(position) must be an IELTSListData, or the cast throws
    // ClassCastException.
    IELTSListData data = (IELTSListData) g(position);
    holder.tvIELTSName.setText(data.getName());

    // Checked cells get the checked background and show the check icon. Unchecked cells get the
    // normal background and a GONE icon, which takes no layout space. Both branches set
    // background, icon visibility and text colour, so a recycled holder keeps none of these from
    // its previous item.
    if (data.isChecked()) {
      holder.tvIELTSName.setBackgroundResource(R.drawable.bg_text_grid_checked);
      holder.ivIsChecked.setVisibility(View.VISIBLE);
      holder.tvIELTSName.setTextColor(Color.parseColor("#3071f2"));
    } else {
      holder.tvIELTSName.setBackgroundResource(R.drawable.bg_text_grid_normal);
      holder.ivIsChecked.setVisibility(View.GONE);
      holder.tvIELTSName.setTextColor(Color.parseColor("#050505"));
    }
  }

  public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        a(R.layout.item_jiangqiaoyasi_grid, parent),
        i());
  }

  class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_IELTS_name)      TextView  tvIELTSName;
    @BindView(R.id.iv_isChecked)       ImageView ivIsChecked;

    public ViewHolder(View itemView, ItemClickListener itemClickListener) {
      super(itemView, itemClickListener);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }
  }

}
