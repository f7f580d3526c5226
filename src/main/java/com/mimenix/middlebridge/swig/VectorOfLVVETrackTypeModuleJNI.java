/*
 * Declares the static native entry points behind the LVVETrackType list wrapper. Each element
 * operation takes the native handle together with the wrapper object, and element values travel as
 * ints. The new_ functions return the long handle that the wrapper stores, and delete_ takes only
 * that handle back to free it. Overloads are told apart by their __SWIG_ suffixes; for example,
 * doAdd__SWIG_0 takes a value alone, while doAdd__SWIG_1 also takes an index.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfLVVETrackTypeModuleJNI
{
	/**
	 * capacity and reserve work with long counts, while doSize returns an int.
	 */
	public static final native long VectorOfLVVETrackType_capacity (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType);
	
	public static final native void VectorOfLVVETrackType_clear (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType);
	
	public static final native void VectorOfLVVETrackType_doAdd__SWIG_0 (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType, int paramInt);
	
	public static final native void VectorOfLVVETrackType_doAdd__SWIG_1 (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType, int paramInt1, int paramInt2);
	
	public static final native int VectorOfLVVETrackType_doGet (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType, int paramInt);
	
	public static final native int VectorOfLVVETrackType_doRemove (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType, int paramInt);
	
	public static final native void VectorOfLVVETrackType_doRemoveRange (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType, int paramInt1, int paramInt2);
	
	public static final native int VectorOfLVVETrackType_doSet (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType, int paramInt1, int paramInt2);
	
	public static final native int VectorOfLVVETrackType_doSize (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType);
	
	public static final native boolean VectorOfLVVETrackType_isEmpty (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType);
	
	public static final native void VectorOfLVVETrackType_reserve (long paramLong1, VectorOfLVVETrackType paramVectorOfLVVETrackType, long paramLong2);
	
	public static final native void delete_VectorOfLVVETrackType (long paramLong);
	
	public static final native long new_VectorOfLVVETrackType__SWIG_0 ();
	
	public static final native long new_VectorOfLVVETrackType__SWIG_1 (long paramLong, VectorOfLVVETrackType paramVectorOfLVVETrackType);
	
	public static final native long new_VectorOfLVVETrackType__SWIG_2 (int paramInt1, int paramInt2);
}
