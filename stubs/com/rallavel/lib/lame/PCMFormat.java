// Stand-in for the maker's lame library (com.rallavel.lib.lame), not published: the sample format
// the MP3 recorder reads from AudioRecord (16-bit is the one the app uses).
package com.rallavel.lib.lame;

public enum PCMFormat {
    PCM_16BIT
}
