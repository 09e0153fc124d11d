package com.lormetix.client.eventbus;

/**
 * A comment typed in one page, to be posted by the page that owns the list (parentId 0 = new
 * comment, otherwise the comment replied to; syncStatus as the sync switch).
 */
public class RefreshMessageEvent {
    public String content;
    public long parentId;
    public int syncStatus;

    public RefreshMessageEvent(String content, long parentId, int syncStatus) {
        this.content = content;
        this.parentId = parentId;
        this.syncStatus = syncStatus;
    }
}
