/*
 * Stand-in for the TTVideoEngine player SDK (no player or decoder here): it keeps the source and
 * surface it is given and reports the playback states a player goes through (playing, paused,
 * stopped) to its listener; a source that is missing is reported as an error.
 */
package com.ss.ttvideoengine;

import android.content.Context;
import android.view.Surface;

import com.ss.ttvideoengine.utils.Error;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    private VideoEngineListener listener;
    private String url;
    private Surface surface;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private boolean released;

    public TTVideoEngine(Context context, int type) {
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setDirectURL(String url) {
        this.url = url;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void play() {
        if (released) {
            return;
        }
        if (url == null || url.isEmpty()) {
            setState(PLAYBACK_STATE_ERROR);
            if (listener != null) {
                listener.onError(new Error(Error.NO_SOURCE, "no source to play"));
            }
            return;
        }
        setState(PLAYBACK_STATE_PLAYING);
    }

    public void pause() {
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            setState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void stop() {
        if (playbackState == PLAYBACK_STATE_PLAYING || playbackState == PLAYBACK_STATE_PAUSED) {
            setState(PLAYBACK_STATE_STOPPED);
        }
    }

    public void release() {
        stop();
        released = true;
        listener = null;
        surface = null;
    }

    private void setState(int state) {
        playbackState = state;
        if (listener != null) {
            listener.onPlaybackStateChanged(this, state);
        }
    }
}
