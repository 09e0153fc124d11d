package com.lormetix.client.entity.homepage;

/**
 * Where a banner opens an experience post or a recall question (from its JSON).
 */
public class JumpExperienceData {

    private String postId;
    private String categories;
    private String type;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
