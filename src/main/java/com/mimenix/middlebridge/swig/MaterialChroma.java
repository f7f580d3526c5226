/*
 * Wraps a native chroma material and releases it through MaterialChromaModuleJNI when owned;
 * delete locks on this, frees at most once, and always ends with Material.delete(), which finalize
 * also reaches.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialChroma extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    /**
     * Hands Material a zero pointer without ownership and leaves this class's swigCPtr 0 and
     * ownsCPtr false, so delete on such an instance only runs the base cleanup.
     */
    protected MaterialChroma() {
        super(0, false);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26597);
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    int i = 5 ^ 0;
                    this.ownsCPtr = false;
                    MaterialChromaModuleJNI.delete_MaterialChroma(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26597);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26596);
        delete();
        MethodCollector.o(26596);
    }
}
