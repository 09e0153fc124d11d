/*
 * Lists collected practice questions, one row per QuestionsListBean. Each bean is read through
 * g(position) and cast on every use, since the base adapter is raw. A row shows the question title
 * and a category tag whose text is the slug name, with background and text colours taken from the
 * slug's group. It also shows a colour-tag image and a selection checkbox that appears when
 * chooseMode is 1. Rows are built from item_pratice_collect, and both the row and its checkbox
 * report clicks through the holder.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.PracticeCollectListData;

/**
 * 练习收藏列表适配器
 */

public class PracticeCollectListAdapter extends BaseAdapter {
    /**
     * A value of 1 shows every row's selection checkbox; other values hide it. setChooseMode
     * changes only this field.
     */
    private int chooseMode = 0;
    /**
     * This is not the field bindItem uses; rows draw their colour tag in holder.ivCollect.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    public PracticeCollectListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * Every holder from createItemHolder is a ViewHolder, so the cast in a holds.
     */
    @Override
    protected void a(BaseViewHolder baseHolder, int position) {
        bindItem((ViewHolder) baseHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected void bindItem(ViewHolder holder, final int position) {
        // A non-empty title is shown as it is. A null or empty title falls back to the question
        // id, so id 42 shows #42.
        if (null != ((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getTitle() && !((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getTitle().equals("")) {
            holder.tvCateName.setText(((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getTitle() + "");
        } else {
            holder.tvCateName.setText("#" + ((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getId());
        }
        // An empty slug clears the tag text, so a recycled row does not keep another question's
        // category.
        if (!TextUtils.isEmpty(((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getSlugName())) {
            holder.tvCate.setText(((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getSlugName() + "");
        } else
            holder.tvCate.setText("");
        // Visibility is set on every bind, so each row follows the current chooseMode once it is
        // rebound.
        if (chooseMode == 1)
            holder.wordChoose.setVisibility(View.VISIBLE);
        else
            holder.wordChoose.setVisibility(View.GONE);

        // The background must be a GradientDrawable. mutate gives this view its own copy, so
        // setting the colour does not recolour other views that share the same drawable resource.
        GradientDrawable mGroupDrawable = (GradientDrawable) holder.tvCate.getBackground().mutate();
        String slugName = ((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getSlugName();
        int index = -1;
        // A null slug switches on the empty string, because a switch on a null String throws. Like
        // any unlisted slug, it leaves index at -1.
        switch (slugName != null ? slugName : "") {
            case "SST":
                index = 1;
                break;
            case "SMW":
                index = 2;
                break;
            case "WFD":
                index = 10;
                break;
            case "RS":
                index = 4;
                break;
            case "RA":
                index = 0;
                break;
            case "MCM":
                index = 5;
                break;
            case "MCS":
                index = 17;
                break;
            case "RMCM":
                index = 7;
                break;
            case "FIB":
                index = 9;
                break;
            case "RFIB":
                index = 15;
                break;
            case "FIBW":
                index = 19;
                break;
            case "ASQ":
                index = 16;
                break;
            case "SWT":
                index = 14;
                break;
            case "WE":
                index = 18;
                break;
            case "DI":
                index = 8;
                break;
            case "RMCS":
                index = 3;
                break;
            case "HCS":
                index = 13;
                break;
            case "RL":
                index = 12;
                break;
            case "RO":
                index = 11;
                break;
            case "HIW":
                index = 6;
                break;

        }

        // every group of four indexes shares one tag colour
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                mGroupDrawable.setColor(Color.parseColor("#ffeae7"));
                holder.tvCate.setTextColor(Color.parseColor("#ed614e"));
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                mGroupDrawable.setColor(Color.parseColor("#ecf1fa"));
                holder.tvCate.setTextColor(Color.parseColor("#3f8aea"));
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                mGroupDrawable.setColor(Color.parseColor("#fff6db"));
                holder.tvCate.setTextColor(Color.parseColor("#f6bd14"));
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                mGroupDrawable.setColor(Color.parseColor("#efe9ff"));
                holder.tvCate.setTextColor(Color.parseColor("#916df7"));
                break;
            case 16:
            case 17:
            case 18:
            case 19:
                mGroupDrawable.setColor(Color.parseColor("#edefff"));
                holder.tvCate.setTextColor(Color.parseColor("#6276f7"));
                break;
        }


        // Colours 1 to 4 pick a tag drawable. Any other value clears the image.
        switch (((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getColor()) {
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

        // The checked state is rewritten on every bind, and is true only for isSelect 1, because
        // recycled holders keep the previous row's state.
        if (((PracticeCollectListData.DataBean.QuestionsListBean) g(position)).getIsSelect() == 1)
            holder.wordChoose.setChecked(true);
        else
            holder.wordChoose.setChecked(false);


    }

    /**
     * viewType is ignored; every row uses item_pratice_collect.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_pratice_collect, parent), i());
    }

    public void setChooseMode(int mode) {
        this.chooseMode = mode;
    }

    /**
     * Row holder: the row view and the checkbox use the holder as their click listener, while the
     * tag and text views do not.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.word_choose)
        CheckBox wordChoose;
        @BindView(R.id.tv_cate)
        TextView tvCate;
        @BindView(R.id.tv_cate_name)
        TextView tvCateName;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            wordChoose.setOnClickListener(this);

        }
    }
}
