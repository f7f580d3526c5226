/*
 * Wraps a native KeyframeVideo held through a smart pointer. The constructor gives the Keyframe
 * base an upcast pointer it always owns, and keeps the video pointer together with the caller's
 * ownership flag z. delete frees the video object if owned and zeroes the pointer so repeat calls
 * do nothing, then releases the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeVideo extends Keyframe {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected KeyframeVideo(long j, boolean z) {
        super(KeyframeVideoModuleJNI.KeyframeVideo_SWIGSmartPtrUpcast(j), true);
        MethodCollector.i(26220);
        this.swigCMemOwn = z;
        this.swigCPtr = j;
        MethodCollector.o(26220);
    }

    /**
     * A null wrapper yields 0.
     */
    protected static long getCPtr(KeyframeVideo keyframeVideo) {
        if (keyframeVideo == null) {
            return 0;
        }
        return keyframeVideo.swigCPtr;
    }

    @Override // com.mimenix.middlebridge.swig.Keyframe
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26222);
            // A second delete, including the one from finalize, finds 0 here and skips the native
            // call.
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    KeyframeVideoModuleJNI.delete_KeyframeVideo(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26222);
        }
    }

    @Override // com.mimenix.middlebridge.swig.Keyframe, java.lang.Object
    protected void finalize() {
        MethodCollector.i(26221);
        delete();
        MethodCollector.o(26221);
    }
}
