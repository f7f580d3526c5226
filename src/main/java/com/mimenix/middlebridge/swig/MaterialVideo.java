/*
 * Wraps a native video material as a Material, keeping its own pointer and ownership flag.
 * delete() frees the native object once if owned, zeroes the pointer and chains to
 * Material.delete(). finalize() calls delete(), so a wrapper that was never released still
 * releases when it is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialVideo extends Material {
    private transient boolean memOwned;
    private transient long swigCPtr;

    protected MaterialVideo(long cPtr, boolean cMemoryOwn) {
        // The pointer is converted for Material before this class records its own fields.
        super(MaterialVideoModuleJNI.MaterialVideo_SWIGSmartPtrUpcast(cPtr), true);
        MethodCollector.i(26653);
        this.memOwned = cMemoryOwn;
        this.swigCPtr = cPtr;
        MethodCollector.o(26653);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26655);
        if (this.swigCPtr != 0) {
            if (this.memOwned) {
                this.memOwned = false;
                MaterialVideoModuleJNI.delete_MaterialVideo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26655);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26654);
        delete();
        MethodCollector.o(26654);
    }
}
