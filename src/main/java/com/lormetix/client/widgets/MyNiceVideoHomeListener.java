/*
 * Sets the owning MyNiceVideoView's homePressed flag when Home is reported; owner must be set
 * first.
 */
package com.lormetix.client.widgets;

import com.lormetix.client.ui.base.HomeKeyWatcher;

class MyNiceVideoHomeListener implements HomeKeyWatcher.OnHomePressedListener {
    MyNiceVideoView owner;
    @Override
    public void onHomePressed() {
        owner.homePressed = true;
    }

}
