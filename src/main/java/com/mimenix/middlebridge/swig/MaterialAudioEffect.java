/*
 * Wraps a native audio-effect material and frees it through MaterialAudioEffectModuleJNI when
 * owned; delete is guarded by the object's lock and is safe to repeat, and finalize reuses it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialAudioEffect extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    protected MaterialAudioEffect() {
        super(0, false);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26589);
            // A zero pointer means the object was already released or never bound, so nothing
            // native is freed and only the base cleanup below runs.
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    int i = 4 | 0;
                    this.ownsCPtr = false;
                    MaterialAudioEffectModuleJNI.delete_MaterialAudioEffect(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            // super.delete() runs on every call, even when nothing was freed here, so Material
            // always gets to release its own handle.
            super.delete();
            MethodCollector.o(26589);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26588);
        delete();
        MethodCollector.o(26588);
    }
}
