/*
 * Java proxy for a native multi-segment move parameter, an ActionParam subclass that owns its
 * native object when made with the public constructor and frees it in delete or finalize; getCPtr
 * lets package code pass an instance to native calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MultiSegmentMoveParam extends ActionParam {
    private transient long swigCPtr;

    protected MultiSegmentMoveParam(long j, boolean z) {
        super(MultiSegmentMoveParamModuleJNI.MultiSegmentMoveParam_SWIGUpcast(j), z);
        MethodCollector.i(26790);
        this.swigCPtr = j;
        MethodCollector.o(26790);
    }

    public MultiSegmentMoveParam() {
        this(MultiSegmentMoveParamModuleJNI.new_MultiSegmentMoveParam(), true);
        MethodCollector.i(26793);
        MethodCollector.o(26793);
    }

    /**
     * A null argument yields 0, and so does a deleted instance, because delete zeroes swigCPtr.
     */
    protected static long getCPtr(MultiSegmentMoveParam multiSegmentMoveParam) {
        return multiSegmentMoveParam == null ? 0 : multiSegmentMoveParam.swigCPtr;
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(26792);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MultiSegmentMoveParamModuleJNI.delete_MultiSegmentMoveParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26792);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26791);
        delete();
        MethodCollector.o(26791);
    }
}
