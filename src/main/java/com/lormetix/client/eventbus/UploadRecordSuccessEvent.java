package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 阅读录音提交成功判断跳转
 */
public class UploadRecordSuccessEvent {
}
