/*
 * Holds a native update-text-shape parameter. Ownership decides whether delete releases the native
 * object through UpdateTextShapeParamModuleJNI. delete then passes control to ActionParam to clear
 * the base state.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextShapeParam extends ActionParam {
    private transient long swigCPtr;

    protected UpdateTextShapeParam(long cPtr, boolean cMemoryOwn) {
        // cMemoryOwn goes to the base, because swigCMemOwn lives there and delete reads it.
        super(UpdateTextShapeParamModuleJNI.UpdateTextShapeParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27715);
        this.swigCPtr = cPtr;
        MethodCollector.o(27715);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27717);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // The flag is cleared first, so a repeated or concurrent delete finds nothing to
                // free.
                this.swigCMemOwn = false;
                UpdateTextShapeParamModuleJNI.delete_UpdateTextShapeParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(27717);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27716);
        delete();
        MethodCollector.o(27716);
    }

    public UpdateTextShapeParam() {
        this(UpdateTextShapeParamModuleJNI.new_UpdateTextShapeParam(), true);
        MethodCollector.i(27718);
        MethodCollector.o(27718);
    }
}
