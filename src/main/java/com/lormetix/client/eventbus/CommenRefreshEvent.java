package com.lormetix.client.eventbus;

/**
 * A comment was added on a post's detail screen; position is the post's place in the feed.
 */
public class CommenRefreshEvent {
    private String userName;
    private String content;
    private int position;

    public CommenRefreshEvent(String userName, String content, int position) {
        this.userName = userName;
        this.content = content;
        this.position = position;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }
}
