package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 折叠图片弹出界面
 */
public class ImagePickeEvent2 {
}
