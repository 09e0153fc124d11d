/*
 * Holds a page of speaking questions: data carries a count and the list of DatasBean questions,
 * and each question may carry a VoiceDomainBean with the scores of the user's saved attempt. Every
 * class here is a mutable bean with paired getters and setters, except getStartRecordAfter, which
 * derives its result instead of returning the stored field. DatasBean extends PracticeColor, so
 * each question also carries that class's members. AnswerShortQuestionData extends this class
 * without changes, so any field added here appears in both.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.PracticeColor;

import java.util.List;

/**
 * A describe-image question (also the shape of re-tell lecture and short-answer questions): the
 * question, its reference answers and the user's last scored answer, whose scores are whole
 * numbers and which counts the keywords said.
 */
public class DescribeImageData extends BaseData {

    /**
     * Null until set, and getData returns it as is, so check it before reading count or datas.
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
         * count is stored on its own and is never derived from datas.size(), so nothing here keeps
         * the two equal.
         */
        private int count;
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One question; it extends PracticeColor and so has that class's members besides the ones
         * declared here.
         */
        public static class DatasBean extends PracticeColor {

            private int id;
            private String questionsTypeCode;
            private String question;
            /**
             * kword and answer are plain strings, while referenceAnswers is a list; none of them
             * is split or checked here.
             */
            private String kword;
            private String answer;
            private List<String> referenceAnswers;
            private String imagePath;
            private String audioPath;
            private String personPath;
            private String dictAudio;
            /**
             * Starts as an empty string, not null, so getPhonetic returns "" on an instance where
             * no value was set; setPhonetic can still store null.
             */
            private String phonetic = "";
            /**
             * These timing fields are ints and this class sets no unit for them; startRecordAfter
             * is read only through the fallback in getStartRecordAfter.
             */
            private int audioPlayAfter;
            private int startRecordAfter;
            private int maxRecordingTime;
            private int orderId;
            /**
             * isCollection is an int flag rather than a boolean, so tests compare it with a value;
             * this class gives no meaning to any value.
             */
            private int isCollection;
            private int commentCount;
            /**
             * postContent and postContentFiltered are independent strings; nothing here derives
             * the filtered one from the other, so setting one leaves the other unchanged.
             */
            private String postContent;
            private String postContentFiltered;
            /**
             * The h-prefixed fields (htitle, hid, hvideoUrl, hstatus, hprintscreen, hhot) form a
             * separate group with the same types as the title, id, URL, state, image and hot
             * fields of PracticeVideoBean, but no code here copies values between them.
             */
            private String htitle;
            private int hid;
            private String hvideoUrl;
            private int hstatus;
            private String hprintscreen;
            private int hhot;
            /**
             * Null until set, and getVoiceDomain returns it as is, so code that reads scores must
             * check it first.
             */
            private VoiceDomainBean voiceDomain;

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

            public String getPersonPath() {
                return personPath;
            }

            public void setPersonPath(String personPath) {
                this.personPath = personPath;
            }

            public String getDictAudio() {
                return dictAudio;
            }

            public void setDictAudio(String dictAudio) {
                this.dictAudio = dictAudio;
            }

            public String getPhonetic() {
                return phonetic;
            }

            public void setPhonetic(String phonetic) {
                this.phonetic = phonetic;
            }

            public int getAudioPlayAfter() {
                return audioPlayAfter;
            }

            public void setAudioPlayAfter(int audioPlayAfter) {
                this.audioPlayAfter = audioPlayAfter;
            }

            /** 0 means "not set" and falls back to audioPlayAfter. */
            public int getStartRecordAfter() {
                // Example: startRecordAfter 0 with audioPlayAfter 3 returns 3; startRecordAfter 5
                // returns 5 whatever audioPlayAfter holds; both 0 returns 0; a negative value is
                // returned as is.
                return startRecordAfter == 0 ? audioPlayAfter : startRecordAfter;
            }

            public void setStartRecordAfter(int startRecordAfter) {
                // Stores the raw value. Setting 0 does not copy audioPlayAfter; the getter falls
                // back on every read, so a later setAudioPlayAfter changes what
                // getStartRecordAfter returns.
                this.startRecordAfter = startRecordAfter;
            }

            public int getMaxRecordingTime() {
                return maxRecordingTime;
            }

            public void setMaxRecordingTime(int maxRecordingTime) {
                this.maxRecordingTime = maxRecordingTime;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getPostContent() {
                return postContent;
            }

            public void setPostContent(String postContent) {
                this.postContent = postContent;
            }

            public String getPostContentFiltered() {
                return postContentFiltered;
            }

            public void setPostContentFiltered(String postContentFiltered) {
                this.postContentFiltered = postContentFiltered;
            }

            public String getHtitle() {
                return htitle;
            }

            public void setHtitle(String htitle) {
                this.htitle = htitle;
            }

            public int getHid() {
                return hid;
            }

            public void setHid(int hid) {
                this.hid = hid;
            }

            public String getHvideoUrl() {
                return hvideoUrl;
            }

            public void setHvideoUrl(String hvideoUrl) {
                this.hvideoUrl = hvideoUrl;
            }

            public int getHstatus() {
                return hstatus;
            }

            public void setHstatus(int hstatus) {
                this.hstatus = hstatus;
            }

            public String getHprintscreen() {
                return hprintscreen;
            }

            public void setHprintscreen(String hprintscreen) {
                this.hprintscreen = hprintscreen;
            }

            public int getHhot() {
                return hhot;
            }

            public void setHhot(int hhot) {
                this.hhot = hhot;
            }

            public VoiceDomainBean getVoiceDomain() {
                return voiceDomain;
            }

            public void setVoiceDomain(VoiceDomainBean voiceDomain) {
                this.voiceDomain = voiceDomain;
            }

            /**
             * The saved scored attempt. overall, fluency, pronunciation and integrity are ints,
             * while keywordCount and notKeywordCount are strings that must be parsed before any
             * sum.
             */
            public static class VoiceDomainBean {

                private int id;
                /**
                 * postId is an int and userId a String; neither is checked against the enclosing
                 * question's id.
                 */
                private int postId;
                private String userId;
                /**
                 * recordPath and audioPath are separate fields, and nothing here fills one from
                 * the other; DatasBean's own audioPath is also unrelated to this one.
                 */
                private String recordPath;
                private String audioPath;
                /**
                 * overall is stored, not computed from fluency, pronunciation and integrity, so
                 * changing any of those through its setter leaves overall as it was.
                 */
                private int overall;
                private int fluency;
                private int pronunciation;
                private int integrity;
                /**
                 * words and keywords are single strings, not lists; splitting them into items is
                 * left to the reader.
                 */
                private String words;
                private String keywords;
                /**
                 * Example: keywordCount "3" gives 3 through Integer.parseInt, while null or ""
                 * throws, so check the value before parsing.
                 */
                private String keywordCount;
                private String notKeywordCount;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPostId() {
                    return postId;
                }

                public void setPostId(int postId) {
                    this.postId = postId;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getRecordPath() {
                    return recordPath;
                }

                public void setRecordPath(String recordPath) {
                    this.recordPath = recordPath;
                }

                public String getAudioPath() {
                    return audioPath;
                }

                public void setAudioPath(String audioPath) {
                    this.audioPath = audioPath;
                }

                public int getOverall() {
                    return overall;
                }

                public void setOverall(int overall) {
                    this.overall = overall;
                }

                public int getFluency() {
                    return fluency;
                }

                public void setFluency(int fluency) {
                    this.fluency = fluency;
                }

                public int getPronunciation() {
                    return pronunciation;
                }

                public void setPronunciation(int pronunciation) {
                    this.pronunciation = pronunciation;
                }

                public int getIntegrity() {
                    return integrity;
                }

                public void setIntegrity(int integrity) {
                    this.integrity = integrity;
                }

                public String getWords() {
                    return words;
                }

                public void setWords(String words) {
                    this.words = words;
                }

                public String getKeywords() {
                    return keywords;
                }

                public void setKeywords(String keywords) {
                    this.keywords = keywords;
                }

                public String getKeywordCount() {
                    return keywordCount;
                }

                public void setKeywordCount(String keywordCount) {
                    this.keywordCount = keywordCount;
                }

                public String getNotKeywordCount() {
                    return notKeywordCount;
                }

                public void setNotKeywordCount(String notKeywordCount) {
                    this.notKeywordCount = notKeywordCount;
                }
            }
        }
    }
}
