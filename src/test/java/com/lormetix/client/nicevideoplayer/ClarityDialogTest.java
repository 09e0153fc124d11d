/*
 * Checks that pressing back on ChangeClarityDialog reports a cancel to its listener, reports no
 * clarity change, and dismisses the dialog.
 */
package com.lormetix.client.nicevideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClarityDialogTest {

    @Test
    public void backCancelsTheClarityChoiceAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ChangeClarityDialog dialog = new ChangeClarityDialog(activity);
        // The listener is set directly on the field, which the test can reach from the same
        // package.
        dialog.clarityListener = new ChangeClarityDialog.OnClarityChangedListener() {
            @Override
            public void onClarityChanged(int clarityIndex) {
                heard.add("changed " + clarityIndex);
            }

            @Override
            public void onClarityCancelled() {
                heard.add("cancelled");
            }
        };
        dialog.show();

        dialog.onBackPressed();

        // A single "cancelled" entry shows the cancel came once and onClarityChanged was never
        // called.
        assertEquals(Collections.singletonList("cancelled"), heard);
        assertFalse(dialog.isShowing());
    }
}
