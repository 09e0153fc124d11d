/*
 * Models the trial open-class reply as three nested levels. One section (DataBean) has a title and
 * subtitle, its tabs are DataSubBean, and each tab holds VideoBean videos. DataBean is the payload
 * type handed to BaseDataT. Every field is private with only a getter, so nothing in these classes
 * changes a value after it is set.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * Trial open classes: one section with tabs of videos.
 */
public class CourseAuditionOpenBean extends BaseDataT<CourseAuditionOpenBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private String title;

        private String subTitle;

        /**
         * The tabs of the section, in the order held. The getter returns this same list, and it
         * stays null until something fills it.
         */
        private List<DataSubBean> subBean;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        public static class DataSubBean implements Serializable {

            private int id;

            private String tab;

            /**
             * The videos under this tab. This list is also returned as is, so a null or empty list
             * means the tab has nothing to show.
             */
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

            /**
             * One playable video. It holds a title, a play URL and an image URL, all as plain
             * strings.
             */
            public static class VideoBean implements Serializable {

                private String title;

                private String videoUrl;

                private String videoImg;

                public String getTitle() {
                    return title;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public String getVideoImg() {
                    return videoImg;
                }
            }
        }
    }
}
