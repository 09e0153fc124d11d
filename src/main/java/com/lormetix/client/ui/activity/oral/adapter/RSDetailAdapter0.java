/*
 * Shows a list made of one header row followed by voice rows. a(int) gives position 0 view type 1
 * and other positions view type 0. createHolder turns that type into a HeadViewHolder or a
 * MsgViewHolder, and a(BaseViewHolder, int) fills the row. A voice row shows the score, a member
 * badge, the avatar, the nickname, the like state and count, and a delete icon when the row
 * belongs to HttpUrl.userId. The header branch here only makes its answer icon visible. Both
 * holders receive the listener returned by i() for their clickable views.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;

public class RSDetailAdapter0 extends BaseMixtureAdapter {

    /**
     * Delegates to createHolder, so any view type it does not list produces null here.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Binds one row. The int argument is passed to g to fetch the row's data item; the header
     * branch does not use it.
     */
    @Override
    protected void a(BaseViewHolder holder, int layoutId) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.ivAnswer.setVisibility(View.VISIBLE);

        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // The cast throws ClassCastException if g returns any other type for this index.
            final VoiceListData.DataBean.VoiceDomainListBean voiceListData = (VoiceListData.DataBean.VoiceDomainListBean) g(layoutId);
            // A null item skips all updates, so the recycled row keeps the values from its
            // previous bind.
            if (voiceListData != null) {
                // The score shows only above 50. At 50 or below voiceScore is hidden and cleared.
                if (voiceListData.getOverall() > 50) {
                    msgViewHolder.voiceScore.setVisibility(View.VISIBLE);
                    msgViewHolder.voiceScore.setText(voiceListData.getOverall() + "");
                } else {
                    msgViewHolder.voiceScore.setVisibility(View.INVISIBLE);
                    msgViewHolder.voiceScore.setText("");
                }
                // Only the value 1 counts as a member; 0 or any other value hides the badge.
                // INVISIBLE keeps the badge's space in the layout.
                if (voiceListData.getMembers() == 1){
                    //是会员
                    msgViewHolder.vip.setVisibility(View.VISIBLE);
                }else {
                    msgViewHolder.vip.setVisibility(View.INVISIBLE);
                }
                //设置头像
                GlideUtil.loadUrl(voiceListData.getUserImage(),msgViewHolder.voiceIcon);

                //设置语音昵称
                msgViewHolder.voiceName.setText(voiceListData.getNickName());

                //语音点赞
                if (voiceListData.getIsLike() == 1) {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_red);
                } else {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_grey);
                }
                // Zero likes shows two spaces, counts from 1 to 1000 show as they are, and counts
                // above 1000 show in thousands with one decimal.
                if (voiceListData.getLikeCount() != 0) {
                    if (voiceListData.getLikeCount() > 1000) {
                        // Example: 1250 gives 1.25, times 10 is 12.5, Math.round gives 13, and
                        // divided by 10.0 that is 1.3, shown as "1.3k". 1049 gives 10.49, rounds
                        // to 10 and shows "1.0k". Exactly 1000 takes the else branch and shows
                        // "1000".
                        double thousands = voiceListData.getLikeCount() / 1000.0;
                        double rounded = Math.round(thousands * 10) / 10.0;
                        msgViewHolder.voiceLikenum.setText(String.valueOf(rounded) + "k");
                    } else {
                        msgViewHolder.voiceLikenum.setText("" + String.valueOf(voiceListData.getLikeCount()));
                    }
                } else {
                    // Writing two spaces still replaces any count left over from a recycled row.
                    msgViewHolder.voiceLikenum.setText("  ");
                }
                // The delete icon shows only when the row's userId equals HttpUrl.userId. With a
                // null userId the icon is hidden.
                if (voiceListData.getUserId() != null) {
                    // equals is called on the row's userId, so a null HttpUrl.userId compares
                    // false and hides the icon.
                    if (voiceListData.getUserId().equals(HttpUrl.userId)) {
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
     * Maps view type 0 to a voice row built from item_voicelist and type 1 to the header built
     * from include_rs_content, each with the listener from i(). Any other type returns null, which
     * d passes on unchanged.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_voicelist, parent), i());
            case 1:
                return new HeadViewHolder(a(R.layout.include_rs_content, parent), i());
            default:
                return null;
        }
    }

    /**
     * Position 0 is always the header (type 1). For any other position, a base result other than
     * Integer.MAX_VALUE becomes 0, so that row is a voice row; for example, position 3 with a base
     * value of 5 gives 0. When the base returns Integer.MAX_VALUE, that value is passed through,
     * and createHolder returns null for it.
     */
    @Override
    public int a(int position) {
        if (position == 0){
            return 1;
        }
        if (super.a(position) != Integer.MAX_VALUE)
            return 0;
        return super.a(position);
    }

    public static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_audio_play)
        ImageView ivAudioPlay;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_speed)
        TextView tvSpeed;
        @BindView(R.id.rs_content)
        TextView rsContent;
        @BindView(R.id.iv_question)
        ImageView ivQuestion;
        @BindView(R.id.usericon)
        RoundedImageView usericon;
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        @BindView(R.id.iv_answer)
        ImageView ivAnswer;
        @BindView(R.id.tv_scoreMode)
        TextView tvScoreMode;
        @BindView(R.id.tv_imitationExercise)
        TextView tvImitationExercise;
        @BindView(R.id.voice_mid_vp)
        CustomViewPager voiceMidVp;
        @BindView(R.id.ll_bandChart)
        LinearLayout llBandChart;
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
        @BindView(R.id.ll_scoreMap)
        RelativeLayout llScoreMap;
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
        @BindView(R.id.ll_commentAndShare)
        LinearLayout llCommentAndShare;
        @BindView(R.id.complete_num)
        TextView completeNum;
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;

        public HeadViewHolder(View view, ItemClickListener clickListener) {
            super(view, clickListener);
            // Binding must come before the listener calls below, because the fields are null until
            // ButterKnife.bind fills them.
            ButterKnife.bind(HeadViewHolder.this, view);

            // Seven header views use the holder itself as their click listener; other header
            // views, such as sbProgress and rsContent, get no listener here.
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
            ivAudioPlay.setOnClickListener(this);
            ivAnswer.setOnClickListener(this);
            tvSpeed.setOnClickListener(this);
            tvScoreMode.setOnClickListener(this);
            tvImitationExercise.setOnClickListener(this);
        }
    }

    /**
     * Voice row holder. Only voiceLike and voiceDelete get the holder as click listener here; the
     * avatar, name and score views are not wired.
     */
    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.voice_icon)
        RoundedImageView voiceIcon;
        @BindView(R.id.voice_name)
        TextView voiceName;
        @BindView(R.id.voice_likenum)
        TextView voiceLikenum;
        @BindView(R.id.voice_like)
        ImageView voiceLike;
        @BindView(R.id.delete_voice)
        ImageView voiceDelete;
        @BindView(R.id.voice_score)
        TextView voiceScore;
        @BindView(R.id.msg_vip)
        ImageView vip;

        public MsgViewHolder(View view, ItemClickListener clickListener) {
            super(view, clickListener);
            // As in the header, bind must come before setOnClickListener so the two fields are not
            // null.
            ButterKnife.bind(MsgViewHolder.this, view);

            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }

    }
}
