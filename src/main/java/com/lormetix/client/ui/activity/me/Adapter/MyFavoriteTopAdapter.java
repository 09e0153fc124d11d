/*
 * Shows the favourite categories as a list, one HeadHolder row per UserCollectTypesBean. Every
 * non-negative position reports view type 1, and d always builds a HeadHolder, so all rows share
 * the item_myfavorite_toplist2 layout. Binding a row sets a translated, read-only title, a divider
 * where the label changes from the row above, a count with a unit chosen by label, the tvNormal
 * badge for type 1 and the image from getAppImgurl.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.utils.CollectUtils;

public class MyFavoriteTopAdapter extends BaseMixtureAdapter {

    /**
     * viewType is ignored; every row gets a HeadHolder, matching the single type that a(int)
     * reports.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHeadHolder(parent, viewType);
    }
    @Override
    protected void a(BaseViewHolder baseHolder, int position) {
        // The cast comes before the instanceof check, so every list item must be a
        // UserCollectTypesBean.
        MyFavoriteData.DataBean.UserCollectTypesBean dataBean = (MyFavoriteData.DataBean.UserCollectTypesBean) g(position);
        if (baseHolder instanceof HeadHolder) {
            String word = e().getResources().getString(R.string.word);
            String chapter = e().getResources().getString(R.string.chapter);
            String wuestion = e().getResources().getString(R.string.wuestion);
            String sentence = e().getResources().getString(R.string.sentence);
            HeadHolder headHolder = (HeadHolder) baseHolder;
            headHolder.etTitle.setText(translateTitle(dataBean.getName()));
            headHolder.etTitle.setEnabled(false);
            // Divider rule: the line is hidden on the first row, and otherwise shown only where
            // the label differs from the row above. Example: labels A, A, B give hidden, hidden,
            // visible, which opens the B group. Rows after the first need a non-null label, since
            // equals is called on it.
            if (position == 0) {
                headHolder.tvGayLine.setVisibility(View.GONE);
            } else {
                String label = dataBean.getLabel();
                MyFavoriteData.DataBean.UserCollectTypesBean beforeDataBean = (MyFavoriteData.DataBean.UserCollectTypesBean) h().get(position - 1);
                String beforeLabel = beforeDataBean.getLabel();
                if (!label.equals(beforeLabel)) {
                    headHolder.tvGayLine.setVisibility(View.VISIBLE);
                } else {
                    headHolder.tvGayLine.setVisibility(View.GONE);
                }
            }
            // The count text is collectCount followed by a unit: practice and machine labels use
            // wuestion, dealisten uses chapter, simple uses sentence and newword uses word. A
            // count of 12 on a practice row shows 12 followed by the wuestion text. Other labels
            // leave tvCollectNum unset, so a recycled holder keeps its old text.
            if (CollectUtils.COLLECT_TYPE_PRACTICE.equals(dataBean.getLabel()) || CollectUtils.COLLECT_TYPE_MACHINE.equals(dataBean.getLabel())) {
                headHolder.tvCollectNum.setText(dataBean.getCollectCount() + wuestion);
            } else if (CollectUtils.COLLECT_TYPE_DEALISTEN.equals(dataBean.getLabel())) {
                headHolder.tvCollectNum.setText(dataBean.getCollectCount() + chapter);
            } else if (CollectUtils.COLLECT_TYPE_SIMPLE.equals(dataBean.getLabel())) {
                headHolder.tvCollectNum.setText(dataBean.getCollectCount() + sentence);
            } else if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(dataBean.getLabel())) {
                headHolder.tvCollectNum.setText(dataBean.getCollectCount() + word);
            }
            // Only type 1 shows the tvNormal badge.
            if (dataBean.getType() == 1) {
                headHolder.tvNormal.setVisibility(View.VISIBLE);
            } else {
                headHolder.tvNormal.setVisibility(View.GONE);
            }
            ImageLoaderManager.loadImage(e(), dataBean.getAppImgurl(), headHolder.ivCircle);
        }
    }

    /**
     * Every position from 0 up reports type 1; only a negative position falls back to the base
     * class.
     */
    @Override
    public int a(int positon) {
        if (positon >= 0) {
            return 1;
        }
        return super.a(positon);
    }

    public BaseViewHolder createHeadHolder(ViewGroup parent, int viewType) {
        return new HeadHolder(a(R.layout.item_myfavorite_toplist2, parent), i());
    }

    /**
     * Ten fixed titles map to localised string resources. Any other title is returned unchanged,
     * and a null or empty title becomes an empty string.
     */
    private String translateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        switch (title) {
            case "单词本":
                return e().getString(R.string.favorite_Words);
            case "精听":
                return e().getString(R.string.favorite_Intensive_listening);
            case "影子跟读":
                return e().getString(R.string.favorite_shadowing);
            case "练习":
                return e().getString(R.string.favorite_practice);
            case "真题练习":
                return e().getString(R.string.favorite_practice_questions);
            case "机经":
                return e().getString(R.string.favorite_frequently_tested);
            case "考场回忆":
                return e().getString(R.string.favorite_Memories);
            case "句子":
                return e().getString(R.string.favorite_Sentences);
            case "单句收藏":
                return e().getString(R.string.favorite_Single_sentence);
            case "词汇":
                return e().getString(R.string.favorite_Vocabulary);
            default:
                return title;

        }
    }

    class HeadHolder extends BaseViewHolder {

        @BindView(R.id.iv_circle)
        ImageView ivCircle;
        @BindView(R.id.et_title)
        EditText etTitle;
        @BindView(R.id.iv_compile)
        ImageView ivCompile;
        @BindView(R.id.tv_collectNum)
        TextView tvCollectNum;
        @BindView(R.id.tv_normal)
        TextView tvNormal;
        @BindView(R.id.tv_finish)
        TextView tvFinish;
        @BindView(R.id.tv_gayLine)
        TextView tvGayLine;

        public HeadHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // The row reports taps through this holder as its click listener; no child view gets a
            // listener here.
            itemView.setOnClickListener(this);
        }
    }
}
