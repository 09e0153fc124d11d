package com.client.ytkorean.module_experience.event;

/**
 * The live class's status (Constants.User.onlineStatus) has changed: screens that show it redraw.
 */
public class ChangeOnlineEvent {
}
