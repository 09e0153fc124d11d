/*
 * Carries either a card id or a TopicsData.DataBean, depending on which constructor built it. The
 * other field keeps its default of 0 or null, so subscribers must check which one is set.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.entity.social.TopicsData;

public class LabelRefreshEvent {
    public int cardId;
    public TopicsData.DataBean dataBean;

    public LabelRefreshEvent(int cardId) {
        this.cardId = cardId;
    }
    public LabelRefreshEvent(TopicsData.DataBean dataBean) {
        this.dataBean = dataBean;
    }
    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public TopicsData.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(TopicsData.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
