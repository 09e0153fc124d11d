/*
 * Pairs a clarity label with the video URL to play at that clarity.
 */
package com.lormetix.client.nicevideoplayer;

public class Clarity {

    public String clarityName;
    public String videoUrl;
}
