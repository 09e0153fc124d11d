package com.lormetix.client.eventbus;

/**
 * The number of voice messages of a question, to show in the tab title of its page.
 */
public class InteractionSumtEvent {

    private int interactionSum;
    private long currArticleId;

    public int getInteractionSum() {
        return interactionSum;
    }

    public void setInteractionSum(int interactionSum) {
        this.interactionSum = interactionSum;
    }

    public long getCurrArticleId() {
        return currArticleId;
    }

    public void setCurrArticleId(long currArticleId) {
        this.currArticleId = currArticleId;
    }
}
