/*
 * Native entry points for ExportReplaceHdPathParam: creation, deletion, the upcast to ActionParam,
 * and String get and set pairs for src_path and target_path.
 */
package com.mimenix.middlebridge.swig;

public class ExportReplaceHdPathParamModuleJNI {

    public final static native long new_ExportReplaceHdPathParam();
    public final static native String ExportReplaceHdPathParam_src_path_get(long jarg1, ExportReplaceHdPathParam jarg1_);
    /**
     * Like the getters, each setter takes the raw pointer first and the Java wrapper second,
     * followed by the new value.
     */
    public final static native void ExportReplaceHdPathParam_src_path_set(long jarg1, ExportReplaceHdPathParam jarg1_, String jarg2);
    public final static native String ExportReplaceHdPathParam_target_path_get(long jarg1, ExportReplaceHdPathParam jarg1_);
    public final static native void ExportReplaceHdPathParam_target_path_set(long jarg1, ExportReplaceHdPathParam jarg1_, String jarg2);
    public final static native void delete_ExportReplaceHdPathParam(long jarg1);
    public final static native long ExportReplaceHdPathParam_SWIGUpcast(long jarg1);

  
}
