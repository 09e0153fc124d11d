package com.lormetix.client.entity.me;

/**
 * Body of a page of a favourite folder's list: folder (topic), page, keyword, page size, genre
 * and filter type.
 */
public class TopicPracticeBody {

    private int topicId;
    private int pageIndex;
    private String keyword;
    private int pageSize;
    private String genre;
    private int filterType;

    public TopicPracticeBody(int topicId, int pageIndex, String keyword, int pageSize, String genre) {
        this.topicId = topicId;
        this.pageIndex = pageIndex;
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.genre = genre;
    }

    public TopicPracticeBody(int topicId, int pageIndex, String keyword, int pageSize, String genre,
                             int filterType) {
        this(topicId, pageIndex, keyword, pageSize, genre);
        this.filterType = filterType;
    }
}
