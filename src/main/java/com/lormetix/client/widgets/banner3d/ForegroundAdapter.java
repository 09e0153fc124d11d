/*
 * Supplies ViewPager pages for a list of banners, each page a layered view with a tilt-sensing
 * container, a middle image and an optional foreground image loaded with Glide. More than one
 * banner gives an effectively endless count, and each position is folded back onto the list with a
 * modulo. Tapping the middle image or the container records an analytics event and hands the
 * banner to BannerJumpUtil for navigation. The pager creates and destroys pages, and the adapter
 * keeps no view cache.
 */
package com.lormetix.client.widgets.banner3d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.utils.BannerJumpUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ForegroundAdapter extends PagerAdapter {
    private List<BannerBean> banners;

    public ForegroundAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        if (banners.isEmpty()) {
            return 0;
        }
        if (banners.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Maps the virtual position onto a real banner: with 3 banners, position 7 shows
        // banners.get(1).
        BannerBean bean = banners.get(position % banners.size());
        View rootView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_3d_foreground, container, false);
        SensorLayout sensorLayout = rootView.findViewById(R.id.sensor_layout);
        ImageView ivMiddle = rootView.findViewById(R.id.iv_mid);
        ImageView ivForeground = rootView.findViewById(R.id.iv_foreground);
        sensorLayout.setDirection(-1);
        sensorLayout.setDegreeXMax(60.0d);
        sensorLayout.setDegreeXMin(-60.0d);
        sensorLayout.setDegreeYMax(60.0d);
        sensorLayout.setDegreeYMin(-60.0d);

        if (!TextUtils.isEmpty(bean.getForegroundUrl())) {
            // Loads through the application rather than the page's context, so the request is tied
            // to the application's lifecycle instead of the hosting activity's.
            Glide.with(BaseApplication.getInstance())
                    .load(bean.getForegroundUrl())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return loopGif((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal error handling.
                            return false;
                        }

                        // Sets a GIF to loop forever (-1) and returns false so Glide still places
                        // the drawable into the target itself; drawables that are not GIFs pass
                        // through untouched.
                        public boolean loopGif(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable)resource).setLoopCount(-1);
                            }
                            return false;
                        }
                    })
                    .into(ivForeground);
            ivForeground.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layer's layout space when a banner has no
            // foreground.
            ivForeground.setVisibility(View.INVISIBLE);
        }

        // The middle layer falls back to the banner's plain image path when no middle image is
        // set, and it is hidden only when both are empty.
        String imgUrl = bean.getMiddleImageUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = bean.getImagePath();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(BaseApplication.getInstance())
                    .load(imgUrl)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return loopGif((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        public boolean loopGif(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable)resource).setLoopCount(-1);
                            }
                            return false;
                        }
                    })
                    .into(ivMiddle);
            ivMiddle.setVisibility(View.VISIBLE);
        } else {
            ivMiddle.setVisibility(View.INVISIBLE);
        }
        // Tags the root view with its virtual position, not the banner index.
        rootView.setTag(position);

        ivMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dynamic type of -1 makes the tap do nothing: no event is logged and no
                // navigation happens.
                if (bean.getDynamicType() != -1) {
                    // The event value is the banner's dynamic data, or its id as text when that
                    // data is empty.
                    String statisticsData = "";
                    if (TextUtils.isEmpty(bean.getDynamicData())) {
                        statisticsData = "" + bean.getId();
                    } else {
                        statisticsData = bean.getDynamicData();
                    }
                    MobclickAgent.onEvent(context, "Banner1", statisticsData);
                    // The cast requires the current activity reported by MyActivityManager to be a
                    // BaseCompatActivity.
                    BannerJumpUtil.dealBannerData(bean, (BaseCompatActivity) MyActivityManager.getInstance().getCurrentActivity());
                }
            }
        });

        // Same handling as the middle image, so a tap anywhere on the container acts alike.
        sensorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getDynamicType() != -1) {

                    String statisticsData = "";
                    if (TextUtils.isEmpty(bean.getDynamicData())) {
                        statisticsData = "" + bean.getId();
                    } else {
                        statisticsData = bean.getDynamicData();
                    }
                    MobclickAgent.onEvent(context, "Banner1", statisticsData);
                    BannerJumpUtil.dealBannerData(bean, (BaseCompatActivity) MyActivityManager.getInstance().getCurrentActivity());
                }
            }
        });
        // The pager expects instantiateItem to add the view itself; the returned view is also the
        // key matched in isViewFromObject and removed in destroyItem.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
