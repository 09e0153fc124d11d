/*
 * Two-field value whose dynamicId and type Gson reads and writes under those same JSON keys; the
 * constructor sets both and the setters can change them later.
 */
package com.lormetix.client.entity.social;

import com.google.gson.annotations.SerializedName;

public class SocialDyLike {
    @SerializedName(value = "dynamicId")
    private int dynamicId;
    @SerializedName(value = "type")
    private int type;

    public SocialDyLike(int dynamicId, int type) {
        this.dynamicId = dynamicId;
        this.type = type;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
