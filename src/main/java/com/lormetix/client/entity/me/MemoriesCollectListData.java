/*
 * Models one page of a favourite folder of exam-recall questions. DataBean holds two lists: the
 * collected questions in postList, and the filter groups in codeList. Each filter group names a
 * part through fcode and lists its task types with counts. No field links a question to a filter
 * entry. Any matching of a question's parentCode or questionsTypeCode to those filters is left to
 * the caller.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of a favourite folder of exam-recall questions, with the type filters and their counts.
 */
public class MemoriesCollectListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null if absent; a caller must check before counting or iterating.
         */
        private List<PostListBean> postList;
        /**
         * Independent of postList; the counts here need not equal the number of rows on the
         * current page.
         */
        private List<CodeListBean> codeList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        public void setPostList(List<PostListBean> postList) {
            this.postList = postList;
        }

        public List<CodeListBean> getCodeList() {
            return codeList;
        }

        public void setCodeList(List<CodeListBean> codeList) {
            this.codeList = codeList;
        }

        /** One collected question: slugName is its task type (RA, WFD...), color its tag. */
        public static class PostListBean {
            /**
             * Two ids per row: id is a long and questionsId an int, so they are separate values
             * and not interchangeable.
             */
            private long id;
            private int questionsId;
            private String title;
            private String slugName;
            /**
             * Held as an int; how it maps to a displayed colour is left to the caller.
             */
            private int color;
            private String parentCode;
            /**
             * Plain Strings with no link kept to CodeListBean; matching them to fcode or typeCode
             * is done by string comparison elsewhere.
             */
            private String questionsTypeCode;
            /** Row state: selected in manage mode. */
            private int isSelect;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getQuestionsId() {
                return questionsId;
            }

            public void setQuestionsId(int questionsId) {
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

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }

        /** The filters of one part (fcode: speaking, writing...): its task types. */
        public static class CodeListBean {
            private String fcode;
            /**
             * Null if the part has no entries in the response.
             */
            private List<ViewListBean> viewList;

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

            /** One task type and how many collected questions it has. */
            public static class ViewListBean {
                private String typeCode;
                /**
                 * An int that defaults to 0 when missing, so a type with no count reads as empty.
                 */
                private int count;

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
            }
        }
    }
}
