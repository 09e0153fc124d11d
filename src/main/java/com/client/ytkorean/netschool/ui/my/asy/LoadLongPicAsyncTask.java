/*
 * Downloads one picture on a background thread, cuts it into horizontal slices of equal height,
 * and delivers the slices by posting a LoadLongPicEvent through the default EventBus once the task
 * finishes on the main thread. Only the first argument passed to execute is used as the URL, and
 * any download or decode failure produces an empty list, not an error.
 */
package com.client.ytkorean.netschool.ui.my.asy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.client.ytkorean.netschool.event.LoadLongPicEvent;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class LoadLongPicAsyncTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] strings) {
        // Copies the raw Object parameters into a String array; a non-String argument makes this
        // copy throw ArrayStoreException.
        return splitLongPic(Arrays.copyOf(strings, strings.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object bitmap) {
        // Runs on the main thread with the list from doInBackground, so subscribers always receive
        // a list, possibly empty.
        postLongPicEvent((ArrayList<Bitmap>) bitmap);
    }

    protected ArrayList<Bitmap> splitLongPic(String... strings) {
        ArrayList<Bitmap> list = new ArrayList<>();
        // An empty or null URL returns the empty list at once, without any network access.
        if (TextUtils.isEmpty(strings[0])) {
            return list;
        }
        try {
            URL url = new URL(strings[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            BitmapFactory.Options options = new BitmapFactory.Options();
            InputStream in = connection.getInputStream();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                // The stream is closed even when decoding throws; the exception then reaches the
                // outer catch.
                in.close();
            }
            // A null bitmap means the stream could not be decoded, and the list stays empty.
            if (bitmap != null) {
                // cut the picture into slices of at most about 2000px height
                int splitCount = bitmap.getHeight() / 2000 + 1;
                // For example, a 4500px-high picture gives 4500/2000+1 = 3 slices starting at 0,
                // 1500 and 3000, each 1500px high. A height of exactly 2000 also gives 2 slices.
                for (int i = 0; i < splitCount; i++) {
                    list.add(Bitmap.createBitmap(bitmap,
                            0,
                            (int)((bitmap.getHeight() / (double)splitCount) * i),
                            bitmap.getWidth(),
                            (int) (bitmap.getHeight() / (double) splitCount)));
                }
                // The full-size bitmap is recycled once all slices have been made from it.
                bitmap.recycle();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the slices made before the failure are
            // still returned.
            e.printStackTrace();
        }
        return list;
    }

    protected void postLongPicEvent(ArrayList<Bitmap> bitmap) {
        // Calls the base onPostExecute before posting the event.
        super.onPostExecute(bitmap);
        EventBus.getDefault().post(new LoadLongPicEvent(bitmap));
    }
}
