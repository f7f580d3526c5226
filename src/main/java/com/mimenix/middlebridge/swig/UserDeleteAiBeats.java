/*
 * Node subclass that tracks its own native address and ownership flag. delete frees the native
 * object only when both are set, then calls Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UserDeleteAiBeats extends Node {
    /**
     * Ownership is tracked here rather than in the base, as the ActionParam wrappers do.
     */
    private transient boolean ownsCMemory;
    private transient long swigCPtr;

    @Override
    public synchronized void delete() {
        MethodCollector.i(27744);
        // A zero address skips the native free and goes straight to super.delete.
        if (this.swigCPtr != 0) {
            if (this.ownsCMemory) {
                this.ownsCMemory = false;
                UserDeleteAiBeatsModuleJNI.delete_UserDeleteAiBeats(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(27744);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27743);
        delete();
        MethodCollector.o(27743);
    }

    /**
     * Passes a zero address and no ownership to Node.
     */
    protected UserDeleteAiBeats() {
        super(0L, false);
    }
}
