/*
 * Wraps a native parameter for removing text animations, based on ActionParam. Construction
 * upcasts the address for the base and keeps the original here. delete frees through this module's
 * destructor only while the inherited ownership flag is set, then always hands off to
 * ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RemoveTextAnimParam extends ActionParam {
    private transient long swigCPtr;

    protected RemoveTextAnimParam(long j, boolean z) {
        super(RemoveTextAnimParamModuleJNI.RemoveTextAnimParam_SWIGUpcast(j), z);
        MethodCollector.i(27030);
        this.swigCPtr = j;
        MethodCollector.o(27030);
    }

    /**
     * The no-argument form allocates a new native object and marks it owned by passing true.
     */
    public RemoveTextAnimParam() {
        this(RemoveTextAnimParamModuleJNI.new_RemoveTextAnimParam(), true);
        MethodCollector.i(27033);
        MethodCollector.o(27033);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27031);
        delete();
        MethodCollector.o(27031);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27032);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // Uses the derived address, since the destructor expects the RemoveTextAnimParam
                // type rather than the base.
                RemoveTextAnimParamModuleJNI.delete_RemoveTextAnimParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27032);
    }
}
