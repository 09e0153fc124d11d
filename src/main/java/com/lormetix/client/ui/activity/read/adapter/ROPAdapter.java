/*
 * Shows the sentences of a reorder question in a RecyclerView and scores their current order. Each
 * row's text is made word-clickable through a BaseMvcActivity, either the one given or the
 * fragment's host. With showResult on, a row turns red when its index differs from answerOrder at
 * that position. countMatchedPairs joins answerOrder into one string and counts neighbouring rows
 * whose indices appear together in it.
 */
package com.lormetix.client.ui.activity.read.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.ArrayList;
import java.util.List;

public class ROPAdapter extends BaseAdapter {

    /**
     * The expected index for each row position, read both for marking and for building the pair
     * string; the list that is passed in is stored itself.
     */
    private List<Integer> answerOrder=new ArrayList<>();

    /**
     * At most one of activity and fragment is set, depending on the constructor used, and bind
     * prefers activity.
     */
    private BaseMvcActivity activity;

    private BaseMvcFragment fragment;


    public void setAnswerOrder(List<Integer> answerOrder) {
        this.answerOrder = answerOrder;
    }

    private boolean showResult = false;

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ROPAdapter() {
    }

    public ROPAdapter(BaseMvcActivity activity) {
        this.activity=activity;
    }

    public ROPAdapter(BaseMvcFragment fragment) {
        this.fragment= fragment;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Unlike the choice adapters, this holder is given no click listener.
        return new ViewHolder(a(R.layout.item_drag_choose, parent));
    }

    protected void bindViewHolder(ViewHolder holder, int position) {
        QuestionData.QuestionBean data=(QuestionData.QuestionBean) g(position);
        if (data.getQ() == null && TextUtils.isEmpty(data.getQ())) {
            holder.tvTitle.setText("");
        }else {
            // The SPANNABLE buffer type stores the text as a Spannable, so spans can be set on it
            // after this call.
            holder.tvTitle.setText(data.getQ(), TextView.BufferType.SPANNABLE);
            if (activity!=null){
                activity.makeWordsClickable(holder.tvTitle,activity);
            }else{
                // The fragment's host is cast to BaseMvcActivity, so the fragment must be attached
                // to one whenever rows bind.
                BaseMvcActivity baseMvcActivity= (BaseMvcActivity) fragment.getActivity();
                baseMvcActivity.makeWordsClickable(holder.tvTitle,baseMvcActivity);
            }

            if (showResult){
                // answerOrder needs an entry for every row position; for example, with answerOrder
                // [2,0,1], row 0 holding index 1 turns red because 2 differs from 1.
                if (answerOrder.get(position)!=data.getIndex()){
                    holder.tvTitle.setTextColor(Color.parseColor("#f40000"));
                }else {
                    holder.tvTitle.setTextColor(Color.parseColor("#1A1A1A"));
                }
            }else {
                holder.tvTitle.setTextColor(Color.parseColor("#1A1A1A"));
            }

        }
    }

    /** The reorder score of the rows as they stand (countMatchedPairs). */
    public int getScore() {
        return countMatchedPairs();
    }

    public boolean isShowResult() {
        return showResult;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
        d();
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Counts neighbouring item pairs whose indices also appear side by side in the answer order.
    public int countMatchedPairs() {
        int correctCount = 0;
        StringBuffer answers=new StringBuffer();
        // Example with single-digit indices: answerOrder [2,0,1] gives "201", and rows holding
        // 0,1,2 form pairs "01", which is found, and "12", which is not, so the score is 1.
        for (int i = 0; i < answerOrder.size(); i++) {
            answers.append(answerOrder.get(i));
        }

        // The loop stops one short of h().size() so that t+1 stays in range; fewer than two rows
        // score 0.
        for (int t = 0; t < h().size() - 1; t++) {
            int index=((QuestionData.QuestionBean)g(t)).getIndex();
            int nextIndex=((QuestionData.QuestionBean)g(t+1)).getIndex();
            String pair=String.valueOf(index)+String.valueOf(nextIndex);
            if (answers.toString().contains(pair)) {
                correctCount++;
            }
        }
        return correctCount;
    }
}
