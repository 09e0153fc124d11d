/*
 * Feeds a RecyclerView of voice entries of type VoiceListData.DataBean.VoiceDomainListBean with
 * mixed row kinds. a(position) picks each row's view type, d passes it to createItemViewHolder to
 * inflate the layout and holder, and a(holder, position) fills the holder by testing its class.
 * Row 0 is the tag row with the practice count. Row 1 is a near full-screen placeholder when its
 * item has id 0. Rows of type 0 are voice messages with avatar, name, score, likes, badge and
 * delete icon. tagList, completeCount and userImg come from setters and are read at every bind.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter0;
import com.lormetix.client.ui.activity.oral.adapter.PracticeHScrollRvAdapter;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.widgets.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 口语练习界面
 */

public class PracticeDetailAdapter1 extends BaseMixtureAdapter<VoiceListData.DataBean.VoiceDomainListBean>
{
    /**
     * Tag texts for the tag row's horizontal list; a null or empty list hides that list, as does a
     * completeCount of zero or less.
     */
    private List<String> tagList;


    /**
     * How many times the question was practised, put into the tag row text; it is set through
     * setCompleteCount.
     */
    private int completeCount;
    private String userImg;
    /**
     * Context for the tag list's layout manager and adapter, and the activity that
     * PrivilegeCenterActivity.start opens from.
     */
    private BaseCompatActivity activity;
    /**
     * Read by getAudioAdapter with an index one below the row position.
     */
    private List<AudioAdapter0> audioAdapters = new ArrayList<>();

    static class MsgViewHolder extends BaseViewHolder {

        @BindView(R.id.voice_icon)
        RoundedImageView voiceIcon;
        @BindView(R.id.voice_name)
        TextView voiceName;
        @BindView(R.id.delete_voice)
        ImageView deleteVoice;
        @BindView(R.id.msg_vip)
        ImageView msgVip;
        @BindView(R.id.voice_likenum)
        TextView voiceLikenum;
        @BindView(R.id.voice_like)
        ImageView voiceLike;
        @BindView(R.id.voice_score)
        TextView voiceScore;

        @BindView(R.id.iv_voicePlay)
        ImageView ivVoicePlay; //播放暂停键（播放键、暂停键）
        @BindView(R.id.voiceProgress)
        MyProgressBar voiceProgress; //应该就是声音播放的进度条吧
        @BindView(R.id.tv_duration)
        TextView tvDuration; //声音时长
        @BindView(R.id.ll_voiceProgressBar)
        RelativeLayout llVoiceProgressBar; //声音播放布局

        @BindView(R.id.tv_voiceTop)
        TextView tvVoiceTop; //置顶键
        @BindView(R.id.ll_likeNum)
        LinearLayout llLikeNum; //点赞布局

        @BindView(R.id.rl_all)
        RelativeLayout rlAll;

        /**
         * The holder registers itself as the click listener for the like icon, like count, delete
         * icon, player area, top button, badge and whole row; the badge's listener is replaced
         * again during bind.
         */
        public MsgViewHolder(View view, ItemClickListener itemClickListener){
            super(view,itemClickListener);
            ButterKnife.bind(this, view);
            voiceLike.setOnClickListener(this);
            llLikeNum.setOnClickListener(this);
            deleteVoice.setOnClickListener(this);
            llVoiceProgressBar.setOnClickListener(this);
            tvVoiceTop.setOnClickListener(this);
            msgVip.setOnClickListener(this);
            view.setOnClickListener(this);

        }
    }

    //评论头
    static class HeadViewHolder extends BaseViewHolder{
        @BindView(R.id.comment_icon)
        RoundedImageView commentIcon;


        @BindView(R.id.comment_edit)
        TextView commentEdit;
        public HeadViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this,view);
            // Only commentEdit forwards clicks to the holder; the avatar is display only.
            commentEdit.setOnClickListener(this);
        }
    }

    static class LikeViewHolder extends BaseViewHolder{

        public LikeViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this,view);

        }
    }


    static class ContentViewHolder extends BaseViewHolder{
        /**
         * Gets no click listener, unlike the head, like and message holders.
         */
        public ContentViewHolder(View view) {
            super(view);


        }
    }

    boolean headVisible = false;
    boolean emptyVisible = false;
    private boolean loadEnabled = true;
    /**
     * 没有数据
     */
    static class EmptyViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_no_data)
        TextView tvNoData;
        @BindView(R.id.item_all)
        RelativeLayout itemAll;
        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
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

    private String logTag = "PracticeDetailAdapter1";

    /**
     * The activity is kept for the tag list and for opening PrivilegeCenterActivity; the listener
     * goes to the base adapter.
     */
    public PracticeDetailAdapter1(BaseCompatActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
       return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void a(BaseViewHolder holder, final int position) {

        if (holder instanceof HeadViewHolder) {//头布局
            HeadViewHolder h= (HeadViewHolder) holder;
            // Falls back to HttpUrl.avatarUrl when userImg is null or empty, since
            // TextUtils.isEmpty treats both alike.
            ImageLoader.getInstance().loadCircleImage(h.commentIcon, TextUtils.isEmpty(userImg) ? HttpUrl.avatarUrl : userImg);

        } else if (holder instanceof ContentViewHolder){
            ContentViewHolder h= (ContentViewHolder) holder;

        }else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder h= (EmptyViewHolder) holder;
            // The cast requires itemAll's layout params to be RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) h.itemAll.getLayoutParams();
            // Example: if getScreenHeight2 gives 2000 and dip2px of 170 gives 510, the placeholder
            // is 1490 pixels tall.
            int height = ScreenUtil.getScreenHeight2(e()) - DensityUtil.dip2px(e(),170);
            params.height = height;
            // Setting the params back is what applies the new height; changing the params object
            // alone requests no layout.
            h.itemAll.setLayoutParams(params);
        } else if (holder instanceof LikeViewHolder) {
            LikeViewHolder h= (LikeViewHolder) holder;

        } else if (holder instanceof TagViewHolder) {
            TagViewHolder h = (TagViewHolder) holder;
            // A new horizontal manager replaces the previous one on every bind.
            LinearLayoutManager ml= new LinearLayoutManager(activity);
            ml.setOrientation(LinearLayoutManager.HORIZONTAL);
            h.asqHrv.setLayoutManager(ml);

            // All three conditions must hold: a null list, a count of zero or less, or an empty
            // list goes to the else branch.
            if (tagList != null && completeCount > 0 && tagList.size() > 0) {
                h.completeNum.setVisibility(View.VISIBLE);
                h.asqHrv.setVisibility(View.VISIBLE);
                h.completeNum.setText("这道题已被练习过" + completeCount + "次");
                // A fresh PracticeHScrollRvAdapter over the current tagList is made on every bind,
                // so a setTagList change shows at the next bind.
                PracticeHScrollRvAdapter ad = new PracticeHScrollRvAdapter(activity, tagList);
                h.asqHrv.setAdapter(ad);

                h.completeNum.setVisibility(View.GONE);
            }else {
                h.completeNum.setVisibility(View.GONE);
                h.asqHrv.setVisibility(View.GONE);
            }

            h.asqHrv.setVisibility(View.GONE);

        } else if (holder instanceof MsgViewHolder){
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // The item comes from g(position); a null result hides the whole row through rlAll.
            final VoiceListData.DataBean.VoiceDomainListBean item = g(position);

            if (item != null) {
                // rlAll is made visible first because holders are reused, and a row hidden for an
                // earlier item would otherwise stay hidden.
                msgViewHolder.rlAll.setVisibility(View.VISIBLE);
                if (item.getAudioData() != null) {
                    msgViewHolder.tvDuration.setText(item.getAudioData().getAudioLengthStr());
                }
                msgViewHolder.voiceScore.setVisibility(View.VISIBLE);
                // The score is followed by an apostrophe, e.g. an overall of 85 shows as 85'.
                msgViewHolder.voiceScore.setText(item.getOverall() + "'");

                // Course membership wins over plain membership: an item with both flags at 1 shows
                // the course badge.
                if (item.getIsCourseMember() == 1) {
                    msgViewHolder.msgVip.setVisibility(View.VISIBLE);
                    msgViewHolder.msgVip.setImageResource(R.drawable.ic_kecheng_0211);
                } else if (item.getMembers() == 1) {
                    msgViewHolder.msgVip.setVisibility(View.VISIBLE);
                    msgViewHolder.msgVip.setImageResource(R.drawable.ic_vip_0211);
                } else {
                    msgViewHolder.msgVip.setVisibility(View.GONE);
                }
                // This replaces the listener the MsgViewHolder constructor set, so badge taps go
                // to openPrivilegeCenter; a new listener is made on each bind so it holds the item
                // bound now.
                msgViewHolder.msgVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPrivilegeCenter(item);
                    }
                });
                GlideUtil.loadUrl(item.getUserImage(), msgViewHolder.voiceIcon);
                msgViewHolder.voiceName.setText(item.getNickName());
                if (item.getIsLike() == 1) {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.aixin2_05105);
                } else {
                    msgViewHolder.voiceLike.setImageResource(R.drawable.aixin_05105);
                }
                if (item.getLikeCount() != 0) {
                    // Counts above 1000 are shown in thousands to one decimal: 1234 scales to
                    // 12.34, rounds to 12, then shows 1.2k. A count of exactly 1000 stays 1000.
                    if (item.getLikeCount() > 1000)  {
                        double likeK = Math.round(item.getLikeCount()/1000.0 * 10) / 10.0;
                        msgViewHolder.voiceLikenum.setText(String.valueOf(likeK) + "k");
                    } else {
                        msgViewHolder.voiceLikenum.setText(""+ String.valueOf(item.getLikeCount()));
                    }
                } else {
                    // Zero likes shows two spaces instead of 0.
                    msgViewHolder.voiceLikenum.setText("  ");
                }

                // The author's own entry shows the delete icon. Another user's entry with isShow 1
                // is hidden, otherwise its delete icon is INVISIBLE and keeps its space. An empty
                // userId hides deleteVoice too.
                if (!TextUtils.isEmpty(item.getUserId())) {
                    if (item.getUserId().equals(HttpUrl.userId)) {
                        msgViewHolder.deleteVoice.setVisibility(View.VISIBLE);
                        msgViewHolder.rlAll.setVisibility(View.VISIBLE);
                    } else {
                        if (item.getIsShow() == 1 ) {
                            msgViewHolder.rlAll.setVisibility(View.GONE);

                        } else {
                            msgViewHolder.rlAll.setVisibility(View.VISIBLE);
                            msgViewHolder.deleteVoice.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    msgViewHolder.deleteVoice.setVisibility(View.INVISIBLE);
                }
            } else {
                msgViewHolder.rlAll.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Maps view types to layouts and holders: 4 is the tag row, 3 the like row, 2 the content row,
     * 1 the comment head, 0 the voice message and -1 the empty placeholder; any other type returns
     * null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 4:
                return new TagViewHolder(a(R.layout.item_voice_hrv,parent));
            case 3:
                return new LikeViewHolder(a(R.layout.item_experience_detail_message_new,parent),i());
            case 2:
                return new ContentViewHolder(a(R.layout.item_experience_detail_content_new, parent));
            case 1:
                return new HeadViewHolder(a(R.layout.popcomment_top,parent), i());

            case 0:
                return new MsgViewHolder(a(R.layout.item_voicelist, parent), i());

            case -1:
                return new EmptyViewHolder(a(R.layout.empty_mini_history_lib,parent));

        }

        return null;
    }

    @Override
    public int a(int position) {

        // Position 0 is always the tag row, whatever the data holds.
        if (position == 0) {
            return 4;
        }
        // An item with id 0 at position 1 selects the full-height placeholder; g(1) must not
        // return null here, since getId is called on it.
        if (position == 1 && g(position).getId() == 0) {
            return -1;
        }

        // Otherwise the base value passes through only when it is Integer.MAX_VALUE, and any other
        // base value becomes 0, the voice message row; e.g. position 2 with base value 7 gives 0.
        if (super.a(position) == Integer.MAX_VALUE) {
            return super.a(position);

        }else
                return 0;

    }
    /**
     * Stored as given, not copied; the tag row reads it at its next bind.
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    /**
     * The avatar the server sends with the list, shown in the comment head row.
     */
    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * Row position maps to index position - 1, so position 1 reads index 0; an index outside the
     * list throws IndexOutOfBoundsException.
     */
    public AudioAdapter0 getAudioAdapter(int position) {
        return audioAdapters.get(position - 1);
    }

    /**
     * Checks the flags in the order course member, member, old course member, old member. It
     * starts PrivilegeCenterActivity with 1 for either course flag and 0 for either member flag,
     * and does nothing when no flag is 1.
     */
    private void openPrivilegeCenter(VoiceListData.DataBean.VoiceDomainListBean item) {
        if (item.getIsCourseMember() == 1) {
            PrivilegeCenterActivity.start(activity,1);
        } else if (item.getMembers() == 1){
            PrivilegeCenterActivity.start(activity,0);
        } else if (item.getIsOldCourseMember() == 1) {
            PrivilegeCenterActivity.start(activity,1);
        } else if (item.getIsOldMembers() == 1) {
            PrivilegeCenterActivity.start(activity,0);
        }
    }
}
