/*
 * Java handle for a native Track derived from Node, whose flag, type and segments are read through
 * TrackModuleJNI. The protected constructor stores the given address and ownership. delete frees
 * the native Track once when this handle owns it, zeroes the address, and then runs Node.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Track extends Node {
    private transient boolean ownsCMemory;
    private transient long swigCPtr;

    protected Track(long cPtr, boolean cMemoryOwn) {
        // Node receives the smart-pointer upcast of the address, while ownsCMemory below records
        // whether this handle frees the Track itself.
        super(TrackModuleJNI.Track_SWIGSmartPtrUpcast(cPtr), true);
        MethodCollector.i(27647);
        this.ownsCMemory = cMemoryOwn;
        this.swigCPtr = cPtr;
        MethodCollector.o(27647);
    }

    /**
     * Returns 0 for a null Track, so native calls can take an absent track.
     */
    protected static long getCPtr(Track track) {
        return track == null ? 0 : track.swigCPtr;
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27649);
            if (this.swigCPtr != 0) {
                if (this.ownsCMemory) {
                    this.ownsCMemory = false;
                    TrackModuleJNI.delete_Track(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27649);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27648);
        delete();
        MethodCollector.o(27648);
    }
}
