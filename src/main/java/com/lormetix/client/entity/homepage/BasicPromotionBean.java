/*
 * Holds one image address with no checks; imagePath is null until set.
 */
package com.lormetix.client.entity.homepage;

/**
 * One promotion: its image.
 */
public class BasicPromotionBean {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
