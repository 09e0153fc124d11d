/*
 * Sets up a NormalGSYVideoPlayer for one activity. It first applies process-wide settings through
 * the static GSYVideoType, IjkPlayerManager, PlayerFactory and GSYVideoManager calls, which every
 * player that reads them afterwards shares. It then sets options on this player alone and wires
 * the back view to finish the activity and the fullscreen button to a call on the player.
 */
package com.client.ytkorean.module_experience.widgets;

import android.app.Activity;
import android.view.View;

import com.client.ytkorean.module_experience.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

public class NormalVideoInitHelper {
    public void initPlayer(NormalGSYVideoPlayer gsyVideoPlayer, Activity activity) {
        //IjkPlayer
        Debuger.a();
        GSYVideoType.a(0);
        IjkPlayerManager.a(8);
        PlayerFactory.a(IjkPlayerManager.class);
        //优化精准seek
        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.a().a(list);
        gsyVideoPlayer.setShowPauseCover(true);
        gsyVideoPlayer.setEnlargeImageRes(R.drawable.max_190805);
        gsyVideoPlayer.setShrinkImageRes(R.drawable.min_190805);
        gsyVideoPlayer.setDismissControlTime(2000);
        // Gives the player the activity it needs to force landscape in its own fullscreen handler.
        gsyVideoPlayer.setActivity(activity);

        //设置返回键
        gsyVideoPlayer.findViewById(R.id.back).setOnClickListener((View v) -> {
            activity.finish();
        });

        // Whichever of this listener and the one the player attaches in its posted setup is set
        // last is the one that runs.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener((View v) -> {
            gsyVideoPlayer.a(activity, true, true);
        });
        /**
         * 关闭触摸手势
         */
        gsyVideoPlayer.setIsTouchWiget(false);

        /**
         * 设置自动旋转
         */
        gsyVideoPlayer.setRotateViewAuto(false);


        /**
         * 锁屏返回时是否锁屏和却隐藏虚拟按键
         */
        gsyVideoPlayer.setLockLand(true);


        /**
         * 是否自动全屏
         */
        gsyVideoPlayer.setAutoFullWithSize(true);


        /*不使用全屏动画效果*/
        gsyVideoPlayer.setShowFullAnimation(false);


        /**
         * 全屏时显示锁屏按钮
         */
        gsyVideoPlayer.setNeedLockFull(true);
    }
}
