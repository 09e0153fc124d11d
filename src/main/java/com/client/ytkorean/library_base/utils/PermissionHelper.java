/*
 * Checks each requested permission and, when all are held, runs onGranted at once; otherwise it
 * adds a RequestFragment with no view to the activity, which asks the system, removes itself and
 * runs onGranted or onDenied from the answer. The fragment's fields are set before the add
 * transaction, so onCreate finds them when it makes the request.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runs an action once the app holds the given runtime permissions, asking the user first when it
 * does not; runs the other action when they are refused.
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    public static void runOnPermissionGranted(Context context, Runnable onGranted, Runnable onDenied, String... permissions) {
        // With no permissions passed, allGranted returns true, so onGranted runs straight away.
        if (allGranted(context, permissions)) {
            onGranted.run();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.onGranted = onGranted;
            fragment.onDenied = onDenied;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitAllowingStateLoss();
        } else if (onDenied != null) {
            // A context that is not a FragmentActivity cannot host the fragment, so the request is
            // treated as refused.
            onDenied.run();
        }
    }

    private static boolean allGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A fragment without a view that asks for the permissions and reports the answer. */
    public static class RequestFragment extends Fragment {
        /**
         * Lets onRequestPermissionsResult ignore results meant for other requests.
         */
        private static final int REQUEST_CODE = 0x5EC;
        String[] permissions;
        Runnable onGranted;
        Runnable onDenied;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its actions: nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as refused;
            // otherwise a single denial in the loop turns granted false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before reporting, so it does not stay attached after the
            // answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                onGranted.run();
            } else if (onDenied != null) {
                onDenied.run();
            }
        }
    }
}
