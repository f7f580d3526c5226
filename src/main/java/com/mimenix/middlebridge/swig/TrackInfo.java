/*
 * Java handle for a native TrackInfo derived from Node. delete releases the native object only
 * when the address is nonzero and owned, clears both the address and the ownership, and then
 * defers to Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TrackInfo extends Node {
    private transient boolean ownsCMemory;
    private transient long swigCPtr;

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27651);
            if (this.swigCPtr != 0) {
                if (this.ownsCMemory) {
                    this.ownsCMemory = false;
                    TrackInfoModuleJNI.delete_TrackInfo(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27651);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27650);
        delete();
        MethodCollector.o(27650);
    }

    /**
     * The handle starts with a zero address and no ownership, so delete has nothing of its own to
     * free.
     */
    protected TrackInfo() {
        super(0, false);
    }
}
