/*
 * Declares the JNI calls behind GlobalFilterReplaceParam: the upcast, a String segment id accessor
 * pair, a MaterialEffectParam filter accessor pair, and allocation and release.
 */
package com.mimenix.middlebridge.swig;

public class GlobalFilterReplaceParamModuleJNI {
   public final static native long GlobalFilterReplaceParam_SWIGUpcast(long cPtr);
   public final static native String GlobalFilterReplaceParam_segment_id_get(long cPtr, GlobalFilterReplaceParam globalFilterReplaceParam);
   public final static native void GlobalFilterReplaceParam_segment_id_set(long cPtr, GlobalFilterReplaceParam globalFilterReplaceParam, String value);
   public final static native long GlobalFilterReplaceParam_filter_get(long cPtr, GlobalFilterReplaceParam globalFilterReplaceParam);
   /**
    * The filter setter takes the value's native address and then the MaterialEffectParam wrapper
    * that holds it.
    */
   public final static native void GlobalFilterReplaceParam_filter_set(long cPtr, GlobalFilterReplaceParam globalFilterReplaceParam, long valueCPtr, MaterialEffectParam materialEffectParam);
   public final static native long new_GlobalFilterReplaceParam();
   public final static native void delete_GlobalFilterReplaceParam(long cPtr);
}
