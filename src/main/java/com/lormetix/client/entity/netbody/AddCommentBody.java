package com.lormetix.client.entity.netbody;

/**
 * Body of a comment on a post; parentId 0 makes a top-level comment, else a reply.
 */
public class AddCommentBody {

    private String content;
    private long parentId;
    private long postId;
    private int type;
    private int syncSocial;

    public AddCommentBody(String content, long parentId, long postId, int type) {
        this.content = content;
        this.parentId = parentId;
        this.postId = postId;
        this.type = type;
    }

    public AddCommentBody(String content, long parentId, long postId, int type, int syncSocial) {
        this(content, parentId, postId, type);
        this.syncSocial = syncSocial;
    }
}
