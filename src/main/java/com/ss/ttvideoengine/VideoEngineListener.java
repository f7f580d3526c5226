/* Stand-in for the TTVideoEngine player SDK: what a player tells its listener. */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineListener {
    void onPlaybackStateChanged(TTVideoEngine engine, int playbackState);

    void onError(Error error);
}
