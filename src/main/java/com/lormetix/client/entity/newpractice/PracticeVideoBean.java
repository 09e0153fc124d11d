/*
 * Holds one explanation-video row of a practice list as a mutable bean: six setters fill the
 * title, hot count, id, cover, state and URL. getItemType returns a fixed view type so that a
 * multi-type list adapter can choose the matching layout. The type never depends on the field
 * values, so every instance maps to the same layout.
 */
package com.lormetix.client.entity.newpractice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The explanation video row of a practice page (view type TYPE_VIDEO, 21): title, hot count,
 * id, cover image, state and URL of the question's video.
 */
public class PracticeVideoBean implements MultiItemEntity {
    private String videoTitle;
    private int videoHot;
    private int videoId;
    private String videoImgUrl;
    private int videoState;
    private String videoUrl;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getVideoHot() {
        return videoHot;
    }

    public void setVideoHot(int videoHot) {
        this.videoHot = videoHot;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int getItemType() {
        // The constant comes from PracticeOthersItem, so changing it there changes the layout used
        // for every video row.
        return PracticeOthersItem.TYPE_VIDEO;
    }
}
