/*
 * Wraps a native separate-audio struct behind an ActionParam handle, creating it in the public
 * constructor and freeing it on delete or finalization when owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoSeparateAudioParam extends ActionParam {
    private transient long swigCPtr;

    protected VideoSeparateAudioParam(long cPtr, boolean cMemoryOwn) {
        // When cMemoryOwn is false, this wrapper only views the struct, and delete zeroes the
        // address without freeing it.
        super(VideoSeparateAudioParamModuleJNI.VideoSeparateAudioParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29961);
        this.swigCPtr = cPtr;
        MethodCollector.o(29961);
    }

    public VideoSeparateAudioParam() {
        this(VideoSeparateAudioParamModuleJNI.new_VideoSeparateAudioParam(), true);
        MethodCollector.i(29964);
        MethodCollector.o(29964);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29962);
        delete();
        MethodCollector.o(29962);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(29963);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VideoSeparateAudioParamModuleJNI.delete_VideoSeparateAudioParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        // Base cleanup runs whether or not this class freed anything.
        super.delete();
        MethodCollector.o(29963);
    }
}
