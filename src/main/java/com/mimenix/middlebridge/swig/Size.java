/*
 * Java handle for a native size object; it frees the object once through LVVEModuleJNI when owned,
 * whether delete() is called directly or from finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Size {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Size(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public synchronized void delete() {
        MethodCollector.i(27337);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_Size(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        MethodCollector.o(27337);
    }

    protected void finalize() {
        MethodCollector.i(27336);
        this.delete();
        MethodCollector.o(27336);
    }

    /**
     * Creates a new native size through LVVEModuleJNI and takes ownership, so delete() or
     * finalize() releases it.
     */
    public Size() {
        this(LVVEModuleJNI.new_Size(), true);
        MethodCollector.i(27338);
        MethodCollector.o(27338);
    }
}
