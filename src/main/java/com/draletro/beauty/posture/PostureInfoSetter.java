package com.draletro.beauty.posture;

/**
 * Starts fetching a resource into the given model path.
 */
public interface PostureInfoSetter {

    void download(String modelPath);

}
