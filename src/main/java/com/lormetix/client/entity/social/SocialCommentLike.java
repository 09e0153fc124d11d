/*
 * Carries a like request for one comment, with both fields set by its only constructor: commentId
 * is a long and dynamicId an int, the same types as parentId and dynamicId in AddSocialComments.
 */
package com.lormetix.client.entity.social;

/**
 * A like (toggle) sent on a comment of a post.
 */
public class SocialCommentLike {
    private long commentId;
    private int dynamicId;

    public SocialCommentLike(long commentId, int dynamicId) {
        this.commentId = commentId;
        this.dynamicId = dynamicId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }
}
