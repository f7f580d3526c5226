/*
 * Declares the static native entry points behind every VectorOfKeyframeAudio list operation, with
 * no Java logic of their own. A call throws UnsatisfiedLinkError unless a loaded native library
 * provides the matching symbol.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfKeyframeAudioModuleJNI {
    /**
     * Vector methods take the native address first and then the Java wrapper, which stays
     * reachable for the whole call.
     */
    public static final native long VectorOfKeyframeAudio_capacity(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio);

    public static final native void VectorOfKeyframeAudio_clear(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio);

    /**
     * This doAdd appends. The SWIG_1 variant adds an index to insert at. Both receive the
     * element's address and its Java object.
     */
    public static final native void VectorOfKeyframeAudio_doAdd__SWIG_0(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio, long itemCPtr, KeyframeAudio keyframeAudio);

    public static final native void VectorOfKeyframeAudio_doAdd__SWIG_1(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio, int index, long itemCPtr, KeyframeAudio keyframeAudio);

    /**
     * doGet, doRemove and doSet return an element address. A zero address is turned into null by
     * the wrapper.
     */
    public static final native long VectorOfKeyframeAudio_doGet(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio, int index);

    public static final native long VectorOfKeyframeAudio_doRemove(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio, int index);

    public static final native void VectorOfKeyframeAudio_doRemoveRange(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio, int fromIndex, int toIndex);

    public static final native long VectorOfKeyframeAudio_doSet(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio, int index, long itemCPtr, KeyframeAudio keyframeAudio);

    public static final native int VectorOfKeyframeAudio_doSize(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio);

    public static final native boolean VectorOfKeyframeAudio_isEmpty(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio);

    public static final native void VectorOfKeyframeAudio_reserve(long cPtr, VectorOfKeyframeAudio vectorOfKeyframeAudio, long capacity);

    /**
     * Frees by address alone. The wrapper calls it only while owning the vector, and at most once.
     */
    public static final native void delete_VectorOfKeyframeAudio(long cPtr);

    /**
     * Constructors return the new vector's address. SWIG_0 takes no arguments and serves the
     * public no-argument constructor.
     */
    public static final native long new_VectorOfKeyframeAudio__SWIG_0();

    public static final native long new_VectorOfKeyframeAudio__SWIG_1(long otherCPtr, VectorOfKeyframeAudio other);

    public static final native long new_VectorOfKeyframeAudio__SWIG_2(int count, long itemCPtr, KeyframeAudio keyframeAudio);
}
