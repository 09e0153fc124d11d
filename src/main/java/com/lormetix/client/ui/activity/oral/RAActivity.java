/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.lormetix.client.ui.activity.oral;

public class RAActivity {
}
