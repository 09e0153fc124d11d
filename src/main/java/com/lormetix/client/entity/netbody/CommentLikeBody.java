package com.lormetix.client.entity.netbody;

/**
 * Body to like a comment of a post.
 */
public class CommentLikeBody {

    private long commentId;
    private long postId;

    public CommentLikeBody(long commentId, long postId) {
        this.commentId = commentId;
        this.postId = postId;
    }
}
