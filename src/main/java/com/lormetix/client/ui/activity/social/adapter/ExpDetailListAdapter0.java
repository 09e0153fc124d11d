package com.lormetix.client.ui.activity.social.adapter;

import android.text.TextUtils;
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
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.utils.PracticeJumpUtils;

/**
 * The memories of a test-centre recall as the feed shows them: each label with its text. Given
 * type 10 (a message left on a question's page), a tap on a row opens that question.
 */
public class ExpDetailListAdapter0 extends BaseAdapter<SocialExperienceData1.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean, BaseViewHolder> {

    protected int type;
    protected String content;
    protected String qid;
    protected String qCode;

    public ExpDetailListAdapter0() {
    }

    public ExpDetailListAdapter0(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * type 10: the post is a message on the question qid of kind qCode; content is its text,
     * shown in a row that has none of its own.
     */
    public void setParams(int type, String content, String qid, String qCode) {
        this.type = type;
        this.content = content;
        this.qid = qid;
        this.qCode = qCode;
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_exp_detail_list, parent), i());
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SocialExperienceData1.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean bean = g(position);
        viewHolder.tvLabel.setText(bean.getLabel());
        String text = bean.getContent();
        if (TextUtils.isEmpty(text) && type == 10) {
            text = content;
        }
        viewHolder.tvContent.setText(text);
        viewHolder.rvRelevance.setVisibility(View.GONE);
        if (type == 10) {
            viewHolder.itemView.setOnClickListener(v -> PracticeJumpUtils.jumpPractice(e(), qid, qCode));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rv_relevance)
        RecyclerView rvRelevance;

        ViewHolder(View view, ItemClickListener clickListener) {
            super(view, clickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }
}
