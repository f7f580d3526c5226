/*
 * Declares the static native entry points behind VectorOfTrack, with the same shape as the
 * text-style vector's. A vector is passed as a raw handle plus its Java wrapper, and a Track
 * argument as its handle plus the Track object. Returned handles are plain long values;
 * VectorOfTrack maps zero to null and wraps the rest as owning.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfTrackModuleJNI {
    public static final native long VectorOfTrack_capacity(long cPtr, VectorOfTrack vectorOfTrack);

    public static final native void VectorOfTrack_clear(long cPtr, VectorOfTrack vectorOfTrack);

    /**
     * Append overload without an index; doAdd__SWIG_1 takes the index.
     */
    public static final native void VectorOfTrack_doAdd__SWIG_0(long cPtr, VectorOfTrack vectorOfTrack, long elementCPtr, Track track);

    public static final native void VectorOfTrack_doAdd__SWIG_1(long cPtr, VectorOfTrack vectorOfTrack, int index, long elementCPtr, Track track);

    /**
     * May return 0, which getNative turns into null.
     */
    public static final native long VectorOfTrack_doGet(long cPtr, VectorOfTrack vectorOfTrack, int index);

    public static final native long VectorOfTrack_doRemove(long cPtr, VectorOfTrack vectorOfTrack, int index);

    public static final native void VectorOfTrack_doRemoveRange(long cPtr, VectorOfTrack vectorOfTrack, int fromIndex, int toIndex);

    public static final native long VectorOfTrack_doSet(long cPtr, VectorOfTrack vectorOfTrack, int index, long elementCPtr, Track track);

    public static final native int VectorOfTrack_doSize(long cPtr, VectorOfTrack vectorOfTrack);

    public static final native boolean VectorOfTrack_isEmpty(long cPtr, VectorOfTrack vectorOfTrack);

    public static final native void VectorOfTrack_reserve(long cPtr, VectorOfTrack vectorOfTrack, long capacity);

    /**
     * Frees by handle alone; VectorOfTrack.delete calls it only while it owns the vector.
     */
    public static final native void delete_VectorOfTrack(long cPtr);

    public static final native long new_VectorOfTrack__SWIG_0();

    public static final native long new_VectorOfTrack__SWIG_1(long cPtr, VectorOfTrack vectorOfTrack);

    public static final native long new_VectorOfTrack__SWIG_2(int count, long elementCPtr, Track track);
}
