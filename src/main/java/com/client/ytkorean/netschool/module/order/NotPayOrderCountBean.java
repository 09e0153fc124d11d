package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The number of unpaid orders.
 */
public class NotPayOrderCountBean extends BaseDataT<Integer> implements Serializable {
}
