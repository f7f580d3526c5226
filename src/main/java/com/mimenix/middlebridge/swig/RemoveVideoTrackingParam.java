/*
 * Wraps a native parameter for removing video tracking, extending ActionParam. The upcast address
 * and ownership go to the base, and the derived address is kept here for delete. delete frees the
 * native object once when owned, zeroes this level's address, then delegates to ActionParam.delete
 * so the base clears its own part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RemoveVideoTrackingParam extends ActionParam {
    private transient long swigCPtr;

    protected RemoveVideoTrackingParam(long j, boolean z) {
        // Upcasting before super is required, because ActionParam must hold the base-type address.
        super(RemoveVideoTrackingParamModuleJNI.RemoveVideoTrackingParam_SWIGUpcast(j), z);
        MethodCollector.i(27034);
        this.swigCPtr = j;
        MethodCollector.o(27034);
    }

    public RemoveVideoTrackingParam() {
        this(RemoveVideoTrackingParamModuleJNI.new_RemoveVideoTrackingParam(), true);
        MethodCollector.i(27037);
        MethodCollector.o(27037);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27035);
        delete();
        MethodCollector.o(27035);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27036);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RemoveVideoTrackingParamModuleJNI.delete_RemoveVideoTrackingParam(this.swigCPtr);
            }
            // Zeroing here makes any later delete or finalize call skip the native free.
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27036);
    }
}
