/*
 * Shows a mixed list in a RecyclerView, giving each item one of three row layouts: a word row, a
 * practice-post row or a category row. a(int) inspects the item at a position and returns a type
 * code, d passes that code to createHolder, which inflates the matching layout and holder, and
 * a(BaseViewHolder, int) fills whichever holder it receives with values read through g(position).
 * Two mode fields, set from outside, decide during filling whether selection checkboxes and word
 * explanations are visible. Each holder registers itself as click listener on its row and some of
 * its controls.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.WordCollectData;

import java.text.SimpleDateFormat;

public class WordBookListAdapter extends BaseMixtureAdapter<WordCollectData.DataBean> {
    private String tag = "RecentNewsAdapter";
    private BaseCompatFragment fragment;
    /**
     * 1 shows the selection checkbox on every row type; any other value hides it.
     */
    private int selectMode = 0;
    /**
     * 1 makes a word row start with its explanation visible and wordShow hidden; any other value
     * does the reverse.
     */
    private int explainMode = 0;

    public WordBookListAdapter(BaseCompatFragment fragment, ItemClickListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    /**
     * Branches on the holder's class, not on the type code, so the layout chosen in createHolder
     * decides which item fields are read. Visibility and checked state are set in both branches of
     * each condition because RecyclerView reuses holders and earlier state would otherwise stay.
     */
    @Override
    protected void a(BaseViewHolder holder, int position) {
        if (holder instanceof WordBeanHolder) {
            final WordBeanHolder wordHolder = (WordBeanHolder) holder;
            // Prefixing "" turns a null into the text "null", though a(int) only picks this layout
            // when the word is non-empty.
            wordHolder.wordTv.setText("" + g(position).getWord());
            // Null and empty phonetics both hide the view with INVISIBLE, which keeps its space; a
            // phonetic "ab" is shown as "/ab/".
            if (g(position).getPhonetic() != null && !g(position).getPhonetic().equals("")) {
                wordHolder.wordPhonetic.setText("/" + g(position).getPhonetic() + "/");
                wordHolder.wordPhonetic.setVisibility(View.VISIBLE);
            } else {
                wordHolder.wordPhonetic.setVisibility(View.INVISIBLE);
            }
            if (g(position).getTranslation() != null && !g(position).getTranslation().equals("")) {
                wordHolder.wordExplain.setText("" + g(position).getTranslation());
            } else {
                // Items with no translation get a fixed placeholder text.
                wordHolder.wordExplain.setText("暂无释义");
            }
            if (explainMode == 1) {
                wordHolder. wordShow.setVisibility(View. GONE);
                wordHolder. wordExplain.setVisibility(View. VISIBLE);
            }else{
                wordHolder. wordShow.setVisibility(View. VISIBLE);
                wordHolder. wordExplain.setVisibility(View. GONE);
            }

            wordHolder. wordShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wordHolder. wordShow.setVisibility(View. GONE);
                    wordHolder. wordExplain.setVisibility(View. VISIBLE);
                }
            });
            wordHolder. wordExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wordHolder. wordShow.setVisibility(View. VISIBLE);
                    wordHolder. wordExplain.setVisibility(View. GONE);
                }
            });
            if (g(position).getAudio() != null && !g(position).getAudio().equals("")) {
                wordHolder.wordPlay.setVisibility(View.VISIBLE);
            } else {
                wordHolder.wordPlay.setVisibility(View.INVISIBLE);
            }
            if (explainMode == 1) {
                wordHolder. wordShow.setVisibility(View. GONE);
                wordHolder. wordExplain.setVisibility(View. VISIBLE);
            }else{
                wordHolder. wordShow.setVisibility(View. VISIBLE);
                wordHolder. wordExplain.setVisibility(View. GONE);
            }

            // These replace the listeners set just above and the holder's own listener on wordShow
            // from its constructor, so after binding a tap on wordShow or wordExplain only swaps
            // which of the two is visible.
            wordHolder. wordShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wordHolder. wordShow.setVisibility(View. GONE);
                    wordHolder. wordExplain.setVisibility(View. VISIBLE);
                }
            });
            wordHolder. wordExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wordHolder. wordShow.setVisibility(View. VISIBLE);
                    wordHolder. wordExplain.setVisibility(View. GONE);
                }
            });
            // isSelect 1 checks the box; every other value, including 0, unchecks it.
            if (g(position).getIsSelect()==1){
                wordHolder. wordChoose.setChecked(true);
            }else {
                wordHolder. wordChoose.setChecked(false);
            }
            // In selection mode the checkbox shows and the play icon is hidden even when audio
            // exists, overriding the visibility set earlier.
            if (selectMode == 1) {
                wordHolder.wordChoose.setVisibility(View.VISIBLE);
                wordHolder.wordPlay.setVisibility(View.INVISIBLE);
            } else {
                wordHolder.wordChoose.setVisibility(View.GONE);
                if (g(position).getAudio() != null && !g(position).getAudio().equals("")) {
                    wordHolder.wordPlay.setVisibility(View.VISIBLE);
                } else {
                    wordHolder.wordPlay.setVisibility(View.INVISIBLE);
                }
            }

        } else if (holder instanceof PracticeViewHolder) {
            PracticeViewHolder practiceHolder = (PracticeViewHolder) holder;
            // Titles are numbered from one: position 0 with title "Ab" shows "1.Ab".
            practiceHolder.tvTitle.setText((position + 1) + "." + g(position).getTitle());
            // A null category name shows as "null"; the second tag is hidden in every practice
            // row.
            practiceHolder.tvTag.setText( ""+g(position).getCategoriesName());
            practiceHolder.tvTag.setVisibility(View.VISIBLE);
            practiceHolder.tvTag1.setVisibility(View.GONE);
            if (g(position).getConent() != null && !g(position).getConent().equals("")) {
                practiceHolder.tvContent.setText(""+ g(position).getConent());
            } else {
                practiceHolder.tvContent.setText("");
            }
            practiceHolder.tvExamId.setText("#" + g(position).getPostId());
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            // SimpleDateFormat formats a Long as milliseconds since the epoch in the device's
            // default time zone; a new formatter is made on each bind.
            practiceHolder.tvExamTime.setText("" + format.format(Long.valueOf(g(position).getPostDate())));
            // Counts above 1000 are shown in thousands with one decimal: 2345 / 1000 * 10 = 23.45
            // rounds to 23, divided by 10 gives "2.3k". Exactly 1000 shows "1000", and 0 shows two
            // spaces.
            if (g(position).getExamCount() != 0){
                if (g(position).getExamCount() > 1000) {
                    double examNum = Math.round(((double)g(position).getExamCount() / 1000 * 10)) / 10.0;
                    practiceHolder.tvExamNum.setText(String.valueOf(examNum) + "k");

                } else {
                    practiceHolder.tvExamNum.setText(""+String.valueOf(g(position).getExamCount()));

                }
            }else {
                practiceHolder.tvExamNum.setText("  ");
            }

            // The read and collect icons are the same for every practice row, whatever the item
            // holds.
            practiceHolder.ivReadStatus.setImageResource(R.drawable.read_red);
            practiceHolder.ivCollectStatus.setImageResource(R.drawable.collect_yellow);

            if (selectMode == 1) {
                practiceHolder.wordChoose.setVisibility(View.VISIBLE);

            } else {
                practiceHolder.wordChoose.setVisibility(View.GONE);

            }
            if (g(position).getIsSelect()==1){
                practiceHolder. wordChoose.setChecked(true);
            }else {
                practiceHolder. wordChoose.setChecked(false);
            }


        } else if (holder instanceof JijingHolder) {
            JijingHolder jijingHolder = (JijingHolder) holder;
            // Without a title the category row shows the id after "#", so id 7 gives "#7".
            if (g(position).getTitle() != null && !g(position).getTitle().equals("")) {
                jijingHolder.tvCateName.setText(""+g(position).getTitle());
            } else {
                jijingHolder.tvCateName.setText("#" + g(position).getId());
            }
            jijingHolder.tvCate.setText("" + g(position).getCodeName());
            if (selectMode == 1) {
                jijingHolder.wordChoose.setVisibility(View.VISIBLE);

            } else {
                jijingHolder.wordChoose.setVisibility(View.GONE);

            }
            if (g(position).getIsSelect()==1){
                jijingHolder. wordChoose.setChecked(true);
            }else {
                jijingHolder. wordChoose.setChecked(false);
            }
        }
    }

    /**
     * Whatever createHolder returns, including null for an unknown code, is passed through
     * unchanged.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {

        // These codes must match those returned by a(int): 1 word, 2 category, 3 practice; any
        // other code returns null.
        switch (viewType) {
            case 1:
                return new WordBeanHolder(a(R.layout.item_wordbean, parent), i());
            case 2:
                return new JijingHolder(a(R.layout.item_jijing, parent), i());
            case 3:
                return new PracticeViewHolder(a(R.layout.item_practicebean, parent), i());
        }

        return null;
    }

    /**
     * Checks the item in a fixed order: a non-empty word wins, then a non-zero postId, then a
     * non-empty questions type code. An item with word "" and postId 5 gets 3. Positions at or
     * past h().size(), and items matching none of the checks, get the base adapter's code instead.
     */
    @Override
    public int a(int position) {

        if (position < h().size()) {
            if ((h().get(position).getWord() != null) && !g(position).getWord().equals("")) {
                return 1;
            } else {
                if (g(position).getPostId() != 0) {
                    return 3;
                } else if ((g(position).getQuestionsTypeCode()!= null) && !g(position).getQuestionsTypeCode().equals("")) {
                    return 2;
                }

            }
        }

        return super.a(position);
    }

    /**
     * Rows already on screen keep their old state until they are bound again; this setter doesn't
     * refresh the adapter.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Like setSelectMode, this only affects rows bound after the call.
     */
    public void setExplainMode(int explainMode) {
        this.explainMode = explainMode;
    }

    static class WordBeanHolder extends BaseViewHolder {
        @BindView(R.id.word_play)
        ImageView wordPlay;
        @BindView(R.id.word_choose)
        CheckBox wordChoose;
        @BindView(R.id.word_tv)
        TextView wordTv;
        @BindView(R.id.word_phonetic)
        TextView wordPhonetic;
        @BindView(R.id.word_explain)
        TextView wordExplain;
        @BindView(R.id.word_show)
        TextView wordShow;

        /**
         * ButterKnife.bind must run first because it fills the fields used below; the wordShow
         * listener set here is replaced when the adapter binds the row.
         */
        public WordBeanHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            wordPlay.setOnClickListener(this);
            wordChoose.setOnClickListener(this);
            wordShow.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }

    static class JijingHolder extends BaseViewHolder {
        @BindView(R.id.tv_cate_name)
        TextView tvCateName;
        @BindView(R.id.tv_cate_num)
        TextView tvCateNum;
        @BindView(R.id.tv_cate)
        TextView tvCate;
        @BindView(R.id.word_choose)
        CheckBox wordChoose;

        /**
         * Only the checkbox and the whole row get the holder as click listener in this layout.
         */
        public JijingHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            wordChoose.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

    }

    static class PracticeViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_tag1)
        TextView tvTag1;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_exam_num)
        TextView tvExamNum;
        @BindView(R.id.iv_read_status)
        ImageView ivReadStatus;
        @BindView(R.id.iv_collect_status)
        ImageView ivCollectStatus;
        @BindView(R.id.tv_exam_time)
        TextView tvExamTime;
        @BindView(R.id.tv_exam_id)
        TextView tvExamId;
        @BindView(R.id.word_choose)
        CheckBox wordChoose;


        /**
         * As in the category row, only the checkbox and the whole row register the holder for
         * taps, after ButterKnife.bind has filled the fields.
         */
        public PracticeViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            wordChoose.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }


}
