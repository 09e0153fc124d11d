/*
 * Stand-in for GalleryFinal 1.4.8.7 (not served): the invisible screen between GalleryFinal and
 * the system. It opens the system image picker (or the camera), copies what comes back into
 * files in the app's cache, reads their sizes, and hands them to GalleryFinal's callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {

    static final String EXTRA_MODE = "galleryfinal_mode";
    static final String EXTRA_MAX_SIZE = "galleryfinal_max_size";
    static final int MODE_GALLERY = 1;
    static final int MODE_CAMERA = 2;
    private static final int REQUEST_PICK = 1;

    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
        if (savedInstanceState != null) {
            // The system screen is already open; its result comes to onActivityResult.
            return;
        }
        Intent intent;
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA) {
            // No EXTRA_OUTPUT is given, so the camera app returns only its small preview bitmap in
            // the "data" extra, and that preview is what collect saves. GalleryFinal's own camera
            // has the full-size picture written to a file.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            finishWith(null, "no app can provide photos");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finishWith(null, "cancelled");
            return;
        }
        // Copying may take a moment for large photos, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoInfo> photos = new ArrayList<>();
                String error = null;
                try {
                    collect(data, photos);
                } catch (IOException e) {
                    error = e.getMessage();
                }
                final String errorMsg = error != null ? error : photos.isEmpty() ? "no photo picked" : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWith(errorMsg == null ? photos : null, errorMsg);
                    }
                });
            }
        }).start();
    }

    private void collect(Intent data, List<PhotoInfo> photos) throws IOException {
        Bundle extras = data.getExtras();
        if (extras != null && extras.get("data") instanceof Bitmap) {
            // The camera hands back its picture as a bitmap.
            File file = newPhotoFile();
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) extras.get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            photos.add(photoOf(file));
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // ACTION_GET_CONTENT has no way to cap how many images are chosen; it can only allow or
        // forbid several. Picks past maxSize are therefore dropped here without notice, whereas
        // GalleryFinal's own photo grid refuses picks beyond the limit.
        for (int i = 0; i < uris.size() && photos.size() < maxSize; i++) {
            File file = newPhotoFile();
            try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot read " + uris.get(i));
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            photos.add(photoOf(file));
        }
    }

    private File newPhotoFile() {
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + "_" + dir.list().length + ".jpg");
    }

    private static PhotoInfo photoOf(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(file.getAbsolutePath());
        photo.setWidth(options.outWidth);
        photo.setHeight(options.outHeight);
        return photo;
    }

    private void finishWith(List<PhotoInfo> photos, String errorMsg) {
        finish();
        GalleryFinal.deliver(photos, errorMsg);
    }
}
