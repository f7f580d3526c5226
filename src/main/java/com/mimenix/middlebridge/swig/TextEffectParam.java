/*
 * Java handle for a native text effect struct, derived from ActionParam. An explicit delete
 * releases the native struct at a known point; the finalizer only repeats it, and since delete
 * zeroes swigCPtr, the repeat frees nothing for this class before handing off to super.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextEffectParam extends ActionParam {
    private transient long swigCPtr;

    public TextEffectParam() {
        this(TextEffectParamModuleJNI.new_TextEffectParam(), true);
        MethodCollector.i(27593);
        MethodCollector.o(27593);
    }

    /**
     * cMemoryOwn false makes this a borrowed view: delete will drop the address without freeing.
     */
    protected TextEffectParam(long cPtr, boolean cMemoryOwn) {
        super(TextEffectParamModuleJNI.TextEffectParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27590);
        this.swigCPtr = cPtr;
        MethodCollector.o(27590);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27592);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextEffectParamModuleJNI.delete_TextEffectParam(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27592);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27591);
        delete();
        MethodCollector.o(27591);
    }
}
