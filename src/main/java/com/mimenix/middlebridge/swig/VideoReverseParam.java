/*
 * Wraps a native video-reverse struct through an ActionParam handle. VideoReplaceComplexParam
 * nests the same struct type as its reverse info.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoReverseParam extends ActionParam {
    /**
     * This is kept even after super gets the upcast address, because the derived free below needs
     * the original address.
     */
    private transient long swigCPtr;

    protected VideoReverseParam(long cPtr, boolean cMemoryOwn) {
        super(VideoReverseParamModuleJNI.VideoReverseParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29957);
        this.swigCPtr = cPtr;
        MethodCollector.o(29957);
    }

    public VideoReverseParam() {
        this(VideoReverseParamModuleJNI.new_VideoReverseParam(), true);
        MethodCollector.i(29960);
        MethodCollector.o(29960);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29958);
        delete();
        MethodCollector.o(29958);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(29959);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                // Ownership is reset first, so a second pass sees no ownership and skips the free.
                this.swigCMemOwn = false;
                VideoReverseParamModuleJNI.delete_VideoReverseParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(29959);
    }
}
