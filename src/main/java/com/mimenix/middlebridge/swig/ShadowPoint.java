/*
 * Java handle for a native shadow point built on Node; delete() frees the native object once if
 * owned, then defers to Node's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ShadowPoint extends Node {
    private transient boolean ownsNativeMemory;
    private transient long swigCPtr;

    public synchronized void delete() {
        MethodCollector.i(27325);
        if (this.swigCPtr != 0L) {
            if (this.ownsNativeMemory) {
                this.ownsNativeMemory = false;
                ShadowPointModuleJNI.delete_ShadowPoint(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
        MethodCollector.o(27325);
    }

    protected void finalize() {
        MethodCollector.i(27324);
        this.delete();
        MethodCollector.o(27324);
    }

    /**
     * Passes address 0 without ownership to Node and leaves swigCPtr at 0, so delete() on an
     * instance built this way calls only super.delete().
     */
    protected ShadowPoint() {
        super(0L, false);
    }
}
