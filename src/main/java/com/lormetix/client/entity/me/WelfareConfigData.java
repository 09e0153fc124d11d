/*
 * Wraps a reply whose data holds two picture strings; getData() is null until set.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

/**
 * The pictures of the welfare page: its cover and the poster shared with friends.
 */
public class WelfareConfigData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both strings are kept as given and stay null when never set, so a caller loading either
         * picture checks for null first.
         */
        private String welfarePic;
        private String postersPic;

        public String getWelfarePic() {
            return welfarePic;
        }

        public void setWelfarePic(String welfarePic) {
            this.welfarePic = welfarePic;
        }

        public String getPostersPic() {
            return postersPic;
        }

        public void setPostersPic(String postersPic) {
            this.postersPic = postersPic;
        }
    }
}
