/*
 * Wraps a native draft material; delete frees it through MaterialDraftModuleJNI only when owned,
 * always zeroes the pointer and calls Material.delete(), and finalize funnels collection into the
 * same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialDraft extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    protected MaterialDraft() {
        super(0, false);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26605);
            // A zero pointer means this object was already released or never bound, so only the
            // base cleanup below runs.
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    this.ownsCPtr = false;
                    MaterialDraftModuleJNI.delete_MaterialDraft(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26605);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26604);
        delete();
        MethodCollector.o(26604);
    }
}
