/*
 * Holds one set of integer scores with recording data, like PostScore but without type, uwords or
 * isMiniExam. Its two constructors use the same argument orders as PostScore's first and third
 * forms. The nine-argument one takes pronunciation as the third value. The eight-argument one
 * skips it, leaving pronunciation at 0 and making the third value overall.
 */
package com.lormetix.client.entity.scores;

public class PostScore1 {

    /**
     * Primitive ints, so any score a constructor skips reads as 0.
     */
    private int pronunciation;
    private int fluency;
    private int integrity;
    private int overall;
    private int postId;
    private String recordPath;
    private String words;
    private String recordId;
    /**
     * Boxed and nullable, so callers that unbox it must guard against null.
     */
    private Long recordDuration;

    public PostScore1(String recordId,int fluency, int pronunciation, int overall, int integrity, int postId, String recordPath, String words, Long recordDuration) {
        this.pronunciation = pronunciation;
        this.fluency = fluency;
        this.integrity = integrity;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.recordId = recordId;
        this.recordDuration = recordDuration;
    }

    /**
     * new PostScore1("r", 80, 90, 100, 5, "p", "w", 3000L) stores fluency 80, overall 90,
     * integrity 100 and postId 5, with pronunciation left at 0.
     */
    public PostScore1(String recordId,int fluency, int overall, int integrity, int postId, String recordPath, String words, Long recordDuration) {
        this.fluency = fluency;
        this.integrity = integrity;
        this.overall = overall;
        this.postId = postId;
        this.recordPath = recordPath;
        this.words = words;
        this.recordId = recordId;
        this.recordDuration = recordDuration;
    }


    public Long getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(Long recordDuration) {
        this.recordDuration = recordDuration;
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
}
