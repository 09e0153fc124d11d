/*
 * Declares an empty public class that has no members and extends nothing.
 */
package com.lormetix.client.ui.activity.oral;

public class DIActivity {
}
