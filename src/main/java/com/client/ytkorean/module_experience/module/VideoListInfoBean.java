/*
 * Holds the api/curriculum/getVideoListInfo reply: msg plus an array of DataBean, each with a list
 * of video entries. Each entry is a MultiItemEntity whose view type comes from a local selected
 * flag, not from the JSON type field. A multi-type list adapter can then lay out the selected
 * entry differently from the others.
 */
package com.client.ytkorean.module_experience.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListInfoBean
{

    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private List<DataBean> data;

    public String getMessage()
    {
        return message;
    }

    public List<DataBean> getData()
    {
        return data;
    }

    public static class DataBean
    {
        @SerializedName("videoViewList")
        private List<VideoViewListBean> videoViewList;

        public List<VideoViewListBean> getVideoViewList()
        {
            return videoViewList;
        }

        public static class VideoViewListBean implements MultiItemEntity
        {

            @SerializedName("id")
            private int id;
            @SerializedName("type")
            private int type;
            @SerializedName("title")
            private String title;
            @SerializedName("viceTitle")
            private String viceTitle;
            @SerializedName("videoImg")
            private String videoImg;
            @SerializedName("hot")
            private int hot;
            private boolean selected;

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public int getId()
            {
                return id;
            }

            public int getType()
            {
                return type;
            }

            public String getTitle()
            {
                return title;
            }

            public String getViceTitle()
            {
                return viceTitle;
            }

            public String getVideoImg()
            {
                return videoImg;
            }

            public int getHot()
            {
                return hot;
            }


            /**
             * A fresh entry reports 0, after setSelected(true) it reports 1, and
             * setSelected(false) brings it back to 0.
             */
            @Override
            public int getItemType()
            {
                return selected ? 1 : 0;
            }
        }
    }
}
