/*
 * Wraps a native audio-balance material; a synchronized delete releases the native object once,
 * only when owned, and always chains to Material.delete(), while finalize calls the same delete so
 * collection and explicit release share one path.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialAudioBalance extends Material {
    private transient boolean ownsCPtr;
    private transient long swigCPtr;

    protected MaterialAudioBalance() {
        super(0, false);
    }

    @Override
    public void delete() {
        // Holding the lock stops delete and finalize on different threads from both passing the
        // owned check; ownsCPtr is cleared before the native free, so a second call never frees
        // the same pointer again.
        synchronized (this) {
            MethodCollector.i(26587);
            if (this.swigCPtr != 0) {
                if (this.ownsCPtr) {
                    this.ownsCPtr = false;
                    MaterialAudioBalanceModuleJNI.delete_MaterialAudioBalance(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26587);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26586);
        delete();
        MethodCollector.o(26586);
    }
}
