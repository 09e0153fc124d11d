/*
 * Wraps one parsed answer whose data member is a list of feedback entries, each giving the
 * author's nick name, icon, text and four membership flags. Unlike the single-object answers
 * beside it, data here is a List, so callers iterate it rather than read one object.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the feedback left on a study-materials circle.
 */
public class FeedbackData extends BaseData {
    /**
     * Null until set, so a caller checks it before iterating; the setter stores the given list
     * object without copying it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The four membership flags are separate ints kept as received; nothing here combines them or
     * limits their range, and each reads 0 when never set.
     */
    public static class DataBean {
        private String nickName;
        private String icon;
        private String content;
        private int isCourseMember;
        private int isMembers;
        private int isOldCourseMember;
        private int isOldMembers;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsCourseMember() {
            return isCourseMember;
        }

        public void setIsCourseMember(int isCourseMember) {
            this.isCourseMember = isCourseMember;
        }

        public int getIsMembers() {
            return isMembers;
        }

        public void setIsMembers(int isMembers) {
            this.isMembers = isMembers;
        }

        public int getIsOldCourseMember() {
            return isOldCourseMember;
        }

        public void setIsOldCourseMember(int isOldCourseMember) {
            this.isOldCourseMember = isOldCourseMember;
        }

        public int getIsOldMembers() {
            return isOldMembers;
        }

        public void setIsOldMembers(int isOldMembers) {
            this.isOldMembers = isOldMembers;
        }
    }
}
