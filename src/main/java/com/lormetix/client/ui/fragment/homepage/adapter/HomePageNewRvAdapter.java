/*
 * Recycler adapter for the home page clock list with two row kinds: type 0 title rows, which are
 * inflated but not bound, and type 1 clock cards, which are bound from ClockListData.DataBean. The
 * base multi-item adapter picks each row's layout from the item's type, so every item must report
 * 0 or 1. convert fills a card's cover, title, tag, day badge, join count, avatar strip and
 * clocked status.
 */
package com.lormetix.client.ui.fragment.homepage.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockListData;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.lormetix.client.utils.GlideUtil;

import java.util.List;

public class HomePageNewRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public HomePageNewRvAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // Maps view type 1 to the card layout and type 0 to the title layout; an item reporting
        // any other type has no layout registered here.
        addItemType(1, R.layout.item_home_page_clock);
        addItemType(0, R.layout.item_home_page_clock_title);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Header rows are subtracted, so position counts from the first data row.
        int position = helper.e() - getHeaderLayoutCount();
        int type = helper.getItemViewType();
        int number;

        switch (type) {
            case 0:
                // title rows need no binding
                break;

            case 1:
                // number is 0 only when position is 1; so the card at position 1 passes false for
                // view_space, while a card at position 5 has number 4 and passes true.
                number = position - 1;

                // Assumes every type 1 item is a DataBean; any other class here throws
                // ClassCastException.
                ClockListData.DataBean contentModel = (ClockListData.DataBean) item;
                GlideUtil.loadUrl(contentModel.getImageUrl(), helper.getView(R.id.iv_cover));
                int days = contentModel.getDay();
                helper.setText(R.id.tv_clock_title, contentModel.getClockName())
                        .setText(R.id.tv_tab, contentModel.getContent())
                        .setText(R.id.tv_days, (days > 99) ? "99+" : days + "")
                        .setText(R.id.tv_join_count, FormatUtils.numFormatToThousand(contentModel.getSumDay(), "k")+mContext.getString(R.string.home_clock_join))
                        .b(R.id.rl_days, contentModel.getDay() != 0)
                        .b(R.id.view_space, number != 0);
                DiscussionAvatarView view = helper.getView(R.id.head_container);
                List<String> headUrls = contentModel.getIcons();
                // Existing avatars are removed before adding, so a recycled holder does not keep
                // the previous row's heads; a null list uses INVISIBLE, which keeps the strip's
                // space in the layout.
                if (headUrls != null) {
                    view.removeAllViews();
                    for (String headUrl : headUrls) {
                        view.addAvatar(headUrl);
                    }
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }

                // Only clock == 1 counts as clocked; every other value, including 0, gets the
                // missed text and the un-clock background.
                if (contentModel.getClock() == 1) {
                    helper.setText(R.id.tv_clock_status,  mContext.getString(R.string.home_clocked)).e(R.id.tv_clock_status, R.drawable.shape_home_is_clock_bg);
                } else {
                    helper.setText(R.id.tv_clock_status,  mContext.getString(R.string.home_clock_miss)).e(R.id.tv_clock_status, R.drawable.shape_home_un_clock_bg);
                }
                helper.a(R.id.layout_item);
                break;
            default:
                break;
        }
    }
}
