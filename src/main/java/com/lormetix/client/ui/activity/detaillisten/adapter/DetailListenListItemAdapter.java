/*
 * Lists the sections of one test; DetailListenItemAdapter creates one of these for each row it
 * binds. d creates holders through createHolder, and a fills them through bindHolder, which shows
 * each section's number, title and listen count. The ItemClickListener given to the constructor
 * goes to BaseAdapter, and createHolder passes i()'s result to every holder.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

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
import com.lormetix.client.entity.section.SectionListDataNew;
import com.lormetix.client.ui.base.BaseMvcFragment;

public class DetailListenListItemAdapter extends BaseAdapter {

  private BaseMvcFragment fragment;

  /**
   * The cast holds because d builds every holder through createHolder.
   */
  @Override
  protected void a(BaseViewHolder holder, int position) {
    bindHolder((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public DetailListenListItemAdapter(BaseMvcFragment fragment,
      ItemClickListener itemClickListener) {
    super(itemClickListener);
    this.fragment = fragment;
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(a(R.layout.hear_detaillisten_item, parent), i());
  }

  /**
   * Items must be SectionNumDomainListBean, or the casts throw. Section number 2 gives the title
   * Section2, and a listen count of 12 appears between the count text's prefix and suffix.
   */
  protected void bindHolder(ViewHolder holder, int position) {
    holder.hearListItemIntr
        .setText(((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) h().get(position)).getSectionTitle());
    holder.hearListItemTitle.setText("Section"+((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) h().get(position)).getSectionNum());
    holder.hearListItemCount
        .setText("共" + ((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean) h().get(position)).getListenCount() + "句");
  }

  static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.hear_list_item_title)
    TextView hearListItemTitle;
    @BindView(R.id.hear_list_item_intr)
    TextView hearListItemIntr;
    @BindView(R.id.hear_list_item_bq)
    TextView hearListItemBq;
    @BindView(R.id.hear_list_item_count)
    TextView hearListItemCount;

    ViewHolder(View itemView, ItemClickListener itemClickListener) {
      super(itemView, itemClickListener);
      ButterKnife.bind(this, itemView);
      // The holder itself becomes the item view's click handler, alongside the listener handed to
      // BaseViewHolder's constructor.
      itemView.setOnClickListener(this);
    }
  }

}
