/*
 * Drives a mixed RecyclerView list that turns type codes 0 to 5 into six holder kinds, each
 * inflated from its own layout, and fills in only the voice-message rows. d hands creation to
 * createItemViewHolder, a(int) maps its argument to a type code, and a(BaseViewHolder, int) writes
 * data according to the holder's class. Holders built with an ItemClickListener pass themselves to
 * setOnClickListener, so BaseViewHolder must implement View.OnClickListener. LikeViewHolder and
 * TagViewHolder take no listener and wire no clicks.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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

public class ASQDetailAdapter extends BaseMixtureAdapter {
    private AnswerShortQuestionData questionData;

    /**
     * Overrides the base creation hook by delegating to createItemViewHolder. A type code outside
     * 0 to 5 yields a null holder from there.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }


    /**
     * Dispatches on the holder's runtime class rather than on the type code. Of all holder kinds,
     * only MsgViewHolder has its views written below.
     */
    @Override
    protected void a(BaseViewHolder viewHolder, int position) {
        if(viewHolder instanceof HeadViewHolder){
            HeadViewHolder headViewHolder = (HeadViewHolder)viewHolder;
            ValidateUtil.isNotNull(questionData);
        }else if(viewHolder instanceof MsgViewHolder){
            MsgViewHolder msgViewHolder = (MsgViewHolder) viewHolder;
            // The value from g(position) is cast to VoiceDomainListBean. A null item skips every
            // setter below, so a recycled holder keeps whatever its last bind showed.
            VoiceListData.DataBean.VoiceDomainListBean voiceDomainListBean = (VoiceListData.DataBean.VoiceDomainListBean) g(position);
            if (voiceDomainListBean != null) {
                // Only members == 1 shows vip. INVISIBLE rather than GONE keeps its layout space
                // in both cases.
                if(voiceDomainListBean.getMembers()==1){
                    msgViewHolder.vip.setVisibility(View.VISIBLE);
                }else {
                    msgViewHolder.vip.setVisibility(View.INVISIBLE);
                }
                GlideUtil.loadUrl(voiceDomainListBean.getUserImage(), msgViewHolder.voiceIcon);

                msgViewHolder.voiceName.setText(voiceDomainListBean.getNickName());

                // Only isLike == 1 picks the red drawable; every other value, including 0, gets
                // grey.
                if (voiceDomainListBean.getIsLike() == 1) {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_red);
                } else {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.like_grey);
                }
                if (voiceDomainListBean.getLikeCount() != 0) {
                    // Counts above 1000 are shown in thousands, rounded to one decimal. For 1234,
                    // tenths is 12.34, which rounds to 12, giving "1.2k". For 1950, tenths is
                    // 19.5, which Math.round takes up to 20, giving "2.0k" because String.valueOf
                    // keeps the ".0". Exactly 1000 is not above the limit and shows "1000".
                    if (voiceDomainListBean.getLikeCount() > 1000) {
                        double tenths = voiceDomainListBean.getLikeCount() / 1000.0 * 10;
                        double result = Math.round(tenths) / 10.0;
                        msgViewHolder.voiceLikenum.setText(String.valueOf(result) + "k");

                    } else {
                        // Counts from 1 to 1000, and any negative count, appear as the plain
                        // integer.
                        msgViewHolder.voiceLikenum.setText("" + String.valueOf(voiceDomainListBean.getLikeCount()));

                    }

                } else {
                    // A zero count shows two spaces instead of a number.
                    msgViewHolder.voiceLikenum.setText("  ");
                }
                // A null id hides the delete icon. Only an exact match with HttpUrl.userId makes
                // it visible.
                if (voiceDomainListBean.getUserId() != null) {
                    // equals is called on the item's id, so a null HttpUrl.userId gives false and
                    // hides the icon rather than throwing.
                    if (voiceDomainListBean.getUserId().equals(HttpUrl.userId)) {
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
     * Maps type codes to holders and layouts: 0 message, 1 head, 2 content, 3 like, 4 next, 5 tag.
     * Any other code returns null. The value of i() is passed as the listener to the four holders
     * whose constructors take one.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return new MsgViewHolder(a(R.layout.item_voicelist,parent),i());
            case 1:
                return new HeadViewHolder(a(R.layout.item_voice_play,parent),i());
            case 2:
                return new ContentViewHolder(a(R.layout.item_voice_answer,parent),i());
            case 3:
                return new LikeViewHolder(a(R.layout.item_voice_asq , parent));
            case 4:
                return new NextViewHolder(a(R.layout.item_voice_share,parent),i());
            case 5:
                return new TagViewHolder(a(R.layout.item_voice_hrv,parent));
        }
        return null;
    }


    // the first position is the header, ordinary items are messages
    @Override
    public int a(int viewType) {
        // Trace: an argument of 0 gives 1 (HeadViewHolder). Any other argument for which super.a
        // does not return Integer.MAX_VALUE gives 0 (MsgViewHolder). When super.a returns
        // Integer.MAX_VALUE, that value is passed on unchanged, and createItemViewHolder has no
        // case for it.
        if(viewType==0){
            return 1;
        }else if(super.a(viewType)!=Integer.MAX_VALUE){
            return 0;
        }else {
            return super.a(viewType);
        }
    }

    /**
     * Holds all 21 views of item_voice_play, and its binding throws if any id is missing there.
     * Only ivAudioPlay, ivAnswer, asqShare and asqReview route clicks to this holder.
     */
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

        public HeadViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // bind must run before the setOnClickListener calls below, which would otherwise hit
            // null fields.
            ButterKnife.bind(this,itemView);
            ivAudioPlay.setOnClickListener(this);
            ivAnswer.setOnClickListener(this);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
        }
    }

    /**
     * Built for type 2 from item_voice_answer. ivAnswer gets this holder as its click listener,
     * while rvList gets none.
     */
    static class ContentViewHolder extends BaseViewHolder {
        @BindView(R.id.rv_list)
        RecyclerView rvList;

        @BindView(R.id.iv_answer)
        ImageView ivAnswer;
        public ContentViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this,itemView);

            ivAnswer.setOnClickListener(this);
        }
    }

    /**
     * Built for type 3 without a listener, so none of its eight views gets a click handler here.
     */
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

        public LikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Built for type 4 from item_voice_share. asqShare and asqReview route clicks to this holder;
     * the other six views do not.
     */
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

        public NextViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this,itemView);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
        }
    }

    /**
     * Built for type 5 with no listener, so it only binds completeNum and the nested asqHrv list.
     */
    static class TagViewHolder extends BaseViewHolder {

        @BindView(R.id.complete_num)
        TextView completeNum;
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;

        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Built for type 0, and it is the only holder the bind method fills. voiceLike and voiceDelete
     * send clicks to this holder. voiceDelete shows only on items whose userId equals
     * HttpUrl.userId.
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
        @BindView(R.id.msg_vip)
        ImageView vip;

        public MsgViewHolder(View itemView, ItemClickListener listener) {
            super(itemView,listener);
            ButterKnife.bind(this,itemView);
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }
    }
}
