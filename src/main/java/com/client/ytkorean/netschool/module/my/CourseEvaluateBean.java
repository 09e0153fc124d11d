/*
 * Models one page of course reviews. The BaseDataT payload is a DataBean whose dataList holds one
 * DataSubBean per review. Each review has the reviewer's icon and nickname, the text, a creation
 * time, course details and a star score.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a course's reviews.
 */
public class CourseEvaluateBean extends BaseDataT<CourseEvaluateBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private List<DataSubBean> dataList;

        public List<DataSubBean> getDataList() {
            return dataList;
        }

        public static class DataSubBean implements Serializable {

            private String userIcon;

            private String userNickName;

            private String content;

            /**
             * The creation time is a long, while courseTime and courseNum below are strings kept
             * as sent.
             */
            private long createTime;

            private String courseTime;

            private String courseNum;

            /**
             * The star score is a float, so fractional ratings such as 4.5 are kept. No range is
             * enforced here.
             */
            private float star;

            public String getUserIcon() {
                return userIcon;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getCourseTime() {
                return courseTime;
            }

            public String getCourseNum() {
                return courseNum;
            }

            public float getStar() {
                return star;
            }
        }
    }
}
