/*
 * Native entry points for FixPathNonExistsParams: creation, deletion, the upcast to ActionParam,
 * and String get and set pairs for path and seg_id.
 */
package com.mimenix.middlebridge.swig;

public class FixPathNonExistsParamsModuleJNI {

    public final static native long new_FixPathNonExistsParams();
    public final static native String FixPathNonExistsParams_path_get(long jarg1, FixPathNonExistsParams jarg1_);
    /**
     * Each setter takes the raw pointer first, then the Java wrapper, then the new string.
     */
    public final static native void FixPathNonExistsParams_path_set(long jarg1, FixPathNonExistsParams jarg1_, String jarg2);
    public final static native String FixPathNonExistsParams_seg_id_get(long jarg1, FixPathNonExistsParams jarg1_);
    public final static native void FixPathNonExistsParams_seg_id_set(long jarg1, FixPathNonExistsParams jarg1_, String jarg2);
    public final static native void delete_FixPathNonExistsParams(long jarg1);
    public final static native long FixPathNonExistsParams_SWIGUpcast(long jarg1);

  
}
