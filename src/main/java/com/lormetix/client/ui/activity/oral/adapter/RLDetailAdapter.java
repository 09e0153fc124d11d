/*
 * Fills a mixed RecyclerView list whose row at position 0 is a header and whose other rows are
 * voice entries. a(int) picks the view type for each position, d passes it to newViewHolder to
 * inflate a HeadViewHolder or MsgViewHolder, and a(BaseViewHolder, int) binds the row after
 * checking the holder's class. For the header it only hides the overall and pronunciation score
 * views. For an entry it casts the result of g(position) to VoiceDomainListBean and sets the
 * score, member badge, avatar, name, like icon, like count and delete visibility. Both holders
 * register themselves as click listener on their buttons and pass an ItemClickListener up to
 * BaseViewHolder.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;

public class RLDetailAdapter extends BaseMixtureAdapter {
    /**
     * TYPE_HEAD is 1 and TYPE_MSG is 0; these are the only two types newViewHolder builds.
     */
    private static final int TYPE_HEAD = 0x00001;
    private static final int TYPE_MSG = 0x00000;


    /**
     * Delegates straight to newViewHolder, so a viewType it does not handle gives null here too.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The header is bound only by hiding views, and nothing here makes them visible again; the
        // raFlue views and the rest of the header keep their state.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.raOverall.setVisibility(View.GONE);
            headViewHolder.raOverallL.setVisibility(View.GONE);
            headViewHolder.raOverallCl.setVisibility(View.GONE);
            headViewHolder.raOverallBg.setVisibility(View.GONE);
            headViewHolder.raPron.setVisibility(View.GONE);
            headViewHolder.raPronL.setVisibility(View.GONE);
            headViewHolder.raPronCl.setVisibility(View.GONE);
            headViewHolder.raPronBg.setVisibility(View.GONE);

        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // The cast expects every non-header item to be a VoiceDomainListBean; a null result
            // skips all binding for the row.
            VoiceListData.DataBean.VoiceDomainListBean voiceDomainListBean = (VoiceListData.DataBean.VoiceDomainListBean) g(position);
            if (voiceDomainListBean != null) {
                // The score shows only above 50: an overall of 51 displays "51", while 50 or less
                // hides the view with GONE.
                if (voiceDomainListBean.getOverall() > 50) {
                    msgViewHolder.voiceScore.setVisibility(View.VISIBLE);
                    msgViewHolder.voiceScore.setText(voiceDomainListBean.getOverall() + "");
                } else {
                    msgViewHolder.voiceScore.setVisibility(View.GONE);
                }

                // A members value of exactly 1 shows the badge; any other value uses INVISIBLE,
                // which keeps the badge's space in the layout.
                if (voiceDomainListBean.getMembers() == 1) {
                    msgViewHolder.vip.setVisibility(View.VISIBLE);
                } else {
                    msgViewHolder.vip.setVisibility(View.INVISIBLE);
                }

                GlideUtil.loadUrl(voiceDomainListBean.getUserImage(), msgViewHolder.voiceIcon);
                msgViewHolder.voiceName.setText(voiceDomainListBean.getNickName());
                if (voiceDomainListBean.getIsLike() == 1) {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_red);
                } else {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_grey);
                }
                // A count of zero shows two spaces rather than "0"; counts up to and including
                // 1000 show as plain numbers.
                if (voiceDomainListBean.getLikeCount() != 0) {
                    if (voiceDomainListBean.getLikeCount() > 1000) {
                        // Dividing by 1000, scaling by 10, rounding and dividing by 10.0 keeps one
                        // decimal. For example, 1234 becomes 1.234, then 12.34, then 12, then 1.2,
                        // shown as "1.2k". A count of 1950 rounds up to 20 and shows "2.0k", since
                        // the double prints its decimal.
                        double number = Math.round((double) voiceDomainListBean.getLikeCount() / 1000 * 10) / 10.0;
                        msgViewHolder.voiceLikenum.setText(number + "k");
                    } else
                        msgViewHolder.voiceLikenum.setText(voiceDomainListBean.getLikeCount() + "");
                } else
                    msgViewHolder.voiceLikenum.setText("  ");

                // Delete is visible only when the entry's user id equals HttpUrl.userId. A null id
                // hides the delete.
                if (voiceDomainListBean.getUserId() != null) {
                    if (voiceDomainListBean.getUserId().equals(HttpUrl.userId)) {
                        msgViewHolder.voiceDelete.setVisibility(View.VISIBLE);
                    } else
                        msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);
                } else {
                    msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);
                }

            }
        }
    }


    /**
     * Maps TYPE_HEAD to a HeadViewHolder over include_rl_content and TYPE_MSG to a MsgViewHolder
     * over item_voicelist; any other viewType returns null.
     */
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case TYPE_HEAD:
                return new HeadViewHolder(a(R.layout.include_rl_content, parent), i());

            case TYPE_MSG:
                return new MsgViewHolder(a(R.layout.item_voicelist, parent), i());

            default:
                return null;
        }
    }

    @Override
    public int a(int position) {
        // Position 0 is the header whatever the data holds.
        if (position == 0) {
            return TYPE_HEAD;
        }
        // For any other position, the super type is kept when it is Integer.MAX_VALUE and
        // otherwise replaced by TYPE_MSG, so every other position becomes a voice entry.
        return super.a(position) == Integer.MAX_VALUE ? super.a(position) : TYPE_MSG;
    }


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

        /**
         * ButterKnife.bind must run before the setOnClickListener calls, because it fills
         * voiceLike and voiceDelete; the holder itself is the listener for both.
         */
        public MsgViewHolder(View itemView, ItemClickListener i) {
            super(itemView, i);
            ButterKnife.bind(this, itemView);
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }

    }

    public static class HeadViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_audio_play)
        ImageView ivAudioPlay;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.tv_start)
        TextView tvStart;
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

        @BindView(R.id.tv_sur_time)
        TextView tvSurTime;
        @BindView(R.id.tv_sur_type)
        TextView tvSurType;
        @BindView(R.id.complete_num)
        TextView completeNum;
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;


        @BindView(R.id.usericon)
        ImageView usericon;
        @BindView(R.id.asq_cl2)
        TextView asqCl2;

        /**
         * Same order as MsgViewHolder: bind first, then register this holder as listener on the
         * share, review, audio play and answer views.
         */
        public HeadViewHolder(View itemView, ItemClickListener i) {
            super(itemView, i);
            ButterKnife.bind(this, itemView);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
            ivAudioPlay.setOnClickListener(this);
            ivAnswer.setOnClickListener(this);
        }
    }
}
