/*
 * Maps each position to one of six picture layouts from h().size() and the item's height-to-width
 * ratio, builds the matching holder, loads its image URL with GlideUtil and opens
 * SocialPicDetailActivity on a click, passing every URL from h() and the tapped position. It
 * matches DynamicDetailAdpater0 except that a preview started from activity also applies custom
 * transition animations. The type from a(int) drives createHolder, and the holder class then picks
 * the branch in a(BaseViewHolder, int).
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.ui.activity.social.SocialPicDetailActivity;
import com.lormetix.client.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailAdpater1 extends BaseMixtureAdapter{

    private BaseCompatFragment fragment;
    private BaseCompatActivity activity;

    public DynamicDetailAdpater1(BaseCompatActivity activity){
        this.activity = activity;
    }

    /**
     * With h().size() of 1 the type comes from getHigh/getWide: over 1.3 gives 0, under 0.75 gives
     * 1, anything else 5; with 2 it is 3 for taller-than-wide items and 4 otherwise; with more
     * than 2 it is always 2.
     */
    @Override
    public int a(int position) {
        if (h().size() == 1) {
            SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX item = ((SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX) g(position));
            // The float casts avoid integer division: 900 high by 1600 wide gives 0.5625, under
            // 0.75, so type 1, where integer division would give 0 and reach the same type only by
            // chance. A getWide of 0 gives Infinity for a positive getHigh (type 0), or NaN when
            // both are 0, which fails both tests and lands on type 5.
            double rate = (float) item.getHigh() / (float) item.getWide();
            if (rate > 1.3) {
                return 0;
            }
            // Ratios from 0.75 through 1.3, for instance 1200 by 1000 giving 1.2, end in type 5.
            if (rate < 0.75) {
                return 1;
            } else return 5;
        }
        if (h().size() == 2) {
            SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX item = ((SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX) g(position));
            // Compared as integers, so a square item (getHigh equal to getWide) is not taller and
            // gets type 4.
            return item.getHigh() > item.getWide() ? 3 : 4;
        }
        if (h().size() > 2) return 2;
        return a(position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Each holder class serves two types with different layouts: 0 and 3 vertical, 1 and 4
     * horizontal, 2 and 5 common; every layout must hold the id its holder binds, or binding
     * fails. Any other viewType returns null.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new VertiacalViewHolder(a(R.layout.dy_pic_vertical, parent), i());
            case 1:
                return new HorizontalViewHolder(a(R.layout.dy_pic_horizontal, parent), i());
            case 2:
                return new CommonViewHolder(a(R.layout.dy_pic_common, parent), i());
            case 3:
                return new VertiacalViewHolder(a(R.layout.dy_pic_vertical1, parent), i());
            case 4:
                return new HorizontalViewHolder(a(R.layout.dy_pic_horizontal1, parent), i());
            case 5:
                return new CommonViewHolder(a(R.layout.dy_pic_common1, parent), i());
            default:
                break;
        }
        return null;
    }

    static class VertiacalViewHolder extends BaseViewHolder {

        @BindView(R.id.dy_pic_vertical)
        ImageView ivVertical;

        public VertiacalViewHolder(View view, ItemClickListener mListener) {
            super(view, mListener);
            // Must run before the next line, because it is what fills ivVertical from view.
            ButterKnife.bind(this, view);
            // Only a provisional listener: binding in a(BaseViewHolder, int) replaces it with one
            // that opens the preview.
            ivVertical.setOnClickListener(this);
        }
    }

    static class HorizontalViewHolder extends BaseViewHolder {

        @BindView(R.id.dy_pic_horizontal)
        ImageView ivHorizontal;

        public HorizontalViewHolder(View view, ItemClickListener mListener) {
            super(view, mListener);
            ButterKnife.bind(this, view);
            ivHorizontal.setOnClickListener(this);
        }
    }

    static class CommonViewHolder extends BaseViewHolder {

        @BindView(R.id.dy_pic_common)
        ImageView ivCommon;

        public CommonViewHolder(View view, ItemClickListener mListener) {
            super(view, mListener);
            ButterKnife.bind(this, view);
            ivCommon.setOnClickListener(this);
        }
    }


    /**
     * Each branch loads getImageUrl into its holder's image view and sets a click that opens the
     * preview at the position captured at bind time, so the value sent is the one from the last
     * bind.
     */
    @Override
    protected void a(BaseViewHolder holder, final int position) {
        final SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX listBeanX = (SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX) g(position);
        // Holders of a class not listed here get neither an image nor a click listener.
        if (holder instanceof VertiacalViewHolder) {
            VertiacalViewHolder vHolder = (VertiacalViewHolder) holder;
            GlideUtil.loadUrl(listBeanX.getImageUrl(), vHolder.ivVertical);
            vHolder.ivVertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(position);
                }
            });
        } else if (holder instanceof HorizontalViewHolder) {
            HorizontalViewHolder hholder = (HorizontalViewHolder) holder;
            GlideUtil.loadUrl(listBeanX.getImageUrl(), hholder.ivHorizontal);
            hholder.ivHorizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(position);
                }
            });
        } else if (holder instanceof CommonViewHolder) {
            final CommonViewHolder cHolder = (CommonViewHolder) holder;
            cHolder.ivCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(position);
                }
            });
            GlideUtil.loadUrl(listBeanX.getImageUrl(), cHolder.ivCommon);
        }
    }

    /**
     * path lists getImageUrl of each element of h() in order, and position is passed unchanged as
     * selected: a tap at 0 of three items sends three URLs with selected 0.
     */
    private void openPreview(int position) {
        if (fragment != null) {
            Intent intent = new Intent(fragment.getActivity(), SocialPicDetailActivity.class);
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < h().size(); i++) {
                urls.add(((SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX) h().get(i)).getImageUrl());
            }
            // urls was created as an ArrayList above, so this cast holds.
            intent.putStringArrayListExtra("path", (ArrayList<String>) urls);
            intent.putExtra("selected", position);
            fragment.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SocialPicDetailActivity.class);
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < h().size(); i++) {
                urls.add(((SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX) h().get(i)).getImageUrl());
            }
            intent.putStringArrayListExtra("path", (ArrayList<String>) urls);
            intent.putExtra("selected", position);
            activity.startActivity(intent);
            // Applies activity_in and activity_out to this transition, only when starting from
            // activity; the fragment branch keeps the default transition.
            activity.overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
        }
    }

}
