/*
 * Wraps a native video-replace struct through an ActionParam handle and frees it at most once, on
 * delete or finalization, when owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoReplaceParam extends ActionParam {
    /**
     * Separate from the base class's pointer, this holds the derived address that the delete call
     * below frees.
     */
    private transient long swigCPtr;

    protected VideoReplaceParam(long cPtr, boolean cMemoryOwn) {
        super(VideoReplaceParamModuleJNI.VideoReplaceParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29953);
        this.swigCPtr = cPtr;
        MethodCollector.o(29953);
    }

    public VideoReplaceParam() {
        // Passing true makes this wrapper the owner of the struct just allocated.
        this(VideoReplaceParamModuleJNI.new_VideoReplaceParam(), true);
        MethodCollector.i(29956);
        MethodCollector.o(29956);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29954);
        delete();
        MethodCollector.o(29954);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(29955);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VideoReplaceParamModuleJNI.delete_VideoReplaceParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(29955);
    }
}
