/*
 * Feeds a mixed list to a RecyclerView: position 0 is a header holder for layout
 * include_ra_content, and other positions become voice entry rows for item_voicelist. The
 * overridden d forwards to createHolder, which chooses the holder by view type, and a(int) assigns
 * those types. The binding method a hides the header's answer icon. It fills each entry row from
 * its VoiceDomainListBean: score, VIP badge, avatar, name, like state, like count, and a delete
 * icon for the user's own entries. The result of i() is passed to each holder as its
 * ItemClickListener.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;

public class RADetailAdapter extends BaseMixtureAdapter {


    /**
     * Forwards to createHolder; a viewType other than 0 or 1 yields null.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Only the holder type decides the branch. For an entry row, a null item from g leaves the
     * views showing whatever an earlier binding put there.
     */
    @Override
    protected void a(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof RADetailAdapter.HeadViewHolder){
            HeadViewHolder headHolder = (HeadViewHolder) viewHolder;
            // The header only hides the answer icon here; this adapter fills none of its other
            // views.
            headHolder.ivAnswer.setVisibility(View.INVISIBLE);
        }else if (viewHolder instanceof RADetailAdapter.MsgViewHolder) {
            RADetailAdapter.MsgViewHolder msgViewHolder = (RADetailAdapter.MsgViewHolder) viewHolder;
            VoiceListData.DataBean.VoiceDomainListBean data = (VoiceListData.DataBean.VoiceDomainListBean) g(position);
            if (data != null){
                // The score shows only when overall is above 50, so a score of 50 or less is
                // hidden.
                if (data.getOverall() > 50){
                    msgViewHolder.voiceScore.setVisibility(View.VISIBLE);
                    msgViewHolder.voiceScore.setText("" + data.getOverall());
                }else {
                    msgViewHolder.voiceScore.setVisibility(View.INVISIBLE);
                }

                // members equal to 1 shows the VIP badge, and any other value hides it.
                if (data.getMembers() == 1){
                    msgViewHolder.vip.setVisibility(View.VISIBLE);
                }else {
                    msgViewHolder.vip.setVisibility(View.INVISIBLE);
                }
                GlideUtil.loadUrl(data.getUserImage(),msgViewHolder.voiceIcon);
                msgViewHolder.voiceName.setText(data.getNickName());
                // isLike equal to 1 shows the red heart, and any other value the grey one.
                if (data.getIsLike() == 1){
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_red);
                }else {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_grey);
                }
                if (data.getLikeCount() != 0){
                    // Counts above 1000 show in thousands rounded to one decimal: 1234 gives
                    // 1.234, times 10 is 12.34, rounded to 12, then 1.2k. Exactly 1000 still shows
                    // 1000, and 0 shows blank spaces.
                    if (data.getLikeCount() > 1000){
                        double Kcount =  Math.round((data.getLikeCount()/1000.0)*10)/10.0;
                        msgViewHolder.voiceLikenum.setText( String.valueOf(Kcount) + "k");
                    }else {
                        msgViewHolder.voiceLikenum.setText("" + String.valueOf(data.getLikeCount()));
                    }
                }else {
                    msgViewHolder.voiceLikenum.setText("  " );
                }
                // The delete icon is visible only on the current user's own entries. A null userId
                // hides it.
                if (data.getUserId() != null) {
                    // Compared with HttpUrl.userId using equals, so a null HttpUrl.userId hides
                    // the icon too.
                    if (data.getUserId().equals(HttpUrl.userId)) {
                        msgViewHolder.voiceDelete.setVisibility(View.VISIBLE);
                    } else {
                        msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * View type 0 makes an entry row for item_voicelist and 1 the header for include_ra_content;
     * both receive i() as their ItemClickListener.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_voicelist, parent), i());
            case 1:
                return new RADetailAdapter.HeadViewHolder(a(R.layout.include_ra_content, parent), i());
            default:
                return null;
        }
    }

    /**
     * Position 0 is always type 1, the header. At any other position, a base type other than
     * Integer.MAX_VALUE maps to 0, so every such row binds as an entry, while Integer.MAX_VALUE is
     * returned unchanged.
     */
    @Override
    public int a(int position) {
        if (position == 0) {
            return 1;
        } else {
            if (super.a(position) != Integer.MAX_VALUE) {
                return 0;
            } else {
                return super.a(position);
            }
        }
    }

    /**
     * Entry row; the holder itself is the click listener for its like and delete icons.
     */
    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.voice_icon)
        RoundedImageView voiceIcon;
        @BindView(R.id.voice_name)
        TextView voiceName;
        @BindView(R.id.voice_likenum)
        TextView voiceLikenum;
        @BindView(R.id.voice_score)
        TextView voiceScore;
        @BindView(R.id.msg_vip)
        ImageView vip;
        @BindView(R.id.voice_like)
        ImageView voiceLike;
        @BindView(R.id.delete_voice)
        ImageView voiceDelete;

        public MsgViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Fields must be bound before listeners are set on voiceLike and voiceDelete, or those
            // fields would still be null.
            ButterKnife.bind(this, itemView);
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }
    }

    /**
     * Header at position 0, holding the question, score groups for overall, flue and pron, and a
     * tab layout with a pager; this adapter touches only ivAnswer, asqShare and asqReview.
     */
    public static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.usericon)
        ImageView usericon;
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        @BindView(R.id.iv_answer)
        ImageView ivAnswer;
        @BindView(R.id.ra_overall_cl)
        TextView raOverallCl;
        @BindView(R.id.ra_overall_l)
        LinearLayout raOverallL;
        @BindView(R.id.ra_overall_bg)
        LinearLayout raOverallBg;
        @BindView(R.id.ra_overall)
        TextView raOverall;
        @BindView(R.id.ra_flue_cl)
        TextView raFlueCl;
        @BindView(R.id.ra_flue_l)
        LinearLayout raFlueL;
        @BindView(R.id.ra_flue_bg)
        LinearLayout raFlueBg;
        @BindView(R.id.ra_flue)
        TextView raFlue;
        @BindView(R.id.ra_pron_cl)
        TextView raPronCl;
        @BindView(R.id.ra_pron_l)
        LinearLayout raPronL;
        @BindView(R.id.ra_pron_bg)
        LinearLayout raPronBg;
        @BindView(R.id.ra_pron)
        TextView raPron;
        @BindView(R.id.asq_share)
        TextView asqShare;
        @BindView(R.id.asq_review)
        TextView asqReview;
        @BindView(R.id.asq_cl)
        TextView asqCl;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.asq_cl2)
        TextView asqCl2;
        @BindView(R.id.tv_sur_time)
        TextView tvSurTime;
        @BindView(R.id.tv_sur_type)
        TextView tvSurType;
        @BindView(R.id.tablayout)
        SlidingTabLayout tablayout;
        @BindView(R.id.vp_b)
        CustomViewPager vpB;

        public HeadViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // In the header, only the share and review texts get the holder as their click
            // listener.
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
        }
    }
}
