package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * A course's introduction (HTML).
 */
public class CourseIntroduceBean extends BaseDataT<String> implements Serializable {
}
