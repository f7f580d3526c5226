/*
 * Wraps a native KeyframeSticker held through a smart pointer. The constructor records the
 * sticker's own pointer and ownership flag and gives Keyframe an upcast pointer that the base
 * always owns. delete releases this class's pointer, if it owns it, before letting the base
 * release its own.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeSticker extends Keyframe {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected KeyframeSticker(long j, boolean z) {
        // true is passed whatever z is, so z governs just this class's pointer and never the
        // base's.
        super(KeyframeStickerModuleJNI.KeyframeSticker_SWIGSmartPtrUpcast(j), true);
        MethodCollector.i(26214);
        this.swigCMemOwn = z;
        this.swigCPtr = j;
        MethodCollector.o(26214);
    }

    /**
     * A null wrapper maps to address 0.
     */
    protected static long getCPtr(KeyframeSticker keyframeSticker) {
        if (keyframeSticker == null) {
            return 0;
        }
        return keyframeSticker.swigCPtr;
    }

    @Override // com.mimenix.middlebridge.swig.Keyframe
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26216);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    KeyframeStickerModuleJNI.delete_KeyframeSticker(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26216);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Keyframe, java.lang.Object
    protected void finalize() {
        MethodCollector.i(26215);
        delete();
        MethodCollector.o(26215);
    }
}
