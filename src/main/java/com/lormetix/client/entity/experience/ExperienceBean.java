package com.lormetix.client.entity.experience;

/**
 * One experience article of a list: title, author, thumbnail, counts, date (ms), and a jump URL or link content when the article is a web page.
 */
public class ExperienceBean {

    private long id;
    private String title;
    private String content;
    private String jumpUrl;
    private String postAuthorName;
    private String postThumbnailImage;
    private int totalComments;
    private int pageViews;
    private long date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPostAuthorName() {
        return postAuthorName;
    }

    public String getPostThumbnailImage() {
        return postThumbnailImage;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public int getPageViews() {
        return pageViews;
    }

    public long getDate() {
        return date;
    }
}
