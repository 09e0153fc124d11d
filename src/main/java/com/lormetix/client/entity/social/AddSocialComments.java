package com.lormetix.client.entity.social;

/**
 * A comment sent on a post; parentId 0 comments the post itself, otherwise it replies to that
 * comment.
 */
public class AddSocialComments {
    private String content;
    private int dynamicId;
    private long parentId;

    public AddSocialComments(String content, int dynamicId, long parentId) {
        this.content = content;
        this.dynamicId = dynamicId;
        this.parentId = parentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
