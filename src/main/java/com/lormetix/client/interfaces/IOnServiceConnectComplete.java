package com.lormetix.client.interfaces;

import com.lormetix.client.IMediaService;

/**
 * 服务连接完成
 */
public interface IOnServiceConnectComplete {
    /**
     * 服务链接成功
     *
     * @param mediaService 媒体服务
     */
     void onServiceConnected(IMediaService mediaService);
}
