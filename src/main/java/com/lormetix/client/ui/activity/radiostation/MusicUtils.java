/*
 * Holds shared media-query settings: column-name arrays for songs, albums, artists and file paths,
 * two bitmap decode option sets and an album-art map and URI, all built once in the static
 * initializer when the class loads. The one method, indexOfSong, is a linear search over a song
 * list and reads none of that static state.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.service.IConstants;

import java.util.HashMap;
import java.util.List;

public class MusicUtils implements IConstants {

    /**
     * Column names in a fixed order; a cursor built from this array returns its columns in this
     * same order, so index-based reads depend on it.
     */
    private static String[] songProjection;
    private static String[] albumProjection;
    private static String[] artistProjection;
    private static String[] dataProjection;

    private static final BitmapFactory.Options decodeOptions;
    private static final BitmapFactory.Options thumbDecodeOptions;

    /**
     * Keyed by a Long id and created empty; nothing shown here adds or removes entries.
     */
    private static final HashMap<Long, Bitmap> albumArtCache;

    private static final Uri albumArtUri;

    static {
        songProjection = (new String[]{
                "_id", "title", "_data", "album_id", "artist", "artist_id", "duration"
        });
        albumProjection = (new String[]{
                "album", "numsongs", "_id", "album_art"
        });
        artistProjection = (new String[]{
                "artist", "number_of_tracks"
        });
        dataProjection = (new String[]{
                "_data"
        });
        decodeOptions = new BitmapFactory.Options();
        thumbDecodeOptions = new BitmapFactory.Options();
        albumArtCache = new HashMap<>();
        albumArtUri = Uri.parse("content://media/external/audio/albumart");
        // RGB_565 keeps no alpha channel and stores 2 bytes per pixel instead of ARGB_8888's 4, so
        // a 300x300 image takes 180,000 bytes rather than 360,000.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inDither = false;
        thumbDecodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        thumbDecodeOptions.inDither = false;
    }

    /**
     * Returns the index of the first song whose songId equals id, or -1 when id is -1, infos is
     * null, or nothing matches.
     */
    public static int indexOfSong(List<MusicInfo> infos, long id) {
        // -1 is treated as "no song", so it is never matched against list entries, even ones whose
        // songId is also -1.
        if (id == -1L) {
            return -1;
        }
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                // With duplicate ids the loop returns the lowest index; with an empty list it
                // falls through to -1.
                if (id == infos.get(i).songId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
