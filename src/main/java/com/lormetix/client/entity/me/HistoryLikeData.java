/*
 * Models a Gson-parsed response: code and msg with a list of HistoryLikeBean entries under data.
 * Each entry holds a post id, title, author name, like date, categories and type. getData never
 * returns null: it creates and stores an empty list when the field is null, so later calls and any
 * items a caller adds share that same list.
 */
package com.lormetix.client.entity.me;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HistoryLikeData {

    @SerializedName(value = "data")
    private List<HistoryLikeBean> data;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "code")
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Gson writes the field by reflection, not through setData, so a response without data leaves
     * it null. The first call here then stores a new empty ArrayList of size 0. setData(null)
     * resets the field, so the next call creates another list.
     */
    public List<HistoryLikeBean> getData() {
        if (data!=null){
            return data;
        }else {
            data=new ArrayList<>();
            return data;
        }
    }

    public void setData(List<HistoryLikeBean> data) {
        this.data = data;
    }

    public static class HistoryLikeBean {

        @SerializedName(value = "categories")
        private int categories;
        /**
         * likeDate is a long, so values past int range parse; a missing key leaves 0.
         */
        @SerializedName(value = "likeDate")
        private long likeDate;
        @SerializedName(value = "postAuthorName")
        private String postAuthorName;
        @SerializedName(value = "postId")
        private int postId;
        @SerializedName(value = "title")
        private String title;

        /**
         * type and categories are ints, so missing keys read as 0.
         */
        @SerializedName(value = "type")
        private int type;

        public int getCategories() {
            return categories;
        }

        public void setCategories(int categories) {
            this.categories = categories;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public long getLikeDate() {
            return likeDate;
        }

        public void setLikeDate(long likeDate) {
            this.likeDate = likeDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPostAuthorName() {
            return postAuthorName;
        }

        public void setPostAuthorName(String postAuthorName) {
            this.postAuthorName = postAuthorName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
