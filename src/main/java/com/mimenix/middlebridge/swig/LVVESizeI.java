/*
 * Java handle to a native LVVESizeI. The public constructor allocates and owns one, and delete,
 * also run from finalize, frees it at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LVVESizeI {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected LVVESizeI(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    public void delete() {
        synchronized (this) {
            MethodCollector.i(26305);
            if (this.swigCPtr != 0) {
                // A non-owning handle skips the native free; clearing the flag first stops a
                // repeat call from freeing again.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    LVVEModuleJNI.delete_LVVESizeI(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            MethodCollector.o(26305);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26304);
        delete();
        MethodCollector.o(26304);
    }

    public LVVESizeI() {
        this(LVVEModuleJNI.new_LVVESizeI(), true);
        MethodCollector.i(26306);
        MethodCollector.o(26306);
    }
}
