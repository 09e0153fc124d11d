/*
 * Wraps a reply whose data is a list of groups. Each group holds shared settings and its list of
 * question objects, and each question may hold a list of key and word pairs. The question and pair
 * classes implement Serializable while the group class does not. A single question can therefore
 * be passed on by Java serialization, but a whole group cannot. Getters return the stored objects
 * as they are, so a question fetched and then changed is changed in its group as well.
 */
package com.lormetix.client.entity.mini;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of a mini mock exam, grouped by task type.
 */
public class MiniExamPracticeBean extends BaseData {
    /**
     * Groups kept in list order; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One task type of the exam: its code, instructions, preparation and answer time (s), and questions.
     */
    public static class DataBean {
        private String questionCode;
        private String questionDescribe;
        /**
         * Ints that read 0 when absent, so a group without them cannot be told from one with zero
         * time.
         */
        private int setoutTime;
        private int examTime;
        /**
         * Questions of this group. Each entry carries its own copy of a code, description and two
         * times, and no code here keeps them equal to the group's if either is changed.
         */
        private List<ToQuestionListBean> toQuestionList;

        public String getQuestionCode() {
            return questionCode;
        }

        public void setQuestionCode(String questionCode) {
            this.questionCode = questionCode;
        }

        public String getQuestionDescribe() {
            return questionDescribe;
        }

        public void setQuestionDescribe(String questionDescribe) {
            this.questionDescribe = questionDescribe;
        }

        public int getSetoutTime() {
            return setoutTime;
        }

        public void setSetoutTime(int setoutTime) {
            this.setoutTime = setoutTime;
        }

        public int getExamTime() {
            return examTime;
        }

        public void setExamTime(int examTime) {
            this.examTime = examTime;
        }

        public List<ToQuestionListBean> getToQuestionList() {
            return toQuestionList;
        }

        public void setToQuestionList(List<ToQuestionListBean> toQuestionList) {
            this.toQuestionList = toQuestionList;
        }

        /**
         * One question of the exam. Serializable: each page of the pager gets it in its arguments.
         */
        public static class ToQuestionListBean implements Serializable {
            /**
             * No serialVersionUID is declared, so Java derives one from the class shape. Adding,
             * removing or retyping a field changes it, and a copy serialized before the change can
             * no longer be read back.
             */
            private int id;
            private String questionCode;
            private String questionDescribe;
            private int setoutTime;
            private int examTime;
            private String question;
            private String kword;
            private String passage;
            private String answer;
            /**
             * Serializing a question also writes this list and questionsRegularList. The list
             * objects stored in them must therefore be serializable, or writing fails with
             * NotSerializableException. A null list is written as null.
             */
            private List<String> referenceAnswers;
            /**
             * imagePath and audioPath are plain Strings that stay null if never set, so check
             * before loading either.
             */
            private String imagePath;
            private String audioPath;
            private String phonetic;
            /**
             * Null until set. Each element is a QuestionsRegularList, which must stay Serializable
             * for this question to serialize.
             */
            private List<QuestionsRegularList> questionsRegularList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getQuestionCode() {
                return questionCode;
            }

            public void setQuestionCode(String questionCode) {
                this.questionCode = questionCode;
            }

            public String getQuestionDescribe() {
                return questionDescribe;
            }

            public void setQuestionDescribe(String questionDescribe) {
                this.questionDescribe = questionDescribe;
            }

            public int getSetoutTime() {
                return setoutTime;
            }

            public void setSetoutTime(int setoutTime) {
                this.setoutTime = setoutTime;
            }

            public int getExamTime() {
                return examTime;
            }

            public void setExamTime(int examTime) {
                this.examTime = examTime;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getKword() {
                return kword;
            }

            public void setKword(String kword) {
                this.kword = kword;
            }

            public String getPassage() {
                return passage;
            }

            public void setPassage(String passage) {
                this.passage = passage;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public List<String> getReferenceAnswers() {
                return referenceAnswers;
            }

            public void setReferenceAnswers(List<String> referenceAnswers) {
                this.referenceAnswers = referenceAnswers;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public String getPhonetic() {
                return phonetic;
            }

            public void setPhonetic(String phonetic) {
                this.phonetic = phonetic;
            }

            public List<QuestionsRegularList> getQuestionsRegularList() {
                return questionsRegularList;
            }

            public void setQuestionsRegularList(List<QuestionsRegularList> questionsRegularList) {
                this.questionsRegularList = questionsRegularList;
            }

            /**
             * A number-reading rule of a Read Aloud passage: the text key is also read as word.
             */
            public static class QuestionsRegularList implements Serializable {
                /**
                 * No check here that key occurs in the passage or that keys are unique; two pairs
                 * with the same key both stay in the list.
                 */
                private String key;
                private String word;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getWord() {
                    return word;
                }

                public void setWord(String word) {
                    this.word = word;
                }
            }
        }
    }
}
