package com.client.ytkorean.library_base.widgets.flyco.tablayout.listener;

/**
 * Tab clicks of the tab bars (FlycoTabLayout's listener under the library's name).
 */
public interface OnTabSelectListener extends com.flyco.tablayout.listener.OnTabSelectListener {
}
