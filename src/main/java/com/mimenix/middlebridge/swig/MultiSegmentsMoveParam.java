/*
 * Wraps a native multi-segments move parameter as an ActionParam subclass; its public constructor
 * allocates and owns the native object, and delete, which finalize also calls, frees it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MultiSegmentsMoveParam extends ActionParam {
    private transient long swigCPtr;

    protected MultiSegmentsMoveParam(long j, boolean z) {
        super(MultiSegmentsMoveParamModuleJNI.MultiSegmentsMoveParam_SWIGUpcast(j), z);
        MethodCollector.i(26798);
        this.swigCPtr = j;
        MethodCollector.o(26798);
    }

    public MultiSegmentsMoveParam() {
        this(MultiSegmentsMoveParamModuleJNI.new_MultiSegmentsMoveParam(), true);
        MethodCollector.i(26801);
        MethodCollector.o(26801);
    }

    /**
     * Synchronized so that an explicit delete and finalize cannot both pass the check and free the
     * same address twice, because the owning flag is cleared before the free.
     */
    @Override
    public synchronized void delete() {
        MethodCollector.i(26800);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MultiSegmentsMoveParamModuleJNI.delete_MultiSegmentsMoveParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26800);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26799);
        delete();
        MethodCollector.o(26799);
    }
}
