/*
 * Wraps a native video effect material as a Material, holding its own raw pointer and ownership
 * flag beside the base class's converted pointer. delete() is synchronized, so an explicit call
 * and finalize() cannot release the native object at the same time.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialVideoEffect extends Material {
    private transient boolean memOwned;
    private transient long swigCPtr;

    protected static long getCPtr(MaterialVideoEffect materialVideoEffect) {
        // Null maps to 0 rather than throwing.
        return materialVideoEffect == null ? 0L : materialVideoEffect.swigCPtr;
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26657);
        delete();
        MethodCollector.o(26657);
    }

    protected MaterialVideoEffect(long cPtr, boolean cMemoryOwn) {
        super(MaterialVideoEffectModuleJNI.MaterialVideoEffect_SWIGSmartPtrUpcast(cPtr), true);
        MethodCollector.i(26656);
        this.memOwned = cMemoryOwn;
        this.swigCPtr = cPtr;
        MethodCollector.o(26656);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26658);
        if (this.swigCPtr != 0) {
            // Clearing the flag before the native free means a repeat call cannot free again.
            if (this.memOwned) {
                this.memOwned = false;
                MaterialVideoEffectModuleJNI.delete_MaterialVideoEffect(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26658);
    }
}
