/*
 * Holds the backend's version-check answer: BaseData's code and msg plus a data object that says
 * whether an update is needed and describes the newest release with a URL, a description, a
 * version string and a forcibly flag. Gson fills fields by name, so the field names, spelled as
 * they are, must match the JSON keys.
 */
package com.lormetix.client.entity;

/**
 * The newest app version and whether an update is needed.
 */
public class CheckVersionData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The int flags default to 0 when the JSON leaves their keys out.
         */
        private int needUpate;
        private AppVersionBean appVersion;

        public int getNeedUpate() {
            return needUpate;
        }

        public void setNeedUpate(int needUpate) {
            this.needUpate = needUpate;
        }

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(AppVersionBean appVersion) {
            this.appVersion = appVersion;
        }

        public static class AppVersionBean {
            private int forcibly;
            /**
             * Kept as a plain string; nothing here checks its form.
             */
            private String url;
            private String decription;
            private String appVersion;

            public int getForcibly() {
                return forcibly;
            }

            public void setForcibly(int forcibly) {
                this.forcibly = forcibly;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDecription() {
                return decription;
            }

            public void setDecription(String decription) {
                this.decription = decription;
            }

            public String getAppVersion() {
                return appVersion;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }
        }
    }
}
