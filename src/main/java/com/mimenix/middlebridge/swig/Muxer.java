/*
 * Holds a native muxer address and an ownership flag; delete frees the native object through
 * LVVEModuleJNI when it is owned, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Muxer {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * With no constructor, swigCPtr starts at 0, so delete on a new instance frees nothing.
     */
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26820);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    LVVEModuleJNI.delete_Muxer(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            MethodCollector.o(26820);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26819);
        delete();
        MethodCollector.o(26819);
    }
}
