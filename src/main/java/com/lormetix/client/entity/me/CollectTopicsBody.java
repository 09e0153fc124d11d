package com.lormetix.client.entity.me;

import java.util.List;

/**
 * Body to collect a question or words into a favourite folder (type name and content), with the
 * folder colour as category.
 */
public class CollectTopicsBody {

    private String typeName;
    private String typeContent;
    private String qid;
    private List<String> wordKeySet;
    private int category;

    public CollectTopicsBody(String typeName, String qid, List<String> wordKeySet) {
        this.typeName = typeName;
        this.qid = qid;
        this.wordKeySet = wordKeySet;
    }

    public CollectTopicsBody(String typeName, String typeContent, String qid, List<String> wordKeySet,
                             int category) {
        this(typeName, qid, wordKeySet);
        this.typeContent = typeContent;
        this.category = category;
    }
}
