/*
 * Wraps a native KeyframeSetTimeOffsetParam for Java. The public constructor allocates it and owns
 * it, the ActionParam base keeps the upcast address, and delete frees the native object at most
 * once, whether called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeSetTimeOffsetParam extends ActionParam {
    private transient long swigCPtr;

    protected KeyframeSetTimeOffsetParam(long j, boolean z) {
        // The base receives the address converted to its own type, along with the same ownership
        // flag z.
        super(KeyframeSetTimeOffsetParamModuleJNI.KeyframeSetTimeOffsetParam_SWIGUpcast(j), z);
        MethodCollector.i(26210);
        this.swigCPtr = j;
        MethodCollector.o(26210);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26212);
            if (this.swigCPtr != 0) {
                // swigCMemOwn is the flag inherited from ActionParam; clearing it before the
                // native delete stops a later call from freeing twice.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    KeyframeSetTimeOffsetParamModuleJNI.delete_KeyframeSetTimeOffsetParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(26212);
        }
    }

    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(26211);
        delete();
        MethodCollector.o(26211);
    }

    public KeyframeSetTimeOffsetParam() {
        this(KeyframeSetTimeOffsetParamModuleJNI.new_KeyframeSetTimeOffsetParam(), true);
        MethodCollector.i(26213);
        MethodCollector.o(26213);
    }
}
