/*
 * Loads the ffmpeg native library first and then the lmmedia one.
 */
package com.lemon.media;

public class LmMediaLibrary {
    public static void loadAllMediaLibrary(){
        System.loadLibrary("ffmpeg");
        System.loadLibrary("lmmedia");
    }
}
