/*
 * Declares only the native upcast, destructor and constructor for a remove-cover parameter object.
 */
package com.mimenix.middlebridge.swig;

public class RemoveCoverParamModuleJNI {
    public static final native long RemoveCoverParam_SWIGUpcast(long j);

    public static final native void delete_RemoveCoverParam(long j);

    public static final native long new_RemoveCoverParam();
}
