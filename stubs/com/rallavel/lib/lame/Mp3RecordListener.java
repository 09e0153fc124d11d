// Stand-in for the maker's lame library (com.rallavel.lib.lame), not published: what an MP3
// recording reports: a(level) the volume level, a(seconds, path) the time recorded so far,
// b(status, result) the recording's result.
package com.rallavel.lib.lame;

public interface Mp3RecordListener {
    void a(int volumeLevel);

    void a(int seconds, String path);

    void b(int status, String result);
}
