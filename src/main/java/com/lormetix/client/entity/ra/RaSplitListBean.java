/*
 * Describes a list response in which BaseDataT wraps a DataBean holding a total count, a list of
 * DataSubBean items and one extra lastSubmit item. Gson fills DataSubBean from the keys in its
 * @SerializedName annotations, and the class can also cross Android component boundaries as a
 * Parcelable. Its Parcel constructor must read fields in exactly the order and types that
 * writeToParcel writes them. Any field that is added or removed therefore has to change in both
 * places together.
 */
package com.lormetix.client.entity.ra;

import android.os.Parcel;
import android.os.Parcelable;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Passes DataBean as the type argument of BaseDataT, so the parsed payload is a DataBean.
 */
public class RaSplitListBean extends BaseDataT<RaSplitListBean.DataBean> {

    public static class DataBean implements Serializable {

        /**
         * total is a long read from the JSON and is independent of list.size(); nothing here keeps
         * the two in step.
         */
        @SerializedName(value = "total")
        private long total;
        @SerializedName(value = "list")
        private List<DataSubBean> list;

        /**
         * A single item outside the list, with the same DataSubBean shape, so it parses and
         * parcels exactly like a list entry.
         */
        @SerializedName(value = "lastSubmit")
        private DataSubBean lastSubmit;

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public List<DataSubBean> getList() {
            return list;
        }

        public void setList(List<DataSubBean> list) {
            this.list = list;
        }

        public DataSubBean getLastSubmit() {
            return lastSubmit;
        }

        public void setLastSubmit(DataSubBean lastSubmit) {
            this.lastSubmit = lastSubmit;
        }

        /**
         * Item record; as a Parcelable it can go into Intents or Bundles, and Gson skips the
         * static CREATOR field when parsing because static fields are excluded by default.
         */
        public static class DataSubBean implements Parcelable {
            @SerializedName(value = "id")
            private long id;
            @SerializedName(value = "wpId")
            private long wpId;

            @SerializedName(value = "questionsId")
            private long questionsId;
            @SerializedName(value = "link")
            private String link;
            @SerializedName(value = "slug")
            private String slug;
            @SerializedName(value = "pageViews")
            private int pageViews;
            @SerializedName(value = "practiceCount")
            private int practiceCount;
            @SerializedName(value = "totalComments")
            private int totalComments;
            @SerializedName(value = "likeCount")
            private int likeCount;
            @SerializedName(value = "postAuthorName")
            private String postAuthorName;
            @SerializedName(value = "questionsTypeCode")
            private String questionsTypeCode;
            @SerializedName(value = "parentCode")
            private String parentCode;
            /**
             * The JSON key is postTitle, but the field and its accessors use title.
             */
            @SerializedName(value = "postTitle")
            private String title;
            @SerializedName(value = "content")
            private String content;
            @SerializedName(value = "date")
            private long date;
            @SerializedName(value = "examCount")
            private int examCount;
            @SerializedName(value = "collect")
            private int collect;
            /**
             * Filled from the "submit" key; getRead and setRead expose this same value.
             */
            @SerializedName(value = "submit")
            private int read;
            @SerializedName(value = "like")
            private int like;
            @SerializedName(value = "exam")
            private int exam;

            @SerializedName(value = "postNumber")
            private int postNumber;
            @SerializedName(value = "newTopic")
            private int newTopic;
            @SerializedName(value = "hot")
            private int hot;
            /**
             * The only boolean field, so the parcel stores it as one byte.
             */
            @SerializedName(value = "highfrequencyVideo")
            private boolean highfrequencyVideo;

            @SerializedName(value = "updateTopic")
            private int updateTopic;

            private int color;

            /**
             * Reads in the sequence writeToParcel used: three longs, two strings, four ints, five
             * strings, one long, nine ints, one byte and a final int. A single swap shifts every
             * later read onto the wrong bytes.
             */
            protected DataSubBean(Parcel in) {
                id = in.readLong();
                wpId = in.readLong();
                questionsId = in.readLong();
                link = in.readString();
                slug = in.readString();
                pageViews = in.readInt();
                practiceCount = in.readInt();
                totalComments = in.readInt();
                likeCount = in.readInt();
                postAuthorName = in.readString();
                questionsTypeCode = in.readString();
                parentCode = in.readString();
                title = in.readString();
                content = in.readString();
                date = in.readLong();
                examCount = in.readInt();
                collect = in.readInt();
                read = in.readInt();
                like = in.readInt();
                exam = in.readInt();
                postNumber = in.readInt();
                newTopic = in.readInt();
                hot = in.readInt();
                color = in.readInt();
                // Nonzero means true: writeToParcel stores 1 for true and 0 for false, so a true
                // flag reads back as 1 != 0, which is true.
                highfrequencyVideo = in.readByte() != 0;
                updateTopic = in.readInt();
            }

            /**
             * Android looks up this public static field by the exact name CREATOR to rebuild
             * instances from a Parcel, so it must keep that name.
             */
            public static final Creator<DataSubBean> CREATOR = new Creator<DataSubBean>() {
                @Override
                public DataSubBean createFromParcel(Parcel in) {
                    return new DataSubBean(in);
                }

                @Override
                public DataSubBean[] newArray(int size) {
                    // The array is sized to the request but every slot starts null for the caller
                    // to fill.
                    return new DataSubBean[size];
                }
            };

            /**
             * Declaring the Parcel constructor removes Java's implicit no-arg one, so this
             * explicit constructor gives Gson and other callers a plain way to create an empty
             * item.
             */
            public DataSubBean() {

            }
            @Override
            public int describeContents() {
                // Returns 0 because the parcel holds only primitives and strings, with no file
                // descriptors.
                return 0;
            }

            /**
             * writeString accepts null and readString returns it as null, so null strings from the
             * JSON survive the round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeLong(wpId);
                dest.writeLong(questionsId);
                dest.writeString(link);
                dest.writeString(slug);
                dest.writeInt(pageViews);
                dest.writeInt(practiceCount);
                dest.writeInt(totalComments);
                dest.writeInt(likeCount);
                dest.writeString(postAuthorName);
                dest.writeString(questionsTypeCode);
                dest.writeString(parentCode);
                dest.writeString(title);
                dest.writeString(content);
                dest.writeLong(date);
                dest.writeInt(examCount);
                dest.writeInt(collect);
                dest.writeInt(read);
                dest.writeInt(like);
                dest.writeInt(exam);
                dest.writeInt(postNumber);
                dest.writeInt(newTopic);
                dest.writeInt(hot);
                // color is written between hot and highfrequencyVideo, matching its read position
                // in the Parcel constructor.
                dest.writeInt(color);
                dest.writeByte((byte) (highfrequencyVideo ? 1 : 0));
                // updateTopic is the last value written and the last one read back.
                dest.writeInt(updateTopic);
            }

            /**
             * questionsId is the third long in the parcel, after id and wpId.
             */
            public long getQuestionsId() {
                return questionsId;
            }

            public void setQuestionsId(long questionsId) {
                this.questionsId = questionsId;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public void setQuestionsTypeCode(String questionsTypeCode) {
                this.questionsTypeCode = questionsTypeCode;
            }

            /**
             * The key here is lower-case parentCode, whereas the plan beans use ParentCode with a
             * capital P.
             */
            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }


            public int getPracticeCount() {
                return practiceCount;
            }

            public void setPracticeCount(int practiceCount) {
                this.practiceCount = practiceCount;
            }

            /**
             * Stays 0 unless the JSON had a color key, setColor was called, or the item was
             * rebuilt from a Parcel.
             */
            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getSlug() {
                return slug;
            }

            public void setSlug(String slug) {
                this.slug = slug;
            }

            public int getPageViews() {
                return pageViews;
            }

            public void setPageViews(int pageViews) {
                this.pageViews = pageViews;
            }

            public int getTotalComments() {
                return totalComments;
            }

            public void setTotalComments(int totalComments) {
                this.totalComments = totalComments;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getPostAuthorName() {
                return postAuthorName;
            }

            public void setPostAuthorName(String postAuthorName) {
                this.postAuthorName = postAuthorName;
            }

            /**
             * Returns the value Gson read from the postTitle key.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public int getExamCount() {
                return examCount;
            }

            public void setExamCount(int examCount) {
                this.examCount = examCount;
            }

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }

            /**
             * Returns the value parsed from the "submit" key.
             */
            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public int getExam() {
                return exam;
            }

            public void setExam(int exam) {
                this.exam = exam;
            }

            public int getPostNumber() {
                return postNumber;
            }

            public void setPostNumber(int postNumber) {
                this.postNumber = postNumber;
            }

            public int getNewTopic() {
                return newTopic;
            }

            public void setNewTopic(int newTopic) {
                this.newTopic = newTopic;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public boolean isHighfrequencyVideo() {
                return highfrequencyVideo;
            }

            public void setHighfrequencyVideo(boolean highfrequencyVideo) {
                this.highfrequencyVideo = highfrequencyVideo;
            }

            public int getUpdateTopic() {
                return updateTopic;
            }

            public void setUpdateTopic(int updateTopic) {
                this.updateTopic = updateTopic;
            }

            /**
             * wpId sits second in the parcel order, right after id, both written as longs.
             */
            public long getWpId() {
                return wpId;
            }

            public void setWpId(long wpId) {
                this.wpId = wpId;
            }
        }
    }
}
