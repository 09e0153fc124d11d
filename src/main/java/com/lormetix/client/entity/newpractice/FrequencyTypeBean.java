/*
 * Holds the parsed list of high-frequency question types as a two-level tree: getData gives the
 * DataBean groups, and each group's getViewList gives its ViewListBean rows. Every class here
 * declares getters only, with no setters and no default lists, so a list that was never filled is
 * null and callers must check before looping.
 */
package com.lormetix.client.entity.newpractice;

import com.lormetix.client.entity.BaseData;
import java.util.List;

/**
 * The high-frequency question types per section, each with its count, update date, advice (Chinese and English) and its three rates (0-100).
 */
public class FrequencyTypeBean extends BaseData {

    /**
     * Null until filled; there is no setter and no empty default, unlike ListTitlesData's data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ViewListBean> viewList;

        public List<ViewListBean> getViewList() {
            return viewList;
        }

        public static class ViewListBean {

            private String typeCode;
            private int count;
            private String date;
            /**
             * proposal and eproposal are two separate strings, and nothing here chooses between
             * them, so the caller decides which one to show.
             */
            private String proposal;
            private String eproposal;
            private int highFrequency;
            private int stabilityRate;
            private int hitRate;

            public String getTypeCode() {
                return typeCode;
            }

            public int getCount() {
                return count;
            }

            public String getDate() {
                return date;
            }

            public String getProposal() {
                return proposal;
            }

            public String getEproposal() {
                return eproposal;
            }

            public int getHighFrequency() {
                return highFrequency;
            }

            public int getStabilityRate() {
                return stabilityRate;
            }

            public int getHitRate() {
                return hitRate;
            }
        }
    }
}
