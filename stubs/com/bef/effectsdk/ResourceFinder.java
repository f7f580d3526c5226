/*
 * Stand-in for the effect renderer's resource finder interface (effect SDK, served by no
 * registry): hands the renderer a native finder for an effect handle and releases it.
 */
package com.bef.effectsdk;

public interface ResourceFinder {
    long createNativeResourceFinder(long effectHandle);

    void release(long effectHandle);
}
