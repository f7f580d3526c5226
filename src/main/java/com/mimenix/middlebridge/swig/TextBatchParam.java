/*
 * Wraps a native text batch struct as an ActionParam; construction goes through the protected
 * constructor, which upcasts the fresh address for the superclass and keeps the raw one. delete
 * frees the struct only when this wrapper owns it, zeroes the address, then runs ActionParam's
 * delete; finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextBatchParam extends ActionParam {
    private transient long swigCPtr;

    public TextBatchParam() {
        this(TextBatchParamModuleJNI.new_TextBatchParam(), true);
        MethodCollector.i(27589);
        MethodCollector.o(27589);
    }

    protected TextBatchParam(long cPtr, boolean cMemoryOwn) {
        super(TextBatchParamModuleJNI.TextBatchParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27586);
        this.swigCPtr = cPtr;
        MethodCollector.o(27586);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27588);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextBatchParamModuleJNI.delete_TextBatchParam(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27588);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27587);
        delete();
        MethodCollector.o(27587);
    }
}
