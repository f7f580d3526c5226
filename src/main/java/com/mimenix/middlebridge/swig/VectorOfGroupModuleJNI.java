/*
 * Declares the static native methods VectorOfGroup calls, one per vector operation plus
 * constructors and a destructor. Vector operations take the raw vector pointer as a long and the
 * VectorOfGroup wrapper. Elements go in as a pointer plus a Group, and element results return as
 * longs that the caller maps to a Group or null.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfGroupModuleJNI {
    public static final native long VectorOfGroup_capacity(long cPtr, VectorOfGroup vector);

    public static final native void VectorOfGroup_clear(long cPtr, VectorOfGroup vector);

    public static final native void VectorOfGroup_doAdd__SWIG_0(long cPtr, VectorOfGroup vector, long valuePtr, Group value);

    public static final native void VectorOfGroup_doAdd__SWIG_1(long cPtr, VectorOfGroup vector, int index, long valuePtr, Group value);

    /**
     * Returns the element pointer at index; VectorOfGroup turns 0 into null.
     */
    public static final native long VectorOfGroup_doGet(long cPtr, VectorOfGroup vector, int index);

    public static final native long VectorOfGroup_doRemove(long cPtr, VectorOfGroup vector, int index);

    public static final native void VectorOfGroup_doRemoveRange(long cPtr, VectorOfGroup vector, int fromIndex, int toIndex);

    /**
     * Its long result is what setGroup returns as the previous element.
     */
    public static final native long VectorOfGroup_doSet(long cPtr, VectorOfGroup vector, int index, long valuePtr, Group value);

    public static final native int VectorOfGroup_doSize(long cPtr, VectorOfGroup vector);

    public static final native boolean VectorOfGroup_isEmpty(long cPtr, VectorOfGroup vector);

    /**
     * Takes a long count, matching capacity's long result.
     */
    public static final native void VectorOfGroup_reserve(long cPtr, VectorOfGroup vector, long count);

    /**
     * Within this code it is called only from VectorOfGroup.delete, and only for an owned, nonzero
     * pointer.
     */
    public static final native void delete_VectorOfGroup(long cPtr);

    public static final native long new_VectorOfGroup__SWIG_0();

    public static final native long new_VectorOfGroup__SWIG_1(long otherPtr, VectorOfGroup other);

    public static final native long new_VectorOfGroup__SWIG_2(int count, long valuePtr, Group value);
}
