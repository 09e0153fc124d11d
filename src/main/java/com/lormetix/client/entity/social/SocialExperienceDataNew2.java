package com.lormetix.client.entity.social;

import java.util.List;

/**
 * A page of posts as the topic feeds answer it, data being the bare list. The callers turn it back
 * into JSON and rewrite it into SocialExperienceData1's shape, matching the text
 * {"code":0,"data":[{...}],"msg":"success"}: so the fields stay declared in this order, in this
 * class alone.
 */
public class SocialExperienceDataNew2 {
    private int code;
    private List<SocialExperienceData1.DataBean.DynamicDomainBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SocialExperienceData1.DataBean.DynamicDomainBean> getData() {
        return data;
    }

    public void setData(List<SocialExperienceData1.DataBean.DynamicDomainBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
