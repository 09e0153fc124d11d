/*
 * Holds the two values of a Gson-serialized request body: a long examTime and a subsection string,
 * each written under the JSON key named in its annotation.
 */
package com.lormetix.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class AddPlanBody {
    @SerializedName(value = "examTime")
   private long examTime;

    /**
     * Takes both values at once; the class has no no-argument constructor.
     */
    public AddPlanBody(long examTime, String subsection) {
        this.examTime = examTime;
        this.subsection = subsection;
    }

    @SerializedName(value = "subsection")
   private String  subsection;
    public long getExamTime() {
        return examTime;
    }

    public void setExamTime(long examTime) {
        this.examTime = examTime;
    }

    public String getSubsection() {
        return subsection;
    }

    public void setSubsection(String subsection) {
        this.subsection = subsection;
    }
}
