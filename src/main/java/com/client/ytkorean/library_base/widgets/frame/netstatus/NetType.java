package com.client.ytkorean.library_base.widgets.frame.netstatus;

/**
 * Kinds of network connection.
 */
public enum NetType {
    NONE, WIFI, MOBILE, CMNET, CMWAP
}
