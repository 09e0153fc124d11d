package com.lormetix.client.eventbus;

/**
 * Carries no fields, so receivers can react only to its type.
 */
public class LoginSucEvent {
}
