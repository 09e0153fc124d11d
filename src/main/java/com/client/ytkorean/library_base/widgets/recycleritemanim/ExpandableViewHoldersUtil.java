package com.client.ytkorean.library_base.widgets.recycleritemanim;

/**
 * The expanding behaviour of an expandable list: whether only one row may be open at a time.
 */
public class ExpandableViewHoldersUtil {

    private static ExpandableViewHoldersUtil instance;

    private boolean onlyOneExpanded;

    public static synchronized ExpandableViewHoldersUtil getInstance() {
        if (instance == null) {
            instance = new ExpandableViewHoldersUtil();
        }
        return instance;
    }

    /** Back to the default for a new list: several rows may be open. */
    public ExpandableViewHoldersUtil init() {
        onlyOneExpanded = false;
        return this;
    }

    public void setOnlyOneExpanded(boolean onlyOneExpanded) {
        this.onlyOneExpanded = onlyOneExpanded;
    }
}
