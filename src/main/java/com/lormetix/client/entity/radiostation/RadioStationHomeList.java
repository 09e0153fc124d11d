/*
 * Holds the radio catalogue as a list of DataBean entries, one per question type, on top of the
 * shared BaseData fields. Each DataBean can be flattened into an Android Parcel and rebuilt from
 * one, so a single entry can move between screens. writeToParcel and the Parcel constructor must
 * handle the eight fields in the same order and with the same types.
 */
package com.lormetix.client.entity.radiostation;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The radio catalogue of one question family (listening or speaking): one entry per question type.
 */
public class RadioStationHomeList extends BaseData {

    /**
     * Null until setData is called; getData returns this same list instance, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One radio of the catalogue; handed to the detail screens as an intent extra.
     */
    public static class DataBean implements Parcelable {
        private long id;
        private String questionType;
        private String explain;
        private String describe;
        private String count;
        private String image;
        private String questionImage;
        private String colour;

        /**
         * Lets an entry be built empty and filled through setters, since the only other
         * constructor reads from a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them: id as a long first,
         * then seven strings. A Parcel holds no field names, so swapping two reads would silently
         * put one string into another field.
         */
        protected DataBean(Parcel in) {
            id = in.readLong();
            questionType = in.readString();
            explain = in.readString();
            describe = in.readString();
            count = in.readString();
            image = in.readString();
            questionImage = in.readString();
            colour = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild entries; createFromParcel
         * delegates to the Parcel constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size holding only nulls, for the platform to fill.
                return new DataBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format shared with the Parcel constructor, so a new field
            // must be added at the same place in both.
            dest.writeLong(id);
            dest.writeString(questionType);
            dest.writeString(explain);
            dest.writeString(describe);
            dest.writeString(count);
            dest.writeString(image);
            dest.writeString(questionImage);
            dest.writeString(colour);
        }

        @Override
        public int describeContents() {
            // 0 because the entry carries no file descriptors.
            return 0;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getQuestionImage() {
            return questionImage;
        }

        public void setQuestionImage(String questionImage) {
            this.questionImage = questionImage;
        }

        /** Background colour as bare hex digits, e.g. "348BFF". */
        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }
    }
}
