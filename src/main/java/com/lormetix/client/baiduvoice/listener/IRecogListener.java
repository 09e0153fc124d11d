package com.lormetix.client.baiduvoice.listener;

/**
 * Receives the recogniser's events as RecogEventAdapter passes them on.
 */
public interface IRecogListener {
}
