/*
 * Java handle for a native TimeRange derived from Node, released by delete or by finalize. delete
 * frees the native object only when the address is nonzero and ownsCMemory is set, and then calls
 * Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TimeRange extends Node {
    private transient boolean ownsCMemory;
    private transient long swigCPtr;

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27642);
            if (this.swigCPtr != 0) {
                if (this.ownsCMemory) {
                    this.ownsCMemory = false;
                    TimeRangeModuleJNI.delete_TimeRange(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27642);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27641);
        delete();
        MethodCollector.o(27641);
    }

    /**
     * Passes Node a zero address and no ownership; swigCPtr stays 0 here, so delete makes no
     * native call for such an instance.
     */
    protected TimeRange() {
        super(0, false);
    }
}
