/*
 * RecyclerView adapter that shows one header row at position 0, followed by voice rows. a(int)
 * maps position 0 to view type 1 and other positions to 0. createHolder turns those types into a
 * HeadViewHolder or a MsgViewHolder. a(BaseViewHolder, int) then fills the holder: the header only
 * has its score views hidden, while each voice row is filled from the VoiceListData bean at its
 * position. Each holder registers itself as the click listener for a few of its views.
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
import java.util.List;

public class DIDetailAdapter0 extends BaseMixtureAdapter {
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Holder for the header row. Its fields stay package-visible because the generated binding
     * class assigns them directly.
     */
    public static class HeadViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_question)
        ImageView ivQuestion;
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        @BindView(R.id.iv_answer)
        ImageView ivAnswer;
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
        @BindView(R.id.usericon)
        ImageView usericon;
        @BindView(R.id.asq_cl2)
        TextView asqCl2;

        public HeadViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            // bind must run before the listener calls below, because the fields are null until it
            // does. ButterKnife finds the binding class from the holder's class name.
            ButterKnife.bind(this, view);
            // The holder itself handles clicks on these three views. No other header view gets a
            // click listener here.
            ivAnswer.setOnClickListener(this);
            asqShare.setOnClickListener(this);
            asqReview.setOnClickListener(this);
        }
    }

    public DIDetailAdapter0(BaseCompatFragment fragment, ItemClickListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    private BaseCompatFragment fragment;

    /**
     * Adapter position 0 is the header, so the list index is position minus one: position 1 reads
     * index 0. Position 0 would ask for index -1, and ArrayList throws IndexOutOfBoundsException
     * for that.
     */
    public AudioAdapter getItem(int position) {
        return audioList.get(position - 1);
    }

    private List<AudioAdapter> audioList = new ArrayList<>();
    private String logTag = "ExperienceDetailAdapter";

    @Override
    protected void a(BaseViewHolder holder, int position) {

        // Header: nothing from data is shown. On each bind, the answer icon and the overall and
        // pronunciation score views are hidden. INVISIBLE keeps the answer icon's space in the
        // layout, while GONE removes the score views from it. The fluency views are left as the
        // layout sets them.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            headHolder.ivAnswer.setVisibility(View.INVISIBLE);
            headHolder.raOverall.setVisibility(View.GONE);
            headHolder.raOverallL.setVisibility(View.GONE);

            headHolder.raOverallCl.setVisibility(View.GONE);
            headHolder.raOverallBg.setVisibility(View.GONE);

            headHolder.raPron.setVisibility(View.GONE);
            headHolder.raPronL.setVisibility(View.GONE);

            headHolder.raPronCl.setVisibility(View.GONE);
            headHolder.raPronBg.setVisibility(View.GONE);

        } else if (holder instanceof MsgViewHolder) {

            MsgViewHolder msgHolder = (MsgViewHolder) holder;
            // The cast assumes the item at this position is a voice bean. A null bean skips all
            // filling, so a reused row keeps whatever it showed before.
            VoiceListData.DataBean.VoiceDomainListBean bean = (VoiceListData.DataBean.VoiceDomainListBean) g(position);
            if (bean != null) {
                // The score is shown only when overall is above 50. For 50 or less the view is
                // hidden.
                if (bean.getOverall() > 50) {
                    msgHolder.voiceScore.setVisibility(View.VISIBLE);
                    msgHolder.voiceScore.setText(bean.getOverall() + "");
                } else {
                    msgHolder.voiceScore.setVisibility(View.GONE);
                }

                // Every view below is set in both branches because holders are reused across rows;
                // dropping an else would carry over the previous row's state. members == 1 shows
                // the badge, and any other value hides it while keeping its space.
                if (bean.getMembers() == 1) {
                    msgHolder.vip.setVisibility(View.VISIBLE);
                } else {
                    msgHolder.vip.setVisibility(View.INVISIBLE);
                }

                GlideUtil.loadUrl(bean.getUserImage(), msgHolder.voiceIcon);
                msgHolder.voiceName.setText(bean.getNickName());

                // isLike == 1 selects the red icon; any other value shows the grey one.
                if (bean.getIsLike() == 1) {
                    msgHolder.voiceLike.setImageResource(R.drawable.like_red);
                } else {
                    msgHolder.voiceLike.setImageResource(R.drawable.like_grey);
                }

                if (bean.getLikeCount() != 0) {
                    //点赞数大于1000后转换成 xx.xk模式
                    if (bean.getLikeCount() > 1000) {
                        // Example: 1250 likes gives 1.25, times ten is 12.5, Math.round gives 13,
                        // and dividing by ten gives 1.3, shown as 1.3k. 2000 shows as 2.0k because
                        // a double prints its decimal, and exactly 1000 stays 1000.
                        double num = bean.getLikeCount() / 1000.0;
                        //四舍五入保留一位小数
                        double tmp = Math.round(num * 10.0) / 10.0;
                        msgHolder.voiceLikenum.setText(tmp + "k");
                    } else {
                        msgHolder.voiceLikenum.setText(bean.getLikeCount() + "");
                    }
                } else {
                    // A zero count shows two spaces rather than 0.
                    msgHolder.voiceLikenum.setText("  ");
                }

                // The delete icon shows only when the row's user id equals HttpUrl.userId. A null user
                // id hides the icon.
                if (bean.getUserId() != null) {
                    if (bean.getUserId().equals(HttpUrl.userId)) {
                        msgHolder.voiceDelete.setVisibility(View.VISIBLE);
                    } else {
                        msgHolder.voiceDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    msgHolder.voiceDelete.setVisibility(View.INVISIBLE);
                }


            }
        }
    }

    /**
     * Type 0 inflates a voice row and type 1 the header layout. Any other type returns null.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_voicelist, parent), i());
            case 1:
                return new HeadViewHolder(a(R.layout.include_di_content, parent), i());
            default:
                return null;
        }
    }

    /**
     * Holder for one voice row. Like the header holder, its fields are package-visible for the
     * generated binding, and the holder listens to the like and delete icons.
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
        @BindView(R.id.voice_score)
        TextView voiceScore;

        public MsgViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            //初始化ButterKnife
            ButterKnife.bind(this, view);

            //设置监听
            voiceLike.setOnClickListener(this);
            voiceDelete.setOnClickListener(this);

        }
    }


    @Override
    public int a(int position) {
        if (position == 0) {
            return 1;
        } else if (super.a(position) != Integer.MAX_VALUE) {
            return 0;
        }
        return super.a(position);

    }

}
