/*
 * Checks the course and AI test WebView screens under Robolectric. The tests verify which URL each
 * screen hands its WebView, what the course screen does with no path, and how it answers an
 * expired SSL certificate. Screens are started through Exp.launch; in tearDown, Exp.close destroys
 * them, clears sticky EventBus events and signs out, so no state reaches the next test.
 */
package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.webview.AITestWebActivity;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseWebPagesTest {

    @Before
    public void setUp() throws Exception {
        // Only resets the shared stub server to its data files and sets launchFlag to 1; the
        // returned server is not kept, as no test here inspects requests.
        Exp.server();
    }

    @After
    public void tearDown() {
        Exp.close();
    }

    /** A course page loads its path in the WebView and its back button closes it; without a path it says so. */
    @Test
    public void coursePageLoadsItsPathOrToldItHasNone() {
        // The path carries its own query, and the WebView must load it exactly as given.
        String path = "https://app.example/appPage/course/index.html?id=2";
        ExpCourseWebActivity course = Exp.launch(ExpCourseWebActivity.class,
                new Intent().putExtra("path", path).putExtra("ftype", 2).putExtra("wechatId", "exam_helper"));
        assertEquals(path, shadowOf((WebView) course.findViewById(R.id.exp_web)).getLastLoadedUrl());
        course.findViewById(R.id.exp_web_back).performClick();
        assertTrue(course.isFinishing());

        // Without a "path" extra, nothing is loaded and the screen shows the network-error toast
        // text instead.
        ExpCourseWebActivity none = Exp.launch(ExpCourseWebActivity.class, new Intent().putExtra("ftype", 1));
        assertNull(shadowOf((WebView) none.findViewById(R.id.exp_web)).getLastLoadedUrl());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The AI mock test page loads the URL it is given. */
    @Test
    public void aiTestPageLoadsItsUrl() {
        String url = "https://app.example/MockExam/SmallAmountPattern/SmallAmountPattern.html?token=t&intEdition=0&isMobilePhone=1";
        AITestWebActivity page = Exp.launch(AITestWebActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_m)).getLastLoadedUrl());
    }

    /** A course page whose certificate has expired is not loaded, though the user taps continue. */
    @Test
    public void aCoursePageWithAnExpiredCertificateStaysUnloadedOnContinue() {
        String path = "https://app.example/appPage/course/index.html?id=2";
        ExpCourseWebActivity course = Exp.launch(ExpCourseWebActivity.class, new Intent().putExtra("path", path));
        WebView web = course.findViewById(R.id.exp_web);
        // An array, because the anonymous handler can only capture an effectively final variable
        // but may change its elements: index 0 records proceed and index 1 records cancel.
        boolean[] called = {false, false}; // proceed, cancel
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void proceed() { called[0] = true; }
            @Override public void cancel() { called[1] = true; }
        };
        // The dialog flag is turned on only around the callback and turned off in finally, so a
        // failure cannot leave it on for later tests.
        AppContext.sslDialogEnabled = true;
        try {
            // Calls the screen's WebViewClient directly with an SSL_EXPIRED error for the course
            // URL, as the WebView would on a bad certificate.
            shadowOf(web).getWebViewClient().onReceivedSslError(web, handler,
                    new SslError(SslError.SSL_EXPIRED, new SslCertificate("app.example", "CA", "", ""), path));
        } finally {
            AppContext.sslDialogEnabled = false;
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The certificate has expired. The page will not be loaded.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click posted before the handler's flags
        // are checked; pressing continue must still end in cancel, never proceed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the page went on", called[0]);
        assertTrue("the page cancelled", called[1]);
    }
}
