/*
 * Java handle for a native Transform derived from Node. delete frees the native object only if the
 * address is nonzero and owned, zeroes the address, and then calls Node.delete, and finalize
 * routes through the same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Transform extends Node {
    private transient boolean ownsCMemory;
    private transient long swigCPtr;

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27657);
            if (this.swigCPtr != 0) {
                if (this.ownsCMemory) {
                    this.ownsCMemory = false;
                    TransformModuleJNI.delete_Transform(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27657);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27656);
        delete();
        MethodCollector.o(27656);
    }

    /**
     * Starts with a zero address for Node and no ownership, so delete skips the native call.
     */
    protected Transform() {
        super(0, false);
    }
}
