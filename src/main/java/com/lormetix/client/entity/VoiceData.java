package com.lormetix.client.entity;

/**
 * A voice message being played.
 */
public class VoiceData {
}
