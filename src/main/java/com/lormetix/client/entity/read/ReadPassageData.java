/*
 * Gson-mapped holder for the JSON string keys matter and topic; each getter returns what the last
 * setter or parse stored, or null when that key was absent.
 */
package com.lormetix.client.entity.read;

import com.google.gson.annotations.SerializedName;

public class ReadPassageData {

    @SerializedName(value = "matter")
    private String matter;
    @SerializedName(value = "topic")
    private String topic;

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
