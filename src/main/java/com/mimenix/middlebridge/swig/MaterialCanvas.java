/*
 * Wraps a native canvas material; a synchronized delete frees it through MaterialCanvasModuleJNI
 * only when owned, always zeroes the pointer and calls Material.delete(), and finalize calls
 * delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialCanvas extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    protected MaterialCanvas() {
        super(0, false);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26595);
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    this.ownsCPtr = false;
                    MaterialCanvasModuleJNI.delete_MaterialCanvas(this.swigCPtr);
                }
                // Cleared even when not owned, so a borrowed pointer is dropped without being
                // freed and later calls skip this block.
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26595);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26594);
        delete();
        MethodCollector.o(26594);
    }
}
