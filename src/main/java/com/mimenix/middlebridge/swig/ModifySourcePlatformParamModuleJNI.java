/*
 * Declares the native entry points behind ModifySourcePlatformParam: creation, deletion, the
 * upcast to the ActionParam address, get/set pairs for the material_type and seg_id strings, and a
 * get/set pair for the int source_platform.
 */
package com.mimenix.middlebridge.swig;

public class ModifySourcePlatformParamModuleJNI {
    /**
     * Each accessor takes the native address plus the proxy that holds it; passing the proxy keeps
     * it reachable during the call, so finalize cannot free the address while the native code is
     * using it.
     */
    public static final native String ModifySourcePlatformParam_material_type_get(long j, ModifySourcePlatformParam modifySourcePlatformParam);

    public static final native void ModifySourcePlatformParam_material_type_set(long j, ModifySourcePlatformParam modifySourcePlatformParam, String str);

    public static final native String ModifySourcePlatformParam_seg_id_get(long j, ModifySourcePlatformParam modifySourcePlatformParam);

    public static final native void ModifySourcePlatformParam_seg_id_set(long j, ModifySourcePlatformParam modifySourcePlatformParam, String str);

    public static final native int ModifySourcePlatformParam_source_platform_get(long j, ModifySourcePlatformParam modifySourcePlatformParam);

    public static final native void ModifySourcePlatformParam_source_platform_set(long j, ModifySourcePlatformParam modifySourcePlatformParam, int i);

    public static final native long ModifySourcePlatformParam_SWIGUpcast(long j);

    public static final native void delete_ModifySourcePlatformParam(long j);

    public static final native long new_ModifySourcePlatformParam();
}
