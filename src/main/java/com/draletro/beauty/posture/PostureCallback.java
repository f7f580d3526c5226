package com.draletro.beauty.posture;

/**
 * Result of loading postures; useCache is true for postures read from the local cache, false for
 * those loaded from the network.
 */
public interface PostureCallback {
    
    void onResult(PostureRepository repository, boolean useCache);

    void onError(int code, String reason);
}
