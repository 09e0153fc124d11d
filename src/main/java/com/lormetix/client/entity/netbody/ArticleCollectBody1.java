package com.lormetix.client.entity.netbody;

/**
 * Body to collect one post, with the attribute slot (ArticleCollectBody2 takes a list of posts).
 */
public class ArticleCollectBody1 {

    private int postId;
    private int attribute;
    private int postType;
    private int type;

    public ArticleCollectBody1(int postId, int attribute, int postType, int type) {
        this.postId = postId;
        this.attribute = attribute;
        this.postType = postType;
        this.type = type;
    }
}
