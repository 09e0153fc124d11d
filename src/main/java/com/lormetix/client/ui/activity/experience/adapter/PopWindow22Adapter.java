/*
 * Adapter for a mixed list whose rows are either a banner holding a slider, a nested RecyclerView
 * and a page indicator, or a text item built by ItemViewHolder. createItemOrBannerHolder picks the
 * holder from the view type. The binding step fills only item rows, using the String stored at
 * that position. Both holders have their annotated views filled by ButterKnife in their
 * constructors.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;

public class PopWindow22Adapter extends BaseMixtureAdapter {

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int itemType) {
        return createItemOrBannerHolder(viewGroup, itemType);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // Items must be Strings; any other type makes this cast throw ClassCastException.
        String data = (String) g(position);
        // Banner rows get no per-position data, and item rows set only the text view, leaving
        // numItem unchanged.
        if (!(holder instanceof BannerViewHolder)) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            ValidateUtil.isNotNull(data);
            vh.tvItem.setText(data);
        }

    }

    // type 0 is the banner header, type 1 a plain item
    public BaseViewHolder createItemOrBannerHolder(ViewGroup viewGroup, int itemType) {
        // Any type other than 0 and 1 skips both cases and returns null.
        BaseViewHolder holder = null;
        switch (itemType) {
            case 0:
                holder = new BannerViewHolder(
                        a(R.layout.item_experience_banner, viewGroup));
                break;
            case 1:
                holder = new ItemViewHolder(
                        a(R.layout.item_pop22rv, viewGroup),
                        i());
                break;
        }
        return holder;
    }


    @Override
    public int a(int position) {
        // Every type the base reports other than Integer.MAX_VALUE becomes 1, e.g. 0 and 7 both
        // map to 1, while Integer.MAX_VALUE is returned as is.
        int headItemViewType = super.a(position);
        if (headItemViewType != Integer.MAX_VALUE) {
            return 1;
        }
        return headItemViewType;
    }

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

    static class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_tv)
        TextView tvItem;
        @BindView(R.id.item_num)
        TextView numItem;

        public ItemViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // The holder itself handles taps on the whole row, so it must be a
            // View.OnClickListener.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

    }

}
