/*
 * Wraps a native MaterialTailLeader object as a Material subclass, releasing it through delete(),
 * which finalize() also calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialTailLeader extends Material {
    private transient boolean memOwned;
    private transient long swigCPtr;

    /**
     * Builds an instance with no native pointer, so delete() skips the native release and only
     * runs the superclass delete.
     */
    protected MaterialTailLeader() {
        super(0L, false);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26641);
        if (this.swigCPtr != 0) {
            // The flag is cleared before the native free, so a repeated call cannot free twice.
            if (this.memOwned) {
                this.memOwned = false;
                MaterialTailLeaderModuleJNI.delete_MaterialTailLeader(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26641);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26640);
        delete();
        MethodCollector.o(26640);
    }
}
