/*
 * Static native entry points for KeyframeSticker: upcasting its smart pointer to Keyframe, reading
 * graph, position, rotation and scale, clearing its dirty flag, and freeing it. Rotation comes
 * back as a double; the other getters return long.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeStickerModuleJNI {
    public static final native long KeyframeSticker_SWIGSmartPtrUpcast(long j);

    public static final native long KeyframeSticker_getGraph(long j, KeyframeSticker keyframeSticker);

    public static final native long KeyframeSticker_getPosition(long j, KeyframeSticker keyframeSticker);

    public static final native double KeyframeSticker_getRotation(long j, KeyframeSticker keyframeSticker);

    public static final native long KeyframeSticker_getScale(long j, KeyframeSticker keyframeSticker);

    public static final native void KeyframeSticker_resetIsDirty(long j, KeyframeSticker keyframeSticker);

    public static final native void delete_KeyframeSticker(long j);
}
