/*
 * Wraps one parsed answer whose data member holds only dynamicId; that int has the same type as
 * dynamicId in AddSocialComments, SocialCommentLike and DynamicDomainBean, so it passes to them
 * unchanged.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

/**
 * The answer to a published dynamic: the new post's id.
 */
public class SocialDyData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int dynamicId;

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }
    }
}
