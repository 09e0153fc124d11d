/*
 * Binds each question of a mini exam's answer review into one list row: the prompt as audio or
 * passage text, an optional image, the learner's recording, the reference answer and an optional
 * explanation video. Each optional part is shown or hidden by whether its string field is empty,
 * and the visibility is set in both branches because rows are recycled and would otherwise keep
 * the previous question's state. The owning fragment supplies resources for the collapse toggle
 * and is handed to the video controller. examType is only forwarded when the more button opens the
 * self-exam screen.
 */
package com.lormetix.client.ui.activity.mini.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.lormetix.client.R;
import com.lormetix.client.entity.mini.MiniExamDetailBean;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.List;

public class MiniExamAnswerAdapter extends BaseQuickAdapter<MiniExamDetailBean.DataBean.QuestionsBean, BaseViewHolder> {
    /**
     * Denominator of the question counter, e.g. topic 3 with totalCount 10 shows 3/10.
     */
    private int totalCount;
    private BaseMvcFragment fragment;
    private String examType;

    public MiniExamAnswerAdapter(String type,List<MiniExamDetailBean.DataBean.QuestionsBean> data, int totalCount, BaseMvcFragment fragment) {
        super(R.layout.item_mini_practice_answer, data);
        this.totalCount = totalCount;
        this.fragment = fragment;
        this.examType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MiniExamDetailBean.DataBean.QuestionsBean item) {


        // An audio prompt takes precedence: when an audio path exists the passage text stays
        // hidden even if a passage is also present.
        if(!TextUtils.isEmpty(item.getAudioPath())){
            helper.c(R.id.iv_q_play,true);
            helper.getView(R.id.tv_qcontent).setVisibility(View.GONE);
        }else {
            helper.c(R.id.iv_q_play,false);
            if(!TextUtils.isEmpty(item.getPassage())){
                helper.getView(R.id.tv_qcontent).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_qcontent, item.getPassage());

            }else{
                helper.getView(R.id.tv_qcontent).setVisibility(View.GONE);
                // Clearing the text as well as hiding it keeps a recycled row from carrying an
                // earlier passage.
                helper.setText(R.id.tv_qcontent, "");
            }
        }
        if(!TextUtils.isEmpty(item.getImagePath())){
            helper.getView(R.id.iv_desc).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.iv_desc)), item.getImagePath());
        }else{
            helper.getView(R.id.iv_desc).setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getRecordPath())){
            helper.getView(R.id.rl_record).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.rl_record).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_qnum, item.getTopicNum()+"/"+totalCount);

        if(!TextUtils.isEmpty(item.getAnswer())){
            helper.getView(R.id.rl_answer).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_answer,item.getAnswer());
        }else {
            helper.getView(R.id.rl_answer).setVisibility(View.GONE);
        }
        // videoLayout is made visible on every bind; only the inner rl_video block depends on
        // whether a video URL exists.
        helper.getView(R.id.videoLayout).setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(item.getHvideoUrl())){

            helper.getView(R.id.rl_video).setVisibility(View.VISIBLE);

            ((NiceVideoPlayer) helper.getView(R.id.nice_video_player)).setPlayerType(111);
            ((NiceVideoPlayer) helper.getView(R.id.nice_video_player)).a(item.getHvideoUrl(), null);
            // A fresh controller is built on each bind with the fragment, the cover image and the
            // video's status, id and hot fields, then attached to this row's player, so a recycled
            // row never keeps the previous question's controller.
            MyVideoPlayerController exampleVideoController = new MyVideoPlayerController(mContext);
            exampleVideoController.setTitle("");
            ImageLoader.getInstance().loadImage(exampleVideoController.getImageView(),item.getHprintscreen());
            exampleVideoController.setVideoInfo(fragment, (NiceVideoPlayer) helper.getView(R.id.nice_video_player), item.getHstatus(), item.getHid(),  item.getHhot());
            ((NiceVideoPlayer) helper.getView(R.id.nice_video_player)).setController(exampleVideoController);
            helper.setText(R.id.tv_videoName,item.getHtitle());
        }else {
            helper.getView(R.id.rl_video).setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind so that a recycled row acts on its current
        // holder.
        helper.getView(R.id.ll_packUp).setOnClickListener(v -> togglePackUp(helper,v));
        helper.getView(R.id.ll_more).setOnClickListener(this::openSelfExam);

        helper.a(R.id.iv_q_play,R.id.iv_record_play,R.id.iv_desc);

    }

    /**
     * The label text itself is the state. If it currently reads the Close2 string, the section
     * collapses: the label becomes Expand and the player is hidden. Otherwise it expands. Changing
     * either string resource, or setting the label elsewhere, changes which branch runs.
     */
    private void togglePackUp(@NonNull BaseViewHolder helper, View v) {
        if(fragment.getResources().getString(R.string.Close2).equals(((TextView) helper.getView(R.id.tv_packUp)).getText().toString())){
            helper.setText(R.id.tv_packUp,fragment.getResources().getString(R.string.Expand));
            helper.c(R.id.iv_packUp,R.drawable.arrw_down_190730);
            helper.getView(R.id.nice_video_player).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.tv_packUp,fragment.getResources().getString(R.string.Close2));
            helper.c(R.id.iv_packUp,R.drawable.arrw_up_190730);
            helper.getView(R.id.nice_video_player).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Navigates to the self-exam route with the configured id and this adapter's exam type. An
     * empty id becomes 0, and a non-numeric id makes Integer.parseInt throw NumberFormatException
     * on the click.
     */
    private void openSelfExam(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.parseInt(TextUtils.isEmpty(Constants.AppConfig.id) ? "0" : Constants.AppConfig.id));
        bundle.putString("type", this.examType);
        ARouter.getInstance().build("/Exp/Self").with(bundle).navigation();
    }
}
