/*
 * Holds the address of a native single-resource player; delete(), called directly or from
 * finalize(), frees it once through LVVEModuleJNI when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SingleResourcePlayer {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public synchronized void delete() {
        MethodCollector.i(27333);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_SingleResourcePlayer(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        MethodCollector.o(27333);
    }

    protected void finalize() {
        MethodCollector.i(27332);
        this.delete();
        MethodCollector.o(27332);
    }
}
