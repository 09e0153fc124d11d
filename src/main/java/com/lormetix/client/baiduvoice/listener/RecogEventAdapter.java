/*
 * Implements the Baidu speech EventListener by logging each event's name and params and passing
 * any non-empty data payload to RecordCSUtils.engineFeed. parseVolumeJson fills a Volume holder
 * from a volume JSON string and keeps -1 for any field it cannot read.
 */
package com.lormetix.client.baiduvoice.listener;

import android.content.Context;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.lormetix.client.utils.RecordCSUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecogEventAdapter implements EventListener {
    private static final String TAG = "RecogEventAdapter";

    private Context mContext;
    private IRecogListener listener;

    public RecogEventAdapter(Context context, IRecogListener listener) {
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        Log.i(TAG, "name:" + name + "; params:" + params);

        // offset and length are not read, so the whole array is fed.
        if (data != null && data.length > 0) {
            RecordCSUtils.engineFeed(data);
        }
    }

    private Volume parseVolumeJson(String jsonStr) {
        Volume vol = new Volume();
        vol.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // If volume-percent is missing, the exception skips the volume read as well, and both
            // fields stay -1.
            vol.volumePercent = json.getInt("volume-percent");
            vol.volume = json.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vol;
    }


    private class Volume {
        private int volumePercent = -1;
        private int volume = -1;
        private String origalJson;
    }
}
