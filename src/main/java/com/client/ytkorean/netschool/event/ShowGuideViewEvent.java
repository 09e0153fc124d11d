package com.client.ytkorean.netschool.event;

/**
 * Asks the main screen to show its guide over the 1-to-1 tab.
 */
public class ShowGuideViewEvent {
}
