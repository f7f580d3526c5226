/*
 * Static native accessors for SplitTextParam: a segment id, a split position stored as a long, and
 * left and right content strings, each with a setter and a getter that take the raw pointer plus
 * the wrapper. new_ and delete_ create and free the native object, and SWIGUpcast yields the
 * ActionParam base pointer.
 */
package com.mimenix.middlebridge.swig;

public class SplitTextParamModuleJNI {
   public final static native void SplitTextParam_seg_id_set(long jarg1, SplitTextParam jarg1_, String jarg2);
   public final static native String SplitTextParam_seg_id_get(long jarg1, SplitTextParam jarg1_);
   public final static native void SplitTextParam_split_pos_set(long jarg1, SplitTextParam jarg1_, long jarg2);
   public final static native long SplitTextParam_split_pos_get(long jarg1, SplitTextParam jarg1_);
   public final static native void SplitTextParam_left_content_set(long jarg1, SplitTextParam jarg1_, String jarg2);
   public final static native String SplitTextParam_left_content_get(long jarg1, SplitTextParam jarg1_);
   public final static native void SplitTextParam_right_content_set(long jarg1, SplitTextParam jarg1_, String jarg2);
   public final static native String SplitTextParam_right_content_get(long jarg1, SplitTextParam jarg1_);
   public final static native long new_SplitTextParam();
   public final static native void delete_SplitTextParam(long jarg1);
   public final static native long SplitTextParam_SWIGUpcast(long jarg1);
}
