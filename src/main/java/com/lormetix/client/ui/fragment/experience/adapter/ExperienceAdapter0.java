/*
 * Adapts ExperienceBean entries to a RecyclerView with two row layouts: a header with a horizontal
 * video strip and a banner slider, and a post row with text fields and a thumbnail. a(int) picks
 * the view type, d hands it to onCreateHolder, and a(BaseViewHolder, int) fills the created
 * holder, branching on the holder's class. The header branch rebuilds its slides on every bind and
 * starts auto-cycling only when the banner list is present, accepted by ValidateUtil.a and not of
 * size one.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.entity.experience.ExperienceBean;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.BannerData;
import com.lormetix.client.utils.GlideUtil;

import java.util.List;

public class ExperienceAdapter0 extends BaseMixtureAdapter<ExperienceBean> {

    private ExpVideoData videoData;
    private BaseCompatFragment fragment;
    private BannerData bannerData;
    private BaseSliderView.OnSliderClickListener sliderListener;
    private BannerViewHolder bannerHolder;

    /**
     * Creation is delegated to onCreateHolder, whose switch must cover each type a(int) returns
     * for that row to get a holder.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    /**
     * fragment provides the Context for the header's layout manager and is passed to
     * HScrollRvAdapter; the click listener goes to the base adapter.
     */
    public ExperienceAdapter0(BaseCompatFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    /**
     * A BannerViewHolder gets its strip and slider rebuilt; every other holder is filled as a post
     * row from the bean at this position.
     */
    @Override
    protected void a(BaseViewHolder parentHolder, int position) {
        ExperienceBean bean = g(position);
        if (parentHolder instanceof BannerViewHolder) {
            bannerHolder = (BannerViewHolder) parentHolder;
            LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            // A fresh horizontal layout manager replaces the old one on every header bind.
            bannerHolder.expRv.setLayoutManager(manager);
            // Without videoData the strip keeps its previous adapter; with it, getData() and its
            // list must be non-null.
            if (videoData != null) {
                HScrollRvAdapter adapter = new HScrollRvAdapter(fragment, videoData.getData().getList());
                bannerHolder.expRv.setAdapter(adapter);
            }
            // Removing the old slides first keeps a rebind from stacking a second set.
            bannerHolder.mSlider.removeAllSliders();
            // Defaults to true because the placeholder branch adds exactly one slide.
            boolean isOnlyHasOneBanner = true;
            if (bannerData != null && ValidateUtil.a(bannerData.getData())) {
                List<BannerBean> bannerBeans = bannerData.getData();
                // A list of one gives true (no cycling, invisible dots); a list of four gives
                // false.
                isOnlyHasOneBanner = bannerBeans.size() == 1;
                for (BannerBean bannerBean : bannerBeans) {
                    DefaultSliderView defaultSliderView = new DefaultSliderView(e());
                    defaultSliderView.image(bannerBean.getImagePath())
                            .empty(R.drawable.default_bannar).error(R.drawable.default_bannar)
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                            .setOnSliderClickListener(sliderListener);
                    defaultSliderView.bundle(new Bundle());
                    // The slider click listener reads the banner for this slide from the "extra"
                    // entry.
                    defaultSliderView.getBundle().putSerializable("extra", bannerBean);
                    bannerHolder.mSlider.addSlider(defaultSliderView);
                }
            } else {
                // Placeholder slide: a new BannerBean with dynamic type -1 and the default image,
                // so "extra" is filled even without real banners.
                BannerBean placeholderBean = new BannerBean();
                placeholderBean.setDynamicType(-1);
                DefaultSliderView placeholderSliderView = new DefaultSliderView(e());
                placeholderSliderView.image(R.drawable.default_bannar).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(sliderListener);
                placeholderSliderView.bundle(new Bundle());
                placeholderSliderView.getBundle().putSerializable("extra", placeholderBean);
                bannerHolder.mSlider.addSlider(placeholderSliderView);
            }
            // Stopping first means a header that cycled on an earlier bind stays still when it now
            // has one slide; the else branch starts it again.
            bannerHolder.mSlider.stopAutoCycle();
            if (isOnlyHasOneBanner) {
                // Transparent selected and unselected colors hide the indicator for a single
                // slide.
                bannerHolder.mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(e(), R.color.transparent_color), ContextCompat.getColor(e(), R.color.transparent_color));
                bannerHolder.mSlider.setCustomIndicator(bannerHolder.mCustomIndicator);
            } else {
                // Distinct selected and unselected colors make the dots visible only when there
                // are several slides.
                bannerHolder.mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(e(), R.color.pagerIndicator_select_color), ContextCompat.getColor(e(), R.color.pagerIndicator_unSelect_color));
                bannerHolder.mSlider.setCustomIndicator(bannerHolder.mCustomIndicator);
                bannerHolder.mSlider.setCustomAnimation(new DescriptionAnimation());
                // Set before startAutoCycle so the new cycle runs with this duration.
                bannerHolder.mSlider.setDuration(3000);
                bannerHolder.mSlider.startAutoCycle();
            }
        } else {
            // Holders that are not BannerViewHolder are cast to ItemViewHolder without a check.
            ItemViewHolder holder = (ItemViewHolder) parentHolder;
            // A bean not accepted by ValidateUtil.a leaves the recycled holder showing its earlier
            // contents.
            if (ValidateUtil.a(bean)) {
                holder.tvAuthor.setText(bean.getPostAuthorName());
                holder.tvTitle.setText(bean.getTitle());
                holder.tvMsgNum.setText(String.valueOf(bean.getTotalComments()));
                if (bean.getPageViews() > 1000) {
                    // Rounded to tenths: 2560 becomes 25.6, rounds to 26, then 2.6 and "2.6k";
                    // 1000 or less prints the raw count, such as "999".
                    double views = (double) Math.round(bean.getPageViews() / 1000.0 * 10) / 10;
                    holder.tvReadNum.setText(String.valueOf(views + "k"));
                } else {
                    holder.tvReadNum.setText(String.valueOf(bean.getPageViews()));
                }
                holder.tvImgTime.setText(formatRelativeTime(bean.getDate()));
                // Every accepted bean goes to GlideUtil.loadUrl, with R.drawable.default_error
                // passed alongside the URL; the image view is never hidden in this row layout.
                GlideUtil.loadUrl(bean.getPostThumbnailImage(), holder.ivImg, R.drawable.default_error);
            }
        }
    }

    /**
     * Turns an epoch-millisecond creation time into a Chinese "ago" label, checking the elapsed
     * seconds against hour, day, month and year thresholds in rising order.
     */
    private String formatRelativeTime(long createTime) {
        // thresholds in seconds
        long hour = 3600;
        long day = 86400;
        long month = 2592000;
        long year = 31536000;
        // Integer division drops the sub-second part; a future createTime gives a negative value.
        long currentTime = (System.currentTimeMillis() - createTime) / 1000;

        // Up to 3600 s, and any negative age, falls here as one hour ago.
        if (currentTime <= hour) {
            return "1小时前";
        } else if (currentTime > hour && currentTime <= hour * 23) {
            // Adds one to the whole hours: 3601 s gives 2 and 10800 s gives 4, up to 23 hours.
            long time = currentTime / hour + 1;
            return String.valueOf(time + "小时前");
        } else if (currentTime > hour * 23 && currentTime <= day) {
            return "1天前";
        } else if (currentTime > day && currentTime <= day * 29) {
            // Whole days plus one: 259200 s gives 4, up to 29 days.
            long time = currentTime / day + 1;
            return String.valueOf(time + "天前");
        } else if (currentTime > day * 29 && currentTime <= month) {
            return "1月前";
        } else if (currentTime > month && currentTime <= 28944000L) {
            // 30-day months plus one: 2592001 s gives 2 and 7776000 s gives 4; the range stops at
            // 28944000 s.
            long time = currentTime / month + 1;
            return String.valueOf(time + "月前");
        } else if (currentTime > 28944000L && currentTime <= year) {
            return "1年前";
        } else {
            // Whole 365-day years with no increment: 31536001 s gives 1 and 94608000 s gives 3.
            long time = currentTime / year;
            return String.valueOf(time + "年前");
        }
    }


    /**
     * Type 0 gives the header holder, type 1 a post holder that receives i() as its listener;
     * other types get null.
     */
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new BannerViewHolder(a(R.layout.item_experience_banner, parent));
            case 1:
                return new ItemViewHolder(a(R.layout.item_experience, parent), i());
            default:
                return null;
        }
    }

    @Override
    public int a(int position) {
        // Returns 1 whenever super.a(position) is not Integer.MAX_VALUE and otherwise passes
        // super's value through; this method has no branch that selects type 0 itself.
        if (super.a(position) != Integer.MAX_VALUE) {
            return 1;
        }
        return super.a(position);
    }


    /**
     * Header holder; its three views are filled through
     * ExperienceAdapter0$BannerViewHolder_ViewBinding when ButterKnife.bind runs.
     */
    static class BannerViewHolder extends BaseViewHolder {

        @BindView(R.id.slider)
        SliderLayout mSlider;
        @BindView(R.id.exp_rv)
        RecyclerView expRv;
        @BindView(R.id.custom_indicator)
        PagerIndicator mCustomIndicator;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Post row holder with thumbnail, time, title, author, comment count and read count views.
     */
    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_img_time)
        TextView tvImgTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_msg_num)
        TextView tvMsgNum;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;

        public ItemViewHolder(View itemView, ItemClickListener featureListener) {
            super(itemView, featureListener);
            // The row's clicks go to the holder itself; BaseViewHolder was given featureListener
            // and handles what follows.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }
    }
}
