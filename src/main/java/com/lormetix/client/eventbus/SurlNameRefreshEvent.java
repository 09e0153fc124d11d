/*
 * Carries an ArticleData.ArticleBean to subscribers by reference, so a receiver that edits it
 * changes the same object the sender holds.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.entity.experience.ArticleData;

/**
 * @Description: 更新宿舍名称编辑
 */
public class SurlNameRefreshEvent {

    public ArticleData.ArticleBean articleBean;

    public SurlNameRefreshEvent(ArticleData.ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void setArticleBean(ArticleData.ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public ArticleData.ArticleBean getArticleBean() {
        return articleBean;
    }
}
