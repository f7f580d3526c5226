/*
 * Owns or borrows a native update-value parameter. It also exposes getCPtr, so other wrappers can
 * pass its address, or zero for null, into native calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateValueParam extends ActionParam {
    private transient long swigCPtr;

    protected UpdateValueParam(long cPtr, boolean cMemoryOwn) {
        super(UpdateValueParamModuleJNI.UpdateValueParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27739);
        this.swigCPtr = cPtr;
        MethodCollector.o(27739);
    }

    /**
     * Returns the derived address that native methods expect for this type.
     */
    protected static long getCPtr(UpdateValueParam updateValueParam) {
        // A null wrapper maps to address 0, for example getCPtr(null) returns 0. Native code then
        // sees a null object.
        if (updateValueParam == null) {
            return 0;
        }
        return updateValueParam.swigCPtr;
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27741);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UpdateValueParamModuleJNI.delete_UpdateValueParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        // Also runs when the address is already zero, so the base can finish its own teardown.
        super.delete();
        MethodCollector.o(27741);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27740);
        delete();
        MethodCollector.o(27740);
    }

    public UpdateValueParam() {
        this(UpdateValueParamModuleJNI.new_UpdateValueParam(), true);
        MethodCollector.i(27742);
        MethodCollector.o(27742);
    }
}
