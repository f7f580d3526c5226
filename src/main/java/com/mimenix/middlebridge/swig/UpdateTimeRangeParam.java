/*
 * Java side of a native update-time-range parameter. The derived and upcast addresses are kept in
 * separate classes. An owning wrapper releases the native object in delete or finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTimeRangeParam extends ActionParam {
    private transient long swigCPtr;

    /**
     * cPtr must address a native object of this derived type, because SWIGUpcast interprets it
     * that way.
     */
    protected UpdateTimeRangeParam(long cPtr, boolean cMemoryOwn) {
        super(UpdateTimeRangeParamModuleJNI.UpdateTimeRangeParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27735);
        this.swigCPtr = cPtr;
        MethodCollector.o(27735);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27737);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UpdateTimeRangeParamModuleJNI.delete_UpdateTimeRangeParam(this.swigCPtr);
            }
            // Zeroed even for borrowed objects, so the wrapper stops using the address after
            // delete.
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(27737);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27736);
        delete();
        MethodCollector.o(27736);
    }

    public UpdateTimeRangeParam() {
        this(UpdateTimeRangeParamModuleJNI.new_UpdateTimeRangeParam(), true);
        MethodCollector.i(27738);
        MethodCollector.o(27738);
    }
}
