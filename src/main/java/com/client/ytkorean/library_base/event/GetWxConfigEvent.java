package com.client.ytkorean.library_base.event;

/**
 * 获取服务器微信配置
 */
public class GetWxConfigEvent {
}
