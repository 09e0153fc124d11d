package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;

import java.util.List;

/**
 * The memories of a test-centre recall on its detail page: as in the feed, and under each memory
 * the questions it was linked to; a tap on one opens it.
 */
public class ExpDetailListAdapter extends ExpDetailListAdapter0 {

    private final BaseCompatActivity activity;

    public ExpDetailListAdapter(BaseCompatActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        super.a(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        final List<SocialExperienceData1.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean.PostsDomainsBean> posts =
                g(position).getPostsDomains();
        if (posts == null || posts.isEmpty()) {
            return;
        }
        viewHolder.rvRelevance.setVisibility(View.VISIBLE);
        viewHolder.rvRelevance.setLayoutManager(new LinearLayoutManager(e()));
        // Row 0 of RelevanceTopicAdapter is its title, so question i is row i + 1.
        RelevanceTopicAdapter topicAdapter = new RelevanceTopicAdapter((view, row) -> {
            if (row > 0) {
                PracticeDetailActivity2.launchFromActivity(activity, "", posts.get(row - 1).getId(), 1L, 1);
            }
        });
        viewHolder.rvRelevance.setAdapter(topicAdapter);
        topicAdapter.a(posts);
    }
}
