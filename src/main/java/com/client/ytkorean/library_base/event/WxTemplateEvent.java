/*
 * Carries three strings fixed by the constructor and exposed through getters only, so an event
 * cannot change after it is built; none is checked, so any may be null.
 */
package com.client.ytkorean.library_base.event;

/**
 * The user's answer to a WeChat subscribe-message request.
 */
public class WxTemplateEvent {
    private String openId;
    private String templateId;
    private String scene;

    public WxTemplateEvent(String openId, String templateId, String scene) {
        this.openId = openId;
        this.templateId = templateId;
        this.scene = scene;
    }

    public String getOpenId() {
        return openId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getScene() {
        return scene;
    }
}
