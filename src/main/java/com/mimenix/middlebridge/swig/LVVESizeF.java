/*
 * Java handle to a native LVVESizeF. The public constructor allocates and owns one, getCPtr
 * exposes its address, and delete frees it at most once, whether called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LVVESizeF {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected LVVESizeF(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    protected static long getCPtr(LVVESizeF lVVESizeF) {
        // A null size maps to address 0.
        if (lVVESizeF == null) {
            return 0;
        }
        return lVVESizeF.swigCPtr;
    }

    public void delete() {
        synchronized (this) {
            MethodCollector.i(26302);
            if (this.swigCPtr != 0) {
                // A non-owning wrapper skips the native free but still has its pointer zeroed
                // below.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    LVVEModuleJNI.delete_LVVESizeF(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            MethodCollector.o(26302);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26301);
        delete();
        MethodCollector.o(26301);
    }

    public LVVESizeF() {
        this(LVVEModuleJNI.new_LVVESizeF(), true);
        MethodCollector.i(26303);
        MethodCollector.o(26303);
    }
}
