/*
 * Wraps a native audio-fade material; delete frees the native side once, only when owned, zeroes
 * the pointer and then always calls Material.delete(), and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialAudioFade extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    protected MaterialAudioFade() {
        super(0, false);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26591);
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    this.ownsCPtr = false;
                    MaterialAudioFadeModuleJNI.delete_MaterialAudioFade(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26591);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        // Lets garbage collection release the native object when delete was never called; since
        // delete zeroes swigCPtr, running it again after an explicit delete does nothing native.
        MethodCollector.i(26590);
        delete();
        MethodCollector.o(26590);
    }
}
