/*
 * Holds the api/curriculum/getFrequencyVideo reply: msg plus one data object. That object carries
 * the ad and purchase fields and a nested HighfrequencyVideoBean with the video's title and URL.
 * Gson fills each field by its @SerializedName key, and a missing data or highfrequencyVideo
 * object stays null.
 */
package com.client.ytkorean.module_experience.module;

import com.google.gson.annotations.SerializedName;

public class FrequencyVideoBean
{

    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String message;

    public DataBean getData()
    {
        return data;
    }


    public String getMessage()
    {
        return message;
    }


    public static class DataBean
    {

        @SerializedName("advertUrl")
        private String advertUrl;
        @SerializedName("highfrequencyVideo")
        private HighfrequencyVideoBean highfrequencyVideo;
        @SerializedName("popup")
        private int popup;
        @SerializedName("purchaseUrl")
        private String purchaseUrl;
        @SerializedName("videoAdPic")
        private String videoAdPic;

        public String getAdvertUrl()
        {
            return advertUrl;
        }


        public HighfrequencyVideoBean getHighfrequencyVideo()
        {
            return highfrequencyVideo;
        }


        public int getPopup()
        {
            return popup;
        }


        public String getPurchaseUrl()
        {
            return purchaseUrl;
        }


        public String getVideoAdPic()
        {
            return videoAdPic;
        }

        public static class HighfrequencyVideoBean
        {

            @SerializedName("title")
            private String title;
            /**
             * The JSON key is vidioUrl, as in VideosBean of VideoListData, while
             * PublicVideoDetailBean reads a videoUrl key; the annotation must match the server key
             * exactly.
             */
            @SerializedName("vidioUrl")
            private String vidioUrl;

            public String getTitle()
            {
                return title;
            }

            public String getVidioUrl()
            {
                return vidioUrl;
            }

        }
    }
}
