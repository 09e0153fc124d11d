package com.lormetix.client.entity.netbody;

/**
 * Body of a high-frequency list page: type code to filter by ("" for all), page, page size, and
 * the optional full/updated-topic filters.
 */
public class HighFrequencyListBody {

    private String typeCode;
    private int page;
    private int perPage;
    private int isFull;
    private int upTopic;

    public HighFrequencyListBody(String typeCode, int page, int perPage) {
        this.typeCode = typeCode;
        this.page = page;
        this.perPage = perPage;
    }

    public HighFrequencyListBody(String typeCode, int page, int perPage, int isFull, int upTopic) {
        this(typeCode, page, perPage);
        this.isFull = isFull;
        this.upTopic = upTopic;
    }
}
