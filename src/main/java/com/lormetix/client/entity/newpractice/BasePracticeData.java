/*
 * Models one practice-question response as Gson maps it from JSON: a code and msg wrap a DataBean
 * whose datas list holds the question items. Each item carries timing, text, media paths and an
 * optional VoiceDomainBean score block. The outer class implements MultiItemEntity, so it can sit
 * directly in a BaseRecyclerViewAdapterHelper multi-type list. Its getItemType reads only the
 * first element of datas and turns that element's id and questionsTypeCode into a PracticeItemType
 * constant. Everything else is mutable state behind getters and setters; the one derived getter,
 * getStartRecordAfter, falls back to audioPlayAfter.
 */
package com.lormetix.client.entity.newpractice;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.google.gson.annotations.SerializedName;
import com.lormetix.client.entity.PracticeColor;
import com.lormetix.client.entity.written.WriteEssayData;

import java.util.List;

/**
 * The view type of an instance depends on data being filled first, so getItemType returns -1 until
 * Gson or setData has supplied a non-empty datas list.
 */
public class BasePracticeData implements MultiItemEntity {
    /**
     * Kept as delivered; nothing in this class reads it, and getItemType depends on data alone.
     */
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    /**
     * Gson fills this from the JSON object under the key data; it stays null when that key is
     * absent, which getItemType treats as the fallback case.
     */
    @SerializedName(value = "data")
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

    /**
     * Replacing data changes what getItemType returns on its next call; this class notifies
     * nothing, so anything holding the old type must re-read it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Chooses the adapter view type from the first item only, so later items in datas never affect
     * it. An id of 0 is checked before the code, and otherwise the code string is matched exactly
     * and case-sensitively against twenty known codes. Example: a first item with id 17 and code
     * "reOrderParagraphs" returns TYPE_READ_RO, 16; the same item with id 0 returns TYPE_EXP, -1.
     */
    @Override
    public int getItemType() {
        // Null data or an empty datas list skips straight to the fallback return, so get(0) is
        // only reached when the list passes ArrayListUtil.isNotEmpty.
        if (data != null && ArrayListUtil.isNotEmpty(data.getDatas())) {
            // This check must stay ahead of the switch: an item with id 0 is classified by id
            // alone, and its questionsTypeCode is then never read.
            if(data.getDatas().get(0).getId()==0){
                return PracticeItemType.TYPE_EXP;
            }
            // When id is not 0, questionsTypeCode must be non-null, because a switch on a null
            // String throws NullPointerException instead of reaching the return of -1.
            switch (data.getDatas().get(0).getQuestionsTypeCode()) {
                // Speaking codes map to the TYPE_SPEAK constants 1 to 5, but the constants are
                // numbered RA 1, RL 2, ASQ 3, DI 4, RS 5, which differs from the case order here,
                // so match new cases by code string rather than by position.
                case "readAloud":
                    return PracticeItemType.TYPE_SPEAK_RA;
                case "repeatSentence":
                    return PracticeItemType.TYPE_SPEAK_RS;
                case "describeImage":
                    return PracticeItemType.TYPE_SPEAK_DI;
                case "retellLecture":
                    return PracticeItemType.TYPE_SPEAK_RL;
                case "answerShortQuestion":
                    return PracticeItemType.TYPE_SPEAK_ASQ;
                // Listening codes map to 6 to 13. The strings must match the JSON letter for
                // letter, including "listeningMultipleChoose" for TYPE_HEAR_MCM and
                // "listeningSingleChose" for TYPE_HEAR_MCS.
                case "summarizeSpokenText":
                    return PracticeItemType.TYPE_HEAR_SST;
                case "listeningMultipleChoose":
                    return PracticeItemType.TYPE_HEAR_MCM;
                // "lFillInTheBlanks" differs from the reading code "rFillInTheBlanks" only by its
                // first letter, and that letter alone decides between TYPE_HEAR_FIB, 8, and
                // TYPE_READ_FIB, 17.
                case "lFillInTheBlanks":
                    return PracticeItemType.TYPE_HEAR_FIB;
                case "highlightCorrectSummary":
                    return PracticeItemType.TYPE_HEAR_HCS;
                case "listeningSingleChose":
                    return PracticeItemType.TYPE_HEAR_MCS;
                case "selectMissingWords":
                    return PracticeItemType.TYPE_HEAR_SMW;
                case "highlightIncorrectWords":
                    return PracticeItemType.TYPE_HEAR_HIW;
                case "writeFromDictation":
                    return PracticeItemType.TYPE_HEAR_WFD;
                // Reading codes map to 14 to 18.
                case "readingSingleChose":
                    return PracticeItemType.TYPE_READ_MCS;
                case "readingMultipleChose":
                    return PracticeItemType.TYPE_READ_MCM;
                case "reOrderParagraphs":
                    return PracticeItemType.TYPE_READ_RO;
                case "rFillInTheBlanks":
                    return PracticeItemType.TYPE_READ_FIB;
                // "rwFillInTheBlanks" is a separate code from "rFillInTheBlanks" and gets
                // TYPE_READ_FIBW, 18.
                case "rwFillInTheBlanks":
                    return PracticeItemType.TYPE_READ_FIBW;
                // Writing codes map to 19 and 20, the highest numbers in PracticeItemType.
                case "summarizeWrittenText":
                    return PracticeItemType.TYPE_WRITE_SWT;
                case "writeEssay":
                    return PracticeItemType.TYPE_WRITE_WE;

            }
        }
        // An unmatched code falls out of the switch to -1, the same value as
        // PracticeItemType.TYPE_EXP. An unknown code, a first id of 0, null data and an empty list
        // therefore all select one and the same view type.
        return -1;
    }

    /**
     * Payload of the response: count, the question items and questionsRegularList are filled
     * independently from the JSON, so count is never compared with the size of datas here.
     */
    public static class DataBean {
        @SerializedName(value = "count")
        private int count;
        @SerializedName(value = "datas")
        private List<DatasBean> datas;
        private List<QuestionsRegularList> questionsRegularList;

        public List<QuestionsRegularList> getQuestionsRegularList() {
            return questionsRegularList;
        }

        public void setQuestionsRegularList(List<QuestionsRegularList> questionsRegularList) {
            this.questionsRegularList = questionsRegularList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so adding, removing or reordering items through it
         * changes which item getItemType treats as first.
         */
        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One question item. It extends PracticeColor, so each instance also carries that
         * superclass's members alongside the fields below. Numeric fields missing from the JSON
         * stay at Java's default 0, which matters for id in getItemType and for startRecordAfter
         * in getStartRecordAfter.
         */
        public static class DatasBean extends PracticeColor {
            /**
             * Taken as delivered; no unit conversion or bounds check is applied here.
             */
            @SerializedName(value = "maxRecordingTime")
            private int maxRecordingTime;
            /**
             * Raw value; read it through getStartRecordAfter, which replaces 0 with
             * audioPlayAfter.
             */
            @SerializedName(value = "startRecordAfter")
            private int startRecordAfter;
            /**
             * Also serves as the value getStartRecordAfter returns whenever startRecordAfter is 0.
             */
            @SerializedName(value = "audioPlayAfter")
            private int audioPlayAfter;
            /**
             * When this item is first in datas, an id of 0 makes the outer getItemType report
             * TYPE_EXP without looking at questionsTypeCode.
             */
            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "question")
            private String question;
            /**
             * Matched case-sensitively by the outer getItemType against twenty known codes; any
             * other string yields -1.
             */
            @SerializedName(value = "questionsTypeCode")
            private String questionsTypeCode;
            @SerializedName(value = "passage")
            private String passage;
            @SerializedName(value = "status")
            private int status;
            @SerializedName(value = "orderId")
            private int orderId;
            /**
             * Stays null when the JSON has no voiceDomain object, so callers must check it before
             * reading the scores inside.
             */
            @SerializedName(value = "voiceDomain")
            private VoiceDomainBean voiceDomain;
            @SerializedName(value = "commentCount")
            private int commentCount;
            /**
             * Stored only; this class does not use it to link or order the items in datas.
             */
            @SerializedName(value = "nextId")
            private int nextId;
            @SerializedName(value = "kword")
            private String kword;
            @SerializedName(value = "isCollection")
            private int isCollection;
            @SerializedName(value = "htitle")
            private String htitle;
            @SerializedName(value = "hid")
            private int hid;
            @SerializedName(value = "hvideoUrl")
            private String hvideoUrl;
            @SerializedName(value = "hstatus")
            private int hstatus;
            @SerializedName(value = "hprintscreen")
            private String hprintscreen;
            @SerializedName(value = "listenThemeId")
            private long listenThemeId;
            @SerializedName(value = "audioPath")
            private String audioPath;
            /**
             * An int under the key overAll, distinct from the double under overall inside
             * VoiceDomainBean; the key's casing decides which field Gson fills.
             */
            @SerializedName(value = "overAll")
            private int overAll;
            @SerializedName(value = "answer")
            private String answer;
            /**
             * The list is stored and returned by reference, so the setter and the getter share one
             * list object with the caller.
             */
            @SerializedName(value = "referenceAnswers")
            private List<String> referenceAnswers;
            @SerializedName(value = "personPath")
            private String personPath;
            @SerializedName(value = "userWrite")
            private String userWrite;
            @SerializedName(value = "hhot")
            private int hhot;
            @SerializedName(value = "dictAudio")
            private String dictAudio;
            @SerializedName(value = "slugName")
            private String slugName;
            /**
             * Starts as an empty string rather than null when the object is built through its
             * constructor; setPhonetic can still store null afterwards.
             */
            @SerializedName(value = "phonetic")
            private String phonetic = "";
            @SerializedName(value = "categoryName")
            private String categoryName;
            @SerializedName(value = "category")
            private int category;
            @SerializedName(value = "examCount")
            private int examCount;
            @SerializedName(value = "exam")
            private int exam;
            @SerializedName(value = "haveDissassemble")
            private int haveDissassemble;
            /**
             * Declared long, while the PracticeFragmentType classes take wpId as int, so passing
             * this value to their constructors needs an explicit cast.
             */
            @SerializedName(value = "wpId")
            private long wpId;
            @SerializedName(value = "imagePath")
            private String imagePath;
            @SerializedName(value = "newestCommentId")
            private int newestCommentId;
            @SerializedName(value = "postContent")
            private String postContent;
            @SerializedName(value = "postContentFiltered")
            private String postContentFiltered;
            @SerializedName(value = "downTime")
            private int downTime;
            /**
             * Reuses the nested type from WriteEssayData, so the JSON under articleTestDomain must
             * follow that class's shape.
             */
            @SerializedName(value = "articleTestDomain")
            private WriteEssayData.DataBean.DatasBean.ArticleTestDomainBean articleTestDomain;

            public long getWpId() {
                return wpId;
            }

            public void setWpId(long wpId) {
                this.wpId = wpId;
            }

            public int getHaveDissassemble() {
                return haveDissassemble;
            }

            public void setHaveDissassemble(int haveDissassemble) {
                this.haveDissassemble = haveDissassemble;
            }

            public int getExam() {
                return exam;
            }

            public void setExam(int exam) {
                this.exam = exam;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getExamCount() {
                return examCount;
            }

            public void setExamCount(int examCount) {
                this.examCount = examCount;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getPostContent() {
                return postContent;
            }

            public void setPostContent(String postContent) {
                this.postContent = postContent;
            }

            public String getSlugName() {
                return slugName;
            }

            public void setSlugName(String slugName) {
                this.slugName = slugName;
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

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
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

            public String getUserWrite() {
                return userWrite;
            }

            public void setUserWrite(String userWrite) {
                this.userWrite = userWrite;
            }

            public int getNewestCommentId() {
                return newestCommentId;
            }

            public void setNewestCommentId(int newestCommentId) {
                this.newestCommentId = newestCommentId;
            }

            public int getDownTime() {
                return downTime;
            }

            public void setDownTime(int downTime) {
                this.downTime = downTime;
            }

            public String getKword() {
                return kword;
            }

            public void setKword(String kword) {
                this.kword = kword;
            }

            public WriteEssayData.DataBean.DatasBean.ArticleTestDomainBean getArticleTestDomain() {
                return articleTestDomain;
            }

            public void setArticleTestDomain(WriteEssayData.DataBean.DatasBean.ArticleTestDomainBean articleTestDomain) {
                this.articleTestDomain = articleTestDomain;
            }

            public int getOverAll() {
                return overAll;
            }

            public void setOverAll(int overAll) {
                this.overAll = overAll;
            }

            public int getAudioPlayAfter() {
                return audioPlayAfter;
            }

            public void setAudioPlayAfter(int audioPlayAfter) {
                this.audioPlayAfter = audioPlayAfter;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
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

            public long getListenThemeId() {
                return listenThemeId;
            }

            public void setListenThemeId(long listenThemeId) {
                this.listenThemeId = listenThemeId;
            }

            public String getPostContentFiltered() {
                return postContentFiltered;
            }

            public void setPostContentFiltered(String postContentFiltered) {
                this.postContentFiltered = postContentFiltered;
            }




            public String getHprintscreen() {
                return hprintscreen;
            }

            public void setHprintscreen(String hprintscreen) {
                this.hprintscreen = hprintscreen;
            }

            public int getHstatus() {
                return hstatus;
            }

            public void setHstatus(int hstatus) {
                this.hstatus = hstatus;
            }

            public String getHvideoUrl() {
                return hvideoUrl;
            }

            public void setHvideoUrl(String hvideoUrl) {
                this.hvideoUrl = hvideoUrl;
            }

            public int getHid() {
                return hid;
            }

            public void setHid(int hid) {
                this.hid = hid;
            }

            public int getHhot() {
                return hhot;
            }

            public void setHhot(int hhot) {
                this.hhot = hhot;
            }

            public String getHtitle() {
                return htitle;
            }

            public void setHtitle(String htitle) {
                this.htitle = htitle;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }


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

            public String getPassage() {
                return passage;
            }

            public void setPassage(String passage) {
                this.passage = passage;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMaxRecordingTime() {
                return maxRecordingTime;
            }

            public void setMaxRecordingTime(int maxRecordingTime) {
                this.maxRecordingTime = maxRecordingTime;
            }

            /**
             * Example: with startRecordAfter 0 and audioPlayAfter 3 this returns 3; with
             * startRecordAfter 5 it returns 5 whatever audioPlayAfter holds. A stored 0 is
             * therefore only returned when audioPlayAfter is also 0.
             */
            public int getStartRecordAfter() {
                return startRecordAfter == 0 ? audioPlayAfter : startRecordAfter;
            }

            /**
             * Stores the raw value; setting 0 brings back the audioPlayAfter fallback in the
             * getter.
             */
            public void setStartRecordAfter(int startRecordAfter) {
                this.startRecordAfter = startRecordAfter;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getNextId() {
                return nextId;
            }

            public void setNextId(int nextId) {
                this.nextId = nextId;
            }

            /**
             * May return null; see the voiceDomain field.
             */
            public VoiceDomainBean getVoiceDomain() {
                return voiceDomain;
            }

            public void setVoiceDomain(VoiceDomainBean voiceDomain) {
                this.voiceDomain = voiceDomain;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            /**
             * Score block for one recording: overall, integrity, pronunciation and fluency are
             * doubles kept exactly as delivered, with no range checks, next to the record and
             * audio paths and the words string.
             */
            public static class VoiceDomainBean {
                @SerializedName(value = "postId")
                private int postId;
                @SerializedName(value = "userId")
                private String userId;
                @SerializedName(value = "recordPath")
                private String recordPath;
                @SerializedName(value = "overall")
                private double overall;
                /**
                 * A long under the key id, separate from the int postId; the two are read from
                 * different JSON keys and never compared here.
                 */
                @SerializedName(value = "id")
                private long id;
                @SerializedName(value = "integrity")
                private double integrity;
                @SerializedName(value = "pronunciation")
                private double pronunciation;
                @SerializedName(value = "fluency")
                private double fluency;
                @SerializedName(value = "audioPath")
                private String audioPath;
                @SerializedName(value = "words")
                private String words;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getAudioPath() {
                    return audioPath;
                }

                public void setAudioPath(String audioPath) {
                    this.audioPath = audioPath;
                }

                public String getRecordPath() {
                    return recordPath;
                }

                public void setRecordPath(String recordPath) {
                    this.recordPath = recordPath;
                }

                public double getOverall() {
                    return overall;
                }

                public void setOverall(double overall) {
                    this.overall = overall;
                }

                public double getIntegrity() {
                    return integrity;
                }

                public void setIntegrity(double integrity) {
                    this.integrity = integrity;
                }

                public double getPronunciation() {
                    return pronunciation;
                }

                public void setPronunciation(double pronunciation) {
                    this.pronunciation = pronunciation;
                }

                public double getFluency() {
                    return fluency;
                }

                public void setFluency(double fluency) {
                    this.fluency = fluency;
                }

                public String getWords() {
                    return words;
                }

                public void setWords(String words) {
                    this.words = words;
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
            }
        }

        public static class QuestionsRegularList {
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
