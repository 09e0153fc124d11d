/*
 * Drives the ytUtils and ytXml2json modules the way a script page does, through their *ByJs
 * functions and ScriptPage.Fn callbacks, on a Robolectric activity. The pick test follows one file
 * from start to end. chooseFileByJs starts a chooser, and the test answers it through
 * UTSAndroid.dispatchActivityResult with a content Uri backed by ESSAY's bytes. The module copies
 * that file into work 7's homework folder, and readFileByJs, saveFileByJs and deleteLocalFileByJs
 * then act on the copy. The other tests check what is reported on a cancelled pick, a missing file
 * and mismatched XML, and how elements, attributes, repeats and text map to JSON keys.
 */
package uts.sdk.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import io.dcloud.uts.UTSAndroid;
import io.dcloud.uts.UTSArray;
import uts.sdk.modules.ScriptPage.Fn;
import uts.sdk.modules.ytUtils.ChooseFileOptionsJSONObject;
import uts.sdk.modules.ytUtils.ChooseFileSuccessCallbackResult;
import uts.sdk.modules.ytUtils.IndexKt;
import uts.sdk.modules.ytUtils.ReadFileOptionsJSONObject;
import uts.sdk.modules.ytUtils.ReadFileSuccessCallbackResult;

/** Job 2: a script page picks, saves, reads and deletes homework files (ytUtils) and turns XML into JSON (ytXml2json). */
@RunWith(RobolectricTestRunner.class)
public class ScriptFilesTest {

    /**
     * Plain ASCII, so its char count equals its UTF-8 byte count, 60. The size check and the
     * chunk-count check below both rely on this.
     */
    private static final String ESSAY = "My essay on city life: a 5000-character draft, more or less.";

    /**
     * Built fresh in setUp and torn down in tearDown. Its activity is where the module's picker
     * start is recorded and read back with shadowOf.
     */
    private ActivityController<Activity> page;

    @Before
    public void setUp() {
        // the runtime's page activity, and the system's file picker
        page = Robolectric.buildActivity(Activity.class).setup();
        // Registers the system chooser with an ACTION_CHOOSER filter on the shadow package
        // manager, so the chooser intent that chooseFileByJs starts has an activity to resolve to.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooser, filter);
    }

    @After
    public void tearDown() {
        // Removes work 7's homework folder after every test, so a file copied in one test is never
        // seen by the next. The pick test has already deleted it, so this delete also runs on a
        // folder that is gone.
        IndexKt.deleteLocalFileByJs(7);
        page.pause().stop().destroy();
    }

    @Test
    public void aPickedFileIsCopiedIntoTheHomeworkFolderAndReadInChunks() throws Exception {
        Fn success = new Fn(), fail = new Fn();
        ChooseFileOptionsJSONObject options = new ChooseFileOptionsJSONObject();
        UTSArray<String> extensions = new UTSArray<>();
        extensions.push(".pdf");
        options.setExtension(extensions);
        // Work id 7 selects the folder the picked file is copied into. getHomeworkFileDirByJs
        // later finds the same folder from the id given as the text "7".
        options.setWorkId(7);
        options.setSuccess(success);
        options.setFail(fail);
        IndexKt.chooseFileByJs(options);
        // The module starts a chooser for a result. The real request sits in the chooser's
        // EXTRA_INTENT: a GET_CONTENT whose first MIME type is the one mapped from the ".pdf"
        // extension.
        ShadowActivity.IntentForResult picker = shadowOf(page.get()).getNextStartedActivityForResult();
        Intent asked = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("application/pdf", asked.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);

        // the user picks a document; the runtime hands the picker's answer to the modules
        Uri picked = Uri.parse("content://com.example.documents/homework/essay.pdf");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(ESSAY.getBytes(StandardCharsets.UTF_8)));
        // Hands the answer back under the recorded request code, so it reaches the handler the
        // module set up for this pick. The picked Uri travels in the data field.
        UTSAndroid.dispatchActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        ChooseFileSuccessCallbackResult chosen = success.last();
        assertEquals("essay.pdf", chosen.getName());
        // The size is the number of bytes copied, 60 here.
        assertEquals(ESSAY.length(), chosen.getSize().intValue());
        String dir = IndexKt.getHomeworkFileDirByJs(page.get(), "7");
        // The folder path must end in a separator, since the file's path is the folder followed
        // directly by its bare name.
        assertEquals(dir + "essay.pdf", chosen.getPath());
        assertFalse(fail.called());

        // read back in chunks of 16 bytes, each its own Base64 text, the last one marked
        Fn chunks = new Fn();
        ReadFileOptionsJSONObject read = new ReadFileOptionsJSONObject();
        read.setPath(chosen.getPath());
        // Worked example: 60 bytes read in 16-byte chunks give four calls of 16, 16, 16 and 12
        // bytes. These decode and join back into ESSAY.
        read.setBufferSize(16);
        read.setSuccess(chunks);
        IndexKt.readFileByJs(read);
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (Object[] call : chunks.calls) {
            ReadFileSuccessCallbackResult chunk = (ReadFileSuccessCallbackResult) call[0];
            whole.write(Base64.decode(chunk.getFrameBufferBase64(), Base64.NO_WRAP));
            // The reference compare is true only for the final call, so only the last chunk may
            // carry the last-frame flag.
            assertEquals(call == chunks.calls.get(chunks.calls.size() - 1), chunk.isLastFrame());
        }
        assertEquals(ESSAY, whole.toString("UTF-8"));
        // Ceiling division: (60 + 15) / 16 = 4 chunks.
        assertEquals((ESSAY.length() + 15) / 16, chunks.calls.size());

        // saved again by path elsewhere; sizes and names; the homework's folder goes with it
        File other = new File(page.get().getCacheDir(), "copy");
        other.mkdirs();
        // saveFileByJs takes the target folder first and the source path second, and returns the
        // new file's path.
        String copy = IndexKt.saveFileByJs(other.getPath(), chosen.getPath());
        assertEquals(ESSAY.length(), IndexKt.getFileSizesByJs(new File(copy)).intValue());
        assertEquals("essay.pdf", IndexKt.getFileNameByJs(copy));
        IndexKt.deleteLocalFileByJs(7);
        // Deleting by work id removes the whole folder, not just the file in it.
        assertFalse(new File(dir).exists());
    }

    @Test
    public void aCancelledPickAMissingFileAndBadXmlFail() {
        Fn success = new Fn(), fail = new Fn();
        ChooseFileOptionsJSONObject options = new ChooseFileOptionsJSONObject();
        options.setSuccess(success);
        options.setFail(fail);
        IndexKt.chooseFileByJs(options);
        ShadowActivity.IntentForResult picker = shadowOf(page.get()).getNextStartedActivityForResult();
        // A cancel with no data Intent must reach fail, with the module's cancel message as its
        // only argument, and must never reach success.
        UTSAndroid.dispatchActivityResult(picker.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("用户取消选择", fail.last());
        assertFalse(success.called());

        Fn readFail = new Fn(), chunks = new Fn();
        ReadFileOptionsJSONObject read = new ReadFileOptionsJSONObject();
        // A path in the cache folder that nothing created, so the read must fail before any chunk
        // is sent.
        read.setPath(new File(page.get().getCacheDir(), "none.pdf").getPath());
        read.setSuccess(chunks);
        read.setFail(readFail);
        IndexKt.readFileByJs(read);
        assertEquals("读取文件失败", readFail.last());
        assertFalse(chunks.called());
        // A missing source makes saveFileByJs return an empty string instead of throwing.
        assertEquals("", IndexKt.saveFileByJs(page.get().getCacheDir().getPath(), "/no/such/file.doc"));

        // The b element is never closed, so the conversion gives an empty string.
        assertEquals("", uts.sdk.modules.ytXml2json.IndexKt.XML2JsonStringByJs("<a><b></a>"));
    }

    @Test
    public void xmlBecomesJson() throws Exception {
        String json = uts.sdk.modules.ytXml2json.IndexKt.XML2JsonStringByJs(
                "<xml_result><sentence total_score=\"4.2\"><word content=\"good\"/><word content=\"morning\"/></sentence>"
                        + "<note>well read</note></xml_result>");
        // Attributes become string properties, so 4.2 stays the text "4.2". Repeated word elements
        // become an array in document order. An element's text sits under the key #text.
        JSONObject root = new JSONObject(json).getJSONObject("xml_result");
        assertEquals("4.2", root.getJSONObject("sentence").getString("total_score"));
        assertEquals("morning", root.getJSONObject("sentence").getJSONArray("word").getJSONObject(1).getString("content"));
        assertEquals("well read", root.getJSONObject("note").getString("#text"));
    }
}
