package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Toasts the library modules show. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    /** A worker that shows a toast goes on at once, and the toast shows on the main thread. */
    @Test
    public void aToastFromAWorkerShowsAndTheWorkerGoesOn() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.showToastShort(RuntimeEnvironment.getApplication(), "Saved"));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertFalse("the worker is done", worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
