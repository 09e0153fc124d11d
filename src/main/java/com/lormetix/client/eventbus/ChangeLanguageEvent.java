/*
 * Subclass of the library ChangeLanguageEvent that keeps its own changeLanguage int and overrides
 * the getter and setter to use that field. The no-argument form leaves it 0.
 */
package com.lormetix.client.eventbus;

public class ChangeLanguageEvent extends com.client.ytkorean.library_base.event.ChangeLanguageEvent {
    public int changeLanguage;

   public ChangeLanguageEvent(){}

    public ChangeLanguageEvent(int changeLanguage) {
        this.changeLanguage = changeLanguage;
    }

    @Override
    public int getChangeLanguage() {
        return changeLanguage;
    }

    @Override
    public void setChangeLanguage(int changeLanguage) {
        this.changeLanguage = changeLanguage;
    }
}
