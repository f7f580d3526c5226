/*
 * Declares the native accessors for a text material: font, color, spacing, shadow, underline and
 * layout properties, each read through the raw pointer together with its MaterialText wrapper.
 * Numeric properties come back as int or double, colors and identifiers as strings, and flags as
 * booleans. Beyond reads, the class can clear the native dirty state, free the object and convert
 * its pointer for the base class.
 */
package com.mimenix.middlebridge.swig;

public class MaterialTextModuleJNI {
    /**
     * Alignment is returned as a raw int code, with no enum conversion at this layer.
     */
    public static final native int MaterialText_getAlignment(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getBackgroundAlpha(long cPtr, MaterialText materialText);

    /**
     * This color, like the other color getters here, is returned as a string rather than a packed
     * integer.
     */
    public static final native String MaterialText_getBackgroundColor(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getBoldWidth(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getBorderColor(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getBorderWidth(long cPtr, MaterialText materialText);

    public static final native int MaterialText_getCheckFlag(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getContent(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontCategoryId(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontCategoryName(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontId(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontName(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontPath(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontResourceId(long cPtr, MaterialText materialText);

    /**
     * Font size is a double while getTextSize returns an int; the two are separate native fields,
     * read independently.
     */
    public static final native double MaterialText_getFontSize(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontTitle(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getFontUrl(long cPtr, MaterialText materialText);

    public static final native boolean MaterialText_getHasShadow(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getInitialScale(long cPtr, MaterialText materialText);

    public static final native int MaterialText_getItalicDegree(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getKtvColor(long cPtr, MaterialText materialText);

    public static final native int MaterialText_getLayerWeight(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getLetterSpacing(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getLineSpacing(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getShadowAlpha(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getShadowAngle(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getShadowColor(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getShadowDistance(long cPtr, MaterialText materialText);

    /**
     * Returns a long rather than a Java object, so any wrapping of the shadow point is left to the
     * caller.
     */
    public static final native long MaterialText_getShadowPoint(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getShadowSmoothing(long cPtr, MaterialText materialText);

    public static final native boolean MaterialText_getShapeClipX(long cPtr, MaterialText materialText);

    public static final native boolean MaterialText_getShapeClipY(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getStyleName(long cPtr, MaterialText materialText);

    public static final native int MaterialText_getSubType(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getTextAlpha(long cPtr, MaterialText materialText);

    public static final native String MaterialText_getTextColor(long cPtr, MaterialText materialText);

    public static final native int MaterialText_getTextSize(long cPtr, MaterialText materialText);

    /**
     * Like getShadowPoint, this hands back a bare long and leaves any wrapping to the caller.
     */
    public static final native long MaterialText_getTextToAudioIds(long cPtr, MaterialText materialText);

    public static final native int MaterialText_getTypesetting(long cPtr, MaterialText materialText);

    public static final native boolean MaterialText_getUnderline(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getUnderlineOffset(long cPtr, MaterialText materialText);

    public static final native double MaterialText_getUnderlineWidth(long cPtr, MaterialText materialText);

    public static final native boolean MaterialText_getUseEffectDefaultColor(long cPtr, MaterialText materialText);

    /**
     * Unlike the getters, it returns nothing and takes no value; call it only through a pointer
     * that has not been freed.
     */
    public static final native void MaterialText_resetIsDirty(long cPtr, MaterialText materialText);

    /**
     * Frees the native text object; MaterialText.delete() calls it only while it owns the pointer
     * and then zeroes the pointer, so a second delete cannot reach it.
     */
    public static final native void delete_MaterialText(long cPtr);

    /**
     * MaterialText's constructor calls this before anything else and passes its result to Material
     * as the base pointer.
     */
    public static final native long MaterialText_SWIGSmartPtrUpcast(long cPtr);
}
