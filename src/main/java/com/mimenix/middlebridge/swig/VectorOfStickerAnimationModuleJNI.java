/*
 * Declares the static native functions behind VectorOfStickerAnimation. Each vector function takes
 * the vector's native address followed by its Java wrapper. Functions that accept an element also
 * take the element's address and its StickerAnimation wrapper, and element results come back as
 * long addresses.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfStickerAnimationModuleJNI {
    public static final native long VectorOfStickerAnimation_capacity(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation);

    public static final native void VectorOfStickerAnimation_clear(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation);

    /**
     * Appends at the end; the SWIG_1 overload below takes an index to insert at.
     */
    public static final native void VectorOfStickerAnimation_doAdd__SWIG_0(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation, long elementPtr, StickerAnimation stickerAnimation);

    public static final native void VectorOfStickerAnimation_doAdd__SWIG_1(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation, int i, long elementPtr, StickerAnimation stickerAnimation);

    public static final native long VectorOfStickerAnimation_doGet(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation, int i);

    public static final native long VectorOfStickerAnimation_doRemove(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation, int i);

    /**
     * fromIndex and toIndex arrive unchanged from VectorOfStickerAnimation.removeRange.
     */
    public static final native void VectorOfStickerAnimation_doRemoveRange(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation, int fromIndex, int toIndex);

    public static final native long VectorOfStickerAnimation_doSet(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation, int i, long elementPtr, StickerAnimation stickerAnimation);

    public static final native int VectorOfStickerAnimation_doSize(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation);

    public static final native boolean VectorOfStickerAnimation_isEmpty(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation);

    public static final native void VectorOfStickerAnimation_reserve(long cPtr, VectorOfStickerAnimation vectorOfStickerAnimation, long count);

    /**
     * Takes only the address; VectorOfStickerAnimation.delete calls it at most once and then
     * zeroes its own copy of the address.
     */
    public static final native void delete_VectorOfStickerAnimation(long cPtr);

    /**
     * Returns the address of a newly created vector, which the no-argument
     * VectorOfStickerAnimation constructor wraps as owned.
     */
    public static final native long new_VectorOfStickerAnimation__SWIG_0();

    public static final native long new_VectorOfStickerAnimation__SWIG_1(long otherPtr, VectorOfStickerAnimation vectorOfStickerAnimation);

    public static final native long new_VectorOfStickerAnimation__SWIG_2(int count, long elementPtr, StickerAnimation stickerAnimation);
}
