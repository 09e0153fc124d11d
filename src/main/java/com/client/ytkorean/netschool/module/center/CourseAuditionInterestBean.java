/*
 * Carries the trial interest courses as a three-level tree under BaseDataT. The list of DataBean
 * gives the sections (title and subtitle). Each section holds DataSubBean tabs (an id and a tab
 * label), and each tab holds its VideoBean entries. Every level is Serializable, so the whole tree
 * can be passed in an Intent. A screen walks the tree section by section, then tab by tab.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * Trial interest courses: sections, each with tabs of videos.
 */
public class CourseAuditionInterestBean extends BaseDataT<List<CourseAuditionInterestBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        private String title;

        private String subTitle;

        /**
         * Can be null when the answer leaves it out; the getter returns the field as it is, so
         * callers check for null before looping.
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

        /**
         * One tab of a section; its label is tab, and the videos it lists are in videoBean.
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

            /**
             * Returned without a copy, so changes a caller makes to this list change the bean too.
             */
            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            /**
             * A trial lesson: the course id and the lesson to open.
             */
            public static class VideoBean implements Serializable {

                private long id;

                /**
                 * Held apart from id, so an entry carries both values to open a lesson.
                 */
                private long leessonId;

                private String title;

                private String subTitle;

                private String coverUrl;

                private String icon;

                public long getId() {
                    return id;
                }

                public long getLeessonId() {
                    return leessonId;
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

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
