package com.lormetix.client.shadows;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LinkMovementMethod.getInstance() as the platform has it: one instance. Robolectric's own shadow
 * makes a new one per call, and a TextView whose setText sets the movement method (as
 * SelectWordTextView does) then calls itself without end. Given to all tests (robolectric.properties).
 */
@Implements(LinkMovementMethod.class)
public class SingleLinkMovementMethod {

    private static LinkMovementMethod instance;

    @Implementation
    protected static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementMethod();
        }
        return instance;
    }
}
