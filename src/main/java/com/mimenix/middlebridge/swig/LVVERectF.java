/*
 * Java handle to a native LVVERectF. The public constructor allocates and owns one, getCPtr
 * exposes its address, and delete, also run from finalize, frees it at most once and then zeroes
 * the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LVVERectF {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected LVVERectF(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    protected static long getCPtr(LVVERectF lVVERectF) {
        // A null rectangle maps to address 0.
        if (lVVERectF == null) {
            return 0;
        }
        return lVVERectF.swigCPtr;
    }

    /**
     * Synchronized, so an explicit delete and the finalizer cannot both free the same native
     * object.
     */
    public synchronized void delete() {
        MethodCollector.i(26299);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_LVVERectF(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26299);
    }

    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(26298);
        delete();
        MethodCollector.o(26298);
    }

    public LVVERectF() {
        this(LVVEModuleJNI.new_LVVERectF(), true);
        MethodCollector.i(26300);
        MethodCollector.o(26300);
    }
}
