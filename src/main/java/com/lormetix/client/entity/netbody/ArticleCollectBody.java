package com.lormetix.client.entity.netbody;

/**
 * Body to collect (type 1) or uncollect (0) one post.
 */
public class ArticleCollectBody {

    private long postId;
    private int postType;
    private int type;

    public ArticleCollectBody(long postId, int postType, int type) {
        this.postId = postId;
        this.postType = postType;
        this.type = type;
    }
}
