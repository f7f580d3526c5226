/*
 * Wraps a native audio material for Java: delete frees the native object through
 * MaterialAudioModuleJNI only while this object owns it, then hands off to Material's own delete,
 * and finalize routes garbage collection through that same path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialAudio extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    /**
     * Passes a zero pointer and a non-owning flag to Material and leaves swigCPtr at 0 and
     * ownsCPtr false, so a delete on an instance built here skips the native free and only runs
     * super.delete().
     */
    protected MaterialAudio() {
        super(0, false);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26585);
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    this.ownsCPtr = false;
                    MaterialAudioModuleJNI.delete_MaterialAudio(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26585);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26584);
        delete();
        MethodCollector.o(26584);
    }
}
