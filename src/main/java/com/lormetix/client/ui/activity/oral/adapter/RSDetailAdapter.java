/*
 * Fills a RecyclerView with one header row followed by rows for voice entries. Position 0 gets
 * view type 1 and a HeadViewHolder built from include_rs_content. Other positions get type 0 and a
 * MsgViewHolder built from item_voicelist, unless the base class reports Integer.MAX_VALUE for
 * them. On bind, the header only has its answer icon shown. Each entry row is filled from a
 * VoiceListData voice entry: score, member badge, index, avatar, name, like icon, like count and
 * delete button. Both holders register some of their views for clicks through the
 * ItemClickListener handed to BaseViewHolder.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

public class RSDetailAdapter extends BaseMixtureAdapter<Object>{

    /**
     * Maps view type 0 to an entry row and type 1 to the header; any other type yields null. Both
     * holders receive the result of i() as their ItemClickListener.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_voicelist, parent), i());
            case 1:
                return new HeadViewHolder(a(R.layout.include_rs_content, parent), i());
        }
        return null;
    }

    @Override
    public int b(int position) {
        // The header check runs first, so position 0 is type 1 whatever the base class reports. At
        // other positions a base result of Integer.MAX_VALUE is passed through unchanged, and any
        // other result becomes 0.
        if (position == 0) return 1;
        else if (super.b(position) == Integer.MAX_VALUE) return super.b(position);
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void a(final BaseViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headHolder =(HeadViewHolder)holder;
            headHolder.ivAnswer.setVisibility(View.VISIBLE);
        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgHolder =(MsgViewHolder)holder;
            // The item is cast straight to a voice entry, so a non-null item of another type at an
            // entry position throws ClassCastException.
            VoiceListData.DataBean.VoiceDomainListBean bean= (VoiceListData.DataBean.VoiceDomainListBean) g(position);
            // When the item is null nothing is set, so a recycled row keeps showing the values
            // from its previous binding.
            if (bean!=null){
                // The score is made visible only above 50; otherwise it is hidden.
                if (bean.getOverall()>50){
                    msgHolder.voiceScore.setVisibility(View.VISIBLE);
                    msgHolder.voiceScore.setText(bean.getOverall()+"");
                }else {
                    msgHolder.voiceScore.setVisibility(View.INVISIBLE);
                }
                // Only a members value of exactly 1 shows the badge. INVISIBLE, unlike GONE, keeps
                // the view's space, so the row layout does not shift.
                if (bean.getMembers() ==1){
                    msgHolder.vip.setVisibility(View.VISIBLE);
                }else {
                    msgHolder.vip.setVisibility(View.INVISIBLE);
                }
                // Shows the raw adapter position, which counts the header, so an entry at position
                // 1 reads 1.
                msgHolder.voiceListnum.setText(String.valueOf(position));
                GlideUtil.loadUrl(bean.getUserImage(),msgHolder.voiceIcon);
                msgHolder.voiceName.setText(bean.getNickName());
                if (bean.getIsLike()==1){
                    msgHolder.voiceLike.setImageResource(R.drawable.like_red);
                }else {
                    msgHolder.voiceLike.setImageResource(R.drawable.like_grey);
                }
                // A zero count shows blank spaces rather than 0. Counts from 1 to 1000 are shown
                // as they are, and larger counts are shown in thousands with one decimal.
                if (bean.getLikeCount()!=0){
                    if (bean.getLikeCount()>1000){
                        // Example: 1234 becomes 1.234, then 12.34, rounds to 12 and ends as 1.2,
                        // shown as 1.2k. A count of 1050 reaches 10.5, which Math.round raises to
                        // 11, giving 1.1k. A whole result keeps its decimal, so 25000 shows 25.0k.
                        double tempDouble = (double)bean.getLikeCount();
                        tempDouble=tempDouble/1000;
                        tempDouble*=10;
                        tempDouble=Math.round(tempDouble);//四舍五入
                        tempDouble/=10;
                        msgHolder.voiceLikenum.setText((String.valueOf(tempDouble)+"k"));
                    }else {
                        msgHolder.voiceLikenum.setText(""+(String.valueOf(bean.getLikeCount())));
                    }
                }else {
                    msgHolder.voiceLikenum.setText("  ");
                }
                // Delete is visible only when the entry's user id equals HttpUrl.userId. A null
                // user id hides it.
                if (bean.getUserId()!=null){
                    // If HttpUrl.userId is null, equals returns false, so no row shows the delete
                    // icon.
                    if (bean.getUserId().equals(HttpUrl.userId)){
                        msgHolder.voiceDelete.setVisibility(View.VISIBLE);
                    }else {
                        msgHolder.voiceDelete.setVisibility(View.INVISIBLE);
                    }
                }else {
                    msgHolder.voiceDelete.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.voice_listnum)
        TextView voiceListnum;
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

        public MsgViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // The fields are set only after this call, so the listener registration below must
            // stay after it.
            ButterKnife.bind(this, itemView);
            // Taps on the like and delete icons go to the holder itself, which BaseViewHolder
            // provides as a View.OnClickListener.
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);
        }

    }


    /**
     * Holder for the header row. It holds audio play and seek bar views, three score groups named
     * overall, flue and pron, share and review labels, time labels and two nested lists. This
     * adapter only changes the answer icon.
     */
    public static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.asq_cl2)
        TextView asqCl2;
        @BindView(R.id.usericon)
        ImageView usericon;
        @BindView(R.id.iv_audio_play)
        ImageView ivAudioPlay; //听音频
        @BindView(R.id.sb_progress)
        SeekBar sbProgress; //进度条
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.rv_list)
        RecyclerView rvList; //recyclerview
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
        TextView tvRecordTime; //录音
        @BindView(R.id.tv_sur_time)
        TextView tvSurTime; // 剩余时间

        @BindView(R.id.complete_num)
        TextView completeNum;

        @BindView(R.id.rs_content)
        TextView rsContent; //内容
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;
        @BindView(R.id.tv_sur_type)
        TextView tvSurType;

        /**
         * Registers the holder to receive clicks on the share, review, audio play and answer
         * views; binding runs first so these fields are set.
         */
        public HeadViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
            ivAudioPlay.setOnClickListener(this);
            ivAnswer.setOnClickListener(this);
        }
    }

}
