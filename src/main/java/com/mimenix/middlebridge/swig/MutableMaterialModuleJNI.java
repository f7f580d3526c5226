/*
 * Native calls for MutableMaterial: deletion, the smart-pointer upcast to Node, and string reads
 * of the cover path, platform and relation video group, each given the native address and its
 * proxy.
 */
package com.mimenix.middlebridge.swig;

public class MutableMaterialModuleJNI {
    public static final native void delete_MutableMaterial(long j);

    public static final native String MutableMaterial_getCoverPath(long j, MutableMaterial mutableMaterial);

    public static final native String MutableMaterial_getPlatform(long j, MutableMaterial mutableMaterial);

    public static final native String MutableMaterial_getRelationVideoGroup(long j, MutableMaterial mutableMaterial);

    public static final native long MutableMaterial_SWIGSmartPtrUpcast(long j);
}
