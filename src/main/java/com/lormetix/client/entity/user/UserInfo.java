/*
 * Carries the user name and icon in a BaseData envelope, wrapped in one DataBean whose two strings
 * are stored and returned as set.
 */
package com.lormetix.client.entity.user;

import com.lormetix.client.entity.BaseData;

/**
 * The user name and icon after an edit.
 */
public class UserInfo extends BaseData {

    /**
     * Null until set, so a caller checks it before reading the name or icon.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nikeName;
        private String icon;

        public String getNikeName() {
            return nikeName;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
