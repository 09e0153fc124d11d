/*
 * Displays a post's pictures in a RecyclerView through BaseQuickAdapter, with one item_dy_pic row
 * per ListBeanX. Each bind sizes the iv_cover image from the attached layout manager's type, loads
 * getImageUrl with GlideUtil and sets a tap listener. A tap opens SocialPicDetailActivity with
 * every item's URL and the holder's current position. Each constructor sets only one of fragment
 * and activity, and openPreview starts from whichever is non-null.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.ui.activity.social.SocialPicDetailActivity;
import com.lormetix.client.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailAdpater extends BaseQuickAdapter<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX, BaseViewHolder> {

    /**
     * When non-null, openPreview launches from fragment.getActivity() instead of activity; only
     * the fragment constructor assigns it.
     */
    private BaseCompatFragment fragment;
    private BaseCompatActivity activity;

    public DynamicDetailAdpater(BaseCompatFragment fragment, List<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX> data) {
        super(R.layout.item_dy_pic, data);
        this.fragment = fragment;
    }

    public DynamicDetailAdpater(BaseCompatActivity activity, List<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX> data) {
        super(R.layout.item_dy_pic, data);
        this.activity = activity;
    }

    @Override
    protected void a(@NonNull final BaseViewHolder holder, SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX listBeanX) {
        final ImageView mIvCover = (ImageView) holder.c(R.id.iv_cover);
        Context context = holder.a.getContext();
        // Looked up on every bind, so sizing follows whichever layout manager is attached when the
        // row is bound.
        RecyclerView.LayoutManager layoutManager = f().getLayoutManager();

        ViewGroup.LayoutParams params = mIvCover.getLayoutParams();
        // GridLayoutManager extends LinearLayoutManager, so a grid enters this branch first; the
        // grid branch below then overwrites the 180dp square with its own height, width and scale
        // type.
        if (layoutManager instanceof LinearLayoutManager) {
            params.height = DensityUtil.dip2px(context, 180);
            params.width = DensityUtil.dip2px(context, 180);
            mIvCover.setLayoutParams(params);
            mIvCover.setScaleType(ImageView.ScaleType.FIT_START);
        }
        if (layoutManager instanceof GridLayoutManager) {
            params.height = DensityUtil.dip2px(context, 110);
            // Each grid cell fills its column width at a fixed 110dp height.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mIvCover.setLayoutParams(params);
            // CENTER_CROP fills the cell and trims the side that overflows, so every grid cell
            // keeps the same shape.
            mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        GlideUtil.loadUrl(listBeanX.getImageUrl(), mIvCover);
        // Set again on each bind, so a recycled holder drops the listener left by its previous
        // item.
        mIvCover.setOnClickListener(view -> onImageClick(holder, view));
    }

    private void onImageClick(@NonNull BaseViewHolder holder, View view) {
        // holder.e() is read when the tap happens, not when the row was bound, and goes on as the
        // selected index.
        int currentPosition = holder.e();
        openPreview(currentPosition);
    }

    private void openPreview(int position) {
        // Both branches fill the same extras and differ only in which Context creates the Intent
        // and starts the activity.
        if (fragment != null) {
            Intent intent = new Intent(fragment.getActivity(), SocialPicDetailActivity.class);
            List<String> urls = new ArrayList<>();
            // path keeps the order of n(), and position goes beside it unchanged as selected:
            // three items tapped at 1 send three URLs with selected 1.
            for (int i = 0; i < n().size(); i++) {
                urls.add(n().get(i).getImageUrl());
            }
            // The cast holds because urls was created as an ArrayList above, and
            // putStringArrayListExtra takes an ArrayList<String>.
            intent.putStringArrayListExtra("path", (ArrayList<String>) urls);
            intent.putExtra("selected", position);
            fragment.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SocialPicDetailActivity.class);
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < n().size(); i++) {
                urls.add(n().get(i).getImageUrl());
            }
            intent.putStringArrayListExtra("path", (ArrayList<String>) urls);
            intent.putExtra("selected", position);
            activity.startActivity(intent);
        }
    }

}
