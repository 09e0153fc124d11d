/*
 * Shows one row per test, each with a heading and a nested RecyclerView listing that test's
 * sections through DetailListenListItemAdapter. d creates holders via createHolder, and a fills
 * them via bindHolder, which replaces the shared sections, testNum and listItemAdapter fields with
 * the bound row's values. When the row at position 0 has a first section with a listen count of
 * zero, a message goes to the fragment's handler. Tapping a section opens
 * DetailListenConetentActivity with that section's values in a Bundle.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.section.SectionListDataNew;
import com.lormetix.client.ui.activity.detaillisten.DetailListenConetentActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailListenItemAdapter extends BaseAdapter {

  private List<SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean> sections;
  private String tag = "TabItemAdapter";
  private BaseMvcFragment fragment;

  private int tabType = 1;

  private DetailListenListItemAdapter listItemAdapter;

  private int testNum;

  private int topicType;
  private int canNum;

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

  public DetailListenItemAdapter(BaseMvcFragment fragment, int topicType, int canNum) {
    sections = new ArrayList<>();
    this.fragment = fragment;
    this.canNum = canNum;
    this.topicType = topicType;
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(a(R.layout.hear_detaillisten_list, parent));
  }

  protected void bindHolder(ViewHolder holder, int position) {
    // A new LinearLayoutManager on each bind keeps any one manager from being attached to two
    // RecyclerViews, which RecyclerView does not allow.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(e());
    holder.hearItemRv.setLayoutManager(linearLayoutManager);
    if (tabType == 1) {
      // Items from h() must be CategoryTestDomainsBean, or the cast throws. A getTestNum of 3
      // gives the heading Test3.
      testNum = ((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean) h().get(position)).getTestNum();
      holder.hearItemTitle.setText("Test" + ((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean) h().get(position)).getTestNum());
      sections = ((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean) h().get(position)).getSectionNumDomainList();
      // The row at position 0 needs a non-empty section list, since sections.get(0) runs without a
      // size check. The null checks skip the message when there is no fragment or no handler.
      if (position == 0 && sections.get(0).getListenCount() == 0) {
        if (fragment != null && fragment.handler != null)
          Message.obtain(fragment.handler,1729).sendToTarget();
      }
      // The listener captures position and re-reads the row and section from h() at click time, so
      // the Bundle carries the list contents as they are at that moment.
      listItemAdapter = new DetailListenListItemAdapter(fragment, new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position1) {
          Bundle bundle = new Bundle();
          bundle.putInt("id",((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean) h().get(position)).getSectionNumDomainList().get(position1).getId());
          bundle.putInt("topicType", topicType);
          bundle.putInt("canNum",canNum);
          bundle.putInt("testNum",((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean) h().get(position)).getTestNum());
          bundle.putInt("section",((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean) h().get(position)).getSectionNumDomainList().get(position1).getSectionNum());
          bundle.putInt("listCount",((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean) h().get(position)).getSectionNumDomainList().get(position1).getListenCount());
          fragment.navigateToWithBundle(DetailListenConetentActivity.class, bundle);
        }
      });
      holder.hearItemRv.setAdapter(listItemAdapter);
      listItemAdapter.a(sections);
    }
  }

  static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.hear_item_title)
    TextView hearItemTitle;
    @BindView(R.id.hear_item_rl)
    RelativeLayout hearItemRl;
    @BindView(R.id.hear_item_rv)
    RecyclerView hearItemRv;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
