/*
 * Maps the getClassListInfo reply (api/curriculum/getListInfo) onto nested Gson classes. The top
 * level holds msg and a list of DataBean, and each DataBean holds a list of curriculum views. Each
 * view may carry a SuperviseViewBean with navigation entries and titled groups of detail rows.
 * Gson fills the fields through their @SerializedName keys, and the classes expose only getters,
 * so callers can read the tree but not change it. Keys missing from the JSON leave objects and
 * lists null and ints 0, so callers must null-check lists before iterating over them.
 */
package com.client.ytkorean.module_experience.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassListInfoBeans
{

    /**
     * The JSON key is msg while the Java name is message; renaming the field does no harm, but
     * changing the annotation breaks parsing.
     */
    @SerializedName("msg")
    private String message;
    /**
     * data is a JSON array of DataBean, so a JSON object in this place makes Gson fail with a
     * parse error.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getMessage()
    {
        return message;
    }

    /**
     * Returns the list Gson built, not a copy, so any change made through it is seen by every
     * holder of this bean.
     */
    public List<DataBean> getData()
    {
        return data;
    }

    /**
     * One entry of data, whose only content is the curriculumViews array.
     */
    public static class DataBean
    {
        @SerializedName("curriculumViews")
        private List<CurriculumViewsBean> curriculumViews;

        public List<CurriculumViewsBean> getCurriculumViews()
        {
            return curriculumViews;
        }

        /**
         * One course card as sent by the server; Gson sets every field, since the class has no
         * setters and no constructor arguments.
         */
        public static class CurriculumViewsBean
        {

            @SerializedName("color")
            private String color;
            /**
             * id and qid are ints, the same type that the module's id and qid request parameters
             * take in getPublicVideoDetail, getSuperviseList and getFrequencyVideo.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("introOne")
            private String introOne;
            @SerializedName("introTwo")
            private String introTwo;
            /**
             * jumpLink, imgUrl and color arrive as raw strings; nothing here checks or parses
             * them, so an empty or malformed value reaches the caller unchanged.
             */
            @SerializedName("jumpLink")
            private String jumpLink;
            /**
             * parent is a primitive int, so a missing key or a JSON null reads as 0 and cannot be
             * told apart from a real 0.
             */
            @SerializedName("parent")
            private int parent;
            @SerializedName("qid")
            private int qid;
            /**
             * A nested object, which is null when the card has no superviseView key or when its
             * value is null.
             */
            @SerializedName("superviseView")
            private SuperviseViewBean superviseView;
            @SerializedName("title")
            private String title;
            /** Public class: 0 or 1, the kind of live banner its page shows. */
            @SerializedName("classType")
            private int classType;
            /** Self-study class: the question type its video list is filtered by. */
            @SerializedName("type")
            private String type;

            public String getColor()
            {
                return color;
            }

            public int getId()
            {
                return id;
            }

            public String getImgUrl()
            {
                return imgUrl;
            }

            public String getIntroOne()
            {
                return introOne;
            }

            public String getIntroTwo()
            {
                return introTwo;
            }

            public String getJumpLink()
            {
                return jumpLink;
            }

            public int getParent()
            {
                return parent;
            }

            public int getQid()
            {
                return qid;
            }

            public SuperviseViewBean getSuperviseView()
            {
                return superviseView;
            }

            public String getTitle()
            {
                return title;
            }

            public int getClassType()
            {
                return classType;
            }

            public String getType()
            {
                return type;
            }

            /**
             * Also the data type of SuperviseClassBean, so a change here changes how both the
             * course list reply and the supervise list reply are parsed.
             */
            public static class SuperviseViewBean
            {

                @SerializedName("advertUrl")
                private String advertUrl;
                /**
                 * popup is a plain int with no range check; the same key also appears in the video
                 * beans of this module.
                 */
                @SerializedName("popup")
                private int popup;
                @SerializedName("videoAdPic")
                private String videoAdPic;
                @SerializedName("purchaseUrl")
                private String purchaseUrl;
                @SerializedName("serveImg")
                private String serveImg;
                @SerializedName("videoUrl")
                private String videoUrl;
                @SerializedName("url")
                private String url;
                /**
                 * Holds two independent lists: navigation entries, each with fid, jumpTid and
                 * name, and titled groups, each holding its own list of detail rows.
                 */
                @SerializedName("superviseNavigationDomains")
                private List<SuperviseNavigationDomainsBean> superviseNavigationDomains;
                @SerializedName("titleDomainList")
                private List<TitleDomainListBean> titleDomainList;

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


                public String getAdvertUrl()
                {
                    return advertUrl;
                }

                public String getPurchaseUrl()
                {
                    return purchaseUrl;
                }

                public String getServeImg()
                {
                    return serveImg;
                }

                public String getVideoUrl()
                {
                    return videoUrl;
                }

                public List<SuperviseNavigationDomainsBean> getSuperviseNavigationDomains()
                {
                    return superviseNavigationDomains;
                }

                public List<TitleDomainListBean> getTitleDomainList()
                {
                    return titleDomainList;
                }

                public static class SuperviseNavigationDomainsBean
                {

                    @SerializedName("fid")
                    private int fid;
                    @SerializedName("jumpTid")
                    private int jumpTid;
                    @SerializedName("name")
                    private String name;

                    public int getFid()
                    {
                        return fid;
                    }

                    public int getJumpTid()
                    {
                        return jumpTid;
                    }

                    public String getName()
                    {
                        return name;
                    }


                }

                public static class TitleDomainListBean
                {

                    @SerializedName("id")
                    private int id;
                    @SerializedName("title")
                    private String title;
                    /**
                     * title and titlec are separate keys, and Gson fills each field from its own
                     * key only.
                     */
                    @SerializedName("titlec")
                    private String titlec;
                    @SerializedName("superviseDetails")
                    private List<SuperviseDetailsBean> superviseDetails;

                    public int getId()
                    {
                        return id;
                    }

                    public String getTitle()
                    {
                        return title;
                    }

                    public String getTitlec()
                    {
                        return titlec;
                    }

                    public List<SuperviseDetailsBean> getSuperviseDetails()
                    {
                        return superviseDetails;
                    }

                    /**
                     * Leaf row of a title group: a name plus an int type, which is 0 when the key
                     * is absent.
                     */
                    public static class SuperviseDetailsBean
                    {

                        @SerializedName("name")
                        private String name;
                        @SerializedName("type")
                        private int type;

                        public String getName()
                        {
                            return name;
                        }

                        public int getType()
                        {
                            return type;
                        }


                    }
                }
            }

        }
    }
}
