package com.lormetix.client.entity.netbody;

/**
 * Body to ask for a page of one word book, filtered by colour tag (0 = all).
 */
public class WordCollectPageBody {

    private int id;
    private int perPage;
    private int page;
    private int color;

    public WordCollectPageBody(int id, int perPage, int page, int color) {
        this.id = id;
        this.perPage = perPage;
        this.page = page;
        this.color = color;
    }
}
