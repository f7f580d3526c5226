/*
 * Wraps a native transition material as a Material subclass. delete() frees the owned native
 * object once, zeroes its pointer and then runs Material.delete(), and finalize() routes through
 * delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialTransition extends Material {
    private transient boolean memOwned;
    private transient long swigCPtr;

    /**
     * No native pointer is attached, so the native release in delete() never runs for such an
     * instance.
     */
    protected MaterialTransition() {
        super(0L, false);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26648);
        if (this.swigCPtr != 0) {
            if (this.memOwned) {
                this.memOwned = false;
                MaterialTransitionModuleJNI.delete_MaterialTransition(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26648);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26647);
        delete();
        MethodCollector.o(26647);
    }
}
