/*
 * Builds the same voice-recording request body as the version with a theme id, plus a genre
 * string. Three constructors fill progressively more fields: nine arguments leave genre null and
 * themeId 0, ten also set genre, and eleven also set themeId. Neither genre nor themeId has a
 * getter or setter, so a constructor is the only way this class sets them.
 */
package com.lormetix.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class VoiceUploadBody1 {

    /**
     * Every key equals its field name, so a renamed field keeps its JSON key only if the
     * annotation is left as it is.
     */
    @SerializedName(value = "fid")
    private int fid;
    @SerializedName(value = "fluency")
    private int fluency;
    @SerializedName(value = "integrity")
    private int integrity;
    @SerializedName(value = "overall")
    private int overall;
    @SerializedName(value = "pronunciation")
    private int pronunciation;
    @SerializedName(value = "recordDuration")
    private int recordDuration;
    @SerializedName(value = "recordId")
    private String recordId;
    @SerializedName(value = "recordPath")
    private String recordPath;
    @SerializedName(value = "words")
    private String words;
    /**
     * Under Gson's default settings a null genre is omitted from the JSON. themeId is primitive,
     * so it is always sent, as 0 when unset.
     */
    @SerializedName(value = "genre")
    private String  genre;
    @SerializedName(value = "themeId")
    private int themeId;

    /**
     * Use this form when neither genre nor themeId applies; the body will still carry themeId 0.
     * The argument order matches the other voice body: fid, the four scores, recordDuration, then
     * recordId, recordPath and words.
     */
    public VoiceUploadBody1(int fid, int fluency, int integrity, int overall, int pronunciation, int recordDuration, String recordId, String recordPath, String words) {
        this.fid = fid;
        this.fluency = fluency;
        this.integrity = integrity;
        this.overall = overall;
        this.pronunciation = pronunciation;
        this.recordDuration = recordDuration;
        this.recordId = recordId;
        this.recordPath = recordPath;
        this.words = words;
    }

    /**
     * Sets genre but keeps themeId at 0.
     */
    public VoiceUploadBody1(int fid, int fluency, int integrity, int overall, int pronunciation, int recordDuration, String recordId, String recordPath, String words, String genre) {
        this.fid = fid;
        this.fluency = fluency;
        this.integrity = integrity;
        this.overall = overall;
        this.pronunciation = pronunciation;
        this.recordDuration = recordDuration;
        this.recordId = recordId;
        this.recordPath = recordPath;
        this.words = words;
        this.genre = genre;
    }

    /**
     * The only constructor that fills every field, taking the nine shared values, then genre, then
     * themeId.
     */
    public VoiceUploadBody1(int fid, int fluency, int integrity, int overall, int pronunciation, int recordDuration, String recordId, String recordPath, String words, String genre, int themeId) {
        this.fid = fid;
        this.fluency = fluency;
        this.integrity = integrity;
        this.overall = overall;
        this.pronunciation = pronunciation;
        this.recordDuration = recordDuration;
        this.recordId = recordId;
        this.recordPath = recordPath;
        this.words = words;
        this.genre = genre;
        this.themeId = themeId;
    }

    /**
     * Getters return the stored value unchanged and setters store without any range check, so
     * scores here are not floored the way mini upload entries are.
     */
    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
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

    public int getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(int pronunciation) {
        this.pronunciation = pronunciation;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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
