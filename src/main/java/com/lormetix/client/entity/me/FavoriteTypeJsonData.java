package com.lormetix.client.entity.me;

/**
 * Body to create a favourite folder of a collect type with a name.
 */
public class FavoriteTypeJsonData {

    private String type;
    private String name;

    public FavoriteTypeJsonData(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
