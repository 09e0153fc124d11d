/*
 * Carries one radio programme's ids, counters and text fields so it can cross the media service's
 * binder. writeToParcel flattens the fields into a Parcel, and the protected constructor, reached
 * through CREATOR, reads them back in exactly the same order; the getters and setters are plain
 * accessors.
 */
package com.lormetix.client.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio programme in the play list of the media service (handed across its binder, so it is
 * Parcelable).
 */
public class MusicInfo implements Parcelable {

    /**
     * Public, unlike the rest, and carried through the Parcel like the other fields; _id has no
     * getter or setter.
     */
    public int _id;
    public long songId;
    private long num;
    private int color;
    private int hot;
    private String title;
    private String content;
    private String postExcerpt;
    private String questionImage;
    private String parentCode;
    private String postContentFiltered;
    private String questionTypeImage;

    public MusicInfo() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly: a Parcel holds no field names, so
     * reading num before songId, for example, would silently swap the two longs.
     */
    protected MusicInfo(Parcel in) {
        _id = in.readInt();
        songId = in.readLong();
        num = in.readLong();
        color = in.readInt();
        hot = in.readInt();
        title = in.readString();
        content = in.readString();
        postExcerpt = in.readString();
        questionImage = in.readString();
        parentCode = in.readString();
        postContentFiltered = in.readString();
        questionTypeImage = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild objects, and uses newArray when a typed
     * array is read.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it here and in the Parcel constructor at the same position,
        // with matching write and read types.
        dest.writeInt(_id);
        dest.writeLong(songId);
        dest.writeLong(num);
        dest.writeInt(color);
        dest.writeInt(hot);
        // writeString accepts null and readString then returns null, so unset text fields survive
        // the round trip.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(postExcerpt);
        dest.writeString(questionImage);
        dest.writeString(parentCode);
        dest.writeString(postContentFiltered);
        dest.writeString(questionTypeImage);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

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

    public String getPostExcerpt() {
        return postExcerpt;
    }

    public void setPostExcerpt(String postExcerpt) {
        this.postExcerpt = postExcerpt;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getPostContentFiltered() {
        return postContentFiltered;
    }

    public void setPostContentFiltered(String postContentFiltered) {
        this.postContentFiltered = postContentFiltered;
    }

    public String getQuestionTypeImage() {
        return questionTypeImage;
    }

    public void setQuestionTypeImage(String questionTypeImage) {
        this.questionTypeImage = questionTypeImage;
    }
}
