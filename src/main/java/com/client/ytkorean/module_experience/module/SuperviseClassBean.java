/*
 * Holds the supervise list reply: msg plus a data object parsed as the SuperviseViewBean of
 * ClassListInfoBeans, so both replies share one field layout.
 */
package com.client.ytkorean.module_experience.module;

import com.google.gson.annotations.SerializedName;

public class SuperviseClassBean
{

    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean data;

    public String getMessage()
    {
        return message;
    }


    public ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean getData()
    {
        return data;
    }


}
