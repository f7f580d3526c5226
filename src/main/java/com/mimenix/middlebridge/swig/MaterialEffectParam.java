/*
 * Wraps a native effect parameter block for ActionParam. The public constructor creates the native
 * object and owns it, the protected one adopts an existing pointer with the given ownership,
 * getCPtr exposes the pointer with null mapped to 0, and delete frees it once under the lock
 * before calling ActionParam.delete(), which finalize also reaches.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialEffectParam extends ActionParam {
    private transient long swigCPtr;

    /**
     * Returns 0 for a null argument, so a missing parameter is passed to native code as a zero
     * pointer.
     */
    protected static long getCPtr(MaterialEffectParam materialEffectParam) {
        if (materialEffectParam == null) {
            return 0;
        }
        return materialEffectParam.swigCPtr;
    }

    /**
     * ActionParam gets the upcast pointer and ownership z; this class keeps the original j for its
     * own native calls.
     */
    protected MaterialEffectParam(long j, boolean z) {
        super(MaterialEffectParamModuleJNI.MaterialEffectParam_SWIGUpcast(j), z);
        MethodCollector.i(26609);
        this.swigCPtr = j;
        MethodCollector.o(26609);
    }

    /**
     * Builds a new native object and passes true, making this wrapper responsible for freeing it
     * in delete.
     */
    public MaterialEffectParam() {
        this(MaterialEffectParamModuleJNI.new_MaterialEffectParam(), true);
        MethodCollector.i(26612);
        MethodCollector.o(26612);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26611);
            if (this.swigCPtr != 0) {
                // The inherited swigCMemOwn flag is cleared before the free, so a repeated delete
                // skips it and the flag no longer reads as owned when super.delete() runs.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    MaterialEffectParamModuleJNI.delete_MaterialEffectParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26611);
        }
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    protected void finalize() {
        MethodCollector.i(26610);
        delete();
        MethodCollector.o(26610);
    }
}
