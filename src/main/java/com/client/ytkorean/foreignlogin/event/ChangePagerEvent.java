/*
 * Carries a page index that ForeignLoginActivity's changeViewPager subscriber passes to
 * setCurrentItem.
 */
package com.client.ytkorean.foreignlogin.event;

public class ChangePagerEvent {

    int position ;

    public ChangePagerEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
