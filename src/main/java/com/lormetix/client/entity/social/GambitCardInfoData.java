/*
 * Wraps one parsed answer whose data member describes a single topic: its name, introduction,
 * page-view and dynamic counts, and the starting user's name and image. Every accessor only reads
 * or replaces its field.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

/**
 * A topic's header: its name, introduction, counts and the user who started it.
 */
public class GambitCardInfoData extends BaseData {
    /**
     * Null until set, so a caller reads getData() and checks it before touching any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * pageView and dynamicCount are plain ints with no bounds check and read 0 when never set; the
     * four strings read null.
     */
    public static class DataBean {
        private String gambit;
        private String intro;
        private int pageView;
        private int dynamicCount;
        private String userName;
        private String userImage;

        public String getGambit() {
            return gambit;
        }

        public void setGambit(String gambit) {
            this.gambit = gambit;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        public void setDynamicCount(int dynamicCount) {
            this.dynamicCount = dynamicCount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }
    }
}
