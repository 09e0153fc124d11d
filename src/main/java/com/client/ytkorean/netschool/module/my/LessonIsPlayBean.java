package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * Whether a lesson may be played.
 */
public class LessonIsPlayBean extends BaseDataT<Boolean> implements Serializable {
}
