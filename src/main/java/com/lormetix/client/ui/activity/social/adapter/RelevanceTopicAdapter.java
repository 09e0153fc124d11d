/*
 * Lists a community's topic posts beneath a single title row, showing each post's title and its
 * page-view count followed by the topic_practiced text. getItemCount adds one slot for the title
 * whenever there is data. getItemViewType gives position 0 type 0 and every other position type 1,
 * and onCreateViewHolder picks the layout by that type. The overridden a(holder, position) then
 * leaves the title row alone and fills each data row from the item at position - 1.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialExperienceData1;

public class RelevanceTopicAdapter extends BaseAdapter {

    public RelevanceTopicAdapter(ItemClickListener l) {
        super(l);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The holder.i() value is compared with the same 0 and 1 used as view types below. The
        // title row, case 0, receives no data.
        switch (holder.i()) {
            case 0:
                break;
            case 1:
                RelevanceTopicAdapter.ViewHolder viewHolder = (RelevanceTopicAdapter.ViewHolder) holder;
                // position 0 is the title row, so data items are shifted by one
                SocialExperienceData1.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean.PostsDomainsBean bean = (SocialExperienceData1.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean.PostsDomainsBean) g(position - 1);
                viewHolder.expTitle.setText(bean.getPostTitle());
                int visit = bean.getPageViews();
                // Counts above 1000 are shown in thousands with one decimal. For example, 1234
                // gives 1234 / 1000 * 10 = 12.34, which rounds to 12, and 12 / 10 = 1.2, so the
                // row shows "1.2k" before the suffix. A count of 2000 shows "2.0k". A count of
                // exactly 1000 takes the else branch and prints "1000".
                if (visit > 1000) {
                    double result =(double) Math.round( visit/ 1000. * 10) / 10;
                    viewHolder.tvPracticeNum.setText(result+"k"+e().getString(R.string.topic_practiced));
                } else
                    viewHolder.tvPracticeNum.setText(bean.getPageViews()+e().getString(R.string.topic_practiced));
                break;
            default:
                break;
        }
    }


    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.tv_practiceNum)
        TextView tvPracticeNum;
        @BindView(R.id.iv_go)
        ImageView ivGo;

        ViewHolder(View view, ItemClickListener l) {
            super(view, l);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new BaseViewHolder(a(R.layout.item_relevanceexp_dtlist_title,parent),i());
            case 1:
                return new RelevanceTopicAdapter.ViewHolder(a(R.layout.item_relevanceexp_dtlist,parent),i());
            default:
                // Any view type other than 0 or 1 yields null, but getItemViewType only ever
                // returns those two.
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty there is no title row, so this reports the data type instead of
        // 0.
        if (getItemCount() == 0) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // An empty list stays at zero rows, so the title never appears on its own.
        if (super.getItemCount() == 0)
            return super.getItemCount();
        // The extra slot is the title at position 0. With 3 posts the count is 4, and positions 1
        // to 3 read items 0 to 2.
        return super.getItemCount() + 1;
    }
}
