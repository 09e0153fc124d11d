/*
 * Models a course-detail response as a three-level tree that Gson fills from JSON. The outer type
 * binds BaseDataT to DataBean, which is one course. DataBean holds a list of DataUnitBean
 * sections, and each section holds a list of DataSubBean lessons. Most numeric values are kept as
 * the raw JSON text and converted on every getter call. Null or empty text reads as 0, except a
 * lesson's classificationType and domain, which read as 1. Sections and lessons implement the
 * BaseRecyclerViewAdapterHelper multi-item interface, with type 0 for a section and 1 for a
 * lesson, so both can share one adapter.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no members of its own and only fixes BaseDataT's type argument to DataBean. Every
 * nested bean also implements Serializable, so the whole tree can go through Java serialization,
 * including the sections and lessons lists.
 */
public class MyCourseDetailBean extends BaseDataT<MyCourseDetailBean.DataBean> implements Serializable {

    /**
     * One course's data: counters, the last-lesson markers, the intro text and URL, and the
     * sections list. Each getter backed by a String follows one rule. TextUtils.isEmpty catches
     * both null and "" and the getter returns 0. Otherwise Integer.parseInt or Long.parseLong
     * runs, which throws NumberFormatException on text such as "12a", " 12" or "2.0", or on a
     * value outside the return type's range.
     */
    public static class DataBean implements Serializable {

        /**
         * Example: "1" returns 1, while null or "" returns 0, so a caller cannot tell a missing
         * value from an explicit 0.
         */
        public int getCoerceSign() {
            if (TextUtils.isEmpty(coerceSign)) {
                return 0;
            }
            return Integer.parseInt(coerceSign);
        }

        /**
         * Stores the text without parsing it, so a non-numeric value is accepted here and fails
         * only later, when getCoerceSign parses it on read.
         */
        public void setCoerceSign(String coerceSign) {
            this.coerceSign = coerceSign;
        }

        public int getContractStatus() {
            if (TextUtils.isEmpty(contractStatus)) {
                return 0;
            }
            return Integer.parseInt(contractStatus);
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        /**
         * Unlike its String-backed neighbours, commotidyId is a plain int that Gson converts while
         * parsing, and an absent key leaves it at 0.
         */
        public int getCommotidyId() {
            return commotidyId;
        }

        public void setCommotidyId(int commotidyId) {
            this.commotidyId = commotidyId;
        }

        /**
         * Numbers are held as String fields because Gson's String handling accepts a JSON number
         * as well as a quoted string. Either form from the server lands here unchanged and is
         * converted only by the getter.
         */
        @SerializedName("coerceSign")
        private String coerceSign;

        @SerializedName("contractStatus")
        private String contractStatus;

        @SerializedName("commotidyId")
        private int commotidyId;

        /**
         * Parsed as a long, so a count such as "3000000000" returns 3000000000, whereas an int
         * getter like getCollectNum would throw on the same text.
         */
        public long getApplyNum() {
            if (TextUtils.isEmpty(applyNum)) {
                return 0;
            }
            return Long.parseLong(applyNum);
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        /**
         * Uses the same empty-to-0 rule as getApplyNum. The two counts come from separate keys and
         * are never compared or combined here.
         */
        public long getStudyingNum() {
            if (TextUtils.isEmpty(studyingNum)) {
                return 0;
            }
            return Long.parseLong(studyingNum);
        }

        public void setStudyingNum(String studyingNum) {
            this.studyingNum = studyingNum;
        }

        @SerializedName("applyNum")
        private String applyNum;
        @SerializedName("studyingNum")
        private String studyingNum;

        /**
         * Parsed as int on each call. A status such as "2" returns 2, and a missing key returns 0,
         * so 0 cannot be told apart from "no status sent".
         */
        public int getStatus() {
            if (TextUtils.isEmpty(status)) {
                return 0;
            }
            return Integer.parseInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @SerializedName("status")
        private String status;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseIntroUrl() {
            return courseIntroUrl;
        }

        public void setCourseIntroUrl(String courseIntroUrl) {
            this.courseIntroUrl = courseIntroUrl;
        }

        /**
         * Returns the list Gson built, or null when the sections key was absent, so callers that
         * iterate need a null check. The list is handed out as held, so changes a caller makes to
         * it show up in this bean.
         */
        public List<DataUnitBean> getSections() {
            return sections;
        }

        public void setSections(List<DataUnitBean> sections) {
            this.sections = sections;
        }

        /**
         * lastLessonId, lastLessonNumber and lastLessonTime are parsed independently with the same
         * empty-to-0 rule. A 0 from any of them also stands for "nothing sent".
         */
        public long getLastLessonId() {
            if (TextUtils.isEmpty(lastLessonId)) {
                return 0;
            }
            return Long.parseLong(lastLessonId);
        }

        public void setLastLessonId(String lastLessonId) {
            this.lastLessonId = lastLessonId;
        }

        public int getLastLessonNumber() {
            if (TextUtils.isEmpty(lastLessonNumber)) {
                return 0;
            }
            return Integer.parseInt(lastLessonNumber);
        }

        public void setLastLessonNumber(String lastLessonNumber) {
            this.lastLessonNumber = lastLessonNumber;
        }

        /**
         * Returns the number exactly as the server sent it. No unit or time-zone conversion
         * happens here.
         */
        public long getLastLessonTime() {
            if (TextUtils.isEmpty(lastLessonTime)) {
                return 0;
            }
            return Long.parseLong(lastLessonTime);
        }

        public void setLastLessonTime(String lastLessonTime) {
            this.lastLessonTime = lastLessonTime;
        }

        /**
         * Parsed as int, so a value above Integer.MAX_VALUE throws NumberFormatException instead
         * of wrapping.
         */
        public int getCollectNum() {
            if (TextUtils.isEmpty(collectNum)) {
                return 0;
            }
            return Integer.parseInt(collectNum);
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public void setCourseIntroduce(String courseIntroduce) {
            this.courseIntroduce = courseIntroduce;
        }

        /**
         * Read from its own lessonTotalNum key rather than counted from sections. Summing the
         * lessons of each section can therefore give a different number.
         */
        public int getLessonTotalNum() {
            if (TextUtils.isEmpty(lessonTotalNum)) {
                return 0;
            }
            return Integer.parseInt(lessonTotalNum);
        }

        public void setLessonTotalNum(String lessonTotalNum) {
            this.lessonTotalNum = lessonTotalNum;
        }

        /**
         * Plain String fields are returned exactly as sent, including null when the key is
         * missing.
         */
        @SerializedName("courseName")
        private String courseName;
        @SerializedName("courseIntroUrl")
        private String courseIntroUrl;
        /**
         * The element type DataUnitBean tells Gson how to build each entry of the array.
         */
        @SerializedName("sections")
        private List<DataUnitBean> sections;
        @SerializedName("lastLessonId")
        private String lastLessonId;
        @SerializedName("lastLessonNumber")
        private String lastLessonNumber;
        @SerializedName("lastLessonTime")
        private String lastLessonTime;
        @SerializedName("collectNum")
        private String collectNum;
        @SerializedName("courseIntroduce")
        private String courseIntroduce;
        @SerializedName("lessonTotalNum")
        private String lessonTotalNum;

        /**
         * One section: its name, id, lesson count and lessons. Extending AbstractExpandableItem
         * typed by DataSubBean lets an expandable adapter nest lesson rows under this header. The
         * lessons list filled from JSON is a separate field, and this class never passes it to the
         * base class, so code that wants the section to expand must hand the lessons over itself.
         */
        public static class DataUnitBean extends AbstractExpandableItem<DataUnitBean.DataSubBean> implements MultiItemEntity, Serializable {


            /**
             * Reads the section's own lessonNum key rather than computing lessons.size(), so the
             * two may disagree. Null or "" gives 0.
             */
            public int getLessonNum() {
                if (TextUtils.isEmpty(lessonNum)) {
                    return 0;
                }
                return Integer.parseInt(lessonNum);
            }

            public void setLessonNum(String lessonNum) {
                this.lessonNum = lessonNum;
            }

            /**
             * Returns null when the JSON has no lessons key, and an empty list when the key holds
             * an empty array.
             */
            public List<DataSubBean> getLessons() {
                return lessons;
            }

            public void setLessons(List<DataSubBean> lessons) {
                this.lessons = lessons;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

            /**
             * Parsed as a long here, while DataSubBean.getSectionId parses its sectionId as an
             * int. Text such as "3000000000" reads fine here but throws NumberFormatException
             * there.
             */
            public long getSectionId() {
                if (TextUtils.isEmpty(sectionId)) {
                    return 0;
                }
                return Long.parseLong(sectionId);
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }

            @SerializedName("lessonNum")
            private String lessonNum;
            @SerializedName("lessons")
            private List<DataSubBean> lessons;

            @SerializedName("sectionName")
            private String sectionName;

            @SerializedName("sectionId")
            private String sectionId;
            private int sectionNum;

            public int getSectionNum() {
                return sectionNum;
            }

            public void setSectionNum(int sectionNum) {
                this.sectionNum = sectionNum;
            }

            /**
             * Type 0 marks a section header, and DataSubBean returns 1, so a multi-type adapter
             * can pick a different layout for each row kind.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Level 0 places every section at the top of the expandable tree. DataSubBean has no
             * level because it does not extend the expandable base.
             */
            @Override
            public int getLevel() {
                return 0;
            }


            /**
             * One lesson inside a section: times, ids, URLs, teacher data and flags. Several
             * fields read JSON keys that differ from their Java names: title from courseName,
             * subTitle from name, startDate from startTime, endDate from endTime, lessonsIndex
             * from number, and isCollect from isConllect.
             */
            public static class DataSubBean implements MultiItemEntity, Serializable {

                /**
                 * A primitive long that Gson converts at parse time, unlike the String-backed
                 * numbers below, and an absent key leaves it at 0.
                 */
                @SerializedName("progressFrameTime")
                private long progressFrameTime;
                /**
                 * Filled from the JSON key number, not from a key called lessonsIndex.
                 */
                @SerializedName("number")
                private long lessonsIndex;

                public long getProgressFrameTime() {
                    return progressFrameTime;
                }

                public void setProgressFrameTime(long progressFrameTime) {
                    this.progressFrameTime = progressFrameTime;
                }

                public long getLessonsIndex() {
                    return lessonsIndex;
                }

                public void setLessonsIndex(long lessonsIndex) {
                    this.lessonsIndex = lessonsIndex;
                }

                /**
                 * Returns the raw numeric text as a long, so "123" becomes 123. Null or "" returns
                 * 0, which callers comparing times should not mistake for a real moment.
                 */
                public long getActualEndTime() {
                    if (TextUtils.isEmpty(actualEndTime)) {
                        return 0;
                    }
                    return Long.parseLong(actualEndTime);
                }

                public void setActualEndTime(String actualEndTime) {
                    this.actualEndTime = actualEndTime;
                }

                public long getActualStartTime() {
                    if (TextUtils.isEmpty(actualStartTime)) {
                        return 0;
                    }
                    return Long.parseLong(actualStartTime);
                }

                public void setActualStartTime(String actualStartTime) {
                    this.actualStartTime = actualStartTime;
                }

                public long getCancelRequestTime() {
                    if (TextUtils.isEmpty(cancelRequestTime)) {
                        return 0;
                    }
                    return Long.parseLong(cancelRequestTime);
                }

                public void setCancelRequestTime(String cancelRequestTime) {
                    this.cancelRequestTime = cancelRequestTime;
                }

                public long getConsentTime() {
                    if (TextUtils.isEmpty(consentTime)) {
                        return 0;
                    }
                    return Long.parseLong(consentTime);
                }

                public void setConsentTime(String consentTime) {
                    this.consentTime = consentTime;
                }

                /**
                 * Parsed as int with the empty-to-0 rule, so a lesson with no courseAuthLevel
                 * reads as level 0.
                 */
                public int getCourseAuthLevel() {
                    if (TextUtils.isEmpty(courseAuthLevel)) {
                        return 0;
                    }
                    return Integer.parseInt(courseAuthLevel);
                }

                public void setCourseAuthLevel(String courseAuthLevel) {
                    this.courseAuthLevel = courseAuthLevel;
                }

                public long getCreateTime() {
                    if (TextUtils.isEmpty(createTime)) {
                        return 0;
                    }
                    return Long.parseLong(createTime);
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                /**
                 * The id and URL strings from here to getChatUrl are returned unparsed, so they
                 * can be null.
                 */
                public String getEccId() {
                    return eccId;
                }

                public void setEccId(String eccId) {
                    this.eccId = eccId;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getZuid() {
                    return zuid;
                }

                public void setZuid(String zuid) {
                    this.zuid = zuid;
                }

                public String getChatUrl() {
                    return chatUrl;
                }

                public void setChatUrl(String chatUrl) {
                    this.chatUrl = chatUrl;
                }

                @SerializedName("actualEndTime")
                private String actualEndTime;
                @SerializedName("actualStartTime")
                private String actualStartTime;
                @SerializedName("cancelRequestTime")
                private String cancelRequestTime;
                @SerializedName("consentTime")
                private String consentTime;
                @SerializedName("courseAuthLevel")
                private String courseAuthLevel;
                @SerializedName("createTime")
                private String createTime;
                @SerializedName("eccId")
                private String eccId;
                @SerializedName("uid")
                private String uid;
                @SerializedName("zuid")
                private String zuid;
                @SerializedName("chatUrl")
                private String chatUrl;

                /**
                 * Defaults to 1, not 0, when the text is null or empty, so a lesson without
                 * classificationType reads as type 1. An explicit "0" still returns 0.
                 */
                public int getClassificationType() {
                    if (TextUtils.isEmpty(classificationType)) {
                        return 1;
                    }
                    return Integer.parseInt(classificationType);
                }

                public void setClassificationType(String classificationType) {
                    this.classificationType = classificationType;
                }

                /**
                 * Parsed as long with the empty-to-0 rule. A missing courseId therefore reads as 0
                 * rather than raising an error.
                 */
                public long getCourseId() {
                    if (TextUtils.isEmpty(courseId)) {
                        return 0;
                    }
                    return Long.parseLong(courseId);
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                /**
                 * Returns the value of the JSON key courseName, because the title field is mapped
                 * to that key.
                 */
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
                    if (TextUtils.isEmpty(ctype)) {
                        return 0;
                    }
                    return Integer.parseInt(ctype);
                }

                public void setCtype(String ctype) {
                    this.ctype = ctype;
                }

                /**
                 * Like getClassificationType, this defaults to 1 rather than 0 when the text is
                 * null or empty.
                 */
                public int getDomain() {
                    if (TextUtils.isEmpty(domain)) {
                        return 1;
                    }
                    return Integer.parseInt(domain);
                }

                public void setDomain(String domain) {
                    this.domain = domain;
                }

                /**
                 * Backed by the JSON key endTime, parsed as long, with 0 for null or "".
                 */
                public long getEndDate() {
                    if (TextUtils.isEmpty(endDate)) {
                        return 0;
                    }
                    return Long.parseLong(endDate);
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                /**
                 * The lesson id arrives as text and is parsed as a long on every call. An id such
                 * as "abc" throws NumberFormatException at this point.
                 */
                public long getId() {
                    if (TextUtils.isEmpty(id)) {
                        return 0;
                    }
                    return Long.parseLong(id);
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
                    if (TextUtils.isEmpty(isAuthorization)) {
                        return 0;
                    }
                    return Integer.parseInt(isAuthorization);
                }

                public void setIsAuthorization(String isAuthorization) {
                    this.isAuthorization = isAuthorization;
                }

                public int getLessonType() {
                    if (TextUtils.isEmpty(lessonType)) {
                        return 0;
                    }
                    return Integer.parseInt(lessonType);
                }

                public void setLessonType(String lessonType) {
                    this.lessonType = lessonType;
                }

                /**
                 * Returns the value of the JSON key name, because subTitle is mapped to that key.
                 */
                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public int getOrderCode() {
                    if (TextUtils.isEmpty(orderCode)) {
                        return 0;
                    }
                    return Integer.parseInt(orderCode);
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

                public int getEvaluate() {
                    if (TextUtils.isEmpty(evaluate)) {
                        return 0;
                    }
                    return Integer.parseInt(evaluate);
                }

                public void setEvaluate(String evaluate) {
                    this.evaluate = evaluate;
                }

                /**
                 * Parsed as int, narrower than DataUnitBean.getSectionId's long. An id beyond
                 * Integer.MAX_VALUE makes parseInt throw here.
                 */
                public int getSectionId() {
                    if (TextUtils.isEmpty(sectionId)) {
                        return 0;
                    }
                    return Integer.parseInt(sectionId);
                }

                public void setSectionId(String sectionId) {
                    this.sectionId = sectionId;
                }

                public int getShowPlayback() {
                    if (TextUtils.isEmpty(showPlayback)) {
                        return 0;
                    }
                    return Integer.parseInt(showPlayback);
                }

                public void setShowPlayback(String showPlayback) {
                    this.showPlayback = showPlayback;
                }

                /**
                 * Backed by the JSON key startTime, parsed as long, with 0 for null or "".
                 */
                public long getStartDate() {
                    if (TextUtils.isEmpty(startDate)) {
                        return 0;
                    }
                    return Long.parseLong(startDate);
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public int getStatus() {
                    if (TextUtils.isEmpty(status)) {
                        return 0;
                    }
                    return Integer.parseInt(status);
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public int getTeacherComment() {
                    if (TextUtils.isEmpty(teacherComment)) {
                        return 0;
                    }
                    return Integer.parseInt(teacherComment);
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

                public String getTid() {
                    return tid;
                }

                public void setTid(String tid) {
                    this.tid = tid;
                }

                /**
                 * Backed by the JSON key isConllect. If the payload carries isCollect instead, the
                 * field stays null and this returns 0.
                 */
                public int getIsCollect() {
                    if (TextUtils.isEmpty(isCollect)) {
                        return 0;
                    }
                    return Integer.parseInt(isCollect);
                }

                public void setIsCollect(String isCollect) {
                    this.isCollect = isCollect;
                }

                /**
                 * Unlike most numeric-looking fields, progress is handed back as raw text, so
                 * callers parse or format it themselves and must allow null.
                 */
                public String getProgress() {
                    return progress;
                }

                public void setProgress(String progress) {
                    this.progress = progress;
                }

                @SerializedName("classificationType")
                private String classificationType;
                @SerializedName("courseId")
                private String courseId;
                /**
                 * The JSON key is courseName, while the field is title.
                 */
                @SerializedName("courseName")
                private String title;
                @SerializedName("courseUrl")
                private String courseUrl;
                @SerializedName("ctype")
                private String ctype;
                @SerializedName("domain")
                private String domain;
                @SerializedName("endTime")
                private String endDate;
                @SerializedName("id")
                private String id;
                @SerializedName("imageUrl")
                private String imageUrl;
                @SerializedName("isAuthorization")
                private String isAuthorization;
                @SerializedName("lessonType")
                private String lessonType;
                /**
                 * The JSON key is name, while the field is subTitle.
                 */
                @SerializedName("name")
                private String subTitle;

                @SerializedName("orderCode")
                private String orderCode;
                @SerializedName("recordUrl")
                private String recordUrl;
                @SerializedName("evaluate")
                private String evaluate;
                @SerializedName("sectionId")
                private String sectionId;
                @SerializedName("showPlayback")
                private String showPlayback;
                @SerializedName("startTime")
                private String startDate;
                @SerializedName("status")
                private String status;
                @SerializedName("teacherComment")
                private String teacherComment;
                @SerializedName("teacherIcon")
                private String teacherIcon;
                @SerializedName("teacherPic")
                private String teacherPic;
                @SerializedName("tid")
                private String tid;

                /**
                 * The JSON key is spelled isConllect, and the getter and setter use the name
                 * isCollect.
                 */
                @SerializedName("isConllect")
                private String isCollect;
                @SerializedName("progress")
                private String progress;

                /**
                 * Type 1 marks a lesson row, set apart from the section header's 0.
                 * NewInterestCourseBean also returns 1, so the two would share a layout type if
                 * they were placed in one adapter.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }

            }
        }
    }
}
