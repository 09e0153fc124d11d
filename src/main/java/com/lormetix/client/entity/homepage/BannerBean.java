/*
 * Carries what the home page needs to draw one item and act on a tap: display fields (title,
 * images), the dynamicType and dynamicData target pair, and extra flags. Implementing Serializable
 * with only int and String fields lets a whole instance be written out and read back. Every field
 * has a plain getter and setter with no checks, so any value, including null, is accepted.
 */
package com.lormetix.client.entity.homepage;

import java.io.Serializable;

/**
 * A banner, menu entry or pop-up of the home page, and where a tap on it leads (dynamicType,
 * dynamicData).
 */
public class BannerBean implements Serializable {

    private int id;
    private String title;
    private String imagePath;
    /**
     * dynamicType is an int and dynamicData a String; this class stores the pair as given and
     * leaves reading dynamicData by type to its callers.
     */
    private int dynamicType;
    private String dynamicData;
    private String extendString;
    private int adType;
    private int prizeOpen;
    private String details;
    /**
     * The two miniprogram fields are stored independently; nothing here requires both to be set
     * together.
     */
    private String miniprogramPath;
    private String miniprogramId;
    private String foregroundUrl;
    /**
     * foregroundUrl and middleImageUrl are extra image addresses kept beside imagePath;
     * getXBannerUrl ignores both.
     */
    private String middleImageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getDynamicData() {
        return dynamicData;
    }

    public void setDynamicData(String dynamicData) {
        this.dynamicData = dynamicData;
    }

    public String getExtendString() {
        return extendString;
    }

    public void setExtendString(String extendString) {
        this.extendString = extendString;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getPrizeOpen() {
        return prizeOpen;
    }

    public void setPrizeOpen(int prizeOpen) {
        this.prizeOpen = prizeOpen;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public void setMiniprogramPath(String miniprogramPath) {
        this.miniprogramPath = miniprogramPath;
    }

    public String getMiniprogramId() {
        return miniprogramId;
    }

    public void setMiniprogramId(String miniprogramId) {
        this.miniprogramId = miniprogramId;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public void setForegroundUrl(String foregroundUrl) {
        this.foregroundUrl = foregroundUrl;
    }

    public String getMiddleImageUrl() {
        return middleImageUrl;
    }

    public void setMiddleImageUrl(String middleImageUrl) {
        this.middleImageUrl = middleImageUrl;
    }

    /**
     * The image of the banner item (XBanner's url of it).
     */
    public String getXBannerUrl() {
        // Returns imagePath itself, so it always equals getImagePath() and changes with
        // setImagePath(); there is no separate field to keep in sync.
        return imagePath;
    }
}
