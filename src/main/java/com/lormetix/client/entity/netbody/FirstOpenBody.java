package com.lormetix.client.entity.netbody;

/**
 * The first start after an install from a web page: the id the page left on the clipboard and the
 * device's description (ip-release-halfWidth-halfHeight).
 */
public class FirstOpenBody {

    private String uuid;
    private String deviceInfo;

    public FirstOpenBody(String uuid, String deviceInfo) {
        this.uuid = uuid;
        this.deviceInfo = deviceInfo;
    }
}
