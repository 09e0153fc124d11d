/*
 * Wraps a single long value in a Gson request body, serialized under the key "categories" with no
 * conversion.
 */
package com.lormetix.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class ClearAllReadBody {
    @SerializedName(value = "categories")
    private long categories;

    public ClearAllReadBody(long categories) {
        this.categories = categories;
    }

    public long getCategories() {
        return categories;
    }

    public void setCategories(long categories) {
        this.categories = categories;
    }
}
