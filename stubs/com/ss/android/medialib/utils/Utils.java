/*
 * Stand-in for the media library's helpers: the device's native audio output sample rate and
 * buffer size, as the audio manager reports them.
 */
package com.ss.android.medialib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.Pair;

public class Utils {
    public static Pair<Integer, Integer> getSystemAudioInfo(Context context) {
        int sampleRate = 44100;
        int framesPerBuffer = 256;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            sampleRate = parse(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE), sampleRate);
            framesPerBuffer = parse(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER), framesPerBuffer);
        }
        return new Pair<>(sampleRate, framesPerBuffer);
    }

    private static int parse(String value, int fallback) {
        try {
            return value != null ? Integer.parseInt(value) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
