/*
 * Maps a country list response for Gson. The annotations give the JSON keys, so renaming a Java
 * field leaves parsing unchanged, but changing an annotation value stops that key from being read.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: 登录界面获取的国家列表
 */
public class LoginCountryBean {
    @SerializedName(value = "msg")
    String msg;

    @SerializedName(value = "data")
    List<DataBean> countries;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return countries;
    }

    public static class DataBean {
        @SerializedName(value = "nameZh")
        String chineseName;

        @SerializedName(value = "nicename")
        String niceName;

        /**
         * Read as a number, so a response without "phonecode" leaves this field at 0.
         */
        @SerializedName(value = "phonecode")
        int phoneCode;

        public String getNameZh() {
            return chineseName;
        }

        public String getNicename() {
            return niceName;
        }

        public int getPhonecode() {
            return phoneCode;
        }
    }
}
