package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * Whether a course's period can still be lengthened (data above 0).
 */
public class LenthenPeriodBean extends BaseDataT<Integer> implements Serializable {
}
