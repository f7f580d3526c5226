/*
 * Wraps a native rectangle held by address. The public constructor creates it through the module's
 * native constructor and owns it, and delete frees it at most once, with finalize calling delete
 * as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RectF {
    /**
     * True only while this wrapper must free the native rectangle; delete clears it before the
     * native free, so a repeated call cannot free the object twice.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected RectF(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    public RectF() {
        this(LVVEModuleJNI.new_RectF__SWIG_4(), true);
        MethodCollector.i(27002);
        MethodCollector.o(27002);
    }

    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(27000);
        delete();
        MethodCollector.o(27000);
    }

    public synchronized void delete() {
        MethodCollector.i(27001);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_RectF(this.swigCPtr);
            }
            // Zeroing the address turns later delete calls into no-ops, including for borrowed
            // rectangles that were never freed here.
            this.swigCPtr = 0;
        }
        MethodCollector.o(27001);
    }
}
