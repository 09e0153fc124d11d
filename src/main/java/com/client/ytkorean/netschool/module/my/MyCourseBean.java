/*
 * Holds a list of course entries read from JSON, with Gson `@SerializedName` annotations tying
 * each field to its key. Each `DataBean` pairs a course name with one nested `DataSubBean` of
 * lesson data. Every lesson value is stored as the raw string received. The numeric getters
 * convert on each read: they return a default for null or empty text and throw
 * `NumberFormatException` for anything else that does not parse. All three classes implement
 * `Serializable`, so Java serialization of the outer object can reach the nested ones without a
 * `NotSerializableException`.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields of its own and only fixes the type argument of `BaseDataT` to a list of
 * `DataBean`.
 */
public class MyCourseBean extends BaseDataT<List<MyCourseBean.DataBean>> implements Serializable {

    /**
     * One course entry. The `lessons` key maps to a single object, not an array, so a JSON array
     * under that key would make Gson fail with a syntax error.
     */
    public static class DataBean implements Serializable {

        @SerializedName("courseName")
        private String courseName;
        @SerializedName("lessons")
        private DataSubBean lessons;

        /**
         * Returns null when the JSON has no `lessons` key, because Gson leaves absent fields
         * unset.
         */
        public DataSubBean getLessons() {
            return lessons;
        }

        public void setLessons(DataSubBean lessons) {
            this.lessons = lessons;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * Every field is declared `String`, even where the getter returns a number. Gson accepts
         * either a JSON number or a JSON string for a `String` field, so both `12` and `"12"` are
         * stored as `"12"`.
         */
        public static class DataSubBean implements Serializable {

            @SerializedName("chatUrl")
            private String chatUrl;
            @SerializedName("classificationType")
            private String classificationType;
            @SerializedName("contractStatus")
            private String contractStatus;
            @SerializedName("courseId")
            private String courseId;  //所属课程
            @SerializedName("courseUrl")
            private String courseUrl;
            @SerializedName("ctype")
            private String ctype;
            @SerializedName("domain")
            private String domain; //为空时默认为1
            /**
             * The Java name differs from the JSON key here and on `subTitle`, `startDate` and
             * `title`. A field can be renamed freely, but changing the annotation string stops
             * that value from being read.
             */
            @SerializedName("endTime")
            private String endDate;
            @SerializedName("id")
            private String id;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("isAuthorization")
            private String isAuthorization;
            @SerializedName("name")
            private String subTitle;
            @SerializedName("lessonType")
            private String lessonType;
            @SerializedName("orderCode")
            private String orderCode;
            @SerializedName("recordUrl")
            private String recordUrl;
            @SerializedName("remarkStatus")
            private String remarkStatus;
            @SerializedName("sectionId")
            private String sectionId;  //课程小节
            @SerializedName("showPlayback")
            private String showPlayback;
            @SerializedName("startTime")
            private String startDate;
            @SerializedName("status")
            private String status;
            /**
             * Reads the key `courseName` inside the lesson object. It is separate from
             * `DataBean.courseName`, which is read one level up.
             */
            @SerializedName("courseName")
            private String title;
            @SerializedName("teacherComment")
            private String teacherComment;
            @SerializedName("teacherIcon")
            private String teacherIcon;
            @SerializedName("teacherPic")
            private String teacherPic;
            @SerializedName("tid")
            private String tid;
            @SerializedName("showType")
            private String showType;
            @SerializedName("lengthenNum")
            private String lengthenNum;

            /**
             * `TextUtils.isEmpty` treats null and `""` alike, so both give 0; `"2"` gives 2. Text
             * such as `" "`, `"1.5"` or `"abc"` is not empty, so it reaches `parseInt` and throws.
             */
            public int getContractStatus() {
                if (TextUtils.isEmpty(contractStatus))
                    return 0;
                else return Integer.parseInt(contractStatus);
            }

            /**
             * Setters store the text without checking it, so a bad value only surfaces when the
             * matching getter parses it.
             */
            public void setContractStatus(String contractStatus) {
                this.contractStatus = contractStatus;
            }

            public String getChatUrl() {
                return chatUrl;
            }

            public void setChatUrl(String chatUrl) {
                this.chatUrl = chatUrl;
            }

            public String getClassificationType() {
                return classificationType;
            }

            public void setClassificationType(String classificationType) {
                this.classificationType = classificationType;
            }

            /**
             * Parsed as `long`, so `"9000000000"` returns 9000000000, although the same text would
             * overflow the `int` getters.
             */
            public long getCourseId() {
                if (TextUtils.isEmpty(courseId))
                    return 0;
                else return Long.parseLong(courseId);
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCourseUrl() {
                return courseUrl;
            }

            public void setCourseUrl(String courseUrl) {
                this.courseUrl = courseUrl;
            }

            public int getCtype() {
                if (TextUtils.isEmpty(ctype))
                    return 0;
                else return Integer.parseInt(ctype);
            }

            public void setCtype(String ctype) {
                this.ctype = ctype;
            }

            /**
             * The default is 1 rather than 0, so null or `""` gives 1, while an explicit `"0"`
             * gives 0. Callers can therefore tell an absent value from a sent zero.
             */
            public int getDomain() {
                if (TextUtils.isEmpty(domain))
                    return 1;
                else return Integer.parseInt(domain);
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            /**
             * Returns the number exactly as sent, with no unit conversion; an empty value gives 0,
             * not the current time.
             */
            public long getEndDate() {
                if (TextUtils.isEmpty(endDate))
                    return 0;
                else return Long.parseLong(endDate);
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            /**
             * Empty gives 0, so an entry without an id cannot be told apart from one whose id is
             * `"0"`.
             */
            public long getId() {
                if (TextUtils.isEmpty(id))
                    return 0;
                else return Long.parseLong(id);
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getIsAuthorization() {
                if (TextUtils.isEmpty(isAuthorization))
                    return 0;
                else return Integer.parseInt(isAuthorization);
            }

            public void setIsAuthorization(String isAuthorization) {
                this.isAuthorization = isAuthorization;
            }

            public int getLessonType() {
                if (TextUtils.isEmpty(lessonType))
                    return 0;
                else return Integer.parseInt(lessonType);
            }

            public void setLessonType(String lessonType) {
                this.lessonType = lessonType;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            /**
             * Parsed as `int`, unlike the `long` ids, so a code of `"3000000000"` exceeds
             * `Integer.MAX_VALUE` and throws.
             */
            public int getOrderCode() {
                if (TextUtils.isEmpty(orderCode))
                    return 0;
                else return Integer.parseInt(orderCode);
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getRecordUrl() {
                return recordUrl;
            }

            public void setRecordUrl(String recordUrl) {
                this.recordUrl = recordUrl;
            }

            /**
             * Returned as raw text, with no numeric conversion or default, unlike `getStatus` and
             * the other status getters.
             */
            public String getRemarkStatus() {
                return remarkStatus;
            }

            public void setRemarkStatus(String remarkStatus) {
                this.remarkStatus = remarkStatus;
            }

            /**
             * Parsed as `int`, while `getCourseId` uses `long`; a section value above
             * `Integer.MAX_VALUE` throws here.
             */
            public int getSectionId() {
                if (TextUtils.isEmpty(sectionId))
                    return 0;
                else return Integer.parseInt(sectionId);
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }

            /**
             * Empty gives 0; any other text must be an integer, so a JSON boolean such as `true`,
             * stored by Gson as `"true"`, throws.
             */
            public int getShowPlayback() {
                if (TextUtils.isEmpty(showPlayback))
                    return 0;
                else return Integer.parseInt(showPlayback);
            }

            public void setShowPlayback(String showPlayback) {
                this.showPlayback = showPlayback;
            }

            /**
             * Same rule as `getEndDate`: null or `""` gives 0, otherwise the text is parsed as a
             * `long` with no conversion.
             */
            public long getStartDate() {
                if (TextUtils.isEmpty(startDate))
                    return 0;
                else return Long.parseLong(startDate);
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getStatus() {
                if (TextUtils.isEmpty(status))
                    return 0;
                else return Integer.parseInt(status);
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * The field is parsed as an integer, so free text under `teacherComment` throws
             * `NumberFormatException` instead of being returned.
             */
            public int getTeacherComment() {
                if (TextUtils.isEmpty(teacherComment))
                    return 0;
                else return Integer.parseInt(teacherComment);
            }

            public void setTeacherComment(String teacherComment) {
                this.teacherComment = teacherComment;
            }

            public String getTeacherIcon() {
                return teacherIcon;
            }

            public void setTeacherIcon(String teacherIcon) {
                this.teacherIcon = teacherIcon;
            }

            public String getTeacherPic() {
                return teacherPic;
            }

            public void setTeacherPic(String teacherPic) {
                this.teacherPic = teacherPic;
            }

            /**
             * Parsed as `long` with 0 for null or `""`; `"0"` also yields 0.
             */
            public long getTid() {
                if (TextUtils.isEmpty(tid))
                    return 0;
                else return Long.parseLong(tid);
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            /**
             * Empty gives 0, so a missing value reads the same as `"0"`.
             */
            public int getShowType() {
                if (TextUtils.isEmpty(showType))
                    return 0;
                else return Integer.parseInt(showType);
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            /**
             * Empty gives 0; a negative string such as `"-1"` parses and is returned unchanged,
             * because no range is enforced.
             */
            public int getLengthenNum() {
                if (TextUtils.isEmpty(lengthenNum))
                    return 0;
                else return Integer.parseInt(lengthenNum);
            }

            public void setLengthenNum(String lengthenNum) {
                this.lengthenNum = lengthenNum;
            }

        }


    }

}
