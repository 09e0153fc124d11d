/*
 * Event payload carrying a language preference as an int, settable through either constructor, the
 * setter or the public field.
 */
package com.client.ytkorean.library_base.event;

/**
 * 修改语言偏好
 */
public class ChangeLanguageEvent {
    public int changeLanguage;

    public ChangeLanguageEvent() {
    }

    public ChangeLanguageEvent(int changeLanguage) {
        this.changeLanguage = changeLanguage;
    }

    public int getChangeLanguage() {
        return changeLanguage;
    }

    public void setChangeLanguage(int changeLanguage) {
        this.changeLanguage = changeLanguage;
    }
}
