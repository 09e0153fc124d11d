// Stand-in for the maker's customdialog library (com.rallavel.lib.customdialog), not published:
// which button of a CustomDialog was pressed.
package com.rallavel.lib.customdialog;

public enum CustomDialogAction {
    POSITIVE,
    NEGATIVE
}
