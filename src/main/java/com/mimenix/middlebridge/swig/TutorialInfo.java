/*
 * Java handle for a native TutorialInfo derived from Node. delete releases the native object when
 * its address is nonzero and owned, resets both fields, and then calls Node.delete. finalize calls
 * delete for handles that are never released explicitly.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TutorialInfo extends Node {
    private transient boolean ownsCMemory;
    private transient long swigCPtr;

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27663);
            if (this.swigCPtr != 0) {
                if (this.ownsCMemory) {
                    this.ownsCMemory = false;
                    TutorialInfoModuleJNI.delete_TutorialInfo(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27663);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27662);
        delete();
        MethodCollector.o(27662);
    }

    /**
     * Gives Node a zero address without ownership, and swigCPtr likewise stays 0.
     */
    protected TutorialInfo() {
        super(0, false);
    }
}
