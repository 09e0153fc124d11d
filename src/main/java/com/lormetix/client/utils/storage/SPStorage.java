/*
 * Opens the private preferences file named music_player and keeps it per instance; nothing here
 * reads or writes values.
 */
package com.lormetix.client.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The radio player's own preferences file.
 */
public class SPStorage {

    private final SharedPreferences preferences;

    public SPStorage(Context context) {
        preferences = context.getSharedPreferences("music_player", Context.MODE_PRIVATE);
    }
}
