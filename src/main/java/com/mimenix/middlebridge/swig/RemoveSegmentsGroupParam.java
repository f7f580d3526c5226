/*
 * Wraps a native parameter for removing a group of segments, as an ActionParam. The caller's
 * ownership flag goes to the base class, and the derived address stays here. delete releases the
 * derived object once when owned, clears the address, and then lets ActionParam finish its
 * cleanup.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RemoveSegmentsGroupParam extends ActionParam {
    private transient long swigCPtr;

    protected RemoveSegmentsGroupParam(long j, boolean z) {
        // The upcast converts the derived address into the one ActionParam expects; the two values
        // can differ, so both are kept.
        super(RemoveSegmentsGroupParamModuleJNI.RemoveSegmentsGroupParam_SWIGUpcast(j), z);
        MethodCollector.i(27026);
        this.swigCPtr = j;
        MethodCollector.o(27026);
    }

    public RemoveSegmentsGroupParam() {
        this(RemoveSegmentsGroupParamModuleJNI.new_RemoveSegmentsGroupParam(), true);
        MethodCollector.i(27029);
        MethodCollector.o(27029);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27027);
        delete();
        MethodCollector.o(27027);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27028);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RemoveSegmentsGroupParamModuleJNI.delete_RemoveSegmentsGroupParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        // Runs on every call, including repeated ones after swigCPtr is already zero.
        super.delete();
        MethodCollector.o(27028);
    }
}
