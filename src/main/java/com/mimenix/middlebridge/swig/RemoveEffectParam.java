/*
 * Wraps a native remove-effect parameter as an ActionParam. Ownership comes from the flag passed
 * to ActionParam, and this class stores the raw address. delete frees the native object through
 * this module's destructor when owned, zeroes the address and then calls ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RemoveEffectParam extends ActionParam {
    private transient long swigCPtr;

    protected RemoveEffectParam(long j, boolean z) {
        // ActionParam receives the base-type address, while swigCPtr keeps the derived one needed
        // by delete_RemoveEffectParam.
        super(RemoveEffectParamModuleJNI.RemoveEffectParam_SWIGUpcast(j), z);
        MethodCollector.i(27018);
        this.swigCPtr = j;
        MethodCollector.o(27018);
    }

    public RemoveEffectParam() {
        this(RemoveEffectParamModuleJNI.new_RemoveEffectParam(), true);
        MethodCollector.i(27021);
        MethodCollector.o(27021);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27019);
        delete();
        MethodCollector.o(27019);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27020);
        if (this.swigCPtr != 0) {
            // Clearing the inherited flag before the native free makes a second delete skip the
            // destructor.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RemoveEffectParamModuleJNI.delete_RemoveEffectParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27020);
    }
}
