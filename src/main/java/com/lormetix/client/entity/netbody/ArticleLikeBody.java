package com.lormetix.client.entity.netbody;

/**
 * Body to like (type 1) or unlike (0) one post.
 */
public class ArticleLikeBody {

    private long postId;
    private int postType;
    private int type;

    public ArticleLikeBody(long postId, int postType, int type) {
        this.postId = postId;
        this.postType = postType;
        this.type = type;
    }
}
