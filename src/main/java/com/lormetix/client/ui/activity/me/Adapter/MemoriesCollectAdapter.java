/*
 * Shows collected items as rows on the rvhelper BaseAdapter, each with a type tag, a title, a
 * colour tag icon and a checkbox that may be hidden. The overridden d builds rows through
 * createItemViewHolder. The overridden a casts each holder and calls bindViewHolder, which reads
 * title, id, slug name, colour and selection flag from g(position). setSelectMode only stores a
 * flag that bindViewHolder reads, so a mode change shows on rows only when they are bound again.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.lormetix.client.entity.me.MemoriesCollectListData;

/**
 * 从背诵收藏的适配器
 */
public class MemoriesCollectAdapter extends BaseAdapter<MemoriesCollectListData.DataBean.PostListBean, BaseViewHolder> {

    /**
     * 1 shows the checkbox on each row; any other value hides it.
     */
    private int selectMode = 0;

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MemoriesCollectAdapter(ItemClickListener itemClickListener) {
        // The listener is handed to BaseAdapter's constructor.
        super(itemClickListener);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.word_choose)
        CheckBox wordChoose;
        @BindView(R.id.tv_cate)
        TextView tvCate;
        @BindView(R.id.tv_cate_name)
        TextView tvCateName;
        @BindView(R.id.iv_right_arrow)
        ImageView ivRightArrow;
        @BindView(R.id.rl_content)
        LinearLayout rlContent;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            // Row and checkbox share the holder as their click handler, so a checkbox tap goes to
            // the same handler as a row tap.
            wordChoose.setOnClickListener(this);
        }
    }

    protected void bindViewHolder(ViewHolder holder, int position) {

        // A null or empty title falls back to "#" plus the id; for example, id 42 shows "#42".
        if (g(position).getTitle() !=null && !g(position).getTitle().equals("")){
            holder.tvCateName.setText("" + g(position).getTitle());
        } else {
            holder.tvCateName.setText("#" + g(position).getId());
        }
        // Prefixing "" turns the slug name into a String for setText.
        holder.tvCate.setText("" + g(position).getSlugName());

        if (selectMode == 1) {
            holder.wordChoose.setVisibility(View.VISIBLE);

        } else {
            holder.wordChoose.setVisibility(View.GONE);

        }


        // mutate() gives this row's background its own drawable state, so recolouring one tag does
        // not recolour other rows that share the background resource. The cast requires tv_cate's
        // background to be a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.tvCate.getBackground().mutate();
        // Slug names fall into five groups, each with a light fill and a darker text colour. For
        // example, "RA" gets fill #ffeae7 with text #ed614e.
        switch (g(position).getSlugName()) {
            case "FIB":
            case "WFD":
            case "DI":
            case "RO":
                gradientDrawable.setColor(Color.parseColor("#fff6db"));
                holder.tvCate.setTextColor(Color.parseColor("#f6bd14"));
                break;
            case "SST":
            case "RMCS":
            case "RA":
            case "SMW":
                gradientDrawable.setColor(Color.parseColor("#ffeae7"));
                holder.tvCate.setTextColor(Color.parseColor("#ed614e"));
                break;
            case "RL":
            case "HCS":
            case "SWT":
            case "RFIB":
                gradientDrawable.setColor(Color.parseColor("#efe9ff"));
                holder.tvCate.setTextColor(Color.parseColor("#916df7"));
                break;
            case "HIW":
            case "RMCM":
            case "MCM":
            case "RS":
                gradientDrawable.setColor(Color.parseColor("#ecf1fa"));
                holder.tvCate.setTextColor(Color.parseColor("#3f8aea"));
                break;
            case "ASQ":
            case "WE":
            case "MCS":
            case "FIBW":
                gradientDrawable.setColor(Color.parseColor("#edefff"));
                holder.tvCate.setTextColor(Color.parseColor("#6276f7"));
                break;
            // An unlisted slug name sets neither the fill nor the text colour.
            default:
                break;
        }

        // Colours 1 to 4 pick the red, yellow, green and blue collect tags. Other values clear the
        // icon.
        switch (g(position).getColor()){
            case 1:
                holder.ivCollect.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                holder.ivCollect.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                holder.ivCollect.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                holder.ivCollect.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:
                holder.ivCollect.setImageDrawable(null);
                break;
        }
        // Only an isSelect of 1 checks the box. The checked state is set on every bind, even while
        // the box is hidden.
        if (g(position).getIsSelect() == 1) {
            holder.wordChoose.setChecked(true);
        } else {
            holder.wordChoose.setChecked(false);
        }

    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Returns the inner ViewHolder typed as BaseViewHolder. The overridden a casts it back, so
        // both methods must keep using this ViewHolder class.
        return new MemoriesCollectAdapter.ViewHolder(a(R.layout.item_pratice_collect, parent), i());
    }

    /**
     * Stores the mode without refreshing anything. Rows already on screen change only after the
     * adapter binds them again.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;
    }

}
