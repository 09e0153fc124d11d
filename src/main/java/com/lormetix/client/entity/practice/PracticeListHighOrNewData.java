/*
 * Holds one reply that lists practice questions: the common BaseData fields plus a DataBean with
 * two lists. questionsList gives one QuestionsListBean per question, with its id, type code,
 * title, slug name, create time, colour and several flags. codeList gives CodeListBean groups,
 * each an fcode string with ViewListBean entries that pair a type code with a count. The two lists
 * are independent in this class.
 */
package com.lormetix.client.entity.practice;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the high-frequency or new practice questions, with the type filters.
 */
public class PracticeListHighOrNewData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists are null until set and are returned as stored, so a reader must check each
         * for null before iterating.
         */
        private List<QuestionsListBean> questionsList;
        private List<CodeListBean> codeList;

        public List<QuestionsListBean> getQuestionsList() {
            return questionsList;
        }

        public void setQuestionsList(List<QuestionsListBean> questionsList) {
            this.questionsList = questionsList;
        }

        public List<CodeListBean> getCodeList() {
            return codeList;
        }

        public void setCodeList(List<CodeListBean> codeList) {
            this.codeList = codeList;
        }

        public static class QuestionsListBean {
            private int id;
            /**
             * A String type code. Nothing here ties it to the typeCode strings in codeList, and
             * equality between them is never checked.
             */
            private String questionsTypeCode;
            /**
             * The only boolean flag here. updateTopic, newTopic, hot and isRead below are ints, so
             * they read 0 when absent while this reads false.
             */
            private boolean highfrequencyVideo;
            private int updateTopic;
            private int newTopic;
            private int hot;
            /**
             * A long, so it can hold values past the int range; it reads 0 if never set.
             */
            private long createTime;
            private String slugName;
            private String title;
            private int isRead;
            /**
             * An int colour value, distinct from the String colours of ScoreColorBean.
             */
            private int color;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public void setQuestionsTypeCode(String questionsTypeCode) {
                this.questionsTypeCode = questionsTypeCode;
            }

            public boolean isHighfrequencyVideo() {
                return highfrequencyVideo;
            }

            public void setHighfrequencyVideo(boolean highfrequencyVideo) {
                this.highfrequencyVideo = highfrequencyVideo;
            }

            public int getUpdateTopic() {
                return updateTopic;
            }

            public void setUpdateTopic(int updateTopic) {
                this.updateTopic = updateTopic;
            }

            public int getNewTopic() {
                return newTopic;
            }

            public void setNewTopic(int newTopic) {
                this.newTopic = newTopic;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getSlugName() {
                return slugName;
            }

            public void setSlugName(String slugName) {
                this.slugName = slugName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }
        }

        /**
         * Pairs one fcode string with a list of ViewListBean entries. The list is kept in the
         * order set and is null until set.
         */
        public static class CodeListBean {
            private String fcode;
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

            public static class ViewListBean {
                private String typeCode;
                /**
                 * A per-type int that reads 0 when absent. Nothing here checks it against the
                 * number of matching questions in questionsList.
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
