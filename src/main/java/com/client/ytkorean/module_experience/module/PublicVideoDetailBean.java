/*
 * Holds the api/curriculum/queInfo reply, requested by id: msg plus one DataBean with the video's
 * title, label, URL, cover image and ad fields. Gson fills each field through its @SerializedName
 * key; absent strings stay null and popup stays 0.
 */
package com.client.ytkorean.module_experience.module;

import com.google.gson.annotations.SerializedName;

public class PublicVideoDetailBean
{

    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private DataBean data;

    public String getMessage()
    {
        return message;
    }


    public DataBean getData()
    {
        return data;
    }


    public static class DataBean
    {

        @SerializedName("title")
        private String title;
        @SerializedName("label")
        private String label;
        @SerializedName("videoUrl")
        private String videoUrl;
        @SerializedName("videoImg")
        private String videoImg;
        @SerializedName("popup")
        private int popup;
        @SerializedName("videoAdPic")
        private String videoAdPic;
        /**
         * advertising and advertisingJump are keys separate from the advertUrl that the other
         * beans use, so code shared between these replies has to call the right getter for each
         * one.
         */
        @SerializedName("advertising")
        private String advertising;
        @SerializedName("url")
        private String url;
        @SerializedName("advertisingJump")
        private String advertisingJump;

        public int getPopup()
        {
            return popup;
        }

        public String getVideoAdPic()
        {
            return videoAdPic;
        }

        public String getUrl()
        {
            return url;
        }

        public String getTitle()
        {
            return title;
        }

        public String getLabel()
        {
            return label;
        }

        public String getVideoUrl()
        {
            return videoUrl;
        }

        public String getVideoImg()
        {
            return videoImg;
        }

        public String getAdvertising()
        {
            return advertising;
        }

        public String getAdvertisingJump()
        {
            return advertisingJump;
        }


    }
}
