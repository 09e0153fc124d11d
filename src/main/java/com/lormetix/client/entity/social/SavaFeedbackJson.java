/*
 * Carries a feedback request whose text and fid are both set by its only constructor; the setters
 * can replace either afterwards, and fid has the int type of DatumCirclesBean.id.
 */
package com.lormetix.client.entity.social;

/**
 * Feedback sent on a study-materials circle (fid).
 */
public class SavaFeedbackJson {
    private String content;
    private int fid;

    public SavaFeedbackJson(String content, int fid) {
        this.content = content;
        this.fid = fid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
