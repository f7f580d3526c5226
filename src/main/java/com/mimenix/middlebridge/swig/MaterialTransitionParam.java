/*
 * Wraps a native transition parameter block that extends ActionParam and, unlike the Material
 * wrappers here, can be created from Java. The public constructor allocates a native object and
 * takes ownership of it. Ownership is tracked in ActionParam's swigCMemOwn rather than in a field
 * of this class.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialTransitionParam extends ActionParam {
    private transient long swigCPtr;

    public MaterialTransitionParam() {
        // Allocates the native object and passes true, so this wrapper frees it in delete().
        this(MaterialTransitionParamModuleJNI.new_MaterialTransitionParam(), true);
        MethodCollector.i(26652);
        MethodCollector.o(26652);
    }

    protected MaterialTransitionParam(long cPtr, boolean cMemoryOwn) {
        super(MaterialTransitionParamModuleJNI.MaterialTransitionParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(26649);
        this.swigCPtr = cPtr;
        MethodCollector.o(26649);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(26651);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MaterialTransitionParamModuleJNI.delete_MaterialTransitionParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26651);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    protected void finalize() {
        MethodCollector.i(26650);
        delete();
        MethodCollector.o(26650);
    }
}
