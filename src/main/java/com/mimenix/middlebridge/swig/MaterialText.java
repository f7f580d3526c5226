/*
 * Wraps a native text material as a Material, keeping its own pointer and ownership flag beside
 * the base class's copy. delete() frees the native object once, and only if this wrapper owns it,
 * then chains to Material.delete(); finalize() routes there too.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialText extends Material {
    private transient boolean memOwned;
    private transient long swigCPtr;

    protected static long getCPtr(MaterialText materialText) {
        // Returns 0 for a null wrapper instead of throwing.
        return materialText == null ? 0L : materialText.swigCPtr;
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26643);
        delete();
        MethodCollector.o(26643);
    }

    protected MaterialText(long cPtr, boolean cMemoryOwn) {
        // The base class gets the upcast pointer, which is computed before this class's own fields
        // are set.
        super(MaterialTextModuleJNI.MaterialText_SWIGSmartPtrUpcast(cPtr), true);
        MethodCollector.i(26642);
        this.memOwned = cMemoryOwn;
        this.swigCPtr = cPtr;
        MethodCollector.o(26642);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26644);
        if (this.swigCPtr != 0) {
            if (this.memOwned) {
                this.memOwned = false;
                MaterialTextModuleJNI.delete_MaterialText(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26644);
    }
}
