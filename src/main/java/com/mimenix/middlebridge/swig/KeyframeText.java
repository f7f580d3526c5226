/*
 * Wraps a native KeyframeText held through a smart pointer. The Keyframe base owns an upcast
 * pointer, while this class tracks its own pointer and ownership flag. delete frees the owned
 * native object once, zeroes the pointer, then delegates to the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeText extends Keyframe {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected KeyframeText(long j, boolean z) {
        super(KeyframeTextModuleJNI.KeyframeText_SWIGSmartPtrUpcast(j), true);
        MethodCollector.i(26217);
        this.swigCMemOwn = z;
        this.swigCPtr = j;
        MethodCollector.o(26217);
    }

    protected static long getCPtr(KeyframeText keyframeText) {
        if (keyframeText == null) {
            return 0;
        }
        return keyframeText.swigCPtr;
    }

    @Override // com.mimenix.middlebridge.swig.Keyframe
    public synchronized void delete() {
        MethodCollector.i(26219);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                KeyframeTextModuleJNI.delete_KeyframeText(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26219);
    }

    @Override // com.mimenix.middlebridge.swig.Keyframe, java.lang.Object
    protected void finalize() {
        MethodCollector.i(26218);
        delete();
        MethodCollector.o(26218);
    }
}
