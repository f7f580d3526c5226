/*
 * Declares natives to read a video tracking material's config, map path and result path, reset its
 * dirty state, free it and convert its pointer for the base class.
 */
package com.mimenix.middlebridge.swig;

public class MaterialVideoTrackingModuleJNI {
    /**
     * Config comes back as a bare long for the caller to wrap.
     */
    public static final native long MaterialVideoTracking_getConfig(long cPtr, MaterialVideoTracking materialVideoTracking);

    public static final native String MaterialVideoTracking_getMapPath(long cPtr, MaterialVideoTracking materialVideoTracking);

    public static final native String MaterialVideoTracking_getResultPath(long cPtr, MaterialVideoTracking materialVideoTracking);

    public static final native void MaterialVideoTracking_resetIsDirty(long cPtr, MaterialVideoTracking materialVideoTracking);

    public static final native void delete_MaterialVideoTracking(long cPtr);

    public static final native long MaterialVideoTracking_SWIGSmartPtrUpcast(long cPtr);
}
