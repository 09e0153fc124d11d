/*
 * Walks the modules in one pass on a Robolectric activity, in a fixed order. First ytRecorder,
 * ytChivox and ytMicrosoftSpeech each record for a few hundred milliseconds and are stopped. Then
 * ytUtils picks, reads, copies and deletes a homework file, ytXml2json converts a sample, and
 * ytUmeng starts up. print builds callbacks that echo their arguments, and call runs a direct
 * function, printing its value or the exception it threw. Both render values through show.
 * Asynchronous work only gets to finish inside pause, which alternates sleeping with idling the
 * main looper.
 */
package uts.sdk.modules;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.microphoneHears;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.chivox.core.Engine;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import io.dcloud.uts.UTSAndroid;
import io.dcloud.uts.UTSArray;
import io.dcloud.uts.UTSCallback;
import uts.sdk.modules.ytChivox.YTChivoxManagerByJsProxy;
import uts.sdk.modules.ytChivox.YTChivoxManagerStartOptionJSONObject;
import uts.sdk.modules.ytMicrosoftSpeech.YTSpeechManagerByJsProxy;
import uts.sdk.modules.ytMicrosoftSpeech.YTStartOptionJSONObject;
import uts.sdk.modules.ytRecorder.YTRecorderManagerByJsProxy;
import uts.sdk.modules.ytRecorder.YTRecorderManagerStartOptionJSONObject;
import uts.sdk.modules.ytUtils.ChooseFileOptionsJSONObject;
import uts.sdk.modules.ytUtils.ReadFileOptionsJSONObject;

/**
 * The runtime's part for the six plug-in modules (README "Plug-in modules"): calls each module's
 * exported functions as a script page would, with the runtime's callbacks, and prints what comes
 * back. Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptPageExample {

    @Test
    public void run() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Set up before any recorder starts, as ScriptSpeechTest does in its setUp.
        microphoneHears(5);

        // Each get*ByJs returns a handle, and ScriptPage.instance turns that handle into the
        // module's proxy object.
        YTRecorderManagerByJsProxy recorder = ScriptPage.instance(uts.sdk.modules.ytRecorder.IndexKt.getRecorderManagerByJs());
        recorder.onStartByJs(print("ytRecorder onStart"));
        recorder.onStopByJs(print("ytRecorder onStop"));
        recorder.startByJs(new YTRecorderManagerStartOptionJSONObject());
        // Lets the recording run. For 300 ms, pause sleeps and idles six times.
        pause(300);
        recorder.stopByJs();
        // Listeners come off only after the stop has been reported.
        recorder.offByJs();

        YTChivoxManagerByJsProxy chivox = ScriptPage.instance(uts.sdk.modules.ytChivox.IndexKt.getChivoxManagerByJs());
        call("ytChivox isAvailableByJs", chivox::isAvailableByJs);
        chivox.onStartByJs(print("ytChivox onStart"));
        chivox.onStopByJs(print("ytChivox onStop"));
        // The engine's transcript is set before startByJs. Here it has three words against the
        // four-word reference below.
        Engine.setTranscript("I like reading");
        YTChivoxManagerStartOptionJSONObject score = new YTChivoxManagerStartOptionJSONObject();
        score.setUserId("u1");
        score.setCoreType("en.sent.score");
        score.setRef("I like reading books");
        chivox.startByJs(score);
        pause(300);
        chivox.stopByJs();
        // This second pause gives the asynchronous score time to arrive and print before the next
        // module starts.
        pause(300);

        YTSpeechManagerByJsProxy speech = ScriptPage.instance(uts.sdk.modules.ytMicrosoftSpeech.IndexKt.getSpeechManagerByJs());
        speech.onStartByJs(print("ytMicrosoftSpeech onStart"));
        speech.onStopByJs(print("ytMicrosoftSpeech onStop"));
        speech.onErrorByJs(print("ytMicrosoftSpeech onError"));
        SpeechRecognizer.setTranscript("Good morning everyone");
        YTStartOptionJSONObject assess = new YTStartOptionJSONObject();
        assess.setRef("Good morning everyone");
        speech.startByJs(assess);
        pause(300);
        speech.stopByJs();
        pause(300);
        // All speech listeners come off in one call. The chivox listeners are not removed in this
        // run.
        speech.offAllByJs();

        // Kept in an effectively final local so the lambdas below can use it, and reused to build
        // the copied file's path.
        String dir = uts.sdk.modules.ytUtils.IndexKt.getHomeworkFileDirByJs(page, "7");
        call("ytUtils getHomeworkFileDirByJs", () -> dir);
        call("ytUtils getDefaultBasePathByJs", () -> uts.sdk.modules.ytUtils.IndexKt.getDefaultBasePathByJs(page));
        // The same chooser registration ScriptFilesTest does in setUp, done inline here since this
        // class has no setUp.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        ChooseFileOptionsJSONObject choose = new ChooseFileOptionsJSONObject();
        UTSArray<String> extensions = new UTSArray<>();
        extensions.push(".doc");
        choose.setExtension(extensions);
        choose.setWorkId(7);
        choose.setSuccess(print("ytUtils chooseFileByJs success"));
        choose.setFail(print("ytUtils chooseFileByJs fail"));
        uts.sdk.modules.ytUtils.IndexKt.chooseFileByJs(choose);
        // Reads the chooser the module just started, to get the request code the answer must
        // carry.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://com.example.documents/homework/essay.doc");
        shadowOf(page.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("An essay on city life.".getBytes(StandardCharsets.UTF_8)));
        // On this answer the module copies essay.doc into work 7's folder, and the read, save and
        // size calls below use that copy.
        UTSAndroid.dispatchActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        ReadFileOptionsJSONObject read = new ReadFileOptionsJSONObject();
        read.setPath(dir + "essay.doc");
        // The 22-byte text arrives as two chunks, of 12 and 10 bytes.
        read.setBufferSize(12);
        read.setSuccess(print("ytUtils readFileByJs success"));
        uts.sdk.modules.ytUtils.IndexKt.readFileByJs(read);
        File copies = new File(page.getCacheDir(), "copies");
        copies.mkdirs();
        call("ytUtils saveFileByJs", () -> uts.sdk.modules.ytUtils.IndexKt.saveFileByJs(copies.getPath(), dir + "essay.doc"));
        call("ytUtils getFileSizesByJs", () -> uts.sdk.modules.ytUtils.IndexKt.getFileSizesByJs(new File(dir + "essay.doc")));
        call("ytUtils getFileNameByJs", () -> uts.sdk.modules.ytUtils.IndexKt.getFileNameByJs(dir + "essay.doc"));
        // Both checks get the same text, so their printed answers can be compared.
        call("ytUtils isNumberByJs(\"12.5\")", () -> uts.sdk.modules.ytUtils.IndexKt.isNumberByJs("12.5"));
        call("ytUtils isNumericByJs(\"12.5\")", () -> uts.sdk.modules.ytUtils.IndexKt.isNumericByJs("12.5"));
        uts.sdk.modules.ytUtils.IndexKt.deleteLocalFileByJs(7);
        // Prints whether the folder still exists after the delete.
        call("ytUtils deleteLocalFileByJs(7), folder left", () -> new File(dir).exists());

        call("ytXml2json XML2JsonStringByJs", () -> uts.sdk.modules.ytXml2json.IndexKt.XML2JsonStringByJs(
                "<sentence score=\"4\"><word>good</word><word>morning</word></sentence>"));

        // Set only for the ytUmeng calls and cleared after them, so nothing later in the run sees
        // it.
        UTSAndroid.appId = "YOUR_APP_ID_2";
        call("ytUmeng initUMSdkByJs", () -> {
            uts.sdk.modules.ytUmeng.IndexKt.initUMSdkByJs();
            // Prints what UMUtils.getAppkey reports for the app context once initUMSdkByJs has
            // run.
            return "Umeng key " + com.umeng.commonsdk.utils.UMUtils.getAppkey(UTSAndroid.getAppContext());
        });
        call("ytUmeng getUTDIDByJs", uts.sdk.modules.ytUmeng.IndexKt::getUTDIDByJs);
        UTSAndroid.appId = null;
    }

    /** A script callback that prints what it is called with. */
    private static UTSCallback print(String name) {
        return new UTSCallback() {
            @Override
            public Object invoke(Object... args) {
                // Output form: the name, then " <-", then each argument rendered by show,
                // separated by spaces.
                StringBuilder text = new StringBuilder(name).append(" <-");
                for (Object arg : args) {
                    text.append(' ').append(show(arg));
                }
                System.out.println(text);
                return null;
            }
        };
    }

    /**
     * Catches every Exception, so a failing function prints "threw" and the walk moves on to the
     * next module.
     */
    private static void call(String name, Callable<Object> function) {
        try {
            System.out.println(name + " -> " + show(function.call()));
        } catch (Exception e) {
            System.out.println(name + " threw " + e);
        }
    }

    /** A result object as the page sees it: its fields by name. */
    private static String show(Object value) {
        // Simple values print as they are. Anything else is expanded field by field.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        StringBuilder text = new StringBuilder("{");
        // Climbs from the runtime class up to, but not including, Object, listing subclass fields
        // first and skipping static ones.
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Opens private fields for reading as well.
                field.setAccessible(true);
                try {
                    String shown = String.valueOf(field.get(value));
                    // Values longer than 600 characters, such as a Base64 frame, are cut to their
                    // first 600 and marked with "...".
                    text.append(text.length() > 1 ? ", " : "").append(field.getName()).append('=')
                            .append(shown.length() > 600 ? shown.substring(0, 600) + "..." : shown);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return text.append('}').toString();
    }

    /** Lets the microphone and the engines run, with the main looper. */
    private static void pause(long millis) throws InterruptedException {
        // Runs in 50 ms steps, so a time that is not a multiple rounds up: 120 gives three steps,
        // 150 ms in total.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            // Idling after each sleep runs any tasks posted to the main looper in the meantime.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
