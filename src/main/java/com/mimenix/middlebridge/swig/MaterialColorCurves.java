/*
 * Wraps a native color-curves object that derives from Node rather than Material; delete frees the
 * native side once while owned, zeroes the pointer and then calls Node.delete(), and finalize
 * calls the same delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialColorCurves extends Node {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    protected MaterialColorCurves() {
        super(0, false);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26599);
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    this.ownsCPtr = false;
                    MaterialColorCurvesModuleJNI.delete_MaterialColorCurves(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26599);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Node
    protected void finalize() {
        // Because delete zeroes swigCPtr and clears ownsCPtr, running it from finalize after an
        // explicit delete frees nothing twice.
        MethodCollector.i(26598);
        delete();
        MethodCollector.o(26598);
    }
}
