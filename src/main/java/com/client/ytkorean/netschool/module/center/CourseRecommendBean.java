/*
 * Models the recommended-course reply. The BaseDataT payload is a list of DataBean blocks. Each
 * block holds tabs (DataSubBean), and each tab holds videos (VideoBean). Unlike the trial-class
 * reply, the payload here is a list. Each video also carries two numeric ids and a cover URL
 * rather than a play URL. Every field is read through a getter only.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended courses, one block per course type, each with tabs of videos.
 */
public class CourseRecommendBean extends BaseDataT<List<CourseRecommendBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * The course type of the block. The int is taken as given, with no range check here, and
         * it reads 0 when unset.
         */
        private int type;

        private String title;

        private String subTitle;

        /**
         * The course count is kept as a String, so callers that need a number must parse it
         * themselves.
         */
        private String courseNum;

        private List<DataSubBean> subBean;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        /**
         * A tab (project) of a block.
         */
        public static class DataSubBean implements Serializable {

            private int id;

            private String tab;

            private List<VideoBean> videoBean;

            public int getId() {
                return id;
            }

            public String getTab() {
                return tab;
            }

            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            public static class VideoBean implements Serializable {

                /**
                 * Both ids are long, wider than the int tab id above, so values beyond the int
                 * range still fit.
                 */
                private long id;

                private long sectionId;

                private String title;

                private String subTitle;

                private String coverUrl;

                public long getId() {
                    return id;
                }

                public long getSectionId() {
                    return sectionId;
                }

                public String getTitle() {
                    return title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }
            }
        }
    }
}
