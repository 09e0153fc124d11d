package com.lormetix.client.entity;

/**
 * Body of a comment posted on a practice question: either an answer to be scored (client type,
 * content, answer type, question) or a reply (content, parent comment, question, sync to social).
 */
public class PostPracticeCommentBody {

    private String clientType;
    private String content;
    private int type;
    private long parentId;
    private long questionId;
    private int syncSocial;

    public PostPracticeCommentBody(String clientType, String content, int type, int questionId) {
        this.clientType = clientType;
        this.content = content;
        this.type = type;
        this.questionId = questionId;
    }

    public PostPracticeCommentBody(String content, long parentId, long questionId, int syncSocial) {
        this.content = content;
        this.parentId = parentId;
        this.questionId = questionId;
        this.syncSocial = syncSocial;
    }

    public PostPracticeCommentBody(String content, long parentId, long questionId) {
        this.content = content;
        this.parentId = parentId;
        this.questionId = questionId;
    }
}
