/*
 * Feeds a RecyclerView whose first row is a header with audio controls and score views and whose
 * other rows are voice entries from VoiceListData. The view type from a(int) picks the holder that
 * createHolder builds, and a(BaseViewHolder, int) then fills it. For the header it only hides some
 * score views. For each entry row it shows the score, member badge, avatar, name, like state and
 * count, and a delete icon on the user's own entries. Binding an entry also stores its audio data
 * in a per-row AudioAdapter in audioList, which getAudioItem reads back by the same adapter
 * position.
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

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RLDetailAdapter0 extends BaseMixtureAdapter {

    /**
     * One AudioAdapter per entry row, at index position - 1 because position 0 is the header. The
     * list only grows, being padded during binding, and an entry is reused when its row is bound
     * again.
     */
    private List<AudioAdapter> audioList = new ArrayList<>();


    private String tag = "ExperienceDetailAdapter";

    /**
     * Delegates holder creation to createHolder, so view types other than 0 and 1 yield null.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    private BaseCompatFragment fragment;
    public RLDetailAdapter0(BaseCompatFragment fragment,ItemClickListener clickListener) {
        super(clickListener);
        this.fragment = fragment;
    }


    @Override
    protected void a(BaseViewHolder holder, int position) {
        // Only the overall and pronunciation views are hidden here. The fluency views keep
        // whatever visibility the layout or an earlier bind gave them, and no header text is set
        // in this method.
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
            // The cast assumes the item at an entry position is a VoiceDomainListBean; any other
            // non-null item type throws ClassCastException.
            VoiceListData.DataBean.VoiceDomainListBean bean = (VoiceListData.DataBean.VoiceDomainListBean)
                    g(position);
            // With a null item nothing is updated, so a recycled holder keeps the previous row's
            // content.
            if (bean != null) {
                // The score is shown only when it is above 50. At 50 or below, it is hidden.
                if (bean.getOverall() > 50) {
                    msgViewHolder.voiceScore.setVisibility(View.VISIBLE);
                    msgViewHolder.voiceScore.setText(bean.getOverall() + "");
                } else
                    msgViewHolder.voiceScore.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the badge's space, so neighbouring views keep
                // their place whether or not the badge shows.
                if (bean.getMembers() == 1) {
                    msgViewHolder.vip.setVisibility(View.VISIBLE);
                } else
                    msgViewHolder.vip.setVisibility(View.INVISIBLE);
                GlideUtil.loadUrl(bean.getUserImage(), msgViewHolder.voiceIcon);
                msgViewHolder.voiceName.setText(bean.getNickName());
                if (bean.getIsLike() == 1) {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_red);
                } else
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_grey);
                // Counts above 1000 are shown in thousands with one decimal. For example, 1234
                // gives 1234 / 1000 * 10 = 12.34, which rounds to 12, becomes 1.2 and is shown as
                // 1.2k. 1050 rounds 10.5 up to 11 and shows 1.1k. Exactly 1000 is not above the
                // limit and shows 1000.
                if (bean.getLikeCount() != 0) {
                    if (bean.getLikeCount() > 1000) {
                        Double num = (double) (Math.round(((double) bean.getLikeCount() / 1000.0) * 10)) / 10.0;
                        msgViewHolder.voiceLikenum.setText(String.valueOf(num) + "k");
                    } else
                        msgViewHolder.voiceLikenum.setText("" + String.valueOf(bean.getLikeCount()));
                } else {
                    // A zero count shows two spaces instead of 0.
                    msgViewHolder.voiceLikenum.setText("  ");
                }
                // The delete icon appears only on entries whose userId equals HttpUrl.userId. A
                // null userId hides it.
                if (bean.getUserId() != null) {
                    if (bean.getUserId().equals(HttpUrl.userId)) {
                        msgViewHolder.voiceDelete.setVisibility(View.VISIBLE);
                    } else
                        msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);

                } else
                    msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);
                // The row's recording is kept at position - 1 for getAudioItem.
                while (audioList.size() < position) {
                    audioList.add(new AudioAdapter());
                }
                // Each bind replaces that row's adapter items with a one-element list holding the
                // entry's audio data.
                audioList.get(position - 1).setItems(Collections.singletonList(bean.getAudioData()));

            }

        }
    }
    /**
     * Type 1 builds the header from include_rl_content and type 0 an entry row from
     * item_voicelist; any other type returns null.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new RLDetailAdapter0.HeadViewHolder(a(R.layout.include_rl_content, parent), i());
            case 0:
                return new RLDetailAdapter0.MsgViewHolder(a(R.layout.item_voicelist, parent), i());
        }

        return null;
    }

    // Position 0 is the header (type 1); other items are voice entries (type 0)
    @Override
    public int a(int position) {
        if (position == 0)
            return 1;
        else if (super.a(position) == Integer.MAX_VALUE) {
            return super.a(position);
        }

        return 0;
    }

    /**
     * Returns the audio adapter of an entry row by its adapter position. Position 0, or a position
     * past the highest row bound so far, is outside audioList and throws
     * IndexOutOfBoundsException.
     */
    public AudioAdapter getAudioItem(int position) {
        return audioList.get(position - 1);
    }

    public static class HeadViewHolder extends BaseViewHolder {
        /*
         * 播放
         * */
        @BindView(R.id.iv_audio_play)
        ImageView ivAudioPlay;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.tv_start)
        TextView tvStart;
        /*
         * 语音列表
         * */
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        /*
         * 问题
         * */
        @BindView(R.id.iv_answer)
        ImageView ivAnswer;
        @BindView(R.id.iv_question)
        ImageView ivQuestion;

        @BindView(R.id.ra_overall_cl)
        TextView raOverallCl;
        @BindView(R.id.ra_overall_l)
        LinearLayout raOverallL;
        @BindView(R.id.ra_overall_bg)
        LinearLayout raOverallBg;
        @BindView(R.id.ra_overall)
        TextView raOverall;
        //流利度
        @BindView(R.id.ra_flue_cl)
        TextView raFlueCl;
        @BindView(R.id.ra_flue_l)
        LinearLayout raFlueL;
        @BindView(R.id.ra_flue_bg)
        LinearLayout raFlueBg;
        @BindView(R.id.ra_flue)
        TextView raFlue;
        //发音
        @BindView(R.id.ra_pron_cl)
        TextView raPronCl;
        @BindView(R.id.ra_pron_l)
        LinearLayout raPronL;
        @BindView(R.id.ra_pron_bg)
        LinearLayout raPronBg;
        @BindView(R.id.ra_pron)
        TextView raPron;
        //h5分享和录音
        @BindView(R.id.asq_share)
        TextView asqShare;
        @BindView(R.id.asq_review)
        TextView asqReview;
        @BindView(R.id.asq_cl)
        TextView asqCl;
        //底部playbar
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.tv_sur_time)
        TextView tvSurTime;
        @BindView(R.id.tv_sur_type)
        TextView tvSurType;
        //总练习次数
        @BindView(R.id.complete_num)
        TextView completeNum;
        /*
         * 好友推荐
         * */
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;
        @BindView(R.id.usericon)
        ImageView usericon;
        @BindView(R.id.asq_cl2)
        TextView asqCl2;

        @BindView(R.id.tv_speed)
        TextView tvSpeed;

        /**
         * ButterKnife.bind must come before the listener calls, because the fields are null until
         * it runs. The holder itself receives clicks from the share, review, play, answer, speed
         * and question views.
         */
        public HeadViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
            ivAudioPlay.setOnClickListener(this);
            ivAnswer.setOnClickListener(this);
            tvSpeed.setOnClickListener(this);
            ivQuestion.setOnClickListener(this);

        }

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
         * Only the like and delete icons route clicks through the holder; no other view of the row
         * gets a listener here.
         */
        public MsgViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }
    }
}
