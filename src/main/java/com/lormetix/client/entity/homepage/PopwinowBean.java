/*
 * Wraps a list of popup entries. Each entry uses one flat set of fields for every popup type, so
 * fields that do not apply to an entry's type simply keep their defaults. Nothing here checks the
 * type against the fields.
 */
package com.lormetix.client.entity.homepage;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The server's popups: type 1 is an image popup (opens jumpUrl or the post), type 2 a clock-in
 * reminder due residenceTime minutes later.
 */
public class PopwinowBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int type;
        private String imageUrl;
        private String jumpUrl;
        /**
         * postId is an int while jumpUrl is a String; both may be present on one entry, and this
         * class does not choose between them.
         */
        private int postId;
        /**
         * residenceTime is 0 when never set.
         */
        private int residenceTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public int getResidenceTime() {
            return residenceTime;
        }

        public void setResidenceTime(int residenceTime) {
            this.residenceTime = residenceTime;
        }
    }
}
