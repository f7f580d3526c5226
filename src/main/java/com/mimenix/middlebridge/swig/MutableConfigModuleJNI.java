/*
 * Native calls for MutableConfig: read the int align mode, fetch the mutable materials as a native
 * address, reset the dirty state, upcast to Node, and delete; there is no creation call.
 */
package com.mimenix.middlebridge.swig;

public class MutableConfigModuleJNI {
    public static final native int MutableConfig_getAlignMode(long j, MutableConfig mutableConfig);

    public static final native long MutableConfig_getMutableMaterials(long j, MutableConfig mutableConfig);

    public static final native void MutableConfig_resetIsDirty(long j, MutableConfig mutableConfig);

    public static final native long MutableConfig_SWIGSmartPtrUpcast(long j);

    public static final native void delete_MutableConfig(long j);
}
