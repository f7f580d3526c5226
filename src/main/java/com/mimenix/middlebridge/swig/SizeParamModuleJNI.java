/*
 * Static native entry points for SizeParam. Field setters and getters take the raw pointer plus
 * the wrapper object; new_SizeParam returns a fresh pointer and delete_SizeParam frees one.
 * SWIGUpcast turns a SizeParam pointer into its ActionParam base pointer.
 */
package com.mimenix.middlebridge.swig;

public class SizeParamModuleJNI {
   public final static native void SizeParam_width_set(long jarg1, SizeParam jarg1_, int jarg2);
   public final static native int SizeParam_width_get(long jarg1, SizeParam jarg1_);
   public final static native void SizeParam_height_set(long jarg1, SizeParam jarg1_, int jarg2);
   public final static native int SizeParam_height_get(long jarg1, SizeParam jarg1_);
   public final static native long new_SizeParam();
   public final static native void delete_SizeParam(long jarg1);
   public final static native long SizeParam_SWIGUpcast(long jarg1);
}
