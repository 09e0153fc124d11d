package com.lormetix.client.entity.me;

/**
 * One favourite folder name in the folder lists.
 */
public class FavoriteTypeNameData {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
