/*
 * Plain value holder that pairs an icon resource id with a title string; both are set only through
 * the constructor and are read-only afterwards.
 */
package com.lormetix.client.widgets.toprightmenu;

public class MenuItem {
    private int icon;
    private String title;

    public MenuItem() {
    }

    public MenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
