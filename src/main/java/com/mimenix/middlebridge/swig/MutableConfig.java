/*
 * Proxy for a native configuration that extends Node and keeps its own ownership flag and address;
 * delete frees the native object when it is owned, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MutableConfig extends Node {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Gives Node a zero address without ownership and leaves swigCPtr at 0, so delete on such an
     * instance only calls super.delete.
     */
    protected MutableConfig() {
        super(0, false);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(26811);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MutableConfigModuleJNI.delete_MutableConfig(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26811);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26810);
        delete();
        MethodCollector.o(26810);
    }
}
