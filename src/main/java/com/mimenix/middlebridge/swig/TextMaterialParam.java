/*
 * Wraps a native text material struct as an ActionParam, keeping the raw native address in
 * swigCPtr and passing the upcast address to the superclass. The no-argument constructor creates
 * an owned struct; the protected one lets existing native memory be wrapped with or without
 * ownership. delete frees only an owned struct, once, and finalize calls it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextMaterialParam extends ActionParam {
    private transient long swigCPtr;

    public TextMaterialParam() {
        this(TextMaterialParamModuleJNI.new_TextMaterialParam(), true);
        MethodCollector.i(27601);
        MethodCollector.o(27601);
    }

    protected TextMaterialParam(long cPtr, boolean cMemoryOwn) {
        super(TextMaterialParamModuleJNI.TextMaterialParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27598);
        this.swigCPtr = cPtr;
        MethodCollector.o(27598);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27600);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextMaterialParamModuleJNI.delete_TextMaterialParam(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27600);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27599);
        delete();
        MethodCollector.o(27599);
    }
}
