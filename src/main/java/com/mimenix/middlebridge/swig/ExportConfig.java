/*
 * Wraps a native export configuration that the public constructor creates and owns. delete frees
 * it once, and finalize calls delete as a fallback. swigCMemOwn is protected, so code that can see
 * it can stop delete from freeing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ExportConfig {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected ExportConfig(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25945);
        delete();
        MethodCollector.o(25945);
    }

    /**
     * Frees only when owned, then zeroes the pointer, so repeated calls are no-ops.
     */
    public synchronized void delete() {
        MethodCollector.i(25946);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_ExportConfig(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25946);
    }

    public ExportConfig() {
        this(LVVEModuleJNI.new_ExportConfig(), true);
        MethodCollector.i(25947);
        MethodCollector.o(25947);
    }
}
