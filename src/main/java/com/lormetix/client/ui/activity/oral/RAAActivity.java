/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.lormetix.client.ui.activity.oral;

public class RAAActivity {}
