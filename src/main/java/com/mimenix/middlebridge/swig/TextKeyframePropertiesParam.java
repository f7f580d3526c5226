/*
 * Wraps the native struct of text keyframe properties as an ActionParam, so it can be filled in
 * and then handed by address to the keyframe-add params' properties setters. Its public
 * constructor allocates and owns a new struct, and delete frees it only while owned before
 * deferring to ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextKeyframePropertiesParam extends ActionParam {
    private transient long swigCPtr;

    public TextKeyframePropertiesParam() {
        this(TextKeyframePropertiesParamModuleJNI.new_TextKeyframePropertiesParam(), true);
        MethodCollector.i(27597);
        MethodCollector.o(27597);
    }

    protected TextKeyframePropertiesParam(long cPtr, boolean cMemoryOwn) {
        super(TextKeyframePropertiesParamModuleJNI.TextKeyframePropertiesParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27594);
        this.swigCPtr = cPtr;
        MethodCollector.o(27594);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27596);
        long cPtr = this.swigCPtr;
        // Zero means already deleted: a second call, or the finalizer after an explicit delete,
        // skips straight to super.delete.
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextKeyframePropertiesParamModuleJNI.delete_TextKeyframePropertiesParam(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27596);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27595);
        delete();
        MethodCollector.o(27595);
    }
}
