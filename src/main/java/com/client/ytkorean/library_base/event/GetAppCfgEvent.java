package com.client.ytkorean.library_base.event;

/**
 * 获取系统配置
 */
public class GetAppCfgEvent {
}
