/*
 * Native entry points for Transform: x and y read as doubles, release, and smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class TransformModuleJNI {
    public static final native long Transform_SWIGSmartPtrUpcast(long cPtr);

    public static final native void delete_Transform(long cPtr);

    public static final native double Transform_getX(long cPtr, Transform transform);

    public static final native double Transform_getY(long cPtr, Transform transform);
}
