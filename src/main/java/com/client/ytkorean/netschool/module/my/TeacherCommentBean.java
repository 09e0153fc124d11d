/*
 * Holds the teacher's comment text as the single field of a DataBean payload of BaseDataT, read
 * through getTeacherComment.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The teacher's comment on a 1-to-1 lesson.
 */
public class TeacherCommentBean extends BaseDataT<TeacherCommentBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private String teacherComment;

        public String getTeacherComment() {
            return teacherComment;
        }
    }
}
