/*
 * Declares the native entry points that read a sticker material's fields, free it, and convert its
 * pointer for the base class. Each getter takes the raw native pointer plus the Java wrapper it
 * belongs to, and there are no setters, so every field access here is read-only.
 */
package com.mimenix.middlebridge.swig;

public class MaterialStickerModuleJNI {
    public static final native String MaterialSticker_getCategoryId(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getCategoryName(long cPtr, MaterialSticker materialSticker);

    public static final native int MaterialSticker_getCheckFlag(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getFormulaId(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getIconUrl(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getName(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getPath(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getPlatform(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getPreviewCoverUrl(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getResourceId(long cPtr, MaterialSticker materialSticker);

    public static final native int MaterialSticker_getSourcePlatform(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getStickerId(long cPtr, MaterialSticker materialSticker);

    public static final native String MaterialSticker_getUnicode(long cPtr, MaterialSticker materialSticker);

    /**
     * Frees the native sticker behind the pointer, so each owned pointer must reach this at most
     * once and must not be used afterward.
     */
    public static final native void delete_MaterialSticker(long cPtr);

    /**
     * Maps a sticker pointer to the pointer form its base class expects.
     */
    public static final native long MaterialSticker_SWIGSmartPtrUpcast(long cPtr);
}
