/*
 * Adapter for a list of question rows taken from ListTitlesData.DataBean items. Each row's title
 * is numbered by position and styled in two passes: first by selection, then by read state for
 * rows that are not selected. Rows also show a video tag, a new tag, a coloured user flag and up
 * to three hot icons. Callers set selectedId and lastSelectedId. Those settings only take effect
 * when rows are bound again.
 */
package com.lormetix.client.ui.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.ListTitlesData;

public class ChooseQuestionListAdapter
    extends BaseAdapter<ListTitlesData.DataBean, BaseViewHolder> {
  private static String TAG = "ChooseQuestionListAdapter";
  private int selectedId;//当前选中的题目Id
  private int lastSelectedId;//上一个题目Id
  //过滤模式
  private int filterMode = 0;

  public void setSelectedId(int selectedId) {
    this.selectedId = selectedId;
  }

  public void setLastSelectedId(int lastSelectedId){
    this.lastSelectedId = lastSelectedId;
  }

  public int getFilterMode() {
    return filterMode;
  }

  /**
   * Mode 0 is stored without calling d(); every other value is stored and then calls d().
   */
  public void setFilterMode(int filterMode) {
    this.filterMode = filterMode;
    if (filterMode != 0){
      d();
    }
  }

  public ChooseQuestionListAdapter(ItemClickListener listener) {
    super(listener);
  }

  /**
   * The cast is valid because c() creates every holder as this adapter's ViewHolder.
   */
  @Override
  protected void a(BaseViewHolder holder, int position) {
    a((ViewHolder) holder, position);
  }

  /**
   * Delegates to c(), so every holder this adapter creates is a ViewHolder, which the cast in a()
   * depends on.
   */
  @Override
  public RecyclerView.ViewHolder d(ViewGroup parent, int type) {
    return c(parent, type);
  }

  protected void a(ViewHolder holder, int position) {

    // INVISIBLE rather than GONE keeps the tag's space, so row layout does not shift between rows.
    if (g(position).isHighfrequencyVideo()) {
      holder.ivVideoTag.setVisibility(View.VISIBLE);
    }else {
      holder.ivVideoTag.setVisibility(View.INVISIBLE);
    }

    // The number is position + 1, not the id. For example, position 0 with title "Foo" shows "1.
    // Foo", and position 0 with a null title and id 42 shows "1. #42".
    if (g(position).getTitle() != null){
      holder.tvItemQuestionTitle.setText((position + 1) + ". " + g(position).getTitle());
    }else {
      holder.tvItemQuestionTitle.setText((position + 1) + ". " + "#" + g(position).getId());
    }

    // selectedId is checked first, so an id equal to both gets the blue style. Both ids start at
    // 0, so before they are set a row with id 0 counts as selected.
    if (g(position).getId() == selectedId){
      holder.tvItemQuestionTitle.setTextColor(Color.parseColor("#1966ff"));
      holder.tvItemQuestionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }else if (g(position).getId() == lastSelectedId){
      holder.tvItemQuestionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      holder.tvItemQuestionTitle.setTextColor(Color.parseColor("#333333"));
    }else {
      holder.tvItemQuestionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      holder.tvItemQuestionTitle.setTextColor(Color.parseColor("#333333"));
    }

    // GONE removes the tag's space when the row is not new.
    if (g(position).getIsNew() == 1) {
      holder.ivNewTag.setVisibility(View.VISIBLE);
    }else {
      holder.ivNewTag.setVisibility(View.GONE);
    }

    //用户标记
    switch (g(position).getColor()) {
      // Colors 1 to 4 choose the red, yellow, green or blue tag; any other value hides the flag,
      // keeping its space.
      default:
        holder.ivFlag.setVisibility(View.INVISIBLE);
        break;
      case 1:
        holder.ivFlag.setVisibility(View.VISIBLE);
        holder.ivFlag.setImageResource(R.drawable.tag_collect_red);
        break;
      case 2:
        holder.ivFlag.setVisibility(View.VISIBLE);
        holder.ivFlag.setImageResource(R.drawable.tag_collect_yellow);
        break;
      case 3:
        holder.ivFlag.setVisibility(View.VISIBLE);
        holder.ivFlag.setImageResource(R.drawable.tag_collect_green);
        break;
      case 4:
        holder.ivFlag.setVisibility(View.VISIBLE);
        holder.ivFlag.setImageResource(R.drawable.tag_collect_blue);
        break;
    }

    //显示图标
    switch (g(position).getHot()) {
      // For hot values 1 to 3, the first n icons are shown; hot 2, for example, shows ivHot1 and
      // ivHot2 and hides ivHot3. Hot 0 hides all three but leaves llIconLayout as it was. A value
      // outside 0 to 3 changes nothing, so a recycled holder keeps the previous row's icons.
      case 0:
        holder.ivHot1.setVisibility(View.INVISIBLE);
        holder.ivHot2.setVisibility(View.INVISIBLE);
        holder.ivHot3.setVisibility(View.INVISIBLE);
        break;
      case 1:
        holder.llIconLayout.setVisibility(View.VISIBLE);
        holder.ivHot1.setVisibility(View.VISIBLE);
        holder.ivHot2.setVisibility(View.INVISIBLE);
        holder.ivHot3.setVisibility(View.INVISIBLE);
        break;
      case 2:
        holder.llIconLayout.setVisibility(View.VISIBLE);
        holder.ivHot1.setVisibility(View.VISIBLE);
        holder.ivHot2.setVisibility(View.VISIBLE);
        holder.ivHot3.setVisibility(View.INVISIBLE);
        break;
      case 3:
        holder.llIconLayout.setVisibility(View.VISIBLE);
        holder.ivHot1.setVisibility(View.VISIBLE);
        holder.ivHot2.setVisibility(View.VISIBLE);
        holder.ivHot3.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    //是否读过
    if (g(position).getId() == selectedId
        || g(position).getId() == lastSelectedId) {
      // The selection styling set above is kept for these rows.
    } else if (g(position).getIsRead() == 1) {
      // This second pass overrides the first for every non-selected row: read rows (isRead 1) turn
      // grey and normal, others bold #333333. The two selected ids skip it, which keeps their
      // first-pass styling.
      holder.tvItemQuestionTitle.setTextColor(Color.parseColor("#8f9096"));
      holder.tvItemQuestionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }else {
      holder.tvItemQuestionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      holder.tvItemQuestionTitle.setTextColor(Color.parseColor("#333333"));
    }
  }

  /**
   * Inflates item_choose_question for every view type and passes i() as the holder's item click
   * listener.
   */
  public ViewHolder c(ViewGroup parent, int type) {
    return new ViewHolder(a(R.layout.item_choose_question, parent), i());
  }

  /**
   * Inner, non-static class, so each holder keeps a reference to its adapter.
   */
  public class ViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_new_tag)
    ImageView ivNewTag;
    @BindView(R.id.tv_item_question_title)
    TextView tvItemQuestionTitle;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.iv_video_tag)
    ImageView ivVideoTag;
    @BindView(R.id.iv_hot3)
    ImageView ivHot3;
    @BindView(R.id.iv_hot2)
    ImageView ivHot2;
    @BindView(R.id.iv_hot1)
    ImageView ivHot1;
    @BindView(R.id.ll_iconLayout)
    LinearLayout llIconLayout;

    public ViewHolder(View itemView, ItemClickListener itemClickListener) {
      super(itemView, itemClickListener);
      // Fills the @BindView fields through the generated ViewHolder binding; the returned Unbinder
      // is discarded, so these bindings are never explicitly released.
      ButterKnife.bind(this,itemView);
      // BaseViewHolder must implement View.OnClickListener for this to compile; the whole row
      // becomes the click target.
      itemView.setOnClickListener(this);
    }
  }
}
