/*
 * Fills one row of the item_self_videolist layout for each video: a shortened hot count, the
 * item's ftitle and title, a locked or unlocked badge, and the item's image URL. The hot count is
 * reduced to one decimal with a "w" suffix (ten thousands) or a "k" suffix (thousands). The badge
 * is unlocked when the global HttpUrl.isVip flag equals 1, the item's status is 0, or its video
 * URL is non-empty.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.VideoListData;

import java.util.List;

public class SelfVideoListAdapter extends BaseQuickAdapter<VideoListData.DataBean.VideosBean, BaseViewHolder> {
    public SelfVideoListAdapter(List<VideoListData.DataBean.VideosBean> data) {
        super(R.layout.item_self_videolist, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListData.DataBean.VideosBean item) {
        // Rounds to one decimal place. For example, 12345 / 10000 = 1.2345, times 10 = 12.345,
        // rounded to 12, divided by 10 gives "1.2w". Exactly 10000 gives "1.0w".
        if (item.getHot() >= 10000) {
            double number = Math.round(item.getHot() / 10000d * 10d) / 10d;
            helper.a(R.id.tv_hotNumber,number + "w");
        } else if (item.getHot() >= 1000) {
            double number = Math.round(item.getHot() / 1000d * 10d) / 10d;
            helper.a(R.id.tv_hotNumber,number + "k");
        } else {
            helper.a(R.id.tv_hotNumber,"" + item.getHot());
        }
        helper.a(R.id.tv_videoTitle,item.getFtitle());
        helper.a(R.id.tv_videoContent,item.getTitle());

        // The first three branches choose the same unlocked label, colour and icon. The locked
        // look with "解锁试听" is used only when none of the three conditions holds.
        if (HttpUrl.isVip == 1) {
            helper.a(R.id.tv_deblocking,"已解锁");
            helper.f(R.id.tv_deblocking,Color.parseColor("#ffca7f"));
            helper.c(R.id.iv_deblocking, R.drawable.ic_unlock_0515);
        } else if (item.getStatus() == 0) {
            helper.a(R.id.tv_deblocking,"已解锁");
            helper.f(R.id.tv_deblocking,Color.parseColor("#ffca7f"));
            helper.c(R.id.iv_deblocking, R.drawable.ic_unlock_0515);
        } else if (!TextUtils.isEmpty(item.getVidioUrl())){
            helper.a(R.id.tv_deblocking,"已解锁");
            helper.f(R.id.tv_deblocking,Color.parseColor("#ffca7f"));
            helper.c(R.id.iv_deblocking, R.drawable.ic_unlock_0515);
        } else {
            helper.a(R.id.tv_deblocking,"解锁试听");
            helper.f(R.id.tv_deblocking,Color.parseColor("#93c4f5"));
            helper.c(R.id.iv_deblocking, R.drawable.ic_lock_0515);
        }
        ImageLoaderManager.loadImageInbackGround(h,item.getImageUrl(), helper.c(R.id.rl_surfacePlot));
        helper.a(new int[]{R.id.tv_go_practice, R.id.rl_item_all});
    }
}
