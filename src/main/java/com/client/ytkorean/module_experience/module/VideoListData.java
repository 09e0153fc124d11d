/*
 * Holds one page of the api/highfrequency/listInfo reply, fetched with page, perPage and termName.
 * The data object carries two arrays. The first is types, where each entry pairs a parentCode with
 * a list of code strings. The second is videos, with one entry per video holding its titles, image
 * and video URLs, counters and ad fields. Gson fills every field from its @SerializedName key, and
 * the classes offer only getters.
 */
package com.client.ytkorean.module_experience.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListData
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
        /**
         * Either list is null when its key is missing, while an empty JSON array gives an empty
         * list.
         */
        @SerializedName("types")
        private List<TypesBean> types;
        @SerializedName("videos")
        private List<VideosBean> videos;

        public List<TypesBean> getTypes()
        {
            return types;
        }


        public List<VideosBean> getVideos()
        {
            return videos;
        }


        public static class PageInfoBean
        {
        }

        public static class TypesBean
        {

            @SerializedName("parentCode")
            private String parentCode;
            /**
             * code is an array of strings here but a single string in VideosBean; a server value
             * of the other shape makes Gson fail the whole parse.
             */
            @SerializedName("code")
            private List<String> code;

            public String getParentCode()
            {
                return parentCode;
            }


            public List<String> getCode()
            {
                return code;
            }


        }

        public static class VideosBean
        {

            @SerializedName("ftitle")
            private String ftitle;
            /**
             * status and hot are ints read as sent; no range is enforced, and a missing key gives
             * 0.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("questionsId")
            private int questionsId;
            @SerializedName("imageUrl")
            private String imageUrl;
            /**
             * Read from the vidioUrl key, the same key FrequencyVideoBean uses.
             */
            @SerializedName("vidioUrl")
            private String vidioUrl;
            @SerializedName("hot")
            private int hot;
            @SerializedName("title")
            private String title;
            @SerializedName("code")
            private String code;
            @SerializedName("popup")
            private int popup;
            @SerializedName("purchaseUrl")
            private String purchaseUrl;
            @SerializedName("videoAdPic")
            private String videoAdPic;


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

            public String getFtitle()
            {
                return ftitle;
            }


            public String getTitle()
            {
                return title;
            }

            public String getImageUrl()
            {
                return imageUrl;
            }

            public String getVidioUrl()
            {
                return vidioUrl;
            }

            public int getHot()
            {
                return hot;
            }


            public int getStatus()
            {
                return status;
            }


            public int getQuestionsId()
            {
                return questionsId;
            }


            public String getCode()
            {
                return code;
            }


        }
    }
}
