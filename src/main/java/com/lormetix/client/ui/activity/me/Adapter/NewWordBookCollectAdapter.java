/*
 * Lists the word book's collected words and groups them under sticky date headers. bindItem fills
 * each row with the word, British and American phonetics, audio icons, translation, colour tag and
 * selection checkbox. getHeaderId maps each createTime to that day's local midnight, so rows of
 * one day share an id. onBindHeaderViewHolder labels a group with its date and row count, counting
 * only consecutive rows of that day. chooseMode, set from outside, decides whether the checkboxes
 * show.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.NewWordBookCollectData;
import com.lormetix.client.widgets.swipeLayout.SwipeItemLayout;
import com.lormetix.client.widgets.swipeLayout.adapter.expand.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单词本收藏列表适配器
 */

public class NewWordBookCollectAdapter extends BaseAdapter<NewWordBookCollectData.DataBean, BaseViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * A value of 1 shows the selection checkbox on every row; any other value hides it.
     */
    private int chooseMode = 0;
    private String tag = "NewWordBookCollectAdapter";

    public NewWordBookCollectAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    protected void a(BaseViewHolder baseHolder, int position) {
        bindItem((ViewHolder) baseHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected void bindItem(ViewHolder holder, final int position) {
        NewWordBookCollectData.DataBean mWordData = g(position);
        holder.tvWord.setText(mWordData.getWord());
        // Only null hides the phonetic. INVISIBLE keeps its space so the row does not shift, and
        // an empty value still shows the bracketed label.
        if (null != mWordData.getPhonetic()) {
            holder.tvEnSound.setText("英 [" + mWordData.getPhonetic() + "]");
            holder.tvEnSound.setVisibility(View.VISIBLE);
        } else {
            holder.tvEnSound.setVisibility(View.INVISIBLE);
        }
        if (null != mWordData.getPhoneticAm()) {
            holder.tvAmSound.setText("美 [" + mWordData.getPhoneticAm() + "]");
            holder.tvAmSound.setVisibility(View.VISIBLE);
        } else {
            holder.tvAmSound.setVisibility(View.INVISIBLE);
        }
        // Audio icons use GONE, which collapses their space, when the audio value is empty.
        if (!TextUtils.isEmpty(mWordData.getAudio())) {
            holder.ivEnSound.setVisibility(View.VISIBLE);
        } else {
            holder.ivEnSound.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mWordData.getAudioAm())) {
            holder.ivAmSound.setVisibility(View.VISIBLE);
        } else {
            holder.ivAmSound.setVisibility(View.GONE);
        }

        holder.tvParaphrase.setText(mWordData.getTranslation());
        // The translation text is set even when hidden, so flipping isShowTran needs only a
        // rebind.
        if (mWordData.isShowTran()) {
            holder.tvParaphrase.setVisibility(View.VISIBLE);
        } else {
            holder.tvParaphrase.setVisibility(View.GONE);
        }
        // Colours 1 to 4 pick a tag drawable. Any other value clears the image.
        switch (g(position).getColor()) {
            case 1:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:
                holder.ivCollection.setImageDrawable(null);
                break;
        }
        // Checkbox visibility and checked state are written on every bind, with the box checked
        // only for isSelect 1, because recycled holders would otherwise keep another word's state.
        if (chooseMode == 1)
            holder.wordChoose.setVisibility(View.VISIBLE);
        else
            holder.wordChoose.setVisibility(View.GONE);
        if (this.g(position).getIsSelect() == 1)
            holder.wordChoose.setChecked(true);
        else
            holder.wordChoose.setChecked(false);

    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_newwordbook_collect, parent), i());
    }

    /**
     * Formats createTime, taken as epoch milliseconds, in the default time zone and parses the
     * date back, which gives that day's midnight. Example: entries at 09:15 and 21:40 on one day
     * return the same value and share a header. A parse failure returns 0.
     */
    @Override
    public long getHeaderId(int position) {
        //使用yyyy-MM-dd格式化，保证相同日期的会被分在一组
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dates = formatter.format(new Date(h().get(position).getCreateTime()));
        //获取时间戳
        long time = 0;
        try {
            time = formatter.parse(dates).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
     * contact_header view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        return holder;

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        String daoZuWord = e().getResources().getString(R.string.words2);
        // The cast needs the root view of contact_header to be a TextView.
        TextView textView = (TextView) holder.itemView;
        //使用yyyy-MM-dd格式化，保证相同日期的会被分在一组
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dates = formatter.format(new Date(h().get(position).getCreateTime()));
        // position is the group's first row, as the header decoration binds it; the group runs on
        // while the rows share its header id. Example with 8 entries and headers at 0 and 5: the
        // first header counts 5 and the second 3, in whichever order they are bound.
        int groupEnd = position;
        while (groupEnd < h().size() && getHeaderId(groupEnd) == getHeaderId(position)) {
            groupEnd++;
        }
        // The label is the date, four spaces, the row count and then the words2 string. For a day
        // with 5 rows it shows the date, the spaces, 5, and then that string.
        textView.setText(dates + "    " + (groupEnd - position) + daoZuWord);
    }

    /**
     * Only stores the mode; rows show the new mode when they are next bound.
     */
    public void setChooseMode(int i) {
        this.chooseMode = i;
    }

    private List<SwipeItemLayout> swipeLayouts = new ArrayList<SwipeItemLayout>();

    /**
     * Closes each layout held in swipeLayouts, then empties the list, so a repeat call does
     * nothing until layouts are added again.
     */
    public void closeAllSwipeLayouts() {
        for (SwipeItemLayout itemLayout : swipeLayouts) {
            itemLayout.close();
        }
        swipeLayouts.clear();
    }

    /**
     * Row holder. Its constructor makes it the click listener of the row and of the checkbox,
     * tvShowTran, both sound icons and the colour tag, so a tap on any of those reaches the
     * holder.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.word_choose)
        CheckBox wordChoose;
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.iv_collection)
        ImageView ivCollection;
        @BindView(R.id.tv_enSound)
        TextView tvEnSound;
        @BindView(R.id.iv_enSound)
        ImageView ivEnSound;
        @BindView(R.id.tv_amSound)
        TextView tvAmSound;
        @BindView(R.id.iv_amSound)
        ImageView ivAmSound;
        @BindView(R.id.tv_paraphrase)
        TextView tvParaphrase;
        @BindView(R.id.tv_show_tran)
        TextView tvShowTran;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            wordChoose.setOnClickListener(this);
            tvShowTran.setOnClickListener(this);
            ivAmSound.setOnClickListener(this);
            ivEnSound.setOnClickListener(this);
            ivCollection.setOnClickListener(this);
        }
    }
}
