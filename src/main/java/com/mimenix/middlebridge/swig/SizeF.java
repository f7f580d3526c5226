/*
 * Java handle for a native floating-point size object; it frees the object once through
 * LVVEModuleJNI when owned, whether delete() is called directly or from finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SizeF {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected SizeF(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public synchronized void delete() {
        MethodCollector.i(27340);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_SizeF(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        MethodCollector.o(27340);
    }

    protected void finalize() {
        MethodCollector.i(27339);
        this.delete();
        MethodCollector.o(27339);
    }

    public SizeF() {
        // Uses the __SWIG_2 native constructor overload and takes ownership of the result, so this
        // wrapper frees it on delete().
        this(LVVEModuleJNI.new_SizeF__SWIG_2(), true);
        MethodCollector.i(27341);
        MethodCollector.o(27341);
    }
}
