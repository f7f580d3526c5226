package com.draletro.beauty.posture;

/**
 * Result of loading postures; isNetwork tells a network load from a local one.
 */
public interface PostureCallback {
    
    void onLoaded(PostureRepository repository, boolean isNetwork);

    void onError(int code, String reason);
}
