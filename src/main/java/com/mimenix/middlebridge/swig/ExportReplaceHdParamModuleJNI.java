/*
 * Native entry points for ExportReplaceHdParam: construction, deletion, the upcast to ActionParam,
 * and get and set pairs for compileSize and video_params.
 */
package com.mimenix.middlebridge.swig;

public class ExportReplaceHdParamModuleJNI {

    public final static native long new_ExportReplaceHdParam();
    /**
     * Each accessor takes the raw pointer first and the Java wrapper second. Getters return the
     * field as a raw native pointer.
     */
    public final static native long ExportReplaceHdParam_compileSize_get(long jarg1, ExportReplaceHdParam jarg1_);
    public final static native void ExportReplaceHdParam_compileSize_set(long jarg1, ExportReplaceHdParam jarg1_, long jarg2, SizeParam jarg2_);
    public final static native long ExportReplaceHdParam_video_params_get(long jarg1, ExportReplaceHdParam jarg1_);
    public final static native void ExportReplaceHdParam_video_params_set(long jarg1, ExportReplaceHdParam jarg1_, long jarg2, VectorOfExportReplaceHdPathParam jarg2_);
    public final static native void delete_ExportReplaceHdParam(long jarg1);
    public final static native long ExportReplaceHdParam_SWIGUpcast(long jarg1);

  
}
