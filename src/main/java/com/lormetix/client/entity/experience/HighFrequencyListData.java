/*
 * Holds one page in two independent parts: wpPostList, whose entries reuse the PostListBean type
 * of UpdateListData, and codeList, which groups ViewListBean entries (a typeCode with a count)
 * under an fcode. No class here has setters, so callers only read the data. Either list may be
 * null.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;
import java.util.List;

/**
 * A page of high-frequency recall posts, with the type codes per section (fcode) to filter by.
 */
public class HighFrequencyListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The post type is borrowed from UpdateListData, so changing that nested class changes the
         * shape of this list too.
         */
        private List<UpdateListData.DataBean.PostListBean> wpPostList;
        private List<CodeListBean> codeList;

        public List<UpdateListData.DataBean.PostListBean> getWpPostList() {
            return wpPostList;
        }

        public List<CodeListBean> getCodeList() {
            return codeList;
        }

        public static class CodeListBean {

            private String fcode;
            private List<ViewListBean> viewList;

            public String getFcode() {
                return fcode;
            }

            public List<ViewListBean> getViewList() {
                return viewList;
            }

            public static class ViewListBean {

                private String typeCode;
                /**
                 * An int with no link to wpPostList's size; an unset one reads 0.
                 */
                private int count;

                public String getTypeCode() {
                    return typeCode;
                }

                public int getCount() {
                    return count;
                }
            }
        }
    }
}
