package com.client.ytkorean.library_base.event;

/**
 * The login screens are done (logged in or left): the main screen may show the server's popup.
 */
public class getWindowEvent {
}
