/*
 * Wraps a native beat material; delete frees the native side once, only when owned, clears the
 * pointer and always chains to Material.delete(), and finalize routes collection through it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialBeat extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    protected MaterialBeat() {
        super(0, false);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26593);
        if (this.swigCPtr != 0) {
            if (this.ownsCPtr) {
                this.ownsCPtr = false;
                MaterialBeatModuleJNI.delete_MaterialBeat(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26593);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26592);
        delete();
        MethodCollector.o(26592);
    }
}
