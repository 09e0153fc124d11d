/*
 * Holds one browse-history record as a greenDAO entity: plain private fields, each with a getter
 * and setter, with no validation or logic, so whatever a caller sets is what gets persisted and
 * read back.
 */
package com.lormetix.client.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An article or recall question the user opened (history type 1 = recall question): its JSON, when,
 * and what opens it again.
 */
@Entity
public class BrowseHistory {
    /**
     * The id is a boxed Long so it can be null; with autoincrement, greenDAO assigns the next key
     * on insert when id is null and writes it back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * This is stored as a primitive, so an unset value reads back as 0 rather than null.
     */
    private long articleId;
    private String content;
    private int type;
    private String baseUrl;
    /**
     * browseTime is stored as given, and nothing here fixes its unit or clock.
     */
    private long browseTime;
    private int historyType;
    private long categories;
    private String slug;
    private String userId;
    private String questionType;

    /**
     * This all-fields constructor takes the fields in column order, and greenDAO's DAO can build
     * loaded rows through it, passing the stored id.
     */
    public BrowseHistory(Long id, long articleId, String content, int type, String baseUrl,
            long browseTime, int historyType, long categories, String slug, String userId,
            String questionType) {
        this.id = id;
        this.articleId = articleId;
        this.content = content;
        this.type = type;
        this.baseUrl = baseUrl;
        this.browseTime = browseTime;
        this.historyType = historyType;
        this.categories = categories;
        this.slug = slug;
        this.userId = userId;
        this.questionType = questionType;
    }

    /**
     * This no-argument constructor builds an entry step by step with the setters, and id stays
     * null until an insert assigns one.
     */
    public BrowseHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getArticleId() {
        return this.articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public long getBrowseTime() {
        return this.browseTime;
    }

    public void setBrowseTime(long browseTime) {
        this.browseTime = browseTime;
    }

    public int getHistoryType() {
        return this.historyType;
    }

    public void setHistoryType(int historyType) {
        this.historyType = historyType;
    }

    public long getCategories() {
        return this.categories;
    }

    public void setCategories(long categories) {
        this.categories = categories;
    }

    public String getSlug() {
        return this.slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
