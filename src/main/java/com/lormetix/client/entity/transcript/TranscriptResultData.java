/*
 * Models a result envelope: a status code and message around a data block that holds target scores
 * and a list of per-report results. Each report splits into speaking, reading, listening and
 * writing sections that all share the SpeakingBean shape of appraisal texts plus per-question
 * reports, and each question report carries lists of integer scores. Reports implement the adapter
 * library's MultiItemEntity so a multi-type RecyclerView adapter can choose a layout from
 * getItemType. Every getter returns the stored reference as-is, so an absent list or section reads
 * as null.
 */
package com.lormetix.client.entity.transcript;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TranscriptResultData {

    /**
     * Nothing here ties code to data, so data may be null whatever value code holds and callers
     * have to check both.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The goal fields are primitive ints, so an unset goal reads as 0, which a caller cannot
         * tell apart from a real target of 0.
         */
        private int goalTotal;
        private int goalWriting;
        private int goalReading;
        private int goalSpeaking;
        private int goalListening;
        /**
         * Null until set; each entry is one report with its own picture, picture time and four
         * sections.
         */
        private List<SchoolReportsBean> schoolReports;


        public int getGoalListening() {
            return goalListening;
        }

        public void setGoalListening(int goalListening) {
            this.goalListening = goalListening;
        }

        public int getGoalSpeaking() {
            return goalSpeaking;
        }

        public void setGoalSpeaking(int goalSpeaking) {
            this.goalSpeaking = goalSpeaking;
        }

        public int getGoalReading() {
            return goalReading;
        }

        public void setGoalReading(int goalReading) {
            this.goalReading = goalReading;
        }

        public int getGoalWriting() {
            return goalWriting;
        }

        public void setGoalWriting(int goalWriting) {
            this.goalWriting = goalWriting;
        }

        public int getGoalTotal() {
            return goalTotal;
        }

        public void setGoalTotal(int goalTotal) {
            this.goalTotal = goalTotal;
        }

        public List<SchoolReportsBean> getSchoolReports() {
            return schoolReports;
        }

        public void setSchoolReports(List<SchoolReportsBean> schoolReports) {
            this.schoolReports = schoolReports;
        }

        /**
         * Implements MultiItemEntity so that a multi-type adapter from the same library asks each
         * entry for its view type through getItemType.
         */
        public static class SchoolReportsBean implements MultiItemEntity{
            private int id;
            private String pic;
            private String picTime;
            /**
             * All four sections share the SpeakingBean type, so reading, listening and writing
             * carry the same two lists as speaking, and any one of them may be null.
             */
            private SpeakingBean speaking;
            private SpeakingBean reading;
            private SpeakingBean listening;
            private SpeakingBean writing;
            /**
             * Starts at 1 on every new instance and changes only through setItemType; the adapter
             * needs a layout registered for each value that is used.
             */
            private int itemType = 1;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPicTime() {
                return picTime;
            }

            public void setPicTime(String picTime) {
                this.picTime = picTime;
            }

            public SpeakingBean getSpeaking() {
                return speaking;
            }

            public void setSpeaking(SpeakingBean speaking) {
                this.speaking = speaking;
            }

            public SpeakingBean getReading() {
                return reading;
            }

            public void setReading(SpeakingBean reading) {
                this.reading = reading;
            }

            public SpeakingBean getListening() {
                return listening;
            }

            public void setListening(SpeakingBean listening) {
                this.listening = listening;
            }

            public SpeakingBean getWriting() {
                return writing;
            }

            public void setWriting(SpeakingBean writing) {
                this.writing = writing;
            }


            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Returns the stored itemType, which stays 1 unless setItemType changed it, and the
             * adapter uses it to pick the entry's layout.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public static class SpeakingBean {
                /**
                 * Both element types are static classes declared directly in TranscriptResultData,
                 * not inside SpeakingBean, so other code refers to them as
                 * TranscriptResultData.AppraiseTxtsBean and
                 * TranscriptResultData.QuestionReportsBean.
                 */
                private List<AppraiseTxtsBean> appraiseTxts;
                private List<QuestionReportsBean> questionReports;

                public List<QuestionReportsBean> getQuestionReports() {
                    return questionReports;
                }

                public void setQuestionReports(List<QuestionReportsBean> questionReports) {
                    this.questionReports = questionReports;
                }

                public List<AppraiseTxtsBean> getAppraiseTxts() {
                    return appraiseTxts;
                }

                public void setAppraiseTxts(List<AppraiseTxtsBean> appraiseTxts) {
                    this.appraiseTxts = appraiseTxts;
                }


            }
        }
    }


    /**
     * One appraisal entry: an integer id plus a list of title and text pairs.
     */
    public static class AppraiseTxtsBean {

        private int id;
        private List<TxtsBean> txts;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<TxtsBean> getTxts() {
            return txts;
        }

        public void setTxts(List<TxtsBean> txts) {
            this.txts = txts;
        }

        /**
         * Both strings stay null until set, and nothing requires a title to come with text or text
         * to come with a title.
         */
        public static class TxtsBean {

            private String title;
            private String txt;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }
        }
    }

    public static class QuestionReportsBean {

        private String shortType;
        /**
         * reach is a primitive int, so it reads as 0 when it was never set.
         */
        private int reach;
        private ScoresBean scores;

        public String getShortType() {
            return shortType;
        }

        public void setShortType(String shortType) {
            this.shortType = shortType;
        }

        public int getReach() {
            return reach;
        }

        public void setReach(int reach) {
            this.reach = reach;
        }

        public ScoresBean getScores() {
            return scores;
        }

        public void setScores(ScoresBean scores) {
            this.scores = scores;
        }

        /**
         * Each score kind is a List<Integer>, so one question can carry several values; the
         * elements are boxed, so unboxing a null element into an int throws NullPointerException.
         */
        public static class ScoresBean {
            private List<Integer> overall;
            private List<Integer> pron;
            private List<Integer> spellling;
            private List<Integer> written;
            private List<Integer> flu;

            public List<Integer> getSpellling() {
                return spellling;
            }

            public List<Integer> getWritten() {
                return written;
            }

            public void setSpellling(List<Integer> spellling) {
                this.spellling = spellling;
            }

            public void setWritten(List<Integer> written) {
                this.written = written;
            }


            public List<Integer> getPron() {
                return pron;
            }

            public void setPron(List<Integer> pron) {
                this.pron = pron;
            }

            public List<Integer> getOverall() {
                return overall;
            }

            public void setOverall(List<Integer> overall) {
                this.overall = overall;
            }

            public List<Integer> getFlu() {
                return flu;
            }

            public void setFlu(List<Integer> flu) {
                this.flu = flu;
            }
        }
    }
}
