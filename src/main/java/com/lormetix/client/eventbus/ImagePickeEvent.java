package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 图片选择完毕添加按钮
 */
public class ImagePickeEvent {
}
