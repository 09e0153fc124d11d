/*
 * Request body for uncollecting articles in bulk; with no getters or setters, its three values are
 * set once here and reached only reflectively, as a JSON serializer would.
 */
package com.lormetix.client.entity.me;

import java.util.List;

/**
 * Body to uncollect several articles at once.
 */
public class DeleteTopicsBody {

    private int collectionType;
    private int articleType;
    private List<Long> articleIds;

    public DeleteTopicsBody(int collectionType, int articleType, List<Long> articleIds) {
        this.collectionType = collectionType;
        this.articleType = articleType;
        this.articleIds = articleIds;
    }
}
