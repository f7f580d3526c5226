/*
 * Holds the address of a native single-segment player; delete(), called directly or from
 * finalize(), frees it once through SingleSegmentPlayerModuleJNI when owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SingleSegmentPlayer {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public synchronized void delete() {
        MethodCollector.i(27335);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SingleSegmentPlayerModuleJNI.delete_SingleSegmentPlayer(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        MethodCollector.o(27335);
    }

    protected void finalize() {
        MethodCollector.i(27334);
        this.delete();
        MethodCollector.o(27334);
    }
}
