/*
 * Wraps a native video tracking material as a Material subclass. delete() frees an owned native
 * object once under a lock, zeroes the pointer and chains to Material.delete(), and finalize()
 * calls delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialVideoTracking extends Material {
    private transient boolean memOwned;
    private transient long swigCPtr;

    /**
     * Starts with no native pointer, so delete() only runs the superclass release.
     */
    protected MaterialVideoTracking() {
        super(0L, false);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26660);
        if (this.swigCPtr != 0) {
            if (this.memOwned) {
                this.memOwned = false;
                MaterialVideoTrackingModuleJNI.delete_MaterialVideoTracking(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26660);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26659);
        delete();
        MethodCollector.o(26659);
    }
}
