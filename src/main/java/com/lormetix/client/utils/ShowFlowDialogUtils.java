package com.lormetix.client.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lormetix.client.R;

import java.util.List;

/**
 * The practice flows' dialogs: library_base's (failures, tips, pictures, follow-us) plus the
 * study-plan help, the leave confirmation and the filter option lists.
 */
public class ShowFlowDialogUtils extends com.client.ytkorean.library_base.utils.ShowFlowDialogUtils {

    /** The mini-exam activation dialog on screen, if one registered itself. */
    private static Dialog miniCheckDialog;

    /** Told when an option dialog shows, closes or an option is chosen. */
    public interface DialogListener {
        void onShow(Dialog dialog);

        void onDismiss(Dialog dialog);

        void onClick(int position);
    }

    /** Told when the user confirms. */
    public interface OnChooseClick {
        void onItemClick();
    }

    /** Explains the study plan. */
    public static void showStudyPlanHelp(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.plan)
                .setMessage(R.string.cu_study_plan_help)
                .setPositiveButton(R.string.Confirm, null)
                .show();
    }

    /** Asks before leaving; the listener runs on confirm. */
    public static void showSelectDialog(Activity activity, OnChooseClick listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.Confirm_to_leave)
                .setPositiveButton(R.string.Confirm, (dialog, which) -> listener.onItemClick())
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    public static void dismissMiniCheckDialog() {
        if (miniCheckDialog != null && miniCheckDialog.isShowing()) {
            miniCheckDialog.dismiss();
        }
        miniCheckDialog = null;
    }

    /** Lets the user pick one of the filter options; the current one is checked. */
    public static void showQuestionScreenDialog(Context context, TextView anchor, int selected, List<String> options,
                                                DialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(anchor != null ? anchor.getText() : null)
                .setSingleChoiceItems(options.toArray(new String[0]), selected, (d, which) -> {
                    d.dismiss();
                    listener.onClick(which);
                })
                .create();
        dialog.setOnShowListener(d -> listener.onShow(dialog));
        dialog.setOnDismissListener(d -> listener.onDismiss(dialog));
        dialog.show();
    }
}
