/*
 * Wraps a native complex-replace struct through an ActionParam handle and frees it at most once,
 * on delete or finalization, when owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoReplaceComplexParam extends ActionParam {
    private transient long swigCPtr;

    protected VideoReplaceComplexParam(long cPtr, boolean cMemoryOwn) {
        super(VideoReplaceComplexParamModuleJNI.VideoReplaceComplexParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29949);
        this.swigCPtr = cPtr;
        MethodCollector.o(29949);
    }

    public VideoReplaceComplexParam() {
        // The native call allocates the struct before any of the tracing calls below run.
        this(VideoReplaceComplexParamModuleJNI.new_VideoReplaceComplexParam(), true);
        MethodCollector.i(29952);
        MethodCollector.o(29952);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29950);
        delete();
        MethodCollector.o(29950);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(29951);
        long cPtr = this.swigCPtr;
        // A zero address means delete already ran, so only the base cleanup follows.
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VideoReplaceComplexParamModuleJNI.delete_VideoReplaceComplexParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        // Runs even when this class freed nothing, so ActionParam can release its own state too.
        super.delete();
        MethodCollector.o(29951);
    }
}
