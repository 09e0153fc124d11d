package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * Answer to the check whether the user has signed their study contract.
 */
public class JudgeUserContractsBean extends BaseData implements Serializable {
}
