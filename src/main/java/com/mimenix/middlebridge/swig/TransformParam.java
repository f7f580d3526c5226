/*
 * Java handle for a native TransformParam with x and y values, accessed through
 * TransformParamModuleJNI. A new handle owns the native object it creates, while a wrapped address
 * carries the ownership the caller passes. delete frees at most once under the lock and then runs
 * ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TransformParam extends ActionParam {
    private transient long swigCPtr;

    public TransformParam() {
        this(TransformParamModuleJNI.new_TransformParam(), true);
        MethodCollector.i(27661);
        MethodCollector.o(27661);
    }

    /**
     * ActionParam stores the upcast base address, and swigCPtr keeps the derived one.
     */
    protected TransformParam(long cPtr, boolean cMemoryOwn) {
        super(TransformParamModuleJNI.TransformParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27658);
        this.swigCPtr = cPtr;
        MethodCollector.o(27658);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27660);
            if (this.swigCPtr != 0) {
                // Ownership is dropped before the native delete, so repeated deletes never free
                // the object twice.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    TransformParamModuleJNI.delete_TransformParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27660);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27659);
        delete();
        MethodCollector.o(27659);
    }
}
