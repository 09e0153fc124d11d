package com.lormetix.client.entity.netbody;

import java.util.List;

/**
 * Body to put words into the word book.
 */
public class WordCollectionBody {

    private int category;
    private List<String> words;

    public WordCollectionBody(int category, List<String> words) {
        this.category = category;
        this.words = words;
    }
}
