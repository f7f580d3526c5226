/*
 * Declares the native functions behind VectorOfRelationship; any call fails with
 * UnsatisfiedLinkError unless the library that implements them has been loaded.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfRelationshipModuleJNI {

    /**
     * Vector-level functions take the native vector address jarg1 followed by the Java wrapper
     * jarg1_; element arguments arrive the same way, as an address from Relationship.getCPtr plus
     * the object.
     */
    public final static native long VectorOfRelationship_capacity(long jarg1, VectorOfRelationship jarg1_);
    public final static native void VectorOfRelationship_clear(long jarg1, VectorOfRelationship jarg1_);
    /**
     * Returned longs are native element addresses, and 0 means no element, which the wrapper turns
     * into null.
     */
    public final static native long VectorOfRelationship_doRemove(long jarg1, VectorOfRelationship jarg1_, int jarg2);
    public final static native long VectorOfRelationship_doGet(long jarg1, VectorOfRelationship jarg1_, int jarg2);
    public final static native long VectorOfRelationship_doSet(long jarg1, VectorOfRelationship jarg1_, int jarg2, long jarg3, Relationship jarg3_);
    /**
     * The two doAdd overloads differ only by the int insertion index in the second one, which
     * addAt uses; addItem uses this first one.
     */
    public final static native void VectorOfRelationship_doAdd__SWIG_0(long jarg1, VectorOfRelationship jarg1_, long jarg2, Relationship jarg2_);
    public final static native void VectorOfRelationship_doAdd__SWIG_1(long jarg1, VectorOfRelationship jarg1_, int jarg2, long jarg3, Relationship jarg3_);
    public final static native int VectorOfRelationship_doSize(long jarg1, VectorOfRelationship jarg1_);
    public final static native boolean VectorOfRelationship_isEmpty(long jarg1, VectorOfRelationship jarg1_);
    public final static native void VectorOfRelationship_doRemoveRange(long jarg1, VectorOfRelationship jarg1_, int jarg2, int jarg3);
    public final static native void VectorOfRelationship_reserve(long jarg1, VectorOfRelationship jarg1_, long jarg2);
    /**
     * Returns the address of a new empty vector, which the no-argument VectorOfRelationship
     * constructor takes ownership of.
     */
    public final static native long new_VectorOfRelationship__SWIG_0();
    public final static native long new_VectorOfRelationship__SWIG_1(long jarg1, VectorOfRelationship jarg1_);
    public final static native long new_VectorOfRelationship__SWIG_2(int jarg1, long jarg2, Relationship jarg2_);
    /**
     * Frees the vector; VectorOfRelationship.delete calls it only while the wrapper still owns the
     * address.
     */
    public final static native void delete_VectorOfRelationship(long jarg1);
}
