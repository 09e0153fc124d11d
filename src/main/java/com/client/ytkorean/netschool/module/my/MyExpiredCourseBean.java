package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The user's expired courses.
 */
public class MyExpiredCourseBean extends BaseDataT<List<MyCourseBean.DataBean.DataSubBean>> implements Serializable {
}
