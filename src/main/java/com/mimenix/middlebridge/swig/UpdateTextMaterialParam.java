/*
 * Wraps a native update-text-material action parameter. It either allocates the native object or
 * borrows one it is given, and passes the base-class view of that object to ActionParam. It frees
 * the object through the JNI module when delete or finalize runs.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextMaterialParam extends ActionParam {
    /**
     * Address of the derived native object. It is reset to zero after delete, so later delete
     * calls skip the native free.
     */
    private transient long swigCPtr;

    protected UpdateTextMaterialParam(long cPtr, boolean cMemoryOwn) {
        super(UpdateTextMaterialParamModuleJNI.UpdateTextMaterialParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27711);
        this.swigCPtr = cPtr;
        MethodCollector.o(27711);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27713);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // Ownership is cleared before the free, so a finalize that follows an explicit
                // delete cannot free the same object twice.
                this.swigCMemOwn = false;
                UpdateTextMaterialParamModuleJNI.delete_UpdateTextMaterialParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(27713);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27712);
        delete();
        MethodCollector.o(27712);
    }

    public UpdateTextMaterialParam() {
        this(UpdateTextMaterialParamModuleJNI.new_UpdateTextMaterialParam(), true);
        MethodCollector.i(27714);
        MethodCollector.o(27714);
    }
}
