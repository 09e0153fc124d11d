/*
 * Bundles a string-keyed map of RelevanceSumData groups with country, city, exam room, a free-text
 * note, a date string and a list of picked images. It is Serializable, and its three constructors
 * give an empty object, a map-only object or a fully filled one, with every field not passed left
 * null. Nothing is copied, so the getters hand back the same map and list the caller supplied, and
 * serializing needs the concrete map, list and their contents to be serializable.
 */
package com.lormetix.client.entity.social;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RelevanceSumMapData implements Serializable {
    /**
     * Each value is a whole RelevanceSumData, so one object can hold several post groups at once,
     * looked up by their string keys.
     */
    private Map<String, RelevanceSumData> relevanceMap;
    private String country;
    private String city;
    private String examRoom;
    private String moreInfo;
    private List<ImageItem> imageItemList;
    private String date;

    public RelevanceSumMapData() {
    }

    public RelevanceSumMapData(Map<String, RelevanceSumData> relevanceMap) {
        this.relevanceMap = relevanceMap;
    }

    /**
     * Parameter order differs from field order, with date second and before country; since the
     * adjacent arguments are all Strings, a swapped call still compiles but fills the wrong
     * fields.
     */
    public RelevanceSumMapData(Map<String, RelevanceSumData> relevanceMap, String date, String country, String city, String examRoom, String moreInfo, List<ImageItem> imageItemList) {
        this.relevanceMap = relevanceMap;
        this.country = country;
        this.city = city;
        this.examRoom = examRoom;
        this.moreInfo = moreInfo;
        this.imageItemList = imageItemList;
        this.date = date;
    }

    public Map<String, RelevanceSumData> getRelevanceMap() {
        return relevanceMap;
    }

    public void setRelevanceMap(Map<String, RelevanceSumData> relevanceMap) {
        this.relevanceMap = relevanceMap;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getExamRoom() {
        return examRoom;
    }

    public void setExamRoom(String examRoom) {
        this.examRoom = examRoom;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public List<ImageItem> getImageItemList() {
        return imageItemList;
    }

    public void setImageItemList(List<ImageItem> imageItemList) {
        this.imageItemList = imageItemList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
