/*
 * Wraps a native effect material. The constructor upcasts the raw pointer for Material and keeps
 * the original for its own calls; getCPtr exposes that pointer with null mapped to 0; delete frees
 * the native object once while owned, zeroes the pointer and then calls Material.delete();
 * finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialEffect extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    /**
     * Material always receives true for ownership of the upcast pointer, while this class's own
     * ownsCPtr follows z, so the two flags can differ when z is false.
     */
    protected MaterialEffect(long j, boolean z) {
        super(MaterialEffectModuleJNI.MaterialEffect_SWIGSmartPtrUpcast(j), true);
        MethodCollector.i(26606);
        this.swigCPtr = j;
        this.ownsCPtr = z;
        MethodCollector.o(26606);
    }

    /**
     * Returns 0 for a null wrapper, so callers can hand the result straight to a native call
     * without a separate null check.
     */
    protected static long getCPtr(MaterialEffect materialEffect) {
        if (materialEffect == null) {
            return 0;
        }
        return materialEffect.swigCPtr;
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26608);
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    this.ownsCPtr = false;
                    MaterialEffectModuleJNI.delete_MaterialEffect(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26608);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26607);
        delete();
        MethodCollector.o(26607);
    }
}
