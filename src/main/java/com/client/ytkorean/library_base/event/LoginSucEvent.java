package com.client.ytkorean.library_base.event;

/**
 * A user has signed in (the app's login event under the library's name).
 */
public class LoginSucEvent extends com.lormetix.client.eventbus.LoginSucEvent {
}
