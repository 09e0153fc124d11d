// Stand-in for the maker's customdialog library (com.rallavel.lib.customdialog), not published: a
// button of a CustomDialog was pressed.
package com.rallavel.lib.customdialog;

import androidx.annotation.NonNull;

public interface CustomButtonCallback {
    void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which);
}
