package com.client.ytkorean.library_base.widgets.flyco.tablayout.listener;

/**
 * A tab of CommonTabLayout: its title and icons (FlycoTabLayout's entity under the library's name).
 */
public interface CustomTabEntity extends com.flyco.tablayout.listener.CustomTabEntity {
}
