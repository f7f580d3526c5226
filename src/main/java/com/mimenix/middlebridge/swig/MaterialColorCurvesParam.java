/*
 * Wraps a native color-curves parameter block for ActionParam. The public constructor creates the
 * native object and takes ownership; delete frees it once under the lock using the inherited
 * swigCMemOwn flag and then calls ActionParam.delete(); finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialColorCurvesParam extends ActionParam {
    private transient long swigCPtr;

    /**
     * Gives ActionParam the upcast pointer with ownership z and keeps the original j here, so this
     * class and its parent each hold a pointer to the same native object.
     */
    protected MaterialColorCurvesParam(long j, boolean z) {
        super(MaterialColorCurvesParamModuleJNI.MaterialColorCurvesParam_SWIGUpcast(j), z);
        MethodCollector.i(26600);
        this.swigCPtr = j;
        MethodCollector.o(26600);
    }

    /**
     * Creates a fresh native object and passes true, so this wrapper owns it and delete will free
     * it.
     */
    public MaterialColorCurvesParam() {
        this(MaterialColorCurvesParamModuleJNI.new_MaterialColorCurvesParam(), true);
        MethodCollector.i(26603);
        MethodCollector.o(26603);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26602);
            if (this.swigCPtr != 0) {
                // Clearing the shared swigCMemOwn flag before the native free means it no longer
                // reads as owned when super.delete() runs below, and a repeated delete skips the
                // free.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    MaterialColorCurvesParamModuleJNI.delete_MaterialColorCurvesParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26602);
        }
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    protected void finalize() {
        MethodCollector.i(26601);
        delete();
        MethodCollector.o(26601);
    }
}
