// Stand-in for the maker's lame library (com.rallavel.lib.lame), not published; the original wraps
// the native LAME MP3 encoder, of which no build is available. This plain stand-in encodes no MP3:
// it writes the 16-bit mono samples it is given as a WAV stream (a RIFF header whose sizes say
// "unknown length", then the samples), which players read, so a recording stays playable.
package com.rallavel.lib.lame;

public class LameUtil {
    /** The recorder captures 16 kHz mono. */
    private static final int SAMPLE_RATE = 16000;
    private static final int HEADER_SIZE = 44;

    private static boolean headerWritten = false;

    /**
     * Writes the samples of the left channel (the recorder passes the same array for both) as
     * 16-bit little-endian PCM into mp3buf, after the WAV header on the first call of a recording.
     * Returns the number of bytes written, or -1 when mp3buf is too small.
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int offset = 0;
        int needed = samples * 2 + (headerWritten ? 0 : HEADER_SIZE);
        if (mp3buf == null || mp3buf.length < needed) return -1;
        if (!headerWritten) {
            offset = writeHeader(mp3buf);
            headerWritten = true;
        }
        for (int i = 0; i < samples; i++) {
            short s = bufferLeft[i];
            mp3buf[offset++] = (byte) (s & 0xff);
            mp3buf[offset++] = (byte) ((s >> 8) & 0xff);
        }
        return offset;
    }

    /** Nothing is buffered: returns 0. */
    public static synchronized int flush(byte[] mp3buf) {
        return 0;
    }

    /** Ends the recording: the next encode starts a new stream. */
    public static synchronized void close() {
        headerWritten = false;
    }

    private static int writeHeader(byte[] b) {
        int byteRate = SAMPLE_RATE * 2;
        int i = 0;
        i = ascii(b, i, "RIFF");
        i = int32(b, i, 0xFFFFFFFF);
        i = ascii(b, i, "WAVE");
        i = ascii(b, i, "fmt ");
        i = int32(b, i, 16);
        i = int16(b, i, 1);            // PCM
        i = int16(b, i, 1);            // mono
        i = int32(b, i, SAMPLE_RATE);
        i = int32(b, i, byteRate);
        i = int16(b, i, 2);            // block align
        i = int16(b, i, 16);           // bits per sample
        i = ascii(b, i, "data");
        i = int32(b, i, 0xFFFFFFFF);
        return i;
    }

    private static int ascii(byte[] b, int i, String s) {
        for (int k = 0; k < s.length(); k++) b[i++] = (byte) s.charAt(k);
        return i;
    }

    private static int int32(byte[] b, int i, int v) {
        b[i++] = (byte) v;
        b[i++] = (byte) (v >> 8);
        b[i++] = (byte) (v >> 16);
        b[i++] = (byte) (v >> 24);
        return i;
    }

    private static int int16(byte[] b, int i, int v) {
        b[i++] = (byte) v;
        b[i++] = (byte) (v >> 8);
        return i;
    }
}
