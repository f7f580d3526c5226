/*
 * Wraps a native video-speed struct behind an ActionParam handle and frees it at most once, when
 * delete or the finalizer runs, if owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoSpeedParam extends ActionParam {
    private transient long swigCPtr;

    protected VideoSpeedParam(long cPtr, boolean cMemoryOwn) {
        // Super first receives the upcast address, and this class then stores the original address
        // for its own free.
        super(VideoSpeedParamModuleJNI.VideoSpeedParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29965);
        this.swigCPtr = cPtr;
        MethodCollector.o(29965);
    }

    public VideoSpeedParam() {
        this(VideoSpeedParamModuleJNI.new_VideoSpeedParam(), true);
        MethodCollector.i(29968);
        MethodCollector.o(29968);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29966);
        delete();
        MethodCollector.o(29966);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(29967);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            // Only an owning wrapper frees the struct, while a non-owning one just forgets its
            // address.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VideoSpeedParamModuleJNI.delete_VideoSpeedParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(29967);
    }
}
