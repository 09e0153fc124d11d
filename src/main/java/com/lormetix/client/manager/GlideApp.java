/*
 * Declares a class that cannot be instantiated and has no members.
 */
package com.lormetix.client.manager;

public final class GlideApp {
    private GlideApp() {
    }
}
