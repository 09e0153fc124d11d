package com.lormetix.client.eventbus;

/**
 * Asks the recall list to load its next page.
 */
public class LoadMachineNextPageDataEvent {
}
