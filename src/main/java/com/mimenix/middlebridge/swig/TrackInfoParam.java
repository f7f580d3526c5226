/*
 * Java handle for a native TrackInfoParam that is filled through TrackInfoParamModuleJNI. The
 * public constructor creates and owns the object, and the protected constructor wraps an address
 * with caller-given ownership. delete releases the object under the lock, at most once, and then
 * lets ActionParam clear its base address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TrackInfoParam extends ActionParam {
    private transient long swigCPtr;

    public TrackInfoParam() {
        this(TrackInfoParamModuleJNI.new_TrackInfoParam(), true);
        MethodCollector.i(27655);
        MethodCollector.o(27655);
    }

    /**
     * The upcast base address goes to ActionParam, while the derived address stays here for
     * delete_TrackInfoParam.
     */
    protected TrackInfoParam(long cPtr, boolean cMemoryOwn) {
        super(TrackInfoParamModuleJNI.TrackInfoParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27652);
        this.swigCPtr = cPtr;
        MethodCollector.o(27652);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27654);
            if (this.swigCPtr != 0) {
                // This check lets a borrowed handle be deleted without freeing native memory it
                // does not own.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    TrackInfoParamModuleJNI.delete_TrackInfoParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27654);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27653);
        delete();
        MethodCollector.o(27653);
    }
}
