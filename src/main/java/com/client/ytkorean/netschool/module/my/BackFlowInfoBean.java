/*
 * Holds the adviser-contact reply as one DataBean payload. The refluxType int selects between the
 * WeChat-number and mini-program routes. The other fields hold the text, images, mini-program path
 * and QR code.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * How to reach a course adviser: a WeChat number (reflux type 1) or a mini program, and a QR code.
 */
public class BackFlowInfoBean extends BaseDataT<BackFlowInfoBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private int refluxType;

        /**
         * None of these strings is given a default, so each one stays null until it is set.
         */
        private String wxNum;

        private String wxText;

        private String topImage;

        private String baseImage;

        private String miniprogramPath;

        private String qrCode;

        public int getRefluxType() {
            return refluxType;
        }

        public String getWxNum() {
            return wxNum;
        }

        public String getWxText() {
            return wxText;
        }

        public String getTopImage() {
            return topImage;
        }

        public String getBaseImage() {
            return baseImage;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
