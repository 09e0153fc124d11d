package com.lormetix.client.eventbus;

/**
 * Carries no fields, so receivers can react only to its type. A login refreshes what waits for
 * MeRefreshEvent (the Me tab's lists, a practice link opened signed out).
 */
public class LoginSucEvent extends MeRefreshEvent {
}
