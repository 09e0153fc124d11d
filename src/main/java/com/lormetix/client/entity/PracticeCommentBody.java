package com.lormetix.client.entity;

/**
 * Body naming a comment of a practice question (e.g. to like it).
 */
public class PracticeCommentBody {

    private long commentId;
    private long questionId;

    public PracticeCommentBody(long commentId, long questionId) {
        this.commentId = commentId;
        this.questionId = questionId;
    }
}
