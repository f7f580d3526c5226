/*
 * Declares the native calls for a canvas material: album image, color, image, image id and image
 * name as Strings, blur as a double, plus a pointer upcast and destruction.
 */
package com.mimenix.middlebridge.swig;

public class MaterialCanvasModuleJNI {
    public static final native long MaterialCanvas_SWIGSmartPtrUpcast(long j);

    public static final native String MaterialCanvas_getAlbumImage(long j, MaterialCanvas materialCanvas);

    /**
     * Blur is the only numeric value among these getters; everything else comes back as a String.
     */
    public static final native double MaterialCanvas_getBlur(long j, MaterialCanvas materialCanvas);

    public static final native String MaterialCanvas_getColor(long j, MaterialCanvas materialCanvas);

    public static final native String MaterialCanvas_getImage(long j, MaterialCanvas materialCanvas);

    public static final native String MaterialCanvas_getImageId(long j, MaterialCanvas materialCanvas);

    public static final native String MaterialCanvas_getImageName(long j, MaterialCanvas materialCanvas);

    public static final native void delete_MaterialCanvas(long j);
}
