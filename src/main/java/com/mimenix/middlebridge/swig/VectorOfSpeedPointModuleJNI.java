/*
 * Declares the static native entry points that VectorOfSpeedPoint calls. Each takes the vector's
 * raw handle, and the instance operations also take the Java wrapper, which keeps it reachable
 * during the call.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfSpeedPointModuleJNI {
    /**
     * Capacity and reserve's argument are long, while doSize returns int.
     */
    public static final native long VectorOfSpeedPoint_capacity(long selfPtr, VectorOfSpeedPoint self);

    public static final native void VectorOfSpeedPoint_clear(long selfPtr, VectorOfSpeedPoint self);

    /**
     * Elements travel as a handle plus their SpeedPoint wrapper; the __SWIG_1 overload takes an
     * insert index before them.
     */
    public static final native void VectorOfSpeedPoint_doAdd__SWIG_0(long selfPtr, VectorOfSpeedPoint self, long valuePtr, SpeedPoint value);

    public static final native void VectorOfSpeedPoint_doAdd__SWIG_1(long selfPtr, VectorOfSpeedPoint self, int index, long valuePtr, SpeedPoint value);

    public static final native long VectorOfSpeedPoint_doGet(long selfPtr, VectorOfSpeedPoint self, int index);

    public static final native long VectorOfSpeedPoint_doRemove(long selfPtr, VectorOfSpeedPoint self, int index);

    public static final native void VectorOfSpeedPoint_doRemoveRange(long selfPtr, VectorOfSpeedPoint self, int fromIndex, int toIndex);

    public static final native long VectorOfSpeedPoint_doSet(long selfPtr, VectorOfSpeedPoint self, int index, long valuePtr, SpeedPoint value);

    public static final native int VectorOfSpeedPoint_doSize(long selfPtr, VectorOfSpeedPoint self);

    public static final native boolean VectorOfSpeedPoint_isEmpty(long selfPtr, VectorOfSpeedPoint self);

    public static final native void VectorOfSpeedPoint_reserve(long selfPtr, VectorOfSpeedPoint self, long capacity);

    /**
     * Takes only the handle; VectorOfSpeedPoint.delete calls it after clearing its ownership flag.
     */
    public static final native void delete_VectorOfSpeedPoint(long selfPtr);

    public static final native long new_VectorOfSpeedPoint__SWIG_0();

    /**
     * Each constructor returns a new handle. Overload 1 takes another vector's handle and wrapper,
     * and overload 2 takes a count plus an element handle and wrapper.
     */
    public static final native long new_VectorOfSpeedPoint__SWIG_1(long otherPtr, VectorOfSpeedPoint other);

    public static final native long new_VectorOfSpeedPoint__SWIG_2(int count, long valuePtr, SpeedPoint value);
}
