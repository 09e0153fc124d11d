/*
 * Wraps only an addPostDomainList list, mapped by Gson to that JSON key, and reads it through the
 * same lazy-creating getter as SocialExpItemk1.
 */
package com.lormetix.client.entity.social;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SocialExpItemk2 {

    @SerializedName(
            value = "addPostDomainList"
    )
    private List<SocialExpItem.AddPostDomainListBean> addPostDomainList;

    public SocialExpItemk2(List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.addPostDomainList = addPostDomainList;
    }

    public List<SocialExpItem.AddPostDomainListBean> getAddPostDomainList() {
        // On first read a null field becomes a stored empty ArrayList, so callers always get a
        // list and anything they add to it stays in this object.
        return this.addPostDomainList != null ? this.addPostDomainList : (this.addPostDomainList = new ArrayList());
    }

    public void setAddPostDomainList(List<SocialExpItem.AddPostDomainListBean> addPostDomainList) {
        this.addPostDomainList = addPostDomainList;
    }
}
