/*
 * Feeds a banner RecyclerView with one membership card per HeadBannerData item. Each card is
 * styled from its item plus static user fields on HttpUrl. onCreateViewHolder inflates
 * item_headbanner into an MzViewHolder whose fields ButterKnife fills, and onBindViewHolder passes
 * each holder to bindViewHolder. The card at position 0 shows the VIP name and every later card
 * the VVIP name, and each card's vip state picks held, expired or not-joined labels. A tap on the
 * background image goes to the listener from setOnItemClickListener, which is read at tap time, so
 * a null listener drops the tap.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.HeadBannerData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.SelectIdentityActivity;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;

import java.util.List;

public class HeadBannerAdapter extends RecyclerView.Adapter {

    /**
     * May be null: getItemCount then reports 0 and bindViewHolder returns at once. The adapter
     * keeps the caller's list reference.
     */
    private List<HeadBannerData> items;
    private Context context;
    private BannerLayout.OnBannerItemClickListener itemClickListener;

    /**
     * Filled at the start of every bindViewHolder call, before any branch reads them.
     */
    private String validUntilText, expirationText, vipExpiredText, onlineStudentText, faceStudentText, openMemberText, openVvipText, vvipExpiredText, vipText, vvipText, haveVipText, notOurVipText, notOurVvipText;

    public HeadBannerAdapter(Context context, List<HeadBannerData> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MzViewHolder) holder, position);
    }

    public MzViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_headbanner, parent, false));
    }

    /**
     * position is final because the click listener made at the end captures it, so a tap reports
     * the position this view was bound with.
     */
    public void bindViewHolder(MzViewHolder holder, final int position) {
        if (items == null) {
            return;
        }
        validUntilText = this.context.getResources().getString(R.string.valid_until);
        expirationText = this.context.getResources().getString(R.string.expiration_time);
        vipExpiredText = this.context.getResources().getString(R.string.VIP_has_expiredt);
        onlineStudentText = this.context.getResources().getString(R.string.online_student);
        faceStudentText = this.context.getResources().getString(R.string.face_student);
        openMemberText = this.context.getResources().getString(R.string.Open_member);
        openVvipText = this.context.getResources().getString(R.string.Open_vvip);
        vvipExpiredText = this.context.getResources().getString(R.string.VVIP_has_expired);
        vipText = this.context.getResources().getString(R.string.VIP);
        vvipText = this.context.getResources().getString(R.string.VVIP);
        haveVipText = this.context.getResources().getString(R.string.have_vip);
        notOurVipText = this.context.getResources().getString(R.string.not_our_vip);
        notOurVvipText = this.context.getResources().getString(R.string.not_our_vvip);
        // RecyclerView keeps position below getItemCount; a larger index would throw
        // IndexOutOfBoundsException.
        final HeadBannerData model = items.get(position);
        // getBgImage is used as a drawable resource id, while getHeadImage goes to
        // ImageLoaderManager to draw a circular image in ivHeadImg.
        holder.ivBgImage.setImageResource(model.getBgImage());
        ImageLoaderManager.loadCircleImage(context,model.getHeadImage(),holder.ivHeadImg);

        // A vip state of 1 selects the labels for a held membership. Any other value, for example
        // 0, selects the expired or not-joined labels.
        if (model.getVipState() == 1) {
            // Position 0 keeps the layout's own colours. Later positions switch to a black circle
            // frame and #333333 text.
            if (position==0){
                holder.tvVipName.setText(vipText);
                // Each status line is HttpUrl.userName followed by a status label.
                holder.tvIsVip.setText(HttpUrl.userName+haveVipText);
                holder.ivVipStatus.setImageResource(R.drawable.havavip_190829);
                holder.tvValidUntil.setText(validUntilText+HttpUrl.openId);
            }else {
                holder.flHeadImg.setBackgroundResource(R.drawable.circle_black);
                holder.tvVipName.setTextColor(Color.parseColor("#333333"));
                holder.tvIsVip.setTextColor(Color.parseColor("#333333"));
                holder.tvValidUntil.setTextColor(Color.parseColor("#333333"));
                holder.tvVipName.setText(vvipText);
                holder.ivVipStatus.setImageResource(R.drawable.coursevip_190829);
                // HttpUrl.flag 2 chooses the face-student label, while 1 and any other value show
                // the online-student label. Every case appends HttpUrl.uuid to the valid-until
                // label.
                if (HttpUrl.flag == 1) {
                    holder.tvIsVip.setText(HttpUrl.userName+onlineStudentText);
                    holder.tvValidUntil.setText(validUntilText+HttpUrl.uuid);
                } else if (HttpUrl.flag == 2) {
                    holder.tvIsVip.setText(HttpUrl.userName+faceStudentText);
                    holder.tvValidUntil.setText(validUntilText+HttpUrl.uuid);
                } else {
                    holder.tvIsVip.setText(HttpUrl.userName+onlineStudentText);
                    holder.tvValidUntil.setText(validUntilText+HttpUrl.uuid);
                }
            }
        } else {
            if (position == 0){
                // HttpUrl.level 1 shows the expired VIP label with HttpUrl.openId after the
                // expiration label. Any other level shows the not-our-VIP label, hides ivVipStatus
                // and puts the open-member prompt where a date would go.
                if (HttpUrl.level == 1) {
                    holder.tvVipName.setText(vipText);
                    holder.tvIsVip.setText(HttpUrl.userName+vipExpiredText);
                    holder.ivVipStatus.setImageResource(R.drawable.novip_190829);
                    holder.tvValidUntil.setText(expirationText+HttpUrl.openId);

                }else {
                    holder.tvVipName.setText(vipText);
                    holder.tvIsVip.setText(HttpUrl.userName+notOurVipText);
                    holder.ivVipStatus.setVisibility(View.GONE);
                    holder.tvValidUntil.setText(openMemberText);
                }
            }else {
                holder.flHeadImg.setBackgroundResource(R.drawable.circle_black);
                holder.tvVipName.setTextColor(Color.parseColor("#333333"));
                holder.tvIsVip.setTextColor(Color.parseColor("#333333"));
                holder.tvValidUntil.setTextColor(Color.parseColor("#333333"));
                // HttpUrl.flagExtra 1 shows the expired VVIP label with HttpUrl.uuid after the
                // expiration label. Any other value shows the not-our-VVIP label and the open-VVIP
                // prompt.
                if (HttpUrl.flagExtra == 1){
                    holder.tvVipName.setText(vvipText);
                    holder.tvIsVip.setText(HttpUrl.userName+vvipExpiredText);
                    holder.ivVipStatus.setImageResource(R.drawable.coursevip_gay190829);
                    if (HttpUrl.imageUrl !=null){
                        holder.tvValidUntil.setText(expirationText+HttpUrl.uuid);

                    }else {
                        holder.tvValidUntil.setText(expirationText+HttpUrl.uuid);

                    }
                }else {
                    holder.tvVipName.setText(vvipText);
                    holder.tvIsVip.setText(HttpUrl.userName+notOurVvipText);
                    holder.ivVipStatus.setImageResource(R.drawable.no_coursevip_190829);
                    holder.tvValidUntil.setText(openVvipText);
                    // Only in this not-joined VVIP case does tapping the status icon start
                    // SelectIdentityActivity from the adapter's context.
                    holder.ivVipStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, SelectIdentityActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }

        // A new listener is set on every bind and replaces the one left by this view's previous
        // binding.
        holder.ivBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView creates and binds no cards.
        return items != null ? items.size() : 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bgImage)
        ImageView ivBgImage;
        @BindView(R.id.fl_headImg)
        FrameLayout flHeadImg;
        @BindView(R.id.iv_headImg)
        ImageView ivHeadImg;
        @BindView(R.id.tv_vipName)
        TextView tvVipName;
        @BindView(R.id.iv_vipStatus)
        ImageView ivVipStatus;
        @BindView(R.id.tv_isVip)
        TextView tvIsVip;
        @BindView(R.id.tv_validUntil)
        TextView tvValidUntil;

        MzViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the seven annotated fields; they stay null until this call.
            ButterKnife.bind(this, view);
        }
    }

}
