package com.client.ytkorean.library_base.module;

/**
 * The backend's answer envelope (code, msg) as the library modules parse it: the app's envelope
 * under the library's name.
 */
public class BaseData extends com.lormetix.client.entity.BaseData<Object> {
}
