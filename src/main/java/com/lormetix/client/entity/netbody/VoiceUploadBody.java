/*
 * Builds a Gson request body describing one voice recording. It holds an int fid, four int scores
 * (fluency, integrity, overall, pronunciation), a duration, string record id, path and words, and
 * an int themeId. Unlike the mini upload entries, no score is floored or checked here, so each
 * value is stored and serialized exactly as passed.
 */
package com.lormetix.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class VoiceUploadBody {

    /**
     * The first six parameters are all int, so a swapped argument compiles silently. The order is
     * fid, fluency, integrity, overall, pronunciation, recordDuration, then recordId, recordPath
     * and words, then themeId.
     */
    public VoiceUploadBody(int fid, int fluency, int integrity, int overall, int pronunciation, int recordDuration, String recordId, String recordPath, String words, int themeId) {
        this.fid = fid;
        this.fluency = fluency;
        this.integrity = integrity;
        this.overall = overall;
        this.pronunciation = pronunciation;
        this.recordDuration = recordDuration;
        this.recordId = recordId;
        this.recordPath = recordPath;
        this.words = words;
        this.themeId =themeId;
    }

    /**
     * Each field is written under the key given in its annotation, which matches the field name.
     * Renaming a field therefore leaves the JSON unchanged as long as the annotation stays.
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
    @SerializedName(value = "themeId")
    private int themeId;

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

    /**
     * Setters replace the value with no range check, as the constructor does.
     */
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

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }
}
