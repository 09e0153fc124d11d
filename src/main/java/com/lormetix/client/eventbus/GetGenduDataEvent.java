package com.lormetix.client.eventbus;

import com.lormetix.client.entity.scores.DetailListenRecordData;

/**
 * A shadow-reading score made in one view ("all" or "single") for the sentence whose text is tag,
 * handed to the other view.
 */
public class GetGenduDataEvent {
    public String type;
    public String tag;
    public DetailListenRecordData detailListenRecordData;
    public int currentId;

    public GetGenduDataEvent(String type, String tag, DetailListenRecordData detailListenRecordData, int currentId) {
        this.type = type;
        this.tag = tag;
        this.detailListenRecordData = detailListenRecordData;
        this.currentId = currentId;
    }
}
