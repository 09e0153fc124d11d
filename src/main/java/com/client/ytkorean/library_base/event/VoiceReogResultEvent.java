/*
 * Event holding a private recognized flag, false by default, with no accessors.
 */
package com.client.ytkorean.library_base.event;

public class VoiceReogResultEvent {
    private boolean recognized = false;
}
