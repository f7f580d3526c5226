/*
 * Holds the address of a native short array and frees it through LVVEModuleJNI once, only when
 * owned, whether delete() is called directly or from finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ShortArray {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public synchronized void delete() {
        MethodCollector.i(27331);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_ShortArray(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        MethodCollector.o(27331);
    }

    protected void finalize() {
        MethodCollector.i(27330);
        this.delete();
        MethodCollector.o(27330);
    }
}
