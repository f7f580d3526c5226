/*
 * Wraps a native update-text-to-video-title parameter. It frees the object only when it owns it,
 * and then defers to ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextToVideoTitleParam extends ActionParam {
    /**
     * A zero value marks a released or never-set object.
     */
    private transient long swigCPtr;

    protected UpdateTextToVideoTitleParam(long cPtr, boolean cMemoryOwn) {
        super(UpdateTextToVideoTitleParamModuleJNI.UpdateTextToVideoTitleParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27731);
        this.swigCPtr = cPtr;
        MethodCollector.o(27731);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27733);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // Reached once per owned object, because swigCMemOwn is cleared first.
                UpdateTextToVideoTitleParamModuleJNI.delete_UpdateTextToVideoTitleParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(27733);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27732);
        delete();
        MethodCollector.o(27732);
    }

    public UpdateTextToVideoTitleParam() {
        // Allocates through JNI and takes ownership with true.
        this(UpdateTextToVideoTitleParamModuleJNI.new_UpdateTextToVideoTitleParam(), true);
        MethodCollector.i(27734);
        MethodCollector.o(27734);
    }
}
