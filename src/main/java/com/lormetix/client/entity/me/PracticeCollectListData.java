/*
 * Wraps a reply whose single data field holds two lists: question rows and a tree of filter nodes
 * that nest through their own viewList. No method here relates rows to nodes. Matching a row's
 * questionsTypeCode or parentCode against a node's typeCode or fcode is left to the code that
 * reads them. Every getter returns the stored object itself, so a list fetched here and then
 * changed alters this bean too.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of a favourite folder of practice questions, with the type filters.
 */
public class PracticeCollectListData extends BaseData {

    /**
     * Null until setData runs, so check getData() for null before walking either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null, not empty, until set, so callers test for null before iterating.
         */
        private List<QuestionsListBean> questionsList;
        /**
         * Typed as ViewListBean, the node type that also nests through viewList, so this list is
         * the top level of that tree.
         */
        private List<ViewListBean> codeList;

        public List<QuestionsListBean> getQuestionsList() {
            return questionsList;
        }

        public void setQuestionsList(List<QuestionsListBean> questionsList) {
            this.questionsList = questionsList;
        }

        public List<ViewListBean> getCodeList() {
            return codeList;
        }

        public void setCodeList(List<ViewListBean> codeList) {
            this.codeList = codeList;
        }

        /**
         * One collected question. id and questionsId are both long, so values past 2147483647 fit;
         * they are separate numbers and nothing here ties one to the other.
         */
        public static class QuestionsListBean {
            private long id;
            private long questionsId;
            private String title;
            private String slugName;
            /**
             * color and isSelect are plain ints; a row with neither set holds 0 for both, the Java
             * default, which cannot be told apart from a stored 0.
             */
            private int color;
            private int isSelect;
            private String parentCode;
            private String questionsTypeCode;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getQuestionsId() {
                return questionsId;
            }

            public void setQuestionsId(long questionsId) {
                this.questionsId = questionsId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSlugName() {
                return slugName;
            }

            public void setSlugName(String slugName) {
                this.slugName = slugName;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public void setQuestionsTypeCode(String questionsTypeCode) {
                this.questionsTypeCode = questionsTypeCode;
            }
        }

        /**
         * A filter node that may hold child nodes of its own type in viewList, giving a tree of
         * any depth; a leaf has viewList null or empty. No code here sums the children's count
         * into a parent, so a parent's count is whatever was stored for it.
         */
        public static class ViewListBean {
            private String typeCode;
            private int count;
            private String fcode;
            /**
             * Self-referencing list with no depth limit or cycle check here, so a recursive walk
             * over a node placed inside its own subtree would never end.
             */
            private List<ViewListBean> viewList;

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getFcode() {
                return fcode;
            }

            public void setFcode(String fcode) {
                this.fcode = fcode;
            }

            public List<ViewListBean> getViewList() {
                return viewList;
            }

            public void setViewList(List<ViewListBean> viewList) {
                this.viewList = viewList;
            }
        }
    }
}
