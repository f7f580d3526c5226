/*
 * Java handle for a native update-text-template-text parameter. The public constructor allocates
 * the object and owns it. The protected one wraps a given address and owns it only if asked to.
 * delete frees an owned object once and then clears the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextTemplateTextParam extends ActionParam {
    /**
     * Derived-type address kept apart from the base's upcast copy.
     */
    private transient long swigCPtr;

    protected UpdateTextTemplateTextParam(long cPtr, boolean cMemoryOwn) {
        super(UpdateTextTemplateTextParamModuleJNI.UpdateTextTemplateTextParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27719);
        this.swigCPtr = cPtr;
        MethodCollector.o(27719);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27721);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // The native free runs only while this wrapper owns the object, so borrowed
                // objects survive.
                UpdateTextTemplateTextParamModuleJNI.delete_UpdateTextTemplateTextParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        // Runs even when swigCPtr was already zero, so the base's own delete logic runs on every
        // call.
        super.delete();
        MethodCollector.o(27721);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27720);
        delete();
        MethodCollector.o(27720);
    }

    public UpdateTextTemplateTextParam() {
        this(UpdateTextTemplateTextParamModuleJNI.new_UpdateTextTemplateTextParam(), true);
        MethodCollector.i(27722);
        MethodCollector.o(27722);
    }
}
