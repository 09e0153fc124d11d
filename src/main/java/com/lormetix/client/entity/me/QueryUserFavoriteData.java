/*
 * Wraps a reply whose data holds one list of folder entries, each with an int id, a name, an int
 * type, an int count, a label and a picture string. The getters hand back the stored objects
 * themselves, not copies, so changes made through them stay in this reply.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The favourite folders of the user.
 */
public class QueryUserFavoriteData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null, not empty, until set, so iterate only after a null check.
         */
        private List<UserCollectTypesBean> userCollectTypes;

        public List<UserCollectTypesBean> getUserCollectTypes() {
            return userCollectTypes;
        }

        public void setUserCollectTypes(List<UserCollectTypesBean> userCollectTypes) {
            this.userCollectTypes = userCollectTypes;
        }

        /**
         * One folder. id is an int, so folder ids must fit in 32 bits; type and collectCount read
         * 0 when absent, which cannot be told apart from a stored 0.
         */
        public static class UserCollectTypesBean {
            private int id;
            private String name;
            private int type;
            private int collectCount;
            private String label;
            /**
             * Picture reference kept as a plain String; no format or null check is done when it is
             * set.
             */
            private String appImgurl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getAppImgurl() {
                return appImgurl;
            }

            public void setAppImgurl(String appImgurl) {
                this.appImgurl = appImgurl;
            }
        }
    }
}
