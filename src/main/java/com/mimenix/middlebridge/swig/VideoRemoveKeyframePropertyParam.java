/*
 * Holds a native remove-keyframe-property struct behind an ActionParam handle and ties the
 * struct's lifetime to this wrapper's delete or finalization.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoRemoveKeyframePropertyParam extends ActionParam {
    /**
     * Marked transient, so serialization never carries the native address along.
     */
    private transient long swigCPtr;

    protected VideoRemoveKeyframePropertyParam(long cPtr, boolean cMemoryOwn) {
        // The upcast has to run inside the super call, because Java requires super to come first,
        // and this class's own field is set only after it.
        super(VideoRemoveKeyframePropertyParamModuleJNI.VideoRemoveKeyframePropertyParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29941);
        this.swigCPtr = cPtr;
        MethodCollector.o(29941);
    }

    public VideoRemoveKeyframePropertyParam() {
        this(VideoRemoveKeyframePropertyParamModuleJNI.new_VideoRemoveKeyframePropertyParam(), true);
        MethodCollector.i(29944);
        MethodCollector.o(29944);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29942);
        // Runs the same cleanup as an explicit delete. If delete already ran, the zeroed pointer
        // means this pass frees nothing.
        delete();
        MethodCollector.o(29942);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(29943);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VideoRemoveKeyframePropertyParamModuleJNI.delete_VideoRemoveKeyframePropertyParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(29943);
    }
}
