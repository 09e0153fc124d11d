package com.lormetix.client.eventbus;

/**
 * The image type filter of the DI list changed: lists reload with this type name.
 */
public class DiListRereshEvent {
    private String imgTypeName;

    public DiListRereshEvent(String imgTypeName) {
        this.imgTypeName = imgTypeName;
    }

    public String getImgTypeName() {
        return imgTypeName;
    }
}
