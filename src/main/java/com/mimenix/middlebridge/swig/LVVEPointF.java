/*
 * Java handle to a native LVVEPointF. The public constructor allocates and owns one, and delete,
 * also run from finalize, frees it at most once and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LVVEPointF {
    /**
     * Protected, so subclasses in the package can change it; delete frees native memory only while
     * it is true.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected LVVEPointF(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    public void delete() {
        synchronized (this) {
            MethodCollector.i(26296);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    LVVEModuleJNI.delete_LVVEPointF(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            MethodCollector.o(26296);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26295);
        delete();
        MethodCollector.o(26295);
    }

    public LVVEPointF() {
        this(LVVEModuleJNI.new_LVVEPointF(), true);
        MethodCollector.i(26297);
        MethodCollector.o(26297);
    }
}
