/*
 * Feeds a RecyclerView with one header row followed by voice entries. The list position picks the
 * view type, and createItemViewHolder turns that type into a header or entry holder inflated from
 * its own layout. The bind method fills entry rows with the score, member badge, avatar, name,
 * like state and count, plus a delete icon shown only on the current user's entries. Each holder
 * registers itself as click listener on its share and review views, or on its like and delete
 * views.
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

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;

public class RADetailAdapter0 extends BaseMixtureAdapter {
    /**
     * Holder creation is handed to createItemViewHolder so the mapping from type to layout sits in
     * one place.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Each visibility and image is set in both branches, so a reused row never keeps the state of
     * the entry it showed before.
     */
    @Override
    protected void a(BaseViewHolder holder, int position) {

        // The header only has its answer image hidden here. The position is unused and its other
        // views are left as they are.
        if(holder instanceof HeadViewHolder){
            HeadViewHolder h = (HeadViewHolder) holder;
            h.ivAnswer.setVisibility(View.INVISIBLE);
        }else if(holder instanceof MsgViewHolder){
            MsgViewHolder h = (MsgViewHolder) holder;
            // The object from g(position) is cast straight to the entry type, so anything else at
            // an entry position throws ClassCastException. A null skips all binding and leaves a
            // reused row with its old contents.
            VoiceListData.DataBean.VoiceDomainListBean bean = (VoiceListData.DataBean.VoiceDomainListBean)g(position);
            if (bean != null){

                // A score of 50 or below hides the score view.
                if (bean.getOverall()>50){
                    h.voiceScore.setVisibility(View.VISIBLE);
                    h.voiceScore.setText(bean.getOverall()+"");
                }else{
                    // INVISIBLE rather than GONE keeps the score's space in the row.
                    h.voiceScore.setVisibility(View.INVISIBLE);
                }

                // Only a members value of exactly 1 shows the badge; any other value hides it.
                if (bean.getMembers()==1){
                    h.vip.setVisibility(View.VISIBLE);
                } else {
                    h.vip.setVisibility(View.INVISIBLE);
                }
                GlideUtil.loadUrl(bean.getUserImage(),h.voiceIcon);
                h.voiceName.setText(bean.getNickName());
                if (bean.getIsLike()==1){
                    h.voiceLike.setImageResource(R.drawable.like_red);
                }else{
                    h.voiceLike.setImageResource(R.drawable.like_grey);
                }

                if (bean.getLikeCount()!=0){
                    // Counts above 1000 are shown in thousands with one decimal. For 1250,
                    // 1250/1000*10 gives 12.5, Math.round makes it 13, and dividing by 10.0 gives
                    // 1.3, shown as 1.3k. A count of 1001 shows as 1.0k, and exactly 1000 is not
                    // above the limit, so it shows as 1000.
                    if (bean.getLikeCount()>1000){
                        double thousands=Math.round((double)bean.getLikeCount()/1000*10)/10.0;
                        h.voiceLikenum.setText(String.valueOf(thousands)+"k");
                    }else{
                        h.voiceLikenum.setText(""+String.valueOf(bean.getLikeCount()));
                    }

                }else{
                    // A count of zero shows blank spaces rather than 0. Negative counts go to the
                    // plain branch and show as they are.
                    h.voiceLikenum.setText("  ");
                }


                // Delete is shown only on entries whose userId equals HttpUrl.userId. A null
                // userId hides the delete icon.
                if (bean.getUserId()!=null){
                    if (bean.getUserId().equals(HttpUrl.userId)){
                        h.voiceDelete.setVisibility(View.VISIBLE);
                    }else{
                        h.voiceDelete.setVisibility(View.INVISIBLE);
                    }
                }else{
                    h.voiceDelete.setVisibility(View.INVISIBLE);
                }

            }

        }
    }

    /**
     * Header row holder. Its fields are package-visible so the binding class in this package can
     * assign them.
     */
    public static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        @BindView(R.id.iv_answer)
        ImageView ivAnswer;
        @BindView(R.id.usericon)
        ImageView usericon;
        @BindView(R.id.ra_overall_l)
        LinearLayout raOverallL;
        @BindView(R.id.ra_overall)
        TextView raOverall;
        @BindView(R.id.ra_flue_l)
        LinearLayout raFlueL;
        @BindView(R.id.ra_flue)
        TextView raFlue;
        @BindView(R.id.ra_pron_l)
        LinearLayout raPronL;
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
        @BindView(R.id.ra_overall_cl)
        TextView raOverallCl;
        @BindView(R.id.ra_overall_bg)
        LinearLayout raOverallBg;
        @BindView(R.id.ra_flue_cl)
        TextView raFlueCl;
        @BindView(R.id.ra_flue_bg)
        LinearLayout raFlueBg;
        @BindView(R.id.ra_pron_cl)
        TextView raPronCl;
        @BindView(R.id.ra_pron_bg)
        LinearLayout raPronBg;
        @BindView(R.id.asq_cl2)
        TextView asqCl2;

        /**
         * The fields stay null until ButterKnife.bind runs, so the share and review click
         * listeners can only be attached after it.
         */
        public HeadViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
        }
    }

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

        /**
         * Like the header, it binds first and then makes itself the click listener for the like
         * and delete icons.
         */
        public MsgViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }
    }

    // view type 0 is a voice item, 1 is the header
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any other type yields null, so a new type needs a case here and a matching holder.
        switch (viewType) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_voicelist, parent), i());
            case 1:
                return new HeadViewHolder(a(R.layout.include_ra_content, parent), i());
            default:
                return null;
        }
    }

    /**
     * Position 0 is always the header, type 1. Every other position is an entry, type 0, unless
     * super.a returns Integer.MAX_VALUE. That value is passed through unchanged and has no case in
     * createItemViewHolder.
     */
    @Override
    public int a(int position) {
        if (position == 0) {
            return 1;
        }else if (super.a(position) != Integer.MAX_VALUE) {
            return 0;
        }
        return super.a(position);
    }
}
