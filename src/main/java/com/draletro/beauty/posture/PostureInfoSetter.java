package com.draletro.beauty.posture;

/**
 * Starts fetching a resource; from names what asked for it ("auto" for an automatic download).
 */
public interface PostureInfoSetter {

    void download(String from);

}
