/*
 * Wraps a native realtime-denoise struct as an ActionParam and frees it only when this wrapper
 * owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoRealtimeDenoiseParam extends ActionParam {
    /**
     * Holds the address of the native struct, and is zero once delete has run.
     */
    private transient long swigCPtr;

    protected VideoRealtimeDenoiseParam(long cPtr, boolean cMemoryOwn) {
        // The base class gets the upcast address, while this class keeps the original address for
        // its own free.
        super(VideoRealtimeDenoiseParamModuleJNI.VideoRealtimeDenoiseParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29937);
        this.swigCPtr = cPtr;
        MethodCollector.o(29937);
    }

    public VideoRealtimeDenoiseParam() {
        // Passing true makes this wrapper the owner, so delete frees the struct it allocated.
        this(VideoRealtimeDenoiseParamModuleJNI.new_VideoRealtimeDenoiseParam(), true);
        MethodCollector.i(29940);
        MethodCollector.o(29940);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29938);
        delete();
        MethodCollector.o(29938);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(29939);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                // Ownership is cleared before the free, so a later delete, including the one from
                // finalize, never frees the same address twice.
                this.swigCMemOwn = false;
                VideoRealtimeDenoiseParamModuleJNI.delete_VideoRealtimeDenoiseParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(29939);
    }
}
