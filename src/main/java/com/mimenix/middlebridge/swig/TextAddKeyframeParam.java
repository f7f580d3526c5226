/*
 * Wraps a native text keyframe-add struct as an ActionParam, keeping its own native address beside
 * the base-class one. The public constructor allocates a fresh struct and owns it; delete frees it
 * only while owned, and finalize falls back to delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextAddKeyframeParam extends ActionParam {
    private transient long swigCPtr;

    public TextAddKeyframeParam() {
        this(TextAddKeyframeParamModuleJNI.new_TextAddKeyframeParam(), true);
        MethodCollector.i(27581);
        MethodCollector.o(27581);
    }

    protected TextAddKeyframeParam(long cPtr, boolean cMemoryOwn) {
        super(TextAddKeyframeParamModuleJNI.TextAddKeyframeParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27578);
        this.swigCPtr = cPtr;
        MethodCollector.o(27578);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27580);
        long cPtr = this.swigCPtr;
        // A wrapper built with cMemoryOwn false only zeroes its address here; a second delete
        // finds 0 and goes straight to super.delete.
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextAddKeyframeParamModuleJNI.delete_TextAddKeyframeParam(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27580);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27579);
        delete();
        MethodCollector.o(27579);
    }
}
