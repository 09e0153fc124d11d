/*
 * Pairs a testTime string with a list of SocialExpItem.AddPostDomainListBean entries, which Gson
 * maps to the JSON keys testTime and addPostDomainList.
 */
package com.lormetix.client.entity.social;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SocialExpItemk1 {
    @SerializedName(value = "testTime")
    private String testTime;
    @SerializedName(
            value = "addPostDomainList"
    )
    private List<SocialExpItem.AddPostDomainListBean> addPostDomainList;

    public SocialExpItemk1(String testTime, List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.testTime = testTime;
        this.addPostDomainList = addPostDomainList;
    }

    public String getTestTime() {
        return this.testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public List<SocialExpItem.AddPostDomainListBean> getAddPostDomainList() {
        // Replaces a null list with a new empty ArrayList and keeps it, so the result is never
        // null and entries added to it persist; until the first call a null field stays null, and
        // Gson by default leaves such a field out when writing.
        return this.addPostDomainList != null ? this.addPostDomainList : (this.addPostDomainList = new ArrayList());
    }

    public void setAddPostDomainList(List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.addPostDomainList = addPostDomainList;
    }
}
