/*
 * Holds one set of integer scores together with recording data (record id, path, words, duration)
 * in plain fields behind getters and setters. Six constructors fill different subsets of these
 * fields. Any field a chosen constructor skips keeps its Java default: 0 for the ints and null for
 * the Strings and recordDuration. The overloads put their int arguments in different orders, so
 * the constructor an argument list matches decides what each number means.
 */
package com.lormetix.client.entity.scores;

public class PostScore {

    /**
     * Primitive ints, so an unset score reads as 0 and cannot be told apart from a real score of
     * 0.
     */
    private int fluency, pronunciation, overall,postId;
    private String words,recordPath;
    private int integrity,type;
    private String recordId;
    /**
     * Boxed Long, so it can be null. Unboxing getRecordDuration() into a long throws
     * NullPointerException when no duration was given.
     */
    private Long recordDuration;
    private String uwords;
    /**
     * Set only by the constructor that takes it as its first argument; the class has no getter or
     * setter for it.
     */
    private String isMiniExam;

    /**
     * Full form, where the ints after recordId are fluency, pronunciation, overall, integrity and
     * postId. type stays 0, and uwords and isMiniExam stay null.
     */
    public PostScore(String recordId,int fluency, int pronunciation, int overall, int integrity, int postId ,String recordPath , String words,Long recordDuration) {
        this.fluency = fluency;
        this.pronunciation = pronunciation;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.integrity = integrity;
        this.recordId = recordId;
        this.recordDuration = recordDuration;
    }

    /**
     * Same as the full form, plus type placed between words and recordDuration.
     */
    public PostScore(String recordId,int fluency, int pronunciation, int overall, int integrity, int postId , String recordPath , String words, int type,Long recordDuration) {
        this.fluency = fluency;
        this.pronunciation = pronunciation;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.integrity = integrity;
        this.recordId = recordId;
        this.type = type;
        this.recordDuration = recordDuration;
    }


    /**
     * Leaves pronunciation at 0, so the ints are fluency, overall, integrity, postId. new
     * PostScore("r", 80, 90, 100, 5, "p", "w", 3000L) stores overall 90. Adding one more int
     * before 5 selects the full form instead, and 90 becomes pronunciation.
     */
    public PostScore(String recordId,int fluency,  int overall, int integrity, int postId , String recordPath , String words,Long recordDuration) {
        this.fluency = fluency;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.integrity = integrity;
        this.recordId = recordId;
        this.recordDuration = recordDuration;
    }


    /**
     * Same as the previous form, plus uwords as the final argument.
     */
    public PostScore(String recordId,int fluency,  int overall, int integrity, int postId , String recordPath , String words,Long recordDuration,String uwords) {
        this.fluency = fluency;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.integrity = integrity;
        this.recordId = recordId;
        this.recordDuration = recordDuration;
        this.uwords=uwords;
    }

    /**
     * Its leading String is isMiniExam and the second is recordId. Swapping them still compiles
     * but stores each value in the other's field.
     */
    public PostScore(String isMiniExam,String recordId,int fluency,  int overall, int integrity, int postId , String recordPath , String words,Long recordDuration,String uwords) {
        this.fluency = fluency;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.integrity = integrity;
        this.recordId = recordId;
        this.recordDuration = recordDuration;
        this.uwords=uwords;
        this.isMiniExam=isMiniExam;
    }

    /**
     * Also takes nine arguments like the full form. The compiler tells them apart by the sixth
     * parameter, which is a String (recordPath) here instead of an int. type comes after words.
     */
    public PostScore(String recordId,int fluency,  int overall, int integrity, int postId , String recordPath , String words, int type,Long recordDuration) {
        this.fluency = fluency;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.integrity = integrity;
        this.recordId = recordId;
        this.type = type;
        this.recordDuration = recordDuration;
    }


    public Long getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(Long recordDuration) {
        this.recordDuration = recordDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(int pronunciation) {
        this.pronunciation = pronunciation;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getOverall() {
        return overall;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getUwords() {
        return uwords;
    }

    public void setUwords(String uwords) {
        this.uwords = uwords;
    }
}
