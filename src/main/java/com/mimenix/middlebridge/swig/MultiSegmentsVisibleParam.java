/*
 * Wraps a native multi-segment visibility parameter as an ActionParam subclass whose public
 * constructor allocates and owns the native object; delete frees it once, and finalize calls
 * delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MultiSegmentsVisibleParam extends ActionParam {
    private transient long swigCPtr;

    protected MultiSegmentsVisibleParam(long j, boolean z) {
        super(MultiSegmentsVisibleParamModuleJNI.MultiSegmentsVisibleParam_SWIGUpcast(j), z);
        MethodCollector.i(26806);
        this.swigCPtr = j;
        MethodCollector.o(26806);
    }

    public MultiSegmentsVisibleParam() {
        this(MultiSegmentsVisibleParamModuleJNI.new_MultiSegmentsVisibleParam(), true);
        MethodCollector.i(26809);
        MethodCollector.o(26809);
    }

    /**
     * Frees this class's native object before calling super.delete, and zeroes swigCPtr even when
     * it is not owned, so no later call uses the stale address through this class.
     */
    @Override
    public synchronized void delete() {
        MethodCollector.i(26808);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MultiSegmentsVisibleParamModuleJNI.delete_MultiSegmentsVisibleParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26808);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26807);
        delete();
        MethodCollector.o(26807);
    }
}
