/*
 * Java handle for a native TimeRangeParam that holds a start and a duration, set and read through
 * TimeRangeParamModuleJNI. The public constructor creates and owns the native object, and the
 * protected one wraps an address with caller-given ownership. delete is synchronized and
 * idempotent, because after the first call swigCPtr is 0.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TimeRangeParam extends ActionParam {
    private transient long swigCPtr;

    public TimeRangeParam() {
        this(TimeRangeParamModuleJNI.new_TimeRangeParam(), true);
        MethodCollector.i(27646);
        MethodCollector.o(27646);
    }

    protected TimeRangeParam(long cPtr, boolean cMemoryOwn) {
        super(TimeRangeParamModuleJNI.TimeRangeParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27643);
        this.swigCPtr = cPtr;
        MethodCollector.o(27643);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27645);
            if (this.swigCPtr != 0) {
                // A handle built with cMemoryOwn set to false only forgets the address and never
                // frees the native object.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    TimeRangeParamModuleJNI.delete_TimeRangeParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27645);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27644);
        delete();
        MethodCollector.o(27644);
    }
}
