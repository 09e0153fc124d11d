/*
 * Maps list positions to row types, builds a holder on the right layout for each type, and fills
 * the voice-entry rows. Position 0 is type 1 (HeadViewHolder), and other positions are type 0
 * (MsgViewHolder) unless the superclass's a(position) returns Integer.MAX_VALUE, which passes
 * through. d hands type numbers to createHolderForType. a(holder, pos) then picks work by holder
 * class, and for message rows reads the item from g(pos) to set the avatar, name, vip badge, like
 * state, like count and delete icon. Each holder binds its views with ButterKnife before it
 * registers click listeners.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AnswerShortQuestionData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.widgets.JustifyTextView;

public class ASQDetailAdapter0 extends BaseMixtureAdapter {
    private AnswerShortQuestionData answerData;
    /**
     * Creation goes straight to createHolderForType, so a viewType outside its switch yields a
     * null holder here.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    /**
     * Work is chosen by holder class, not by type number. Content, share, text and tag holders
     * match no branch and are left as created.
     */
    @Override
    protected void a(BaseViewHolder holder, int pos) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            if (ValidateUtil.a(answerData)){
            }
        } else if (holder instanceof  MsgViewHolder){
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // The item is cast without a type check, so g(pos) must give a VoiceDomainListBean or
            // null. When it is null nothing below runs, and the row's views keep whatever they
            // showed before.
            final VoiceListData.DataBean.VoiceDomainListBean voiceDomainListBean =
                    (VoiceListData.DataBean.VoiceDomainListBean) g(pos);
            if(voiceDomainListBean != null) {
                // Both branches set visibility because rows are reused, so a badge left visible by
                // an earlier entry would otherwise stay. INVISIBLE keeps the badge's space, so the
                // row layout does not shift.
                if (voiceDomainListBean.getMembers() == 1)
                    msgViewHolder.vip.setVisibility(View.VISIBLE);
                else
                    msgViewHolder.vip.setVisibility(View.INVISIBLE);

                GlideUtil.loadUrl(voiceDomainListBean.getUserImage(),msgViewHolder.voiceIcon);
                msgViewHolder.voiceName.setText(voiceDomainListBean.getNickName());
                // Only exactly 1 counts as liked; any other value shows the grey icon.
                if(voiceDomainListBean.getIsLike()==1){
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_red);
                }else{
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_grey);
                }

                // Zero shows two spaces rather than an empty string. Counts from 1 to 1000
                // inclusive print as plain digits, for example 1000 gives "1000".
                if (voiceDomainListBean.getLikeCount() != 0) {
                    if(voiceDomainListBean.getLikeCount() > 1000){
                        // Counts above 1000 are shown in thousands with one decimal. For 1234:
                        // 1.234 times 10 is 12.34, rounded to 12, divided by 10 is 1.2, so "1.2k".
                        // For 1950 the result rounds to 20, giving "2.0k", because a whole double
                        // prints with ".0".
                        double num =(double) voiceDomainListBean.getLikeCount()/1000.0;
                        int count = (int) Math.round(num*10);
                        double ff = (double) count/10;
                        msgViewHolder.voiceLikenum.setText( ff+"k");
                    }else {
                        msgViewHolder.voiceLikenum.setText("" + String.valueOf(voiceDomainListBean.getLikeCount()));
                    }
                } else {
                    msgViewHolder.voiceLikenum.setText("  ");
                }

                // The delete icon shows only when the entry's userId equals HttpUrl.userId.
                // Entries with a null userId never show it.
                if(voiceDomainListBean.getUserId()!=null){
                    // equals is called on the entry's id, so a null HttpUrl.userId just hides the
                    // icon instead of throwing.
                    if(voiceDomainListBean.getUserId().equals(HttpUrl.userId)){
                        msgViewHolder.voiceDelete.setVisibility(View.VISIBLE);
                    }else
                        msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);
                }else
                    msgViewHolder.voiceDelete.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public int a(int position) {
        // Position 0 is the header row whatever the superclass would report for it.
        if (position ==0){
            return 1;
        }else if (super.a(position) == Integer.MAX_VALUE){

            // Only Integer.MAX_VALUE from the superclass is passed through; any other value falls
            // to the else and becomes 0, the message row type.
            return super.a(position);
        }else {
            return 0;
        }
    }

    /**
     * Returns a holder for types 0 to 5, each built on the view that a(layout, parent) gives for
     * its own layout. Any other type leaves holder null and returns null.
     */
    public BaseViewHolder createHolderForType(ViewGroup parent, int type) {
        BaseViewHolder holder = null;
        switch (type) {
            case 1:
                // Head, answer, share and message holders get i() as their ItemClickListener. The
                // text and tag holders are built without one and register no click listeners.
                holder = new HeadViewHolder(a(R.layout.item_voice_play, parent), i());
                break;
            case 2:
                holder = new ContentViewHolder(a(R.layout.item_voice_answer, parent), i());
                break;
            case 4://分享下一题
                holder = new NextViewHolder(a(R.layout.item_voice_share1, parent), i());
                break;
            case 3://文本展示
                holder = new LikeViewHolder(a(R.layout.item_voice_asq, parent));
                break;
            case 0:
                holder = new MsgViewHolder(a(R.layout.item_voicelist, parent), i());
                break;
            case 5:
                holder = new TagViewHolder(a(R.layout.item_voice_hrv, parent));
                break;
        }
        return holder;
    }

    static class TagViewHolder extends BaseViewHolder {
        @BindView(R.id.complete_num)
        TextView completeNum;
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;
        public TagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    static class NextViewHolder extends BaseViewHolder {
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
        @BindView(R.id.usericon)
        ImageView usericon;
        @BindView(R.id.asq_cl2)
        TextView asqCl2;
        /**
         * ButterKnife.bind must run before the setOnClickListener calls, since the fields are null
         * until bound. The holder itself is the listener for the share and review views.
         */
        public NextViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView,itemClickListener);
            ButterKnife.bind(this, itemView);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
        }
    }
    static class LikeViewHolder extends BaseViewHolder {
        @BindView(R.id.asq_word_tv)
        TextView asqWordTv;
        @BindView(R.id.asq_word_score)
        ImageView asqWordScore;
        @BindView(R.id.asq_word_bcl)
        TextView asqWordBcl;
        @BindView(R.id.asq_word_byb)
        TextView asqWordByb;
        @BindView(R.id.asq_word_cl)
        TextView asqWordCl;
        @BindView(R.id.asq_word_yb)
        TextView asqWordYb;
        @BindView(R.id.asq_word_content)
        TextView asqWordContent;
        @BindView(R.id.asq_word_wyb)
        TextView asqWordWyb;

        public LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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
        @BindView(R.id.msg_vip)
        ImageView vip;

        public MsgViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // Binding comes first so voiceLike and voiceDelete exist when the holder registers
            // itself as their click listener.
            ButterKnife.bind(this, view);
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }
    }

    /**
     * 答案列表
     */
    static class ContentViewHolder extends BaseViewHolder {
        @BindView(R.id.rv_list)
        RecyclerView rvList;//显示答案
        @BindView(R.id.iv_answer)
        ImageView ivAnswer;//答题入口
        /**
         * Only the answer icon is made clickable; the answer list gets no listener here.
         */
        public ContentViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView,itemClickListener);
            ButterKnife.bind(this, itemView);
            ivAnswer.setOnClickListener(this);
        }
    }
    /**
     * Its layout must supply every view that the answer, text, share and tag holders bind, plus
     * its own play, progress, speed and question views, since one header row shows them all.
     */
    public static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_audio_play)
        ImageView ivAudioPlay;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_speed)
        TextView tvSpeed;
        @BindView(R.id.iv_question)
        ImageView ivQuestion;
        @BindView(R.id.usericon)
        RoundedImageView usericon;
        @BindView(R.id.rv_list)
        RecyclerView rvList;//显示答案
        @BindView(R.id.iv_answer)
        ImageView ivAnswer;//答题入口
        @BindView(R.id.asq_message)
        JustifyTextView asqMessage;
        @BindView(R.id.asq_word_tv)
        TextView asqWordTv;
        @BindView(R.id.asq_word_score)
        ImageView asqWordScore;
        @BindView(R.id.asq_word_bcl)
        TextView asqWordBcl;
        @BindView(R.id.asq_word_byb)
        TextView asqWordByb;
        @BindView(R.id.sign_play)
        ImageView signPlay;
        @BindView(R.id.asq_word_cl)
        TextView asqWordCl;
        @BindView(R.id.asq_word_yb)
        TextView asqWordYb;
        @BindView(R.id.asq_word_content)
        TextView asqWordContent;
        @BindView(R.id.asq_word_wyb)
        TextView asqWordWyb;
        @BindView(R.id.asq_share)
        TextView asqShare;
        @BindView(R.id.asq_review)
        TextView asqReview;
        @BindView(R.id.ll_commentAndShare)
        LinearLayout llCommentAndShare;//评论分享
        @BindView(R.id.complete_num)
        TextView completeNum;
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;

        /**
         * Six views forward taps to the holder (ivAudioPlay, ivAnswer, asqShare, asqReview,
         * signPlay and tvSpeed). The SeekBar gets no listener here.
         */
        public HeadViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView,itemClickListener);
            ButterKnife.bind(this, itemView);
            ivAudioPlay.setOnClickListener(this);
            ivAnswer.setOnClickListener(this);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
            signPlay.setOnClickListener(this);
            tvSpeed.setOnClickListener(this);
        }
    }
}
